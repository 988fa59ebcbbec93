/*
 * Holds typed references to the BLLinearLayout root and the single text view mOkTv of the
 * dialog_vip_got layout. The inflate overloads end in bind, which throws if mOkTv is not found.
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

import com.noober.background.view.BLLinearLayout;

public final class DialogVipGotBinding implements ViewBinding {
  /**
   * Set by casting the root view in bind, so the layout's top element must be a BLLinearLayout.
   */
  @NonNull public final BLLinearLayout rootLayout;

  @NonNull
  public final TextView mOkTv;

  public DialogVipGotBinding(@NonNull BLLinearLayout rootLayout, @NonNull TextView mOkTv) {
    this.rootLayout = rootLayout;
    this.mOkTv = mOkTv;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogVipGotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives only layout params here. addView below does the attaching and fails if parent
    // is null.
    View root = inflater.inflate(R.layout.dialog_vip_got, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, any failure here always reports mOkTv.
      id = R.id.mOkTv;
      TextView mOkTv = ViewBindings.findChildViewById(rootView, id);
      if (mOkTv == null) {
        break missingId;
      }

      return new DialogVipGotBinding((BLLinearLayout) rootView, mOkTv);
    }
    // getResourceName turns the int id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
