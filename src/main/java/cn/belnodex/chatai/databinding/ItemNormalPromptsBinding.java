/*
 * Wraps a prompt item layout rooted at a BLConstraintLayout and holds seven views, where mNormalCl
 * is the root and the rest are children found by ID. Both inflate overloads inflate
 * item_normal_prompts and then call bind, which checks the children in a fixed order, stops at the
 * first absent one and throws with its resource name. Its view set matches ItemFavoriteBinding
 * except that it has no mUseTv.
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
 * Resolves binding for R.layout.item_normal_prompts
 */
public final class ItemNormalPromptsBinding implements ViewBinding {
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

  public ItemNormalPromptsBinding(@NonNull BLConstraintLayout root, @NonNull TextView mContentTv,
      @NonNull TextView mDescTv, @NonNull BLConstraintLayout mNormalCl,
      @NonNull BLTextView mTag1Tv, @NonNull BLTextView mTag2Tv, @NonNull TextView mTitleTv) {
    this.root = root;
    this.mContentTv = mContentTv;
    this.mDescTv = mDescTv;
    this.mNormalCl = mNormalCl;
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
  public static ItemNormalPromptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without attaching the view, so the explicit addView below never adds it twice.
    View root = inflater.inflate(R.layout.item_normal_prompts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalPromptsBinding bind(@NonNull View rootView) {
    // Reassigned before each child lookup so that, on a break, it identifies the missing view.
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

      // Root alias, cast without a lookup or an id change; mNormalCl and root are one reference,
      // and a wrong root type throws ClassCastException rather than the missing-view error.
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

      // Example: if only mTitleTv is absent, the four earlier children are found, id is
      // R.id.mTitleTv and the message names it.
      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new ItemNormalPromptsBinding((BLConstraintLayout) rootView, mContentTv, mDescTv,
          mNormalCl, mTag1Tv, mTag2Tv, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
