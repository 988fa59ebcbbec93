/*
 * Binds the item_chat_me_history layout and exposes its avatar, time, content text and copy icon.
 * Both inflate methods funnel into bind, which looks up the four children in that order and builds
 * the object only when all of them exist. The field set matches the server history binding, but
 * the two wrap different layouts and are separate types.
 */
package cn.belnodex.chatai.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

/**
 * Holds R.layout.item_chat_me_history.
 */
public final class ItemChatMeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView copyView;

  private ItemChatMeHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView time, @NonNull TextView content, @NonNull ImageView copyView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.time = time;
    this.content = content;
    this.copyView = copyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent's LayoutParams and lets bind receive the inflated root
    // itself.
    View root = inflater.inflate(R.layout.item_chat_me_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      // The order of checks decides the message: a row lacking both avatar and copyView reports
      // avatar.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.copyView;
      ImageView copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout reaches this cast and throws ClassCastException instead
      // of the missing-view error.
      return new ItemChatMeHistoryBinding((LinearLayout) rootView, avatar, time, content, copyView);
    }
    // The message carries the entry name, for example one ending in id/copyView when that icon is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
