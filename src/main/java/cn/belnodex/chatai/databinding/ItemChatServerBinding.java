/*
 * Binds the item_chat_server layout: a ConstraintLayout root holding a CircleImageView, a
 * FadeInTextView, two TextViews and a LottieAnimationView. Both inflate overloads hand the new
 * tree to bind. bind finds the five children in a fixed order and constructs the object only when
 * all of them are found. Otherwise it throws an exception naming the first missing id.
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
import cn.belnodex.chatai.view.widget.FadeInTextView;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChatServerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView mAvatarIv;

  /**
   * Typed as FadeInTextView, so if the view with this id has another class, the lookup's generic
   * result fails with ClassCastException when it is assigned in bind rather than coming back null.
   */
  @NonNull
  public final FadeInTextView mContentTv;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final LottieAnimationView mLav;

  @NonNull
  public final TextView mRetryTv;

  public ItemChatServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView mAvatarIv, @NonNull FadeInTextView mContentTv,
      @NonNull TextView mCopyTv, @NonNull LottieAnimationView mLav, @NonNull TextView mRetryTv) {
    this.rootView = rootView;
    this.mAvatarIv = mAvatarIv;
    this.mContentTv = mContentTv;
    this.mCopyTv = mCopyTv;
    this.mLav = mLav;
    this.mRetryTv = mRetryTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root comes back with layout params from
    // parent. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_chat_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatServerBinding bind(@NonNull View rootView) {
    int id;
    // The order is mAvatarIv, mContentTv, mCopyTv, mLav, mRetryTv. For example, if mLav is absent,
    // the three lookups before it succeed, id stays at R.id.mLav, and mRetryTv is never searched
    // for.
    missingId: {
      id = R.id.mAvatarIv;
      CircleImageView mAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mAvatarIv == null) {
        break missingId;
      }

      id = R.id.mContentTv;
      FadeInTextView mContentTv = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast runs last, so a root of another class throws ClassCastException only after
      // all five children were found.
      return new ItemChatServerBinding((ConstraintLayout) rootView, mAvatarIv, mContentTv, mCopyTv,
          mLav, mRetryTv);
    }
    // Converts the failed id into its package:type/entry resource name so the exception message
    // points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
