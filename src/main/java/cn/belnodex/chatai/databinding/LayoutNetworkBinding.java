/*
 * Gives typed access to the layout_network layout: an error image, a retry text and a second text
 * under a ConstraintLayout root. inflate builds the tree and bind collects all three children, in
 * that order, before building the instance.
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

public final class LayoutNetworkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mErrorIv;

  @NonNull
  public final TextView mRetryTv;

  @NonNull
  public final TextView textView2;

  public LayoutNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mErrorIv,
      @NonNull TextView mRetryTv, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.mErrorIv = mErrorIv;
    this.mRetryTv = mRetryTv;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than the parent; addView
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.layout_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id first; a miss breaks out with id still holding it, so only the
      // first missing view is reported.
      id = R.id.mErrorIv;
      ImageView mErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (mErrorIv == null) {
        break missingId;
      }

      id = R.id.mRetryTv;
      TextView mRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (mRetryTv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces as ClassCastException only when
      // all three children exist.
      return new LayoutNetworkBinding((ConstraintLayout) rootView, mErrorIv, mRetryTv, textView2);
    }
    // For example, if mRetryTv is absent the message names package:id/mRetryTv and textView2 is
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
