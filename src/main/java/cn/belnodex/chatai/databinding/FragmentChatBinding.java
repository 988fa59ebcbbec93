/*
 * Turns the chat screen layout into a holder of typed view references. inflate loads
 * R.layout.fragment_chat without attaching it, adds it to a parent if asked, and passes the root
 * to bind. bind looks up eleven descendant views by ID in a fixed order. Only when every one is
 * found does it build the holder, whose final fields expose those views. The first missing ID
 * stops the process with a NullPointerException that names it, and getRoot hands back the
 * CoordinatorLayout root for the caller to display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * bind builds an instance only after every lookup has succeeded, so each field it fills is
 * non-null and none can be reassigned afterwards.
 */
public final class FragmentChatBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind casts the inflated root to CoordinatorLayout, so the
   * layout's top-level view must be of that type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final ImageView mChangeModeIv;

  @NonNull
  public final ImageView mClearConversationIv;

  @NonNull
  public final TextView mEmptyHintTv;

  @NonNull
  public final ImageView mFavoriteIv;

  @NonNull
  public final ConstraintLayout mInputCl;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final RecyclerView mRlv;

  @NonNull
  public final TextView mSendTv;

  @NonNull
  public final ConstraintLayout mStateLayout;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Stores the views exactly as given and checks nothing. Going through bind is what guarantees
   * they are non-null descendants of rootView.
   */
  public FragmentChatBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout mAppBar,
      @NonNull ImageView mChangeModeIv, @NonNull ImageView mClearConversationIv,
      @NonNull TextView mEmptyHintTv, @NonNull ImageView mFavoriteIv,
      @NonNull ConstraintLayout mInputCl, @NonNull EditText mInputEt, @NonNull RecyclerView mRlv,
      @NonNull TextView mSendTv, @NonNull ConstraintLayout mStateLayout,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mChangeModeIv = mChangeModeIv;
    this.mClearConversationIv = mClearConversationIv;
    this.mEmptyHintTv = mEmptyHintTv;
    this.mFavoriteIv = mFavoriteIv;
    this.mInputCl = mInputCl;
    this.mInputEt = mInputEt;
    this.mRlv = mRlv;
    this.mSendTv = mSendTv;
    this.mStateLayout = mStateLayout;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater ignores the root's
   * layout_ attributes, and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent, which is the view bind needs. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup runs only if all earlier ones succeeded, so only the first absent view is
    // reported. For example, if mInputEt and mSendTv were both missing, id would hold
    // R.id.mInputEt when the block exits.
    missingId: {
      id = R.id.mAppBar;
      // findChildViewById searches below rootView and returns null when no descendant has the ID,
      // or when rootView is not a ViewGroup.
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.mChangeModeIv;
      ImageView mChangeModeIv = ViewBindings.findChildViewById(rootView, id);
      if (mChangeModeIv == null) {
        break missingId;
      }

      id = R.id.mClearConversationIv;
      ImageView mClearConversationIv = ViewBindings.findChildViewById(rootView, id);
      if (mClearConversationIv == null) {
        break missingId;
      }

      id = R.id.mEmptyHintTv;
      TextView mEmptyHintTv = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyHintTv == null) {
        break missingId;
      }

      id = R.id.mFavoriteIv;
      ImageView mFavoriteIv = ViewBindings.findChildViewById(rootView, id);
      if (mFavoriteIv == null) {
        break missingId;
      }

      id = R.id.mInputCl;
      ConstraintLayout mInputCl = ViewBindings.findChildViewById(rootView, id);
      if (mInputCl == null) {
        break missingId;
      }

      id = R.id.mInputEt;
      EditText mInputEt = ViewBindings.findChildViewById(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.mRlv;
      RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
      if (mRlv == null) {
        break missingId;
      }

      id = R.id.mSendTv;
      TextView mSendTv = ViewBindings.findChildViewById(rootView, id);
      if (mSendTv == null) {
        break missingId;
      }

      id = R.id.mStateLayout;
      ConstraintLayout mStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mStateLayout == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found a view. The cast throws ClassCastException if
      // the root passed in is not a CoordinatorLayout.
      return new FragmentChatBinding((CoordinatorLayout) rootView, mAppBar, mChangeModeIv,
          mClearConversationIv, mEmptyHintTv, mFavoriteIv, mInputCl, mInputEt, mRlv, mSendTv,
          mStateLayout, mTitleTv);
    }
    // getResourceName gives the full name, such as "cn.belnodex.chatai:id/mSendTv", so the message
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of this @NonNull method never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
