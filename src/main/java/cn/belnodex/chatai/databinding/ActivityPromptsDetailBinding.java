/*
 * Binds the activity_prompts_detail layout to typed fields. Each inflate variant builds the view
 * tree from that layout and hands its root to bind, which looks up twelve child views by ID and
 * passes them, with the root, to the constructor. All references are final, so a binding keeps the
 * same views for its whole life. The lookups run in a fixed order and stop at the first ID that is
 * absent, so a binding is built only when every view is present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPromptsDetailBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to CoordinatorLayout there; getRoot hands it
   * back.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final ImageView mCoverIv;

  @NonNull
  public final TextView mDescTv;

  @NonNull
  public final TextView mFavoriteTv;

  @NonNull
  public final TextView mLikeTv;

  @NonNull
  public final TextView mPromptsTitleTv;

  /**
   * Typed as the tag library's TagContainerLayout, so the element with this ID must be of that
   * class; if it is not, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TagContainerLayout mTagContainer;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mUseTv;

  @NonNull
  public final TextView mViewsTv;

  /**
   * Stores the references exactly as passed and checks nothing itself; bind is the path that
   * guarantees each argument came from the same tree.
   */
  public ActivityPromptsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull ImageView mBackIv, @NonNull TextView mContentTv,
      @NonNull ImageView mCoverIv, @NonNull TextView mDescTv, @NonNull TextView mFavoriteTv,
      @NonNull TextView mLikeTv, @NonNull TextView mPromptsTitleTv,
      @NonNull TagContainerLayout mTagContainer, @NonNull TextView mTitleTv,
      @NonNull TextView mUseTv, @NonNull TextView mViewsTv) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mBackIv = mBackIv;
    this.mContentTv = mContentTv;
    this.mCoverIv = mCoverIv;
    this.mDescTv = mDescTv;
    this.mFavoriteTv = mFavoriteTv;
    this.mLikeTv = mLikeTv;
    this.mPromptsTitleTv = mPromptsTitleTv;
    this.mTagContainer = mTagContainer;
    this.mTitleTv = mTitleTv;
    this.mUseTv = mUseTv;
    this.mViewsTv = mViewsTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromptsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout parameters for the root, and nothing is
    // attached; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromptsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent, when
    // given, only shapes the root's layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_prompts_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromptsDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, fails with that view's resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the single error path below, with id
    // still holding the ID that was not found; reaching the return inside means all twelve were
    // present.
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

      // Example: if mAppBar and mBackIv are found but mContentTv is not, id is R.id.mContentTv
      // when the break runs, and the message ends with a name of the form package:id/mContentTv.
      id = R.id.mContentTv;
      TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mCoverIv;
      ImageView mCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (mCoverIv == null) {
        break missingId;
      }

      id = R.id.mDescTv;
      TextView mDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv == null) {
        break missingId;
      }

      id = R.id.mFavoriteTv;
      TextView mFavoriteTv = ViewBindings.findChildViewById(rootView, id);
      if (mFavoriteTv == null) {
        break missingId;
      }

      id = R.id.mLikeTv;
      TextView mLikeTv = ViewBindings.findChildViewById(rootView, id);
      if (mLikeTv == null) {
        break missingId;
      }

      id = R.id.mPromptsTitleTv;
      TextView mPromptsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mPromptsTitleTv == null) {
        break missingId;
      }

      id = R.id.mTagContainer;
      TagContainerLayout mTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (mTagContainer == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mUseTv;
      TextView mUseTv = ViewBindings.findChildViewById(rootView, id);
      if (mUseTv == null) {
        break missingId;
      }

      id = R.id.mViewsTv;
      TextView mViewsTv = ViewBindings.findChildViewById(rootView, id);
      if (mViewsTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CoordinatorLayout; any other root type
      // fails here, even after every lookup has succeeded.
      return new ActivityPromptsDetailBinding((CoordinatorLayout) rootView, mAppBar, mBackIv,
          mContentTv, mCoverIv, mDescTv, mFavoriteTv, mLikeTv, mPromptsTitleTv, mTagContainer,
          mTitleTv, mUseTv, mViewsTv);
    }
    // Reached only through a break, so id is never the value of a view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
