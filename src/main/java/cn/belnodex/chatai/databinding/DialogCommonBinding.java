/*
 * Gives typed access to the views of the dialog_common layout: a BLConstraintLayout root holding
 * four TextViews and two ImageViews. Both inflate overloads end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind looks up every required child by ID and
 * either returns a fully populated instance or throws, so a constructed binding never holds a null
 * view.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final TextView mLeftTv;

  @NonNull
  public final ImageView mLine1Iv;

  @NonNull
  public final ImageView mLine2Iv;

  @NonNull
  public final TextView mRightTv;

  @NonNull
  public final TextView mTitleTv;

  public DialogCommonBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView mContentTv,
      @NonNull TextView mLeftTv, @NonNull ImageView mLine1Iv, @NonNull ImageView mLine2Iv,
      @NonNull TextView mRightTv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mContentTv = mContentTv;
    this.mLeftTv = mLeftTv;
    this.mLine1Iv = mLine1Iv;
    this.mLine2Iv = mLine2Iv;
    this.mRightTv = mRightTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root takes no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root; parent only
    // supplies LayoutParams. When attachToParent is true, parent must be non-null, or the addView
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. id is set before each lookup,
    // so after a break it holds the ID of the first view in this order that was not found.
    missingId: {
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

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new DialogCommonBinding((BLConstraintLayout) rootView, mContentTv, mLeftTv, mLine1Iv,
          mLine2Iv, mRightTv, mTitleTv);
    }
    // Turns the numeric ID into its resource name, for example the name of R.id.mLeftTv, so the
    // message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
