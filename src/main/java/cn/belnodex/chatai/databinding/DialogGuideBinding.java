/*
 * Binds the dialog_guide layout, a FrameLayout root holding a LinearLayout, a TextView and a
 * ViewPager2, to typed fields. Both inflate overloads end in bind. bind finds each child by ID and
 * either returns a binding with all three views or throws, naming the first one missing.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.belnodex.chatai.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout mIndicatorLl;

  @NonNull
  public final TextView mOkTv;

  @NonNull
  public final ViewPager2 mVp2;

  public DialogGuideBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mIndicatorLl,
      @NonNull TextView mOkTv, @NonNull ViewPager2 mVp2) {
    this.rootView = rootView;
    this.mIndicatorLl = mIndicatorLl;
    this.mOkTv = mOkTv;
    this.mVp2 = mVp2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in this call, so the explicit addView below is the only way
    // the root gets attached.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is mIndicatorLl, mOkTv, mVp2. id tracks the current lookup, so a break
    // leaves the missing ID in it.
    missingId: {
      id = R.id.mIndicatorLl;
      LinearLayout mIndicatorLl = ViewBindings.findChildViewById(rootView, id);
      if (mIndicatorLl == null) {
        break missingId;
      }

      id = R.id.mOkTv;
      TextView mOkTv = ViewBindings.findChildViewById(rootView, id);
      if (mOkTv == null) {
        break missingId;
      }

      id = R.id.mVp2;
      ViewPager2 mVp2 = ViewBindings.findChildViewById(rootView, id);
      if (mVp2 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is any other type makes this line
      // throw ClassCastException.
      return new DialogGuideBinding((FrameLayout) rootView, mIndicatorLl, mOkTv, mVp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
