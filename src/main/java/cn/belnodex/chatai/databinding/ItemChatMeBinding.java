/*
 * Binds the item_chat_me layout: a ConstraintLayout root with a CircleImageView and a TextView
 * beneath it. The inflate overloads create the tree and pass it to bind, which checks that both
 * children exist before constructing the object.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChatMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView mAvatarIv;

  @NonNull
  public final TextView mContentTv;

  public ItemChatMeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView mAvatarIv,
      @NonNull TextView mContentTv) {
    this.rootView = rootView;
    this.mAvatarIv = mAvatarIv;
    this.mContentTv = mContentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with false so that its own root is returned. A non-null parent only
   * supplies layout params unless attachToParent asks for addView, which then requires that parent
   * is not null.
   */
  @NonNull
  public static ItemChatMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMeBinding bind(@NonNull View rootView) {
    int id;
    // mAvatarIv is searched for first; if it is absent, id holds R.id.mAvatarIv and mContentTv is
    // never searched for, so the message names only the avatar id.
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

      // Fails with ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemChatMeBinding((ConstraintLayout) rootView, mAvatarIv, mContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
