/*
 * Binds the dialog_agreement layout to typed fields. inflate creates the tree from that layout and
 * passes its root to bind, which finds three TextViews by ID in order and gives them, with the
 * root cast to ConstraintLayout, to the constructor. The first missing ID stops binding with an
 * exception, so any returned binding holds all three views.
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

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mAgreeTv;

  @NonNull
  public final TextView mAgreementTv;

  @NonNull
  public final TextView mDeniedTv;

  /**
   * Stores the references as given with no checks; bind is the path that guarantees they were
   * found.
   */
  public DialogAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mAgreeTv,
      @NonNull TextView mAgreementTv, @NonNull TextView mDeniedTv) {
    this.rootView = rootView;
    this.mAgreeTv = mAgreeTv;
    this.mAgreementTv = mAgreementTv;
    this.mDeniedTv = mDeniedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to use.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout parameters, and attachToParent
    // is handled next.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // On the first missing child view, fails with that view's resource name.
    int id;
    // A failed lookup breaks to the shared error path with id set to the ID being searched.
    missingId: {
      id = R.id.mAgreeTv;
      TextView mAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (mAgreeTv == null) {
        break missingId;
      }

      id = R.id.mAgreementTv;
      TextView mAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (mAgreementTv == null) {
        break missingId;
      }

      // Example: if mAgreeTv and mAgreementTv are found but mDeniedTv is not, id is R.id.mDeniedTv
      // at the break and the message names mDeniedTv.
      id = R.id.mDeniedTv;
      TextView mDeniedTv = ViewBindings.findChildViewById(rootView, id);
      if (mDeniedTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast after all lookups have
      // passed.
      return new DialogAgreementBinding((ConstraintLayout) rootView, mAgreeTv, mAgreementTv,
          mDeniedTv);
    }
    // Reached only after a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
