/*
 * Wraps an item layout rooted at a BLConstraintLayout and holds five views from it, one of which,
 * mPromptsRlv, is the root itself rather than a child. The inflate overloads create the view and
 * then defer to bind, which resolves the four children in order and fails on the first one that is
 * absent.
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
 * Resolves binding for R.layout.item_classify_item
 */
public final class ItemClassifyItemBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout root;

  @NonNull
  public final TextView mDescTv;

  @NonNull
  public final BLConstraintLayout mPromptsRlv;

  @NonNull
  public final BLTextView mTag1Tv;

  @NonNull
  public final BLTextView mTag2Tv;

  @NonNull
  public final TextView mTitleTv;

  public ItemClassifyItemBinding(@NonNull BLConstraintLayout root, @NonNull TextView mDescTv,
      @NonNull BLConstraintLayout mPromptsRlv, @NonNull BLTextView mTag1Tv,
      @NonNull BLTextView mTag2Tv, @NonNull TextView mTitleTv) {
    this.root = root;
    this.mDescTv = mDescTv;
    this.mPromptsRlv = mPromptsRlv;
    this.mTag1Tv = mTag1Tv;
    this.mTag2Tv = mTag2Tv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.mDescTv;
      TextView mDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mDescTv == null) {
        break missingId;
      }

      // No lookup and no id update: this is the root cast again, so mPromptsRlv and root end up as
      // the same object, and a wrong root type throws ClassCastException instead of the
      // missing-view NullPointerException.
      BLConstraintLayout mPromptsRlv = (BLConstraintLayout) rootView;

      id = R.id.mTag1Tv;
      // Example: if mTag1Tv is absent, mDescTv was already found, id holds R.id.mTag1Tv, mTag2Tv
      // and mTitleTv are skipped, and the message names mTag1Tv.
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

      return new ItemClassifyItemBinding((BLConstraintLayout) rootView, mDescTv, mPromptsRlv,
          mTag1Tv, mTag2Tv, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
