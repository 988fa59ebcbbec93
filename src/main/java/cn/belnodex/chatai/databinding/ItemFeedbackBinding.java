/*
 * Wraps a feedback item layout rooted at a BLConstraintLayout and keeps nine child views from it,
 * all found by ID under the root, so none of its fields aliases the root. The inflate overloads
 * inflate item_feedback and hand the result to bind, which searches for the nine children in
 * declaration order. Every returned instance has all fields non-null, because bind throws before
 * construction if any lookup returns null.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.noober.background.view.BLConstraintLayout;

/**
 * Resolves binding for R.layout.item_feedback
 */
public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout root;

  @NonNull
  public final ImageView mAIcon;

  @NonNull
  public final TextView mCreateTimeTv;

  @NonNull
  public final ImageView mPic1Iv;

  @NonNull
  public final ImageView mPic2Iv;

  @NonNull
  public final ImageView mPic3Iv;

  @NonNull
  public final ImageView mQIcon;

  @NonNull
  public final TextView mQuestionTv;

  @NonNull
  public final TextView mReplyTimeTv;

  @NonNull
  public final TextView mReplyTv;

  public ItemFeedbackBinding(@NonNull BLConstraintLayout root, @NonNull ImageView mAIcon,
      @NonNull TextView mCreateTimeTv, @NonNull ImageView mPic1Iv, @NonNull ImageView mPic2Iv,
      @NonNull ImageView mPic3Iv, @NonNull ImageView mQIcon, @NonNull TextView mQuestionTv,
      @NonNull TextView mReplyTimeTv, @NonNull TextView mReplyTv) {
    this.root = root;
    this.mAIcon = mAIcon;
    this.mCreateTimeTv = mCreateTimeTv;
    this.mPic1Iv = mPic1Iv;
    this.mPic2Iv = mPic2Iv;
    this.mPic3Iv = mPic3Iv;
    this.mQIcon = mQIcon;
    this.mQuestionTv = mQuestionTv;
    this.mReplyTimeTv = mReplyTimeTv;
    this.mReplyTv = mReplyTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    // The inflater was told not to attach, so this addView is the only place the view joins
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it names the ID that was not found.
    int id;
    // Nine lookups run in order and the first null ends the block; for example, if mPic2Iv is
    // absent, mAIcon, mCreateTimeTv and mPic1Iv are found, id is R.id.mPic2Iv, the five later
    // lookups never run, and the message names mPic2Iv.
    missingId: {
      id = R.id.mAIcon;
      ImageView mAIcon = ViewBindings.findChildViewById(rootView, id);
      if (mAIcon == null) {
        break missingId;
      }

      id = R.id.mCreateTimeTv;
      TextView mCreateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCreateTimeTv == null) {
        break missingId;
      }

      id = R.id.mPic1Iv;
      ImageView mPic1Iv = ViewBindings.findChildViewById(rootView, id);
      if (mPic1Iv == null) {
        break missingId;
      }

      id = R.id.mPic2Iv;
      ImageView mPic2Iv = ViewBindings.findChildViewById(rootView, id);
      if (mPic2Iv == null) {
        break missingId;
      }

      id = R.id.mPic3Iv;
      ImageView mPic3Iv = ViewBindings.findChildViewById(rootView, id);
      if (mPic3Iv == null) {
        break missingId;
      }

      id = R.id.mQIcon;
      ImageView mQIcon = ViewBindings.findChildViewById(rootView, id);
      if (mQIcon == null) {
        break missingId;
      }

      id = R.id.mQuestionTv;
      TextView mQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (mQuestionTv == null) {
        break missingId;
      }

      id = R.id.mReplyTimeTv;
      TextView mReplyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mReplyTimeTv == null) {
        break missingId;
      }

      id = R.id.mReplyTv;
      TextView mReplyTv = ViewBindings.findChildViewById(rootView, id);
      if (mReplyTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BLConstraintLayout.
      return new ItemFeedbackBinding((BLConstraintLayout) rootView, mAIcon, mCreateTimeTv, mPic1Iv,
          mPic2Iv, mPic3Iv, mQIcon, mQuestionTv, mReplyTimeTv, mReplyTv);
    }
    // Turns the numeric id into its resource name and throws NullPointerException with it, so the
    // failure names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
