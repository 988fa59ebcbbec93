/*
 * Wraps the reason dialog: an input field and a submit button under a LinearLayout root. inflate
 * builds the layout and passes it to bind. bind finds both views under the root and throws for the
 * first one absent. Any returned holder has both fields set.
 */
package cn.belnodex.chatai.databinding;

import android.widget.EditText;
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
 * Holds R.layout.dialog_other_reason, the reason input of AssistantFragment's report.
 */
public final class DialogOtherReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mReasonEt;

  @NonNull
  public final TextView mSubmitTv;

  /**
   * Private, so only bind creates holders, after both lookups pass.
   */
  private DialogOtherReasonBinding(@NonNull LinearLayout rootView, @NonNull EditText mReasonEt, @NonNull TextView mSubmitTv) {
    this.rootView = rootView;
    this.mReasonEt = mReasonEt;
    this.mSubmitTv = mSubmitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_other_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherReasonBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      id = R.id.mReasonEt;
      // A view under this id that is not an EditText throws ClassCastException at this assignment.
      EditText mReasonEt = ViewBindings.findChildViewById(rootView, id);
      if (mReasonEt == null) {
        break missingId;
      }

      id = R.id.mSubmitTv;
      TextView mSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new DialogOtherReasonBinding((LinearLayout) rootView, mReasonEt, mSubmitTv);
    }
    // Reports the failed id by resource name, such as one ending in id/mSubmitTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
