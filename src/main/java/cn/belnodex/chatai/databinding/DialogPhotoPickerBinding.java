/*
 * Holds typed references to the root and the two text views of the dialog_photo_picker layout.
 * Both inflate overloads end in bind, which finds each view by id and throws if one is missing, so
 * an instance from bind has no null field.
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

import com.noober.background.view.BLConstraintLayout;

public final class DialogPhotoPickerBinding implements ViewBinding {
  /**
   * Set by casting the root view in bind, so the layout's top element must be a
   * BLConstraintLayout.
   */
  @NonNull public final BLConstraintLayout rootLayout;

  @NonNull public final TextView mCameraTv;

  @NonNull public final TextView mGallery;

  public DialogPhotoPickerBinding(@NonNull BLConstraintLayout rootLayout,
      @NonNull TextView mCameraTv, @NonNull TextView mGallery) {
    this.rootLayout = rootLayout;
    this.mCameraTv = mCameraTv;
    this.mGallery = mGallery;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With both views absent the error names mCameraTv, since it is looked up first and id is
      // set before each lookup.
      id = R.id.mCameraTv;
      TextView mCameraTv = ViewBindings.findChildViewById(rootView, id);
      if (mCameraTv == null) {
        break missingId;
      }

      id = R.id.mGallery;
      TextView mGallery = ViewBindings.findChildViewById(rootView, id);
      if (mGallery == null) {
        break missingId;
      }

      return new DialogPhotoPickerBinding((BLConstraintLayout) rootView, mCameraTv, mGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
