/*
 * Binds a tab layout that has a text label and a nested unread-badge layout. The badge part is
 * wrapped in its own LayoutUnreadBadgeBinding, and callers reach its views through tabBadgeCount.
 * inflate creates the tree and calls bind, which throws naming any missing child.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutTabBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view.
   */
  @NonNull
  public final LayoutUnreadBadgeBinding tabBadgeCount;

  @NonNull
  public final TextView tabText;

  private LayoutTabBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutUnreadBadgeBinding tabBadgeCount, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabBadgeCount = tabBadgeCount;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tab_badge, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBadgeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tab_badge_count;
      // Looked up as a plain View and handed to LayoutUnreadBadgeBinding.bind. Nothing here
      // catches what that call throws, so its exceptions propagate out of this method.
      View tabBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tabBadgeCount == null) {
        break missingId;
      }
      LayoutUnreadBadgeBinding binding_tabBadgeCount = LayoutUnreadBadgeBinding.bind(tabBadgeCount);

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutTabBadgeBinding((LinearLayout) rootView, binding_tabBadgeCount, tabText);
    }
    // Reached with id set to tab_badge_count or tab_text, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
