/*
 * Binds the activity_vip layout to typed fields. inflate builds the tree and passes its root to
 * bind, which looks up seven descendants by ID and reuses the root itself as mRootCl. Lookups stop
 * at the first missing ID with an exception, so a binding exists only when all views are present.
 * getRoot returns the top ConstraintLayout, which is the same object as mRootCl.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.zhpan.bannerview.BannerViewPager;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Same object as mRootCl; bind fills both from the single view it is given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * BannerViewPager from the banner library; the element with this ID must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final BannerViewPager mBannerBvp;

  @NonNull
  public final ConstraintLayout mBodyCl;

  @NonNull
  public final TextView mBuyTv;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final FrameLayout mGoodsFl;

  @NonNull
  public final RecyclerView mGoodsRlv;

  @NonNull
  public final ConstraintLayout mRootCl;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Stores references only; rootView and mRootCl receive the same object when built through bind.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager mBannerBvp, @NonNull ConstraintLayout mBodyCl,
      @NonNull TextView mBuyTv, @NonNull ImageView mCloseIv, @NonNull FrameLayout mGoodsFl,
      @NonNull RecyclerView mGoodsRlv, @NonNull ConstraintLayout mRootCl,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mBannerBvp = mBannerBvp;
    this.mBodyCl = mBodyCl;
    this.mBuyTv = mBuyTv;
    this.mCloseIv = mCloseIv;
    this.mGoodsFl = mGoodsFl;
    this.mGoodsRlv = mGoodsRlv;
    this.mRootCl = mRootCl;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and attachToParent is
    // applied in the next step.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // parent is required to be non-null whenever attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // On the first missing child view, fails with that view's resource name.
    int id;
    // Each missing view breaks out to the error path with id set to that view's ID.
    missingId: {
      id = R.id.mBannerBvp;
      BannerViewPager mBannerBvp = ViewBindings.findChildViewById(rootView, id);
      if (mBannerBvp == null) {
        break missingId;
      }

      id = R.id.mBodyCl;
      ConstraintLayout mBodyCl = ViewBindings.findChildViewById(rootView, id);
      if (mBodyCl == null) {
        break missingId;
      }

      id = R.id.mBuyTv;
      TextView mBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (mBuyTv == null) {
        break missingId;
      }

      id = R.id.mCloseIv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.mGoodsFl;
      FrameLayout mGoodsFl = ViewBindings.findChildViewById(rootView, id);
      if (mGoodsFl == null) {
        break missingId;
      }

      id = R.id.mGoodsRlv;
      RecyclerView mGoodsRlv = ViewBindings.findChildViewById(rootView, id);
      if (mGoodsRlv == null) {
        break missingId;
      }

      // mRootCl is not searched for; it is the root itself, cast to ConstraintLayout, so it can
      // never be missing. The cast fails if the layout's top element is another type.
      ConstraintLayout mRootCl = (ConstraintLayout) rootView;

      // id is reassigned here, so a failure at this lookup reports mTitleTv rather than the
      // mGoodsRlv ID still held from the last search.
      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed next to mRootCl, so both fields point to
      // the same ConstraintLayout.
      return new ActivityVipBinding((ConstraintLayout) rootView, mBannerBvp, mBodyCl, mBuyTv,
          mCloseIv, mGoodsFl, mGoodsRlv, mRootCl, mTitleTv);
    }
    // Reached only from a break, so id is the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
