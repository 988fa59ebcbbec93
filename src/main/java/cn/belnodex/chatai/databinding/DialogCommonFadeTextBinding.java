/*
 * Binds the dialog_common_fade_text layout to typed fields: a BLConstraintLayout root, a
 * FadeInTextView and three TextViews. Both inflate overloads delegate to bind. bind resolves each
 * child by ID and throws on the first one it cannot find, so every field of a returned instance is
 * non-null.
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
import cn.belnodex.chatai.view.widget.FadeInTextView;

import com.noober.background.view.BLConstraintLayout;

public final class DialogCommonFadeTextBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * Typed as FadeInTextView rather than a plain TextView, so callers can reach its own methods
   * without a cast.
   */
  @NonNull
  public final FadeInTextView mContentTv;

  @NonNull
  public final TextView mLeftTv;

  @NonNull
  public final TextView mOkTv;

  @NonNull
  public final TextView mTitleTv;

  public DialogCommonFadeTextBinding(@NonNull BLConstraintLayout rootView,
      @NonNull FadeInTextView mContentTv, @NonNull TextView mLeftTv, @NonNull TextView mOkTv,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mContentTv = mContentTv;
    this.mLeftTv = mLeftTv;
    this.mOkTv = mOkTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonFadeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonFadeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for LayoutParams. The root is attached below, and only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_fade_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonFadeTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: content, left, ok, title. If several views are missing,
    // the exception reports only the first, because id is overwritten just before each search.
    missingId: {
      id = R.id.mContentTv;
      FadeInTextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mLeftTv;
      TextView mLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (mLeftTv == null) {
        break missingId;
      }

      id = R.id.mOkTv;
      TextView mOkTv = ViewBindings.findChildViewById(rootView, id);
      if (mOkTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a BLConstraintLayout,
      // even when all four children were found.
      return new DialogCommonFadeTextBinding((BLConstraintLayout) rootView, mContentTv, mLeftTv,
          mOkTv, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
