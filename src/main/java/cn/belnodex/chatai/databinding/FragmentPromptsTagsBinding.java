/*
 * Binds the fragment_prompts_tags layout, whose root is a StateLayout containing a
 * SmartRefreshLayout and a RecyclerView. bind finds the two children by id and reuses the root
 * itself for mSl, so rootView and mSl refer to the same StateLayout.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPromptsTagsBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final RecyclerView mRlv;

  /**
   * Always the same object as rootView, so a change made through either field affects the other.
   */
  @NonNull
  public final StateLayout mSl;

  @NonNull
  public final SmartRefreshLayout mSrl;

  public FragmentPromptsTagsBinding(@NonNull StateLayout rootView, @NonNull RecyclerView mRlv,
      @NonNull StateLayout mSl, @NonNull SmartRefreshLayout mSrl) {
    this.rootView = rootView;
    this.mRlv = mRlv;
    this.mSl = mSl;
    this.mSrl = mSrl;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromptsTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromptsTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_prompts_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromptsTagsBinding bind(@NonNull View rootView) {
    int id;
    // Only mRlv and mSrl are searched for; if mRlv is missing, id holds R.id.mRlv and the
    // exception names it before any cast of the root is tried.
    missingId: {
      id = R.id.mRlv;
      RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
      if (mRlv == null) {
        break missingId;
      }

      // Takes mSl straight from the root without a lookup or null check, so a root that is not a
      // StateLayout throws ClassCastException here, before mSrl is searched for.
      StateLayout mSl = (StateLayout) rootView;

      id = R.id.mSrl;
      SmartRefreshLayout mSrl = ViewBindings.findChildViewById(rootView, id);
      if (mSrl == null) {
        break missingId;
      }

      return new FragmentPromptsTagsBinding((StateLayout) rootView, mRlv, mSl, mSrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
