/*
 * Holds typed references to the root and five children of the dialog_permission_denied_desc
 * layout. Both inflate overloads end in bind, which can also be given an already inflated root.
 * bind looks up each child by id and throws if any is absent, so an instance returned by bind has
 * no null field.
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

public final class DialogPermissionDeniedDescBinding implements ViewBinding {
  /**
   * Filled by casting the root view in bind, so the layout's top element must be a
   * BLConstraintLayout.
   */
  @NonNull public final BLConstraintLayout rootLayout;

  @NonNull public final TextView mContentTv;

  @NonNull public final TextView mLeftTv;

  @NonNull public final ImageView mLine1Iv;

  @NonNull public final ImageView mLine2Iv;

  @NonNull public final TextView mRightTv;

  public DialogPermissionDeniedDescBinding(@NonNull BLConstraintLayout rootLayout,
      @NonNull TextView mContentTv, @NonNull TextView mLeftTv, @NonNull ImageView mLine1Iv,
      @NonNull ImageView mLine2Iv, @NonNull TextView mRightTv) {
    this.rootLayout = rootLayout;
    this.mContentTv = mContentTv;
    this.mLeftTv = mLeftTv;
    this.mLine1Iv = mLine1Iv;
    this.mLine2Iv = mLine2Iv;
    this.mRightTv = mRightTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPermissionDeniedDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionDeniedDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params from it before
    // addView attaches it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_permission_denied_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDeniedDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the missing view. If several
      // views are absent, only the first in this order is reported.
      id = R.id.mContentTv;
      TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mLeftTv;
      TextView mLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (mLeftTv == null) {
        break missingId;
      }

      id = R.id.mLine1Iv;
      ImageView mLine1Iv = ViewBindings.findChildViewById(rootView, id);
      if (mLine1Iv == null) {
        break missingId;
      }

      id = R.id.mLine2Iv;
      ImageView mLine2Iv = ViewBindings.findChildViewById(rootView, id);
      if (mLine2Iv == null) {
        break missingId;
      }

      id = R.id.mRightTv;
      TextView mRightTv = ViewBindings.findChildViewById(rootView, id);
      if (mRightTv == null) {
        break missingId;
      }

      return new DialogPermissionDeniedDescBinding((BLConstraintLayout) rootView, mContentTv,
          mLeftTv, mLine1Iv, mLine2Iv, mRightTv);
    }
    // getResourceName returns the full package:type/entry name, so a missing mLeftTv yields a
    // message ending in :id/mLeftTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
