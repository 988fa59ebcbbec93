/*
 * Binds the activity_settings layout to typed fields. inflate creates the tree from that layout
 * and passes its root to bind, which finds eleven descendants by ID in a fixed order and gives
 * them, with the root, to the constructor. The first ID that cannot be found ends the lookups with
 * an exception, so an instance exists only when every view was found. The fields are final, and
 * getRoot returns the CoordinatorLayout at the top of the tree.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; the other fields all come from lookups
   * beneath it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mDelAccountTv;

  @NonNull
  public final TextView mLogoutTv;

  @NonNull
  public final TextView mPermissionManagerTv;

  @NonNull
  public final TextView mPrivateTv;

  /**
   * Unlike the other lookups here, this one expects a ConstraintLayout, so the layout element with
   * ID mPrl must be that class or bind fails on the assignment.
   */
  @NonNull
  public final ConstraintLayout mPrl;

  @NonNull
  public final TextView mRecallPermissionTv;

  @NonNull
  public final TextView mSoftAppealTv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mUsePolicyTv;

  /**
   * Assigns the given references with no lookups or checks of its own; only bind ensures they
   * belong to one inflated tree.
   */
  public ActivitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull ImageView mBackIv, @NonNull TextView mDelAccountTv,
      @NonNull TextView mLogoutTv, @NonNull TextView mPermissionManagerTv,
      @NonNull TextView mPrivateTv, @NonNull ConstraintLayout mPrl,
      @NonNull TextView mRecallPermissionTv, @NonNull TextView mSoftAppealTv,
      @NonNull TextView mTitleTv, @NonNull TextView mUsePolicyTv) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mBackIv = mBackIv;
    this.mDelAccountTv = mDelAccountTv;
    this.mLogoutTv = mLogoutTv;
    this.mPermissionManagerTv = mPermissionManagerTv;
    this.mPrivateTv = mPrivateTv;
    this.mPrl = mPrl;
    this.mRecallPermissionTv = mRecallPermissionTv;
    this.mSoftAppealTv = mSoftAppealTv;
    this.mTitleTv = mTitleTv;
    this.mUsePolicyTv = mUsePolicyTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only guides the root's layout
    // parameters here, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, fails with that view's resource name.
    int id;
    // The label gives all eleven failure branches one exit; id is assigned before each lookup so
    // that, at the break, it names exactly the view that was missing.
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

      id = R.id.mDelAccountTv;
      TextView mDelAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (mDelAccountTv == null) {
        break missingId;
      }

      id = R.id.mLogoutTv;
      TextView mLogoutTv = ViewBindings.findChildViewById(rootView, id);
      if (mLogoutTv == null) {
        break missingId;
      }

      id = R.id.mPermissionManagerTv;
      TextView mPermissionManagerTv = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionManagerTv == null) {
        break missingId;
      }

      id = R.id.mPrivateTv;
      TextView mPrivateTv = ViewBindings.findChildViewById(rootView, id);
      if (mPrivateTv == null) {
        break missingId;
      }

      // Example: if the six lookups before this one succeed and no view has ID mPrl, the break
      // leaves id equal to R.id.mPrl and the exception names mPrl; the later views are never
      // searched.
      id = R.id.mPrl;
      ConstraintLayout mPrl = ViewBindings.findChildViewById(rootView, id);
      if (mPrl == null) {
        break missingId;
      }

      id = R.id.mRecallPermissionTv;
      TextView mRecallPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (mRecallPermissionTv == null) {
        break missingId;
      }

      id = R.id.mSoftAppealTv;
      TextView mSoftAppealTv = ViewBindings.findChildViewById(rootView, id);
      if (mSoftAppealTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mUsePolicyTv;
      TextView mUsePolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (mUsePolicyTv == null) {
        break missingId;
      }

      // Cast to CoordinatorLayout happens only after every lookup succeeds; a root of another type
      // fails here with a ClassCastException.
      return new ActivitySettingsBinding((CoordinatorLayout) rootView, mAppBar, mBackIv,
          mDelAccountTv, mLogoutTv, mPermissionManagerTv, mPrivateTv, mPrl, mRecallPermissionTv,
          mSoftAppealTv, mTitleTv, mUsePolicyTv);
    }
    // Only a break reaches this line, so id is the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception keeps bind from ever returning null, matching its @NonNull annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
