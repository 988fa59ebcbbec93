/*
 * Wraps the assistant page: a message list, an empty-state view with its text, an expand icon and
 * an input bar holding the text field, send button and stop icon. inflate creates the view and
 * passes it to bind. bind looks up all eight ids under the root in field order and stops at the
 * first missing one. It builds the holder only when every lookup succeeds, so none of the eight
 * fields is ever null.
 */
package cn.belnodex.chatai.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

/**
 * Holds R.layout.fragment_assistant, the page of AssistantFragment.
 */
public final class FragmentAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRlv;

  @NonNull
  public final View mEmptyView;

  @NonNull
  public final TextView mEmptyTv;

  @NonNull
  public final ImageView mExpandIv;

  @NonNull
  public final ConstraintLayout mInputCl;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mSendTv;

  @NonNull
  public final ImageView mStopIv;

  /**
   * Private, so holders come only from bind, after all eight views pass the null checks.
   */
  private FragmentAssistantBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRlv, @NonNull View mEmptyView, @NonNull TextView mEmptyTv, @NonNull ImageView mExpandIv, @NonNull ConstraintLayout mInputCl, @NonNull EditText mInputEt, @NonNull TextView mSendTv, @NonNull ImageView mStopIv) {
    this.rootView = rootView;
    this.mRlv = mRlv;
    this.mEmptyView = mEmptyView;
    this.mEmptyTv = mEmptyTv;
    this.mExpandIv = mExpandIv;
    this.mInputCl = mInputCl;
    this.mInputEt = mInputEt;
    this.mSendTv = mSendTv;
    this.mStopIv = mStopIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The root is added afterwards
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssistantBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup. After a break it holds the first missing one, and the
    // later ids go unchecked.
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      id = R.id.mRlv;
      RecyclerView mRlv = ViewBindings.findChildViewById(rootView, id);
      if (mRlv == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      // mEmptyView is a plain View, so any view class under this id is accepted.
      View mEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mEmptyTv;
      TextView mEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyTv == null) {
        break missingId;
      }

      id = R.id.mExpandIv;
      ImageView mExpandIv = ViewBindings.findChildViewById(rootView, id);
      if (mExpandIv == null) {
        break missingId;
      }

      id = R.id.mInputCl;
      // The input bar must be a ConstraintLayout. Any other class here throws ClassCastException
      // at the assignment.
      ConstraintLayout mInputCl = ViewBindings.findChildViewById(rootView, id);
      if (mInputCl == null) {
        break missingId;
      }

      id = R.id.mInputEt;
      EditText mInputEt = ViewBindings.findChildViewById(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.mSendTv;
      TextView mSendTv = ViewBindings.findChildViewById(rootView, id);
      if (mSendTv == null) {
        break missingId;
      }

      id = R.id.mStopIv;
      ImageView mStopIv = ViewBindings.findChildViewById(rootView, id);
      if (mStopIv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a LinearLayout.
      return new FragmentAssistantBinding((LinearLayout) rootView, mRlv, mEmptyView, mEmptyTv, mExpandIv, mInputCl, mInputEt, mSendTv, mStopIv);
    }
    // The exception names the missing view by resource name, for example one ending in id/mStopIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
