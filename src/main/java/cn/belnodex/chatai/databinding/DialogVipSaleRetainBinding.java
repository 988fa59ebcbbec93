/*
 * Holds typed references to the BLLinearLayout root and eight children of the
 * dialog_vip_sale_retain layout: an ImageView, a BLImageView, a TickerView and five text views.
 * Both inflate overloads end in bind, which can also take an already inflated root. bind looks up
 * the children in a fixed order and throws on the first one missing; otherwise it returns an
 * instance whose fields are all non-null.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.robinhood.ticker.TickerView;

public final class DialogVipSaleRetainBinding implements ViewBinding {
  @NonNull public final BLLinearLayout rootLayout;

  @NonNull public final ImageView imageView;

  @NonNull public final TextView mCancelTv;

  @NonNull public final TextView mCountDownTv;

  @NonNull public final TextView mMonthTv;

  /**
   * Typed BLImageView, not TextView, so the view with this id must be a BLImageView or bind's
   * lookup throws ClassCastException.
   */
  @NonNull public final BLImageView mOkTv;

  /**
   * A TickerView from the ticker library. Like the other children, its class must match or the
   * lookup fails.
   */
  @NonNull public final TickerView mSalePriceTv;

  @NonNull public final TextView mTagTv;

  @NonNull public final TextView mUnitTv;

  /**
   * Stores the views as passed with no checks; only bind guarantees the eight children were found.
   */
  public DialogVipSaleRetainBinding(@NonNull BLLinearLayout rootLayout,
      @NonNull ImageView imageView, @NonNull TextView mCancelTv, @NonNull TextView mCountDownTv,
      @NonNull TextView mMonthTv, @NonNull BLImageView mOkTv, @NonNull TickerView mSalePriceTv,
      @NonNull TextView mTagTv, @NonNull TextView mUnitTv) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.mCancelTv = mCancelTv;
    this.mCountDownTv = mCountDownTv;
    this.mMonthTv = mMonthTv;
    this.mOkTv = mOkTv;
    this.mSalePriceTv = mSalePriceTv;
    this.mTagTv = mTagTv;
    this.mUnitTv = mUnitTv;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogVipSaleRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params until attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSaleRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. addView does the attaching and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.dialog_vip_sale_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSaleRetainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order here fixes which id is reported. If both mCountDownTv and mUnitTv were absent, the
      // break after mCountDownTv leaves id at R.id.mCountDownTv.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mCancelTv;
      TextView mCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.mCountDownTv;
      TextView mCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (mCountDownTv == null) {
        break missingId;
      }

      id = R.id.mMonthTv;
      TextView mMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (mMonthTv == null) {
        break missingId;
      }

      id = R.id.mOkTv;
      BLImageView mOkTv = ViewBindings.findChildViewById(rootView, id);
      if (mOkTv == null) {
        break missingId;
      }

      id = R.id.mSalePriceTv;
      TickerView mSalePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mSalePriceTv == null) {
        break missingId;
      }

      id = R.id.mTagTv;
      TextView mTagTv = ViewBindings.findChildViewById(rootView, id);
      if (mTagTv == null) {
        break missingId;
      }

      id = R.id.mUnitTv;
      TextView mUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mUnitTv == null) {
        break missingId;
      }

      return new DialogVipSaleRetainBinding((BLLinearLayout) rootView, imageView, mCancelTv,
          mCountDownTv, mMonthTv, mOkTv, mSalePriceTv, mTagTv, mUnitTv);
    }
    // getResourceName resolves the int id to package:type/entry, so the message ends in :id/ and
    // the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
