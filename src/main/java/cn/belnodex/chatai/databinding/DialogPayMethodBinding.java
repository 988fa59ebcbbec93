/*
 * Binds the dialog_pay_method layout to typed fields: two RadioButtons, a RadioGroup, an ImageView
 * and three TextViews under a BLConstraintLayout root. The inflate overloads inflate that layout
 * and pass its root to bind, and bind can also be used directly on a root inflated elsewhere. bind
 * resolves all seven children in a fixed order and returns a binding only when every one is found;
 * otherwise it throws, naming the first missing ID.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.noober.background.view.BLConstraintLayout;

public final class DialogPayMethodBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * Typed as RadioButton, as is mWeChatPayTv; both are found by their own IDs, separately from
   * mPayMethodRg.
   */
  @NonNull
  public final RadioButton mAliPayTv;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final TextView mGetVipTv;

  @NonNull
  public final RadioGroup mPayMethodRg;

  @NonNull
  public final TextView mPraiseTv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final RadioButton mWeChatPayTv;

  public DialogPayMethodBinding(@NonNull BLConstraintLayout rootView,
      @NonNull RadioButton mAliPayTv, @NonNull ImageView mCloseIv, @NonNull TextView mGetVipTv,
      @NonNull RadioGroup mPayMethodRg, @NonNull TextView mPraiseTv, @NonNull TextView mTitleTv,
      @NonNull RadioButton mWeChatPayTv) {
    this.rootView = rootView;
    this.mAliPayTv = mAliPayTv;
    this.mCloseIv = mCloseIv;
    this.mGetVipTv = mGetVipTv;
    this.mPayMethodRg = mPayMethodRg;
    this.mPraiseTv = mPraiseTv;
    this.mTitleTv = mTitleTv;
    this.mWeChatPayTv = mWeChatPayTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is the explicit addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayMethodBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this block's exit. Because id is reassigned before each search, a break
    // leaves the first missing ID in it; with mCloseIv and mTitleTv both absent, the message names
    // mCloseIv.
    missingId: {
      id = R.id.mAliPayTv;
      RadioButton mAliPayTv = ViewBindings.findChildViewById(rootView, id);
      if (mAliPayTv == null) {
        break missingId;
      }

      id = R.id.mCloseIv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.mGetVipTv;
      TextView mGetVipTv = ViewBindings.findChildViewById(rootView, id);
      if (mGetVipTv == null) {
        break missingId;
      }

      id = R.id.mPayMethodRg;
      RadioGroup mPayMethodRg = ViewBindings.findChildViewById(rootView, id);
      if (mPayMethodRg == null) {
        break missingId;
      }

      id = R.id.mPraiseTv;
      TextView mPraiseTv = ViewBindings.findChildViewById(rootView, id);
      if (mPraiseTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mWeChatPayTv;
      RadioButton mWeChatPayTv = ViewBindings.findChildViewById(rootView, id);
      if (mWeChatPayTv == null) {
        break missingId;
      }

      // Runs only after all seven views are non-null. The cast throws ClassCastException if the
      // root is not a BLConstraintLayout.
      return new DialogPayMethodBinding((BLConstraintLayout) rootView, mAliPayTv, mCloseIv,
          mGetVipTv, mPayMethodRg, mPraiseTv, mTitleTv, mWeChatPayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException's message is the fixed prefix plus the resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
