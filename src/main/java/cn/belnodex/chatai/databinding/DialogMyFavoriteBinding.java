/*
 * Turns an inflated dialog_my_favorite root into a binding, either by inflating the layout through
 * an inflate overload or by calling bind on an existing root. bind runs five lookups in a fixed
 * order and builds the binding only if none returns null. Otherwise it throws with the name of the
 * first missing ID.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.dialog_my_favorite: a close button, a RecyclerView, the StateLayout and
 * SmartRefreshLayout containers, and the total's TextView.
 */
public final class DialogMyFavoriteBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout so that getRoot can return that type; the cast in bind establishes
   * it.
   */
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final RecyclerView mRlv;

  @NonNull
  public final StateLayout mSl;

  @NonNull
  public final SmartRefreshLayout mSrl;

  @NonNull
  public final TextView mTotalTv;

  public DialogMyFavoriteBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView mCloseIv, @NonNull RecyclerView mRlv, @NonNull StateLayout mSl,
      @NonNull SmartRefreshLayout mSrl, @NonNull TextView mTotalTv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mRlv = mRlv;
    this.mSl = mSl;
    this.mSrl = mSrl;
    this.mTotalTv = mTotalTv;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root. Attaching is
    // left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_my_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first. A null result breaks out, and the code after the
    // block reads id to name the absent view. If several are absent, only the first in the order
    // mCloseIv, mRlv, mSl, mSrl, mTotalTv is reported.
    missingId: {
      id = R.id.mCloseIv;
      ImageView mCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.mRlv;
      RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
      if (mRlv == null) {
        break missingId;
      }

      id = R.id.mSl;
      StateLayout mSl = ViewBindings.findChildViewById(rootView, id);
      if (mSl == null) {
        break missingId;
      }

      id = R.id.mSrl;
      SmartRefreshLayout mSrl = ViewBindings.findChildViewById(rootView, id);
      if (mSrl == null) {
        break missingId;
      }

      id = R.id.mTotalTv;
      TextView mTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (mTotalTv == null) {
        break missingId;
      }

      // All five views were found. The root must be a BLConstraintLayout, or this cast throws.
      return new DialogMyFavoriteBinding((BLConstraintLayout) rootView, mCloseIv, mRlv, mSl, mSrl,
          mTotalTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means a required child was absent from the root. The NullPointerException
    // carries the resource name, for example the full name of R.id.mSrl if that was the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
