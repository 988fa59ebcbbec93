/*
 * Wraps the permission screen: a back button and, for storage and for camera, a row container with
 * its status text. inflate builds the view tree and passes it to bind. bind checks each id under
 * the root in field order and returns only when all five are present. It throws on the first one
 * absent, so the later lookups do not run.
 */
package cn.belnodex.chatai.databinding;

import android.widget.ImageView;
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
 * Holds R.layout.activity_permission, the screen of PermissionActivity.
 */
public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout storagePermissionItem;

  @NonNull
  public final TextView storageStatus;

  @NonNull
  public final LinearLayout cameraPermissionItem;

  @NonNull
  public final TextView cameraStatus;

  /**
   * Only bind calls this, after each view has been found.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout storagePermissionItem, @NonNull TextView storageStatus, @NonNull LinearLayout cameraPermissionItem, @NonNull TextView cameraStatus) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.storagePermissionItem = storagePermissionItem;
    this.storageStatus = storageStatus;
    this.cameraPermissionItem = cameraPermissionItem;
    this.cameraStatus = cameraStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only when attachToParent is true. A
    // null parent with true throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the failure path can report which id was missing.
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.storagePermissionItem;
      // The row container must be a LinearLayout. Another class under this id throws
      // ClassCastException here.
      LinearLayout storagePermissionItem = ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionItem == null) {
        break missingId;
      }

      id = R.id.storageStatus;
      TextView storageStatus = ViewBindings.findChildViewById(rootView, id);
      if (storageStatus == null) {
        break missingId;
      }

      id = R.id.cameraPermissionItem;
      LinearLayout cameraPermissionItem = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionItem == null) {
        break missingId;
      }

      id = R.id.cameraStatus;
      TextView cameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (cameraStatus == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, which throws ClassCastException if the layout's
      // top view differs.
      return new ActivityPermissionBinding((LinearLayout) rootView, backButton, storagePermissionItem, storageStatus, cameraPermissionItem, cameraStatus);
    }
    // Converts the numeric id into a readable resource name, such as one ending in
    // id/cameraStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
