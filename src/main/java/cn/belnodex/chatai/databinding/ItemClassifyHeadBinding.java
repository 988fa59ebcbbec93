/*
 * Wraps a layout whose root view is itself a RecyclerView; both fields point to that one view, so
 * bind performs no child lookups and can only fail on a null argument or a root of the wrong type.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.belnodex.chatai.R;

/**
 * Resolves binding for R.layout.item_classify_head
 */
public final class ItemClassifyHeadBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView mPromptsRlv;

  public ItemClassifyHeadBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView mPromptsRlv) {
    this.root = root;
    this.mPromptsRlv = mPromptsRlv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ItemClassifyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyHeadBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup on rootView happens below that would surface a null;
    // the message carries only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same reference as root; the cast throws ClassCastException if the inflated root is not a
    // RecyclerView.
    RecyclerView mPromptsRlv = (RecyclerView) rootView;

    return new ItemClassifyHeadBinding((RecyclerView) rootView, mPromptsRlv);
  }
}
