/*
 * Gives typed access to the dialog_loading layout, a BLConstraintLayout root with a single
 * LottieAnimationView. inflate builds the view tree and passes it to bind, which returns a binding
 * only when that one child is found.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.airbnb.lottie.LottieAnimationView;
import com.noober.background.view.BLConstraintLayout;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView mLav;

  public DialogLoadingBinding(@NonNull BLConstraintLayout rootView,
      @NonNull LottieAnimationView mLav) {
    this.rootView = rootView;
    this.mLav = mLav;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the block has a single exit, and id always equals R.id.mLav
    // when the exception is built.
    missingId: {
      id = R.id.mLav;
      LottieAnimationView mLav = ViewBindings.findChildViewById(rootView, id);
      if (mLav == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout, or this cast throws.
      return new DialogLoadingBinding((BLConstraintLayout) rootView, mLav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
