/*
 * Gives typed access to the views of the assistant reply layout. Both inflate methods build the
 * view tree and pass its root to bind, which looks up eleven children by id and hands them to the
 * private constructor. The resulting object only holds these references and keeps no other state,
 * so each inflated row needs its own instance. bind can also wrap a root inflated elsewhere, as
 * long as it is this layout's LinearLayout root.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds R.layout.item_assistant_server, an assistant's reply row.
 */
public final class ItemAssistantServerBinding implements ViewBinding {
  /**
   * Root LinearLayout of the layout, kept private and reached through getRoot, unlike the public
   * child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LottieAnimationView layoutEmpty;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final TextView tipsExample1;

  @NonNull
  public final TextView tipsExample2;

  @NonNull
  public final TextView tipsExample3;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LinearLayout layoutSending;

  @NonNull
  public final LinearLayout layoutDone;

  /**
   * Private, so instances come only from bind, which has already checked that every child view is
   * non-null.
   */
  private ItemAssistantServerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull LottieAnimationView layoutEmpty, @NonNull LinearLayout layoutContent, @NonNull TextView tvContent, @NonNull LinearLayout tipsContainer, @NonNull TextView tipsExample1, @NonNull TextView tipsExample2, @NonNull TextView tipsExample3, @NonNull TextView tvError, @NonNull LinearLayout layoutSending, @NonNull LinearLayout layoutDone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutEmpty = layoutEmpty;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tipsContainer = tipsContainer;
    this.tipsExample1 = tipsExample1;
    this.tipsExample2 = tipsExample2;
    this.tipsExample3 = tipsExample3;
    this.tvError = tvError;
    this.layoutSending = layoutSending;
    this.layoutDone = layoutDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no parent LayoutParams and the view is
   * left unattached.
   */
  @NonNull
  public static ItemAssistantServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's layout_ attributes become LayoutParams. Attaching
    // happens below, so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_assistant_server, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantServerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      // Lookups run in field order. ViewBindings.findChildViewById searches below the root, so the
      // root's own id cannot match.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        // Jumps to the code after the labelled block, skipping the return and every later lookup.
        break missingId;
      }

      id = R.id.layoutEmpty;
      LottieAnimationView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      LinearLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tipsExample1;
      TextView tipsExample1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsExample1 == null) {
        break missingId;
      }

      id = R.id.tipsExample2;
      TextView tipsExample2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsExample2 == null) {
        break missingId;
      }

      id = R.id.tipsExample3;
      TextView tipsExample3 = ViewBindings.findChildViewById(rootView, id);
      if (tipsExample3 == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.layoutSending;
      LinearLayout layoutSending = ViewBindings.findChildViewById(rootView, id);
      if (layoutSending == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      LinearLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      // The cast assumes the bound view is this layout's LinearLayout root. Any other view type
      // throws ClassCastException here, after all the children were found.
      return new ItemAssistantServerBinding((LinearLayout) rootView, ivAvatar, layoutEmpty, layoutContent, tvContent, tipsContainer, tipsExample1, tipsExample2, tipsExample3, tvError, layoutSending, layoutDone);
    }
    // getResourceName yields a package:type/entry name. For example, a missing layoutEmpty gives a
    // name ending in id/layoutEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so no partly bound object is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
