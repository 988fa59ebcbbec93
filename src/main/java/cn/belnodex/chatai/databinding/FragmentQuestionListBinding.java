/*
 * Binds the fragment_question_list layout: a CoordinatorLayout root holding an AppBarLayout, a
 * SmartRefreshLayout, a RecyclerView, a StateLayout and a title TextView. Each inflate overload
 * creates the tree and defers to bind. bind looks up the five children in a fixed order and builds
 * the object only when every one is found. Otherwise it throws an exception naming the first id
 * that could not be found.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentQuestionListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final SmartRefreshLayout mPrl;

  @NonNull
  public final RecyclerView mRlv;

  /**
   * Unlike the root, this StateLayout is searched for by id, so it is a descendant of the
   * CoordinatorLayout and not the root itself.
   */
  @NonNull
  public final StateLayout mStateLayout;

  @NonNull
  public final TextView mTitleTv;

  public FragmentQuestionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull SmartRefreshLayout mPrl, @NonNull RecyclerView mRlv,
      @NonNull StateLayout mStateLayout, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mPrl = mPrl;
    this.mRlv = mRlv;
    this.mStateLayout = mStateLayout;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params sized for that parent without
    // attaching it. A true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionListBinding bind(@NonNull View rootView) {
    int id;
    // The order is mAppBar, mPrl, mRlv, mStateLayout, mTitleTv. For example, if mStateLayout is
    // absent, the first three lookups succeed, id is left at R.id.mStateLayout, and mTitleTv is
    // never searched for, so only that first gap is reported.
    missingId: {
      id = R.id.mAppBar;
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.mPrl;
      SmartRefreshLayout mPrl = ViewBindings.findChildViewById(rootView, id);
      if (mPrl == null) {
        break missingId;
      }

      id = R.id.mRlv;
      RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
      if (mRlv == null) {
        break missingId;
      }

      id = R.id.mStateLayout;
      StateLayout mStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStateLayout == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root of another class surfaces as
      // ClassCastException rather than as a missing-view error.
      return new FragmentQuestionListBinding((CoordinatorLayout) rootView, mAppBar, mPrl, mRlv,
          mStateLayout, mTitleTv);
    }
    // Resolves the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
