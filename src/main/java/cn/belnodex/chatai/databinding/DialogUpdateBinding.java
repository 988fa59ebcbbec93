/*
 * Holds typed references to the ConstraintLayout root, three text views and one image view of the
 * dialog_update layout. Both inflate overloads end in bind, which looks up each child by id and
 * throws on the first missing one, so an instance bind returns has no null field.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

public final class DialogUpdateBinding implements ViewBinding {
  /**
   * Set by casting the root view in bind; the layout's top element must be a ConstraintLayout or a
   * subclass.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final TextView mMaybeLaterTv;

  @NonNull public final ImageView mTitleIv;

  @NonNull public final TextView mUpdateDetailTv;

  @NonNull public final TextView mUpdateTv;

  public DialogUpdateBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView mMaybeLaterTv, @NonNull ImageView mTitleIv,
      @NonNull TextView mUpdateDetailTv, @NonNull TextView mUpdateTv) {
    this.rootLayout = rootLayout;
    this.mMaybeLaterTv = mMaybeLaterTv;
    this.mTitleIv = mTitleIv;
    this.mUpdateDetailTv = mUpdateDetailTv;
    this.mUpdateTv = mUpdateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent. The addView below
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id being looked up. If mTitleIv is the first absent view, the break
      // leaves id equal to R.id.mTitleIv and the message names it.
      id = R.id.mMaybeLaterTv;
      TextView mMaybeLaterTv = ViewBindings.findChildViewById(rootView, id);
      if (mMaybeLaterTv == null) {
        break missingId;
      }

      id = R.id.mTitleIv;
      ImageView mTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleIv == null) {
        break missingId;
      }

      id = R.id.mUpdateDetailTv;
      TextView mUpdateDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (mUpdateDetailTv == null) {
        break missingId;
      }

      id = R.id.mUpdateTv;
      TextView mUpdateTv = ViewBindings.findChildViewById(rootView, id);
      if (mUpdateTv == null) {
        break missingId;
      }

      return new DialogUpdateBinding((ConstraintLayout) rootView, mMaybeLaterTv, mTitleIv,
          mUpdateDetailTv, mUpdateTv);
    }
    // The message carries the resource name rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
