/*
 * Turns the R.layout.fragment_feedback layout into a holder of typed view references. inflate
 * loads the layout detached, optionally adds it to a parent, then calls bind. bind looks up
 * eighteen descendants by ID in a fixed order and takes one more reference, mRootCl, directly from
 * the root. The constructor runs only after everything is found. Otherwise the first missing ID is
 * turned into its resource name and thrown in a NullPointerException. getRoot and mRootCl both
 * lead to the same CoordinatorLayout.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field bind fills is non-null and final, and rootView and mRootCl always refer to one
 * object when bind created the instance.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * bind casts the inflated root to CoordinatorLayout, so any other top-level type fails with
   * ClassCastException before a binding exists.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final EditText mContactEt;

  @NonNull
  public final EditText mContentEt;

  /**
   * Nine ImageViews in three groups of three. Each is looked up by its own ID, and bind fails on
   * the first of them that is absent.
   */
  @NonNull
  public final ImageView mPicOneAddIv;

  @NonNull
  public final ImageView mPicOneCloseIv;

  @NonNull
  public final ImageView mPicOneIv;

  @NonNull
  public final ImageView mPicThreeAddIv;

  @NonNull
  public final ImageView mPicThreeCloseIv;

  @NonNull
  public final ImageView mPicThreeIv;

  @NonNull
  public final ImageView mPicTwoAddIv;

  @NonNull
  public final ImageView mPicTwoCloseIv;

  @NonNull
  public final ImageView mPicTwoIv;

  @NonNull
  public final ConstraintLayout mPrl;

  /**
   * Holds the root itself rather than a child, so after bind it is identical to rootView.
   */
  @NonNull
  public final CoordinatorLayout mRootCl;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  /**
   * Assigns each argument to its field without checks. Only bind ensures they are non-null and
   * come from one inflated tree.
   */
  public FragmentFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull ImageView mBackIv, @NonNull EditText mContactEt,
      @NonNull EditText mContentEt, @NonNull ImageView mPicOneAddIv,
      @NonNull ImageView mPicOneCloseIv, @NonNull ImageView mPicOneIv,
      @NonNull ImageView mPicThreeAddIv, @NonNull ImageView mPicThreeCloseIv,
      @NonNull ImageView mPicThreeIv, @NonNull ImageView mPicTwoAddIv,
      @NonNull ImageView mPicTwoCloseIv, @NonNull ImageView mPicTwoIv,
      @NonNull ConstraintLayout mPrl, @NonNull CoordinatorLayout mRootCl,
      @NonNull TextView mSubmitTv, @NonNull TextView mTitleTv, @NonNull TextView textView,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mBackIv = mBackIv;
    this.mContactEt = mContactEt;
    this.mContentEt = mContentEt;
    this.mPicOneAddIv = mPicOneAddIv;
    this.mPicOneCloseIv = mPicOneCloseIv;
    this.mPicOneIv = mPicOneIv;
    this.mPicThreeAddIv = mPicThreeAddIv;
    this.mPicThreeCloseIv = mPicThreeCloseIv;
    this.mPicThreeIv = mPicThreeIv;
    this.mPicTwoAddIv = mPicTwoAddIv;
    this.mPicTwoCloseIv = mPicTwoCloseIv;
    this.mPicTwoIv = mPicTwoIv;
    this.mPrl = mPrl;
    this.mRootCl = mRootCl;
    this.mSubmitTv = mSubmitTv;
    this.mTitleTv = mTitleTv;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root's layout_ attributes are ignored and the view starts
   * detached.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. bind needs
    // that root to search from.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // The lookups run in order and exit on the first null, so if mContentEt and mSubmitTv were
    // both missing, only mContentEt would be reported.
    missingId: {
      id = R.id.mAppBar;
      // findChildViewById returns null both when no descendant carries the ID and when rootView is
      // not a ViewGroup.
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.mBackIv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.mContactEt;
      EditText mContactEt = ViewBindings.findChildViewById(rootView, id);
      if (mContactEt == null) {
        break missingId;
      }

      id = R.id.mContentEt;
      EditText mContentEt = ViewBindings.findChildViewById(rootView, id);
      if (mContentEt == null) {
        break missingId;
      }

      id = R.id.mPicOneAddIv;
      ImageView mPicOneAddIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicOneAddIv == null) {
        break missingId;
      }

      id = R.id.mPicOneCloseIv;
      ImageView mPicOneCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicOneCloseIv == null) {
        break missingId;
      }

      id = R.id.mPicOneIv;
      ImageView mPicOneIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicOneIv == null) {
        break missingId;
      }

      id = R.id.mPicThreeAddIv;
      ImageView mPicThreeAddIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicThreeAddIv == null) {
        break missingId;
      }

      id = R.id.mPicThreeCloseIv;
      ImageView mPicThreeCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicThreeCloseIv == null) {
        break missingId;
      }

      id = R.id.mPicThreeIv;
      ImageView mPicThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicThreeIv == null) {
        break missingId;
      }

      id = R.id.mPicTwoAddIv;
      ImageView mPicTwoAddIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicTwoAddIv == null) {
        break missingId;
      }

      id = R.id.mPicTwoCloseIv;
      ImageView mPicTwoCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicTwoCloseIv == null) {
        break missingId;
      }

      id = R.id.mPicTwoIv;
      ImageView mPicTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (mPicTwoIv == null) {
        break missingId;
      }

      id = R.id.mPrl;
      ConstraintLayout mPrl = ViewBindings.findChildViewById(rootView, id);
      if (mPrl == null) {
        break missingId;
      }

      // The root is taken directly instead of being searched for, because findChildViewById looks
      // only at views below rootView and would not return the root itself. The cast fails with
      // ClassCastException for a non-CoordinatorLayout root.
      CoordinatorLayout mRootCl = (CoordinatorLayout) rootView;

      id = R.id.mSubmitTv;
      TextView mSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root is passed twice, once as
      // rootView and once as mRootCl.
      return new FragmentFeedbackBinding((CoordinatorLayout) rootView, mAppBar, mBackIv, mContactEt,
          mContentEt, mPicOneAddIv, mPicOneCloseIv, mPicOneIv, mPicThreeAddIv, mPicThreeCloseIv,
          mPicThreeIv, mPicTwoAddIv, mPicTwoCloseIv, mPicTwoIv, mPrl, mRootCl, mSubmitTv, mTitleTv,
          textView, textView3);
    }
    // The message carries the full resource name, such as "cn.belnodex.chatai:id/mContentEt".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so a @NonNull method never hands back a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
