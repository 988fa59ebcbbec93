/*
 * Turns R.layout.fragment_feedback_list into a holder of typed view references. These include a
 * RecyclerView, a StateLayout and a SmartRefreshLayout, plus an app bar, two ImageViews and a
 * TextView. inflate loads the layout detached, adds it to a parent if asked, and calls bind. bind
 * finds seven descendants by ID in fixed order and builds the holder only if all exist. Otherwise
 * it throws a NullPointerException carrying the full resource name of the first missing ID.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * bind creates an instance only after every lookup has succeeded, so each field bind fills is
 * non-null.
 */
public final class FragmentFeedbackListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final ImageView mFeedbackIv;

  @NonNull
  public final RecyclerView mRlv;

  /**
   * Typed as the com.drake.statelayout StateLayout. The lookup's result is cast to this type, so a
   * view of another type under this ID fails with ClassCastException.
   */
  @NonNull
  public final StateLayout mSl;

  /**
   * Typed as the SmartRefreshLayout from com.scwang.smart.refresh.layout, and required like every
   * other view here.
   */
  @NonNull
  public final SmartRefreshLayout mSrl;

  @NonNull
  public final TextView mTitleTv;

  public FragmentFeedbackListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull ImageView mBackIv, @NonNull ImageView mFeedbackIv,
      @NonNull RecyclerView mRlv, @NonNull StateLayout mSl, @NonNull SmartRefreshLayout mSrl,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mBackIv = mBackIv;
    this.mFeedbackIv = mFeedbackIv;
    this.mRlv = mRlv;
    this.mSl = mSl;
    this.mSrl = mSrl;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind searches. A
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_feedback_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Only the first absent view is ever reported, because each lookup breaks out of the block
    // before later ones run.
    missingId: {
      id = R.id.mAppBar;
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.mBackIv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.mFeedbackIv;
      ImageView mFeedbackIv = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackIv == null) {
        break missingId;
      }

      id = R.id.mRlv;
      RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
      if (mRlv == null) {
        break missingId;
      }

      id = R.id.mSl;
      StateLayout mSl = ViewBindings.findChildViewById(rootView, id);
      if (mSl == null) {
        break missingId;
      }

      id = R.id.mSrl;
      SmartRefreshLayout mSrl = ViewBindings.findChildViewById(rootView, id);
      if (mSrl == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentFeedbackListBinding((CoordinatorLayout) rootView, mAppBar, mBackIv,
          mFeedbackIv, mRlv, mSl, mSrl, mTitleTv);
    }
    // getResourceName yields the package-qualified name, so the message identifies the exact view,
    // for example "cn.belnodex.chatai:id/mSrl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
