/*
 * Wraps the environment warning dialog: a title and a confirm text view under a LinearLayout root.
 * inflate creates the view and passes it to bind. bind looks up both ids and throws on the first
 * one absent, so a holder always has both views.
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
 * Holds R.layout.env_dialog, the environment warning of EnvDialogConfig.
 */
public final class EnvDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView confirm;

  /**
   * Called only from bind once both views are found.
   */
  private EnvDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.title = title;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate and optional. Passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.env_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnvDialogBinding bind(@NonNull View rootView) {
    // Keeps the id under test so the exception can name it after a break.
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EnvDialogBinding((LinearLayout) rootView, title, confirm);
    }
    // The message ends with the resource name, for example one ending in id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
