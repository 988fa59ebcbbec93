/*
 * Gives typed access to the layout_loading layout, whose only looked-up child is a Lottie
 * animation view; inflate builds the tree and bind wraps it once that child is found.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView mLav;

  public LayoutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView mLav) {
    this.rootView = rootView;
    this.mLav = mLav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs to cast, even when a parent is passed.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mLav;
      LottieAnimationView mLav = ViewBindings.findChildViewById(rootView, id);
      if (mLav == null) {
        break missingId;
      }

      // The root is cast only after mLav is found; a root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new LayoutLoadingBinding((ConstraintLayout) rootView, mLav);
    }
    // Reached only when mLav is not found, so the message always names that id, given by
    // getResourceName in the form package:id/mLav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
