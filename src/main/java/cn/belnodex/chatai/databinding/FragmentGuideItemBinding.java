/*
 * Turns R.layout.fragment_guide_item, whose root is a ConstraintLayout, into a holder of typed
 * view references. inflate loads it detached, adds it to a parent if asked, and calls bind. bind
 * looks up four descendants in fixed order and constructs the holder only if all exist. Otherwise
 * the first missing ID is reported by name in a NullPointerException.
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
import cn.belnodex.chatai.view.widget.FadeInTextView;

/**
 * Instances built by bind hold four non-null descendants plus the root, all in final fields.
 */
public final class FragmentGuideItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * FadeInTextView is the app's own widget class. The lookup's result is cast to it, so a view of
   * another type under this ID fails with ClassCastException.
   */
  @NonNull
  public final FadeInTextView mDescTv;

  @NonNull
  public final ImageView mIconIv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final ImageView mTopBgIv;

  public FragmentGuideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FadeInTextView mDescTv, @NonNull ImageView mIconIv, @NonNull TextView mTitleTv,
      @NonNull ImageView mTopBgIv) {
    this.rootView = rootView;
    this.mDescTv = mDescTv;
    this.mIconIv = mIconIv;
    this.mTitleTv = mTitleTv;
    this.mTopBgIv = mTopBgIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup runs only after the previous one succeeded, so if both mIconIv and mTopBgIv were
    // missing, only mIconIv would be named.
    missingId: {
      id = R.id.mDescTv;
      FadeInTextView mDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv == null) {
        break missingId;
      }

      id = R.id.mIconIv;
      ImageView mIconIv = ViewBindings.findChildViewById(rootView, id);
      if (mIconIv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mTopBgIv;
      ImageView mTopBgIv = ViewBindings.findChildViewById(rootView, id);
      if (mTopBgIv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentGuideItemBinding((ConstraintLayout) rootView, mDescTv, mIconIv, mTitleTv,
          mTopBgIv);
    }
    // getResourceName gives the package-qualified ID name, so the exception identifies the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
