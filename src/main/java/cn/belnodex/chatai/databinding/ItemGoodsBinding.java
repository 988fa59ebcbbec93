/*
 * Wraps a goods item layout rooted at a ConstraintLayout and exposes five views, of which mGoodsCl
 * is the root itself and four are TextView children found by ID. Callers inflate through either
 * overload or pass an existing view to bind, which resolves the children in order and throws on
 * the first one missing.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

/**
 * Resolves binding for R.layout.item_goods
 */
public final class ItemGoodsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout mGoodsCl;

  @NonNull
  public final TextView mGoodsTitleTv;

  @NonNull
  public final TextView mNumTv;

  @NonNull
  public final TextView mRealPriceTv;

  @NonNull
  public final TextView mSaveTv;

  public ItemGoodsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout mGoodsCl,
      @NonNull TextView mGoodsTitleTv, @NonNull TextView mNumTv, @NonNull TextView mRealPriceTv,
      @NonNull TextView mSaveTv) {
    this.root = root;
    this.mGoodsCl = mGoodsCl;
    this.mGoodsTitleTv = mGoodsTitleTv;
    this.mNumTv = mNumTv;
    this.mRealPriceTv = mRealPriceTv;
    this.mSaveTv = mSaveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    // Left unassigned until the first lookup; the cast before it cannot break out of the block, so
    // id is always set when the throw is reached.
    int id;
    missingId: {
      // A cast of the root, not a lookup: mGoodsCl and root are one object, and a root of another
      // type throws ClassCastException here before any child is searched.
      ConstraintLayout mGoodsCl = (ConstraintLayout) rootView;

      id = R.id.mGoodsTitleTv;
      TextView mGoodsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mGoodsTitleTv == null) {
        break missingId;
      }

      id = R.id.mNumTv;
      TextView mNumTv = ViewBindings.findChildViewById(rootView, id);
      if (mNumTv == null) {
        break missingId;
      }

      // Example: with mRealPriceTv absent, mGoodsTitleTv and mNumTv are found, id is
      // R.id.mRealPriceTv, mSaveTv is never searched, and the message names mRealPriceTv.
      id = R.id.mRealPriceTv;
      TextView mRealPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mRealPriceTv == null) {
        break missingId;
      }

      id = R.id.mSaveTv;
      TextView mSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (mSaveTv == null) {
        break missingId;
      }

      return new ItemGoodsBinding((ConstraintLayout) rootView, mGoodsCl, mGoodsTitleTv, mNumTv,
          mRealPriceTv, mSaveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
