/*
 * Wraps the history list page: a refresh layout, a state layout and a list under a LinearLayout
 * root. inflate builds the view and hands it to bind. bind looks up the three ids under the root
 * in order and throws on the first one absent. A returned holder therefore has all three views.
 */
package cn.belnodex.chatai.databinding;

import android.widget.LinearLayout;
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
 * Holds R.layout.fragment_chat_history, the list of the history pages.
 */
public final class FragmentChatHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout mStateLayout;

  @NonNull
  public final RecyclerView mRlv;

  /**
   * Private, and only reached from bind after each lookup succeeded.
   */
  private FragmentChatHistoryBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout mStateLayout, @NonNull RecyclerView mRlv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.mStateLayout = mStateLayout;
    this.mRlv = mRlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, it is added to parent on the next line, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatHistoryBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the error path knows which one failed.
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.mStateLayout;
      // A view under this id that is not a StateLayout throws ClassCastException at this
      // assignment.
      StateLayout mStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStateLayout == null) {
        break missingId;
      }

      id = R.id.mRlv;
      RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
      if (mRlv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentChatHistoryBinding((LinearLayout) rootView, refreshLayout, mStateLayout, mRlv);
    }
    // The message gives the resource name, for example one ending in id/mRlv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
