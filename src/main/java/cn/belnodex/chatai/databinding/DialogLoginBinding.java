/*
 * Maps the dialog_login layout to typed fields: a ConstraintLayout root holding a CheckBox, a
 * LinearLayout and three TextViews. Either inflate overload inflates the layout and calls bind,
 * and bind can also be given a root inflated elsewhere. bind searches for the five children in a
 * fixed order and throws at the first one absent, so every field of a returned binding is set.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox mPolicyCb;

  @NonNull
  public final LinearLayout mPolicyLl;

  @NonNull
  public final TextView mPolicyTv;

  @NonNull
  public final TextView mQQTv;

  @NonNull
  public final TextView mWechatTv;

  public DialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox mPolicyCb,
      @NonNull LinearLayout mPolicyLl, @NonNull TextView mPolicyTv, @NonNull TextView mQQTv,
      @NonNull TextView mWechatTv) {
    this.rootView = rootView;
    this.mPolicyCb = mPolicyCb;
    this.mPolicyLl = mPolicyLl;
    this.mPolicyTv = mPolicyTv;
    this.mQQTv = mQQTv;
    this.mWechatTv = mWechatTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root LayoutParams from parent. The actual attach
    // is the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves the ID of the first view not found. If
    // several are absent, only the first in the order CheckBox, LinearLayout, then the three
    // TextViews is reported.
    missingId: {
      id = R.id.mPolicyCb;
      CheckBox mPolicyCb = ViewBindings.findChildViewById(rootView, id);
      if (mPolicyCb == null) {
        break missingId;
      }

      id = R.id.mPolicyLl;
      LinearLayout mPolicyLl = ViewBindings.findChildViewById(rootView, id);
      if (mPolicyLl == null) {
        break missingId;
      }

      id = R.id.mPolicyTv;
      TextView mPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (mPolicyTv == null) {
        break missingId;
      }

      id = R.id.mQQTv;
      TextView mQQTv = ViewBindings.findChildViewById(rootView, id);
      if (mQQTv == null) {
        break missingId;
      }

      id = R.id.mWechatTv;
      TextView mWechatTv = ViewBindings.findChildViewById(rootView, id);
      if (mWechatTv == null) {
        break missingId;
      }

      return new DialogLoginBinding((ConstraintLayout) rootView, mPolicyCb, mPolicyLl, mPolicyTv,
          mQQTv, mWechatTv);
    }
    // getResourceName turns the integer ID into its full resource name for the message. The
    // exception type is NullPointerException, even though the cause is a layout that lacks a view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
