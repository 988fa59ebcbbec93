/*
 * Gives typed access to the layout_params layout, a title text and a BLEditText input under a
 * ConstraintLayout root; inflate builds the tree and bind finds both children before creating the
 * instance.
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

import com.noober.background.view.BLEditText;

public final class LayoutParamsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as BLEditText, so the view with id mEnterParamsEt must be that class; the generic result
   * of findChildViewById is cast to it on assignment.
   */
  @NonNull
  public final BLEditText mEnterParamsEt;

  @NonNull
  public final TextView mTitleTv;

  public LayoutParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLEditText mEnterParamsEt, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mEnterParamsEt = mEnterParamsEt;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of the parent, which bind
    // needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The input is looked up before the title, so if both are missing the message names
      // mEnterParamsEt.
      id = R.id.mEnterParamsEt;
      BLEditText mEnterParamsEt = ViewBindings.findChildViewById(rootView, id);
      if (mEnterParamsEt == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new LayoutParamsBinding((ConstraintLayout) rootView, mEnterParamsEt, mTitleTv);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
