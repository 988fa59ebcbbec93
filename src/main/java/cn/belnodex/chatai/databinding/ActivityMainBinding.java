/*
 * View binding for the activity_main layout: inflate inflates it and passes the root to bind. bind
 * finds six required children (mBottomRg, the radio buttons mChatRb, mMeRb, mPromptsRb and
 * mQuestionRb, and mVp2) and stores them with the root cast to ConstraintLayout. Lookup stops at
 * the first missing view and throws a NullPointerException carrying its resource name.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.belnodex.chatai.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup mBottomRg;

  @NonNull
  public final RadioButton mChatRb;

  @NonNull
  public final RadioButton mMeRb;

  @NonNull
  public final RadioButton mPromptsRb;

  @NonNull
  public final RadioButton mQuestionRb;

  @NonNull
  public final ViewPager2 mVp2;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup mBottomRg, @NonNull RadioButton mChatRb, @NonNull RadioButton mMeRb,
      @NonNull RadioButton mPromptsRb, @NonNull RadioButton mQuestionRb,
      @NonNull ViewPager2 mVp2) {
    this.rootView = rootView;
    this.mBottomRg = mBottomRg;
    this.mChatRb = mChatRb;
    this.mMeRb = mMeRb;
    this.mPromptsRb = mPromptsRb;
    this.mQuestionRb = mQuestionRb;
    this.mVp2 = mVp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent give layout parameters without adding
    // the view; it is added only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first missing view in the order
    // shown; views after it are not searched.
    missingId: {
      id = R.id.mBottomRg;
      RadioGroup mBottomRg = ViewBindings.findChildViewById(rootView, id);
      if (mBottomRg == null) {
        break missingId;
      }

      id = R.id.mChatRb;
      RadioButton mChatRb = ViewBindings.findChildViewById(rootView, id);
      if (mChatRb == null) {
        break missingId;
      }

      id = R.id.mMeRb;
      RadioButton mMeRb = ViewBindings.findChildViewById(rootView, id);
      if (mMeRb == null) {
        break missingId;
      }

      id = R.id.mPromptsRb;
      RadioButton mPromptsRb = ViewBindings.findChildViewById(rootView, id);
      if (mPromptsRb == null) {
        break missingId;
      }

      id = R.id.mQuestionRb;
      RadioButton mQuestionRb = ViewBindings.findChildViewById(rootView, id);
      if (mQuestionRb == null) {
        break missingId;
      }

      id = R.id.mVp2;
      ViewPager2 mVp2 = ViewBindings.findChildViewById(rootView, id);
      if (mVp2 == null) {
        break missingId;
      }

      // All six were found; a root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, mBottomRg, mChatRb, mMeRb,
          mPromptsRb, mQuestionRb, mVp2);
    }
    // The message carries the full package:type/entry resource name, not the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
