/*
 * View binding for the activity_feature_params layout: inflate inflates it and hands the root to
 * bind. bind looks up five required child views by id and keeps them in final fields, together
 * with the root cast to CoordinatorLayout. A missing view stops binding with a
 * NullPointerException that names the first absent id.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFeatureParamsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final LinearLayout mParamsLl;

  @NonNull
  public final TextView mStartNowTv;

  @NonNull
  public final TextView mTitleTv;

  public ActivityFeatureParamsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull ImageView mBackIv,
      @NonNull LinearLayout mParamsLl, @NonNull TextView mStartNowTv,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mBackIv = mBackIv;
    this.mParamsLl = mParamsLl;
    this.mStartNowTv = mStartNowTv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout parameters; the view
    // is added by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feature_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureParamsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before checking the result, so a break leaves id holding the first
    // view not found, in the order mAppBar, mBackIv, mParamsLl, mStartNowTv, mTitleTv.
    missingId: {
      id = R.id.mAppBar;
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.mBackIv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.mParamsLl;
      LinearLayout mParamsLl = ViewBindings.findChildViewById(rootView, id);
      if (mParamsLl == null) {
        break missingId;
      }

      id = R.id.mStartNowTv;
      TextView mStartNowTv = ViewBindings.findChildViewById(rootView, id);
      if (mStartNowTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Reached only when all five were found; the root must itself be a CoordinatorLayout or the
      // cast throws.
      return new ActivityFeatureParamsBinding((CoordinatorLayout) rootView, mAppBar, mBackIv,
          mParamsLl, mStartNowTv, mTitleTv);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
