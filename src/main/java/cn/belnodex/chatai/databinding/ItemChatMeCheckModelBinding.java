/*
 * Binds the item_chat_me_check_model layout, which has a ConstraintLayout root and the same two
 * child ids, mAvatarIv and mContentTv, as item_chat_me but comes from its own layout resource.
 * bind looks up both children and constructs the object only when neither is missing.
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

public final class ItemChatMeCheckModelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView mAvatarIv;

  @NonNull
  public final TextView mContentTv;

  public ItemChatMeCheckModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView mAvatarIv, @NonNull TextView mContentTv) {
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
  public static ItemChatMeCheckModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMeCheckModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout's own root while still taking layout
    // params from parent. When attachToParent is true, parent must be non-null for addView to
    // succeed.
    View root = inflater.inflate(R.layout.item_chat_me_check_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMeCheckModelBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and the first null breaks out with id still set to that view's
    // id. For example, a missing mContentTv leaves id at R.id.mContentTv after mAvatarIv was
    // found.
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

      // A root that is not a ConstraintLayout fails here with ClassCastException after both
      // children were found.
      return new ItemChatMeCheckModelBinding((ConstraintLayout) rootView, mAvatarIv, mContentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
