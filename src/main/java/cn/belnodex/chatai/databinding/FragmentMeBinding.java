/*
 * Holds typed references to the seventeen child views of the fragment_me layout and to its
 * ConstraintLayout root, so callers reach each view through a final field instead of searching for
 * it again. Both inflate overloads build the view tree and pass it to bind. bind looks up every
 * child by id in a fixed order and passes all of them to the constructor in one call. The object
 * keeps no other state, and a missing id stops construction with an exception that names that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast rather than looked up by id, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView mAvatarIv;

  @NonNull
  public final TextView mContactUsTv;

  @NonNull
  public final TextView mExpiredDateTv;

  @NonNull
  public final TextView mFeedbackTv;

  @NonNull
  public final TextView mIdTv;

  @NonNull
  public final ImageView mLoginGuideIv;

  @NonNull
  public final TextView mNicknameTv;

  @NonNull
  public final TextView mOpenVipTv;

  @NonNull
  public final TextView mPraiseTv;

  @NonNull
  public final CircleImageView mReplyStatusCiv;

  @NonNull
  public final TextView mSettingsTv;

  @NonNull
  public final TextView mShareTv;

  @NonNull
  public final TextView mTrialCountTv;

  /**
   * Found by id beneath the root, so it is a different ConstraintLayout object from rootView.
   */
  @NonNull
  public final ConstraintLayout mVipGuideCl;

  @NonNull
  public final TextView mVipGuideMainTv;

  @NonNull
  public final ImageView mVipGuideTagIv;

  @NonNull
  public final ImageView mVipStatusIv;

  public FragmentMeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView mAvatarIv,
      @NonNull TextView mContactUsTv, @NonNull TextView mExpiredDateTv,
      @NonNull TextView mFeedbackTv, @NonNull TextView mIdTv, @NonNull ImageView mLoginGuideIv,
      @NonNull TextView mNicknameTv, @NonNull TextView mOpenVipTv, @NonNull TextView mPraiseTv,
      @NonNull CircleImageView mReplyStatusCiv, @NonNull TextView mSettingsTv,
      @NonNull TextView mShareTv, @NonNull TextView mTrialCountTv,
      @NonNull ConstraintLayout mVipGuideCl, @NonNull TextView mVipGuideMainTv,
      @NonNull ImageView mVipGuideTagIv, @NonNull ImageView mVipStatusIv) {
    this.rootView = rootView;
    this.mAvatarIv = mAvatarIv;
    this.mContactUsTv = mContactUsTv;
    this.mExpiredDateTv = mExpiredDateTv;
    this.mFeedbackTv = mFeedbackTv;
    this.mIdTv = mIdTv;
    this.mLoginGuideIv = mLoginGuideIv;
    this.mNicknameTv = mNicknameTv;
    this.mOpenVipTv = mOpenVipTv;
    this.mPraiseTv = mPraiseTv;
    this.mReplyStatusCiv = mReplyStatusCiv;
    this.mSettingsTv = mSettingsTv;
    this.mShareTv = mShareTv;
    this.mTrialCountTv = mTrialCountTv;
    this.mVipGuideCl = mVipGuideCl;
    this.mVipGuideMainTv = mVipGuideMainTv;
    this.mVipGuideTagIv = mVipGuideTagIv;
    this.mVipStatusIv = mVipStatusIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so LayoutInflater returns the layout's own root
    // rather than parent and builds layout params from parent when one is given. The manual
    // addView then does the attaching. If attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each null check breaks out of this block, and only a run where all seventeen lookups succeed
    // reaches the return. For example, if mOpenVipTv is missing, the seven lookups before it
    // succeed, id is left at R.id.mOpenVipTv, and the last nine lookups never run.
    missingId: {
      id = R.id.mAvatarIv;
      CircleImageView mAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarIv == null) {
        break missingId;
      }

      id = R.id.mContactUsTv;
      TextView mContactUsTv = ViewBindings.findChildViewById(rootView, id);
      if (mContactUsTv == null) {
        break missingId;
      }

      id = R.id.mExpiredDateTv;
      TextView mExpiredDateTv = ViewBindings.findChildViewById(rootView, id);
      if (mExpiredDateTv == null) {
        break missingId;
      }

      id = R.id.mFeedbackTv;
      TextView mFeedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (mFeedbackTv == null) {
        break missingId;
      }

      id = R.id.mIdTv;
      TextView mIdTv = ViewBindings.findChildViewById(rootView, id);
      if (mIdTv == null) {
        break missingId;
      }

      id = R.id.mLoginGuideIv;
      ImageView mLoginGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (mLoginGuideIv == null) {
        break missingId;
      }

      id = R.id.mNicknameTv;
      TextView mNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (mNicknameTv == null) {
        break missingId;
      }

      id = R.id.mOpenVipTv;
      TextView mOpenVipTv = ViewBindings.findChildViewById(rootView, id);
      if (mOpenVipTv == null) {
        break missingId;
      }

      id = R.id.mPraiseTv;
      TextView mPraiseTv = ViewBindings.findChildViewById(rootView, id);
      if (mPraiseTv == null) {
        break missingId;
      }

      id = R.id.mReplyStatusCiv;
      CircleImageView mReplyStatusCiv = ViewBindings.findChildViewById(rootView, id);
      if (mReplyStatusCiv == null) {
        break missingId;
      }

      id = R.id.mSettingsTv;
      TextView mSettingsTv = ViewBindings.findChildViewById(rootView, id);
      if (mSettingsTv == null) {
        break missingId;
      }

      id = R.id.mShareTv;
      TextView mShareTv = ViewBindings.findChildViewById(rootView, id);
      if (mShareTv == null) {
        break missingId;
      }

      id = R.id.mTrialCountTv;
      TextView mTrialCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mTrialCountTv == null) {
        break missingId;
      }

      id = R.id.mVipGuideCl;
      ConstraintLayout mVipGuideCl = ViewBindings.findChildViewById(rootView, id);
      if (mVipGuideCl == null) {
        break missingId;
      }

      id = R.id.mVipGuideMainTv;
      TextView mVipGuideMainTv = ViewBindings.findChildViewById(rootView, id);
      if (mVipGuideMainTv == null) {
        break missingId;
      }

      id = R.id.mVipGuideTagIv;
      ImageView mVipGuideTagIv = ViewBindings.findChildViewById(rootView, id);
      if (mVipGuideTagIv == null) {
        break missingId;
      }

      id = R.id.mVipStatusIv;
      ImageView mVipStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (mVipStatusIv == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another class fails here with
      // ClassCastException rather than with the missing-view exception.
      return new FragmentMeBinding((ConstraintLayout) rootView, mAvatarIv, mContactUsTv,
          mExpiredDateTv, mFeedbackTv, mIdTv, mLoginGuideIv, mNicknameTv, mOpenVipTv, mPraiseTv,
          mReplyStatusCiv, mSettingsTv, mShareTv, mTrialCountTv, mVipGuideCl, mVipGuideMainTv,
          mVipGuideTagIv, mVipStatusIv);
    }
    // Turns the failed id into its full resource name in the form package:type/entry, so the
    // message names the exact view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
