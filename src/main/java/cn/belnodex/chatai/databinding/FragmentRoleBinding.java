/*
 * Wraps the role page: a refresh layout, a state layout, a list and an add-role button under a
 * FrameLayout root. inflate creates the view and passes it to bind. bind searches under the root
 * for the four ids in order and throws at the first one absent. Any returned holder has every
 * field set.
 */
package cn.belnodex.chatai.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

/**
 * Holds R.layout.fragment_role, the role grid of RoleFragment.
 */
public final class FragmentRoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final StateLayout mStateLayout;

  @NonNull
  public final RecyclerView mRlv;

  @NonNull
  public final TextView addRoleView;

  /**
   * Private, so construction happens only in bind with every view already found.
   */
  private FragmentRoleBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refresh, @NonNull StateLayout mStateLayout, @NonNull RecyclerView mRlv, @NonNull TextView addRoleView) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.mStateLayout = mStateLayout;
    this.mRlv = mRlv;
    this.addRoleView = addRoleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving the root no container layout params and leaving it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and then parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup for the failure message.
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.mStateLayout;
      StateLayout mStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStateLayout == null) {
        break missingId;
      }

      id = R.id.mRlv;
      RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
      if (mRlv == null) {
        break missingId;
      }

      id = R.id.addRoleView;
      TextView addRoleView = ViewBindings.findChildViewById(rootView, id);
      if (addRoleView == null) {
        break missingId;
      }

      // Unlike most layouts here the root is cast to FrameLayout. A different top view throws
      // ClassCastException.
      return new FragmentRoleBinding((FrameLayout) rootView, refresh, mStateLayout, mRlv, addRoleView);
    }
    // The resource name, for example one ending in id/addRoleView, identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
