/*
 * Binds the fragment_prompts layout: a LinearLayout root holding a MagicIndicator, a title
 * TextView and a ViewPager2. Either inflate overload builds the tree and hands it to bind, which
 * looks up the three children in order and constructs the binding only when all three exist.
 */
package cn.belnodex.chatai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.belnodex.chatai.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentPromptsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator mMi;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final ViewPager2 mVp2;

  public FragmentPromptsBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator mMi,
      @NonNull TextView mTitleTv, @NonNull ViewPager2 mVp2) {
    this.rootView = rootView;
    this.mMi = mMi;
    this.mTitleTv = mTitleTv;
    this.mVp2 = mVp2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned and gets layout params from
    // parent. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_prompts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromptsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order mMi, mTitleTv, mVp2, and the first null ends the search. For
    // example, if mTitleTv is absent, id still holds R.id.mTitleTv and mVp2 is never searched for.
    missingId: {
      id = R.id.mMi;
      MagicIndicator mMi = ViewBindings.findChildViewById(rootView, id);
      if (mMi == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mVp2;
      ViewPager2 mVp2 = ViewBindings.findChildViewById(rootView, id);
      if (mVp2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed in is not a LinearLayout.
      return new FragmentPromptsBinding((LinearLayout) rootView, mMi, mTitleTv, mVp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
