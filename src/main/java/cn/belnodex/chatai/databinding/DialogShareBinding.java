/*
 * Holds typed references to the plain LinearLayout root and four text views of the dialog_share
 * layout. Both inflate overloads end in bind, which looks up each view by id and throws on the
 * first one missing, so an instance from bind holds no null field.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * bind sets this by casting the root view, so the layout's top element must be a LinearLayout or
   * a subclass.
   */
  @NonNull public final LinearLayout rootLayout;

  @NonNull public final TextView mMomentTv;

  @NonNull public final TextView mQQTv;

  @NonNull public final TextView mQQZoneTv;

  @NonNull public final TextView mWeChatTv;

  public DialogShareBinding(@NonNull LinearLayout rootLayout, @NonNull TextView mMomentTv,
      @NonNull TextView mQQTv, @NonNull TextView mQQZoneTv, @NonNull TextView mWeChatTv) {
    this.rootLayout = rootLayout;
    this.mMomentTv = mMomentTv;
    this.mQQTv = mQQTv;
    this.mQQZoneTv = mQQZoneTv;
    this.mWeChatTv = mWeChatTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: mMomentTv first, then mQQTv, mQQZoneTv and
      // mWeChatTv.
      id = R.id.mMomentTv;
      TextView mMomentTv = ViewBindings.findChildViewById(rootView, id);
      if (mMomentTv == null) {
        break missingId;
      }

      id = R.id.mQQTv;
      TextView mQQTv = ViewBindings.findChildViewById(rootView, id);
      if (mQQTv == null) {
        break missingId;
      }

      id = R.id.mQQZoneTv;
      TextView mQQZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (mQQZoneTv == null) {
        break missingId;
      }

      id = R.id.mWeChatTv;
      TextView mWeChatTv = ViewBindings.findChildViewById(rootView, id);
      if (mWeChatTv == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) rootView, mMomentTv, mQQTv, mQQZoneTv,
          mWeChatTv);
    }
    // Resolves the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
