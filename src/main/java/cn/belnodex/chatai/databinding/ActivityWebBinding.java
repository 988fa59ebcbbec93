/*
 * Binds the activity_web layout to typed fields. inflate builds the tree and hands its root to
 * bind, which finds four descendants by ID in order and passes them, with the root cast to
 * CoordinatorLayout, to the constructor. The first absent view stops binding with an exception, so
 * a returned binding always holds all four.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mTitleTv;

  /**
   * A platform WebView looked up like the other views; the element with this ID must be a WebView
   * or bind fails on the assignment.
   */
  @NonNull
  public final WebView mWebView;

  /**
   * Keeps the given references without lookups or checks; bind is what ensures they come from one
   * tree.
   */
  public ActivityWebBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout mAppBar,
      @NonNull ImageView mBackIv, @NonNull TextView mTitleTv, @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mBackIv = mBackIv;
    this.mTitleTv = mTitleTv;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes layout parameters, and
    // attaching follows separately.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On the first missing child view, fails with that view's resource name.
    int id;
    // Example: if mAppBar and mBackIv are found but mTitleTv is not, the break leaves id as
    // R.id.mTitleTv, mWebView is never searched, and the message names mTitleTv.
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

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs after all four lookups, so a root of another type fails
      // only here.
      return new ActivityWebBinding((CoordinatorLayout) rootView, mAppBar, mBackIv, mTitleTv,
          mWebView);
    }
    // Only a break reaches this point, so id holds the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
