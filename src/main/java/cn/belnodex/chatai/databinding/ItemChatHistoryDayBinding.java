/*
 * Binds the day-entry history layout. inflate builds the layout from a LayoutInflater and hands
 * the root to bind, which finds timeText and contentText and wraps them with the LinearLayout
 * root. Instances share no state; each holds only its three view references.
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
 * Holds R.layout.item_chat_history_day.
 */
public final class ItemChatHistoryDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  private ItemChatHistoryDayBinding(@NonNull LinearLayout rootView, @NonNull TextView timeText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. The flag decides below whether the view is added, and
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_history_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryDayBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      // timeText is checked before contentText, so when both are absent the exception names
      // timeText.
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Succeeds only if the passed view is a LinearLayout; a root of another type throws
      // ClassCastException.
      return new ItemChatHistoryDayBinding((LinearLayout) rootView, timeText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
