/*
 * Holds typed references to the root and seven children of the dialog_permission_desc layout: five
 * text views and two image views. Both inflate overloads end in bind, which can also be given an
 * already inflated root. bind looks up every child by id and throws if any is missing, so an
 * instance it returns has no null field.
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

public final class DialogPermissionDescBinding implements ViewBinding {
  /**
   * bind fills this by casting the root view, so the layout's top element must be a
   * BLConstraintLayout or binding fails with ClassCastException.
   */
  @NonNull public final BLConstraintLayout rootLayout;

  @NonNull public final TextView mLeftTv;

  @NonNull public final ImageView mLine1Iv;

  @NonNull public final ImageView mLine2Iv;

  @NonNull public final TextView mPermissionDesc;

  @NonNull public final TextView mPermissionNameTv;

  @NonNull public final TextView mRightTv;

  @NonNull public final TextView mTitleTv;

  /**
   * Stores the views as given with no checks; only bind guarantees they were all found.
   */
  public DialogPermissionDescBinding(@NonNull BLConstraintLayout rootLayout,
      @NonNull TextView mLeftTv, @NonNull ImageView mLine1Iv, @NonNull ImageView mLine2Iv,
      @NonNull TextView mPermissionDesc, @NonNull TextView mPermissionNameTv,
      @NonNull TextView mRightTv, @NonNull TextView mTitleTv) {
    this.rootLayout = rootLayout;
    this.mLeftTv = mLeftTv;
    this.mLine1Iv = mLine1Iv;
    this.mLine2Iv = mLine2Iv;
    this.mPermissionDesc = mPermissionDesc;
    this.mPermissionNameTv = mPermissionNameTv;
    this.mRightTv = mRightTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPermissionDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below still lets the inflater derive the root's
    // layout params from parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_permission_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and each stores its id first. If mLeftTv and mTitleTv
      // were both missing, the exception would name mLeftTv.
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

      id = R.id.mPermissionDesc;
      TextView mPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionDesc == null) {
        break missingId;
      }

      id = R.id.mPermissionNameTv;
      TextView mPermissionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mPermissionNameTv == null) {
        break missingId;
      }

      id = R.id.mRightTv;
      TextView mRightTv = ViewBindings.findChildViewById(rootView, id);
      if (mRightTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new DialogPermissionDescBinding((BLConstraintLayout) rootView, mLeftTv, mLine1Iv,
          mLine2Iv, mPermissionDesc, mPermissionNameTv, mRightTv, mTitleTv);
    }
    // getResourceName gives the package:type/entry form, so the message ends in :id/ plus the
    // view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
