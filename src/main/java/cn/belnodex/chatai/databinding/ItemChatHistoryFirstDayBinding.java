/*
 * Binds the first-day history layout, which carries four text views: month, day, time and content.
 * Either inflate path ends in bind, which resolves each view by id in that order and only then
 * builds the object around the LinearLayout root. The instance is a fixed set of references.
 * Changing the layout's ids or its root type makes bind throw.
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
 * Holds R.layout.item_chat_history_first_day.
 */
public final class ItemChatHistoryFirstDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  private ItemChatHistoryFirstDayBinding(@NonNull LinearLayout rootView, @NonNull TextView monthText, @NonNull TextView dayText, @NonNull TextView timeText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.monthText = monthText;
    this.dayText = dayText;
    this.timeText = timeText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryFirstDayBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent at hand; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryFirstDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind always receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_chat_history_first_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryFirstDayBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      // If monthText and dayText were both missing, only monthText would be reported, because its
      // lookup runs first and breaks.
      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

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

      // Reached only when all four lookups returned views.
      return new ItemChatHistoryFirstDayBinding((LinearLayout) rootView, monthText, dayText, timeText, contentText);
    }
    // Turns the failing numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
