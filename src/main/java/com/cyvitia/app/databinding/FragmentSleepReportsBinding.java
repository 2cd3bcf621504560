/*
 * Binds the sleep reports screen: a ConstraintLayout root holding a TabLayout, a CustomViewPager
 * and a ConstraintLayout container, each exposed as a final field. Both inflate overloads end in
 * bind. bind resolves the three views in the order tab layout, pager, container, and builds the
 * binding only when all of them are present; otherwise it throws, naming the first missing id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSleepReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout reportsTabLayout;

  @NonNull
  public final CustomViewPager reportsViewPager;

  @NonNull
  public final ConstraintLayout tabContainer;

  private FragmentSleepReportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout reportsTabLayout, @NonNull CustomViewPager reportsViewPager,
      @NonNull ConstraintLayout tabContainer) {
    this.rootView = rootView;
    this.reportsTabLayout = reportsTabLayout;
    this.reportsViewPager = reportsViewPager;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent is only used for layout params; adding to parent is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sleep_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepReportsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and falls through to the throw after it,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.reports_tab_layout;
      TabLayout reportsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportsTabLayout == null) {
        break missingId;
      }

      id = R.id.reports_view_pager;
      // Typed as CustomViewPager, so a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      CustomViewPager reportsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (reportsViewPager == null) {
        break missingId;
      }

      id = R.id.tab_container;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout.
      return new FragmentSleepReportsBinding((ConstraintLayout) rootView, reportsTabLayout,
          reportsViewPager, tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
