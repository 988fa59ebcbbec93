/*
 * Wraps an item layout rooted at a BLConstraintLayout and keeps seven views from it, where
 * mNormalCl is the root itself and the other six are children found by ID. Both inflate overloads
 * inflate item_favorite and pass the view to bind, which checks children in a fixed order and
 * throws on the first that cannot be found, so every returned instance has all fields set.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

/**
 * Resolves binding for R.layout.item_favorite
 */
public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout root;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final TextView mDescTv;

  @NonNull
  public final BLConstraintLayout mNormalCl;

  @NonNull
  public final BLTextView mTag1Tv;

  @NonNull
  public final BLTextView mTag2Tv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mUseTv;

  public ItemFavoriteBinding(@NonNull BLConstraintLayout root, @NonNull TextView mContentTv,
      @NonNull TextView mDescTv, @NonNull BLConstraintLayout mNormalCl,
      @NonNull BLTextView mTag1Tv, @NonNull BLTextView mTag2Tv, @NonNull TextView mTitleTv,
      @NonNull TextView mUseTv) {
    this.root = root;
    this.mContentTv = mContentTv;
    this.mDescTv = mDescTv;
    this.mNormalCl = mNormalCl;
    this.mTag1Tv = mTag1Tv;
    this.mTag2Tv = mTag2Tv;
    this.mTitleTv = mTitleTv;
    this.mUseTv = mUseTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent, when given, only supplies layout params; the view is
    // attached by the addView below, and bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mContentTv;
      TextView mContentTv = ViewBindings.findChildViewById(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.mDescTv;
      TextView mDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv == null) {
        break missingId;
      }

      // Alias of the root, taken by cast with no ID lookup; mNormalCl and root are the same
      // reference.
      BLConstraintLayout mNormalCl = (BLConstraintLayout) rootView;

      id = R.id.mTag1Tv;
      BLTextView mTag1Tv = ViewBindings.findChildViewById(rootView, id);
      if (mTag1Tv == null) {
        break missingId;
      }

      id = R.id.mTag2Tv;
      BLTextView mTag2Tv = ViewBindings.findChildViewById(rootView, id);
      if (mTag2Tv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // This is the last check; if only mUseTv is absent, all five earlier children are found but
      // the throw still happens, naming R.id.mUseTv.
      id = R.id.mUseTv;
      TextView mUseTv = ViewBindings.findChildViewById(rootView, id);
      if (mUseTv == null) {
        break missingId;
      }

      return new ItemFavoriteBinding((BLConstraintLayout) rootView, mContentTv, mDescTv,
          mNormalCl, mTag1Tv, mTag2Tv, mTitleTv, mUseTv);
    }
    // Reached only by a break, while id still holds the failed lookup's ID; getResourceName gives
    // its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
