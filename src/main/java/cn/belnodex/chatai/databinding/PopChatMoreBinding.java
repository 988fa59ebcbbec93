/*
 * Wraps the pop_chat_more layout and its two option TextViews. Each inflate overload ends in bind,
 * which finds firstOption and then secondOption and wraps them with the LinearLayout root. If
 * either option is absent, bind throws with that id's name.
 */
package cn.belnodex.chatai.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

/**
 * Holds R.layout.pop_chat_more, the options of ChatMorePop.
 */
public final class PopChatMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final TextView secondOption;

  private PopChatMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView firstOption, @NonNull TextView secondOption) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes have no parent LayoutParams to fill and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChatMoreBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      // firstOption is looked up first, so a layout missing both options reports firstOption.
      id = R.id.firstOption;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.secondOption;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout; if the layout's top view type changes, this cast fails.
      return new PopChatMoreBinding((LinearLayout) rootView, firstOption, secondOption);
    }
    // The message names the entry, for example one ending in id/secondOption when only the second
    // option is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
