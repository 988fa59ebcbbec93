/*
 * Binds the root chat page: a status bar view, a SegmentTabLayout, history and menu icons, and a
 * ViewPager2. inflate creates the tree, and bind resolves those five children by id in that order,
 * then builds the object around the LinearLayout root. The binding does not connect the tab layout
 * and the pager; it only holds references to them.
 */
package cn.belnodex.chatai.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.flyco.tablayout.SegmentTabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.belnodex.chatai.R;

/**
 * Holds R.layout.root_chat, the page of RootChatFragment.
 */
public final class RootChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final ImageView historyView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ViewPager2 viewPager;

  private RootChatBinding(@NonNull LinearLayout rootView, @NonNull View statusBar, @NonNull SegmentTabLayout tabLayout, @NonNull ImageView historyView, @NonNull ImageView menuIcon, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.historyView = historyView;
    this.menuIcon = menuIcon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. Attaching waits for the flag below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.root_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootChatBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is missing names its id in the exception.
    missingId: {
      // statusBar is looked up as a View, so no cast can fail for it. tabLayout and viewPager need
      // their exact widget classes, which the generic call takes from the local variable's type.
      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.historyView;
      ImageView historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A child of the wrong class would already have thrown on assignment; only the root's type
      // is left to check here.
      return new RootChatBinding((LinearLayout) rootView, statusBar, tabLayout, historyView, menuIcon, viewPager);
    }
    // The message names the first unresolved id, for example one ending in id/viewPager when only
    // the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
