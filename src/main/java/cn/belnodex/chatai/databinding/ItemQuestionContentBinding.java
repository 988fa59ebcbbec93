/*
 * Gives typed access to the views of the item_question_content layout: inflate builds the view
 * tree and passes it to bind, which looks up each required child by id and stores it in a final
 * field. bind can also be called on a view inflated elsewhere.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

public final class ItemQuestionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout mFeatureCl;

  @NonNull
  public final TextView mFeatureNameTv;

  @NonNull
  public final ImageView mIconIv;

  public ItemQuestionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mFeatureCl, @NonNull TextView mFeatureNameTv,
      @NonNull ImageView mIconIv) {
    this.rootView = rootView;
    this.mFeatureCl = mFeatureCl;
    this.mFeatureNameTv = mFeatureNameTv;
    this.mIconIv = mIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent; the parent,
    // if given, only supplies layout params, and addView attaches when asked.
    View root = inflater.inflate(R.layout.item_question_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout mFeatureCl = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still names the view that was not
      // found.
      id = R.id.mFeatureNameTv;
      TextView mFeatureNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mFeatureNameTv == null) {
        break missingId;
      }

      id = R.id.mIconIv;
      ImageView mIconIv = ViewBindings.findChildViewById(rootView, id);
      if (mIconIv == null) {
        break missingId;
      }

      return new ItemQuestionContentBinding((ConstraintLayout) rootView, mFeatureCl,
          mFeatureNameTv, mIconIv);
    }
    // For example, with mIconIv absent the message ends in a name of the form package:id/mIconIv;
    // lookups after the first miss are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
