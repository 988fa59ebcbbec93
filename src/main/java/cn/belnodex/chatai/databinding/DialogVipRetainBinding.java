/*
 * Holds typed references to the BLLinearLayout root, a BLImageView and two text views of the
 * dialog_vip_retain layout. Both inflate overloads end in bind, which looks up the children in a
 * fixed order and throws on the first one missing, so an instance bind returns has no null field.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;

public final class DialogVipRetainBinding implements ViewBinding {
  @NonNull public final BLLinearLayout rootLayout;

  /**
   * Typed BLImageView, so bind's lookup throws ClassCastException if the layout's view with this
   * id is of another class.
   */
  @NonNull public final BLImageView imageView;

  @NonNull public final TextView mCancelTv;

  @NonNull public final TextView mOkTv;

  public DialogVipRetainBinding(@NonNull BLLinearLayout rootLayout, @NonNull BLImageView imageView,
      @NonNull TextView mCancelTv, @NonNull TextView mOkTv) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.mCancelTv = mCancelTv;
    this.mOkTv = mOkTv;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. Attaching is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_vip_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRetainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // imageView is checked first, so if it and mOkTv were both missing the message would name
      // imageView.
      id = R.id.imageView;
      BLImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mCancelTv;
      TextView mCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.mOkTv;
      TextView mOkTv = ViewBindings.findChildViewById(rootView, id);
      if (mOkTv == null) {
        break missingId;
      }

      return new DialogVipRetainBinding((BLLinearLayout) rootView, imageView, mCancelTv, mOkTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
