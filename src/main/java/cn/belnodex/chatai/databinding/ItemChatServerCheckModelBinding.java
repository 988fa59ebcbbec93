/*
 * Wraps an inflated item layout whose root is a ConstraintLayout and exposes five of its child
 * views as final fields, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, and callers can also pass an existing view straight to bind. bind looks the
 * children up in a fixed order and either builds the holder or throws, naming the first absent ID.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Resolves binding for R.layout.item_chat_server_check_model
 */
public final class ItemChatServerCheckModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView mAvatarIv;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final LottieAnimationView mLav;

  @NonNull
  public final TextView mRetryTv;

  public ItemChatServerCheckModelBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView mAvatarIv, @NonNull TextView mContentTv,
      @NonNull TextView mCopyTv, @NonNull LottieAnimationView mLav,
      @NonNull TextView mRetryTv) {
    this.root = root;
    this.mAvatarIv = mAvatarIv;
    this.mContentTv = mContentTv;
    this.mCopyTv = mCopyTv;
    this.mLav = mLav;
    this.mRetryTv = mRetryTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChatServerCheckModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatServerCheckModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // addView below is the single attach; the inflater then returns the item root rather than the
    // parent, which is what bind casts.
    View root = inflater.inflate(R.layout.item_chat_server_check_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatServerCheckModelBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when a break leaves the block, id still names the view
    // that was not found.
    int id;
    // Lookups stop at the first null; for example, if mCopyTv is absent, mAvatarIv and mContentTv
    // are found, id is left at R.id.mCopyTv, mLav and mRetryTv are never searched, and the message
    // names mCopyTv.
    missingId: {
      id = R.id.mAvatarIv;
      CircleImageView mAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarIv == null) {
        break missingId;
      }

      id = R.id.mContentTv;
      TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mCopyTv;
      TextView mCopyTv = ViewBindings.findChildViewById(rootView, id);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.mLav;
      LottieAnimationView mLav = ViewBindings.findChildViewById(rootView, id);
      if (mLav == null) {
        break missingId;
      }

      id = R.id.mRetryTv;
      TextView mRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (mRetryTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, a different
      // failure from the missing-view case.
      return new ItemChatServerCheckModelBinding((ConstraintLayout) rootView, mAvatarIv,
          mContentTv, mCopyTv, mLav, mRetryTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
