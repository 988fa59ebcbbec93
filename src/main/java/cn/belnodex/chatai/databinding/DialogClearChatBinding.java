/*
 * Wraps the confirm dialog: title, content, cancel and confirm text views under a LinearLayout
 * root. inflate creates the view and hands it to bind. bind looks up the four ids in order under
 * the root and throws at the first one absent. A returned instance therefore always has all four
 * views.
 */
package cn.belnodex.chatai.databinding;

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
 * Holds R.layout.dialog_clear_chat, the confirm dialog of the assistant and history pages.
 */
public final class DialogClearChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final TextView mCancelTv;

  @NonNull
  public final TextView mConfirmTv;

  /**
   * Private, so a holder can only come out of bind with its views checked.
   */
  private DialogClearChatBinding(@NonNull LinearLayout rootView, @NonNull TextView mTitleTv, @NonNull TextView mContentTv, @NonNull TextView mCancelTv, @NonNull TextView mConfirmTv) {
    this.rootView = rootView;
    this.mTitleTv = mTitleTv;
    this.mContentTv = mContentTv;
    this.mCancelTv = mCancelTv;
    this.mConfirmTv = mConfirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. The root is attached separately and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_clear_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearChatBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup into the exception path after a break.
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mContentTv;
      TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mCancelTv;
      TextView mCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.mConfirmTv;
      TextView mConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a LinearLayout.
      return new DialogClearChatBinding((LinearLayout) rootView, mTitleTv, mContentTv, mCancelTv, mConfirmTv);
    }
    // The message carries the resource name, for example one ending in id/mConfirmTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
