/*
 * View binding for the activity_photo_preview layout. bind looks up the mBackIv ImageView and the
 * mBigImage PhotoView under the root and stores them with the root cast to FrameLayout. It throws
 * a NullPointerException naming the first id not found.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final PhotoView mBigImage;

  public ActivityPhotoPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView mBackIv,
      @NonNull PhotoView mBigImage) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mBigImage = mBigImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attachToParent true adds
    // the view afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when mBackIv is missing the error names it and
    // mBigImage is never searched.
    missingId: {
      id = R.id.mBackIv;
      ImageView mBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.mBigImage;
      PhotoView mBigImage = ViewBindings.findChildViewById(rootView, id);
      if (mBigImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ActivityPhotoPreviewBinding((FrameLayout) rootView, mBackIv, mBigImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
