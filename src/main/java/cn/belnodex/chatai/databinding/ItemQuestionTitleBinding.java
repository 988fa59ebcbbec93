/*
 * Gives typed access to the item_question_title layout, whose root container and title text are
 * the only views held; inflate creates the tree and bind checks that the title exists before
 * building the instance.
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

public final class ItemQuestionTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root itself, cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mClassifyCl;

  @NonNull
  public final TextView mTitleTv;

  public ItemQuestionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mClassifyCl, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mClassifyCl = mClassifyCl;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attachment happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_question_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException before the
      // title is looked up.
      ConstraintLayout mClassifyCl = (ConstraintLayout) rootView;

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new ItemQuestionTitleBinding((ConstraintLayout) rootView, mClassifyCl, mTitleTv);
    }
    // Reached only when mTitleTv is absent, so the message always names that id, turned into its
    // text name by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
