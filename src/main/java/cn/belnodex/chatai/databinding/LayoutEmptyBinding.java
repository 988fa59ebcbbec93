/*
 * Gives typed access to the layout_empty layout, a NestedScrollView holding an error image and a
 * text view; inflate builds the tree and bind collects both children or throws.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView mErrorIv;

  @NonNull
  public final TextView textView2;

  public LayoutEmptyBinding(@NonNull NestedScrollView rootView, @NonNull ImageView mErrorIv,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.mErrorIv = mErrorIv;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false ensures inflate returns the layout's root rather than the parent, which bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break leaves it pointing at the missing view;
      // mErrorIv is checked before textView2.
      id = R.id.mErrorIv;
      ImageView mErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (mErrorIv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must be a NestedScrollView here, not a ConstraintLayout as in the other layouts,
      // or the cast throws ClassCastException.
      return new LayoutEmptyBinding((NestedScrollView) rootView, mErrorIv, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
