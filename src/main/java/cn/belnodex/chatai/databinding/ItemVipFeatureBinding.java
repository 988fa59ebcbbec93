/*
 * Gives typed access to the item_vip_feature layout: an icon, a title and a subtitle under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which must find all three
 * children or throw before any instance exists.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

public final class ItemVipFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mFeatureIv;

  @NonNull
  public final TextView mFeatureSubTitle;

  @NonNull
  public final TextView mFeatureTitleTv;

  public ItemVipFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mFeatureIv,
      @NonNull TextView mFeatureSubTitle, @NonNull TextView mFeatureTitleTv) {
    this.rootView = rootView;
    this.mFeatureIv = mFeatureIv;
    this.mFeatureSubTitle = mFeatureSubTitle;
    this.mFeatureTitleTv = mFeatureTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller gets a detached view that still has layout params from
    // the parent when one is passed.
    View root = inflater.inflate(R.layout.item_vip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are looked up in the order icon, subtitle, title; the first one absent ends the
      // block with id holding its resource id.
      id = R.id.mFeatureIv;
      ImageView mFeatureIv = ViewBindings.findChildViewById(rootView, id);
      if (mFeatureIv == null) {
        break missingId;
      }

      id = R.id.mFeatureSubTitle;
      TextView mFeatureSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mFeatureSubTitle == null) {
        break missingId;
      }

      id = R.id.mFeatureTitleTv;
      TextView mFeatureTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mFeatureTitleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type fails with
      // ClassCastException only once every child was found.
      return new ItemVipFeatureBinding((ConstraintLayout) rootView, mFeatureIv, mFeatureSubTitle,
          mFeatureTitleTv);
    }
    // For example, with the subtitle missing but the title present, the message names
    // mFeatureSubTitle and the title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
