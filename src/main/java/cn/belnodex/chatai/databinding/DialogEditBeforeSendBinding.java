/*
 * Wraps the dialog_edit_before_send layout, whose BLConstraintLayout root holds four TextViews, in
 * a binding with one public final field per view. inflate creates the view tree and hands its root
 * to bind; bind can also be called on a root inflated elsewhere. An instance is constructed only
 * after every lookup has succeeded, so callers can use the fields without null checks.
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

import com.noober.background.view.BLConstraintLayout;

public final class DialogEditBeforeSendBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final TextView mEditBeforeSendTv;

  @NonNull
  public final TextView mForceSendTv;

  @NonNull
  public final TextView mHintTv;

  @NonNull
  public final TextView mTitleTv;

  public DialogEditBeforeSendBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView mEditBeforeSendTv, @NonNull TextView mForceSendTv,
      @NonNull TextView mHintTv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mEditBeforeSendTv = mEditBeforeSendTv;
    this.mForceSendTv = mForceSendTv;
    this.mHintTv = mHintTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBeforeSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBeforeSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_before_send, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBeforeSendBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block and skips the constructor. The value
    // left in id tells which view was missing.
    missingId: {
      id = R.id.mEditBeforeSendTv;
      TextView mEditBeforeSendTv = ViewBindings.findChildViewById(rootView, id);
      if (mEditBeforeSendTv == null) {
        break missingId;
      }

      id = R.id.mForceSendTv;
      TextView mForceSendTv = ViewBindings.findChildViewById(rootView, id);
      if (mForceSendTv == null) {
        break missingId;
      }

      id = R.id.mHintTv;
      TextView mHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mHintTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new DialogEditBeforeSendBinding((BLConstraintLayout) rootView, mEditBeforeSendTv,
          mForceSendTv, mHintTv, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example the full name of
    // R.id.mHintTv when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
