/*
 * Binds the reports screen layout to typed fields: a LinearLayout root with a TabLayout, a
 * CustomViewPager and a RelativeLayout. inflate builds the layout and passes its root to bind.
 * bind finds the three children by id and either returns a complete object or throws naming the
 * first one missing.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout reportsTabLayout;

  @NonNull
  public final CustomViewPager reportsViewPager;

  @NonNull
  public final RelativeLayout tabContainer;

  /**
   * Private, so only bind creates instances, and only after its null checks.
   */
  private FragmentReportsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout reportsTabLayout, @NonNull CustomViewPager reportsViewPager,
      @NonNull RelativeLayout tabContainer) {
    this.rootView = rootView;
    this.reportsTabLayout = reportsTabLayout;
    this.reportsViewPager = reportsViewPager;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Attaching is left to the check below, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Lookups run in field order: tab layout, then pager, then container. If both the pager and
    // the container are absent, the exception names only reports_view_pager, because the block
    // exits at the first failure.
    missingId: {
      id = R.id.reports_tab_layout;
      TabLayout reportsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportsTabLayout == null) {
        break missingId;
      }

      id = R.id.reports_view_pager;
      CustomViewPager reportsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (reportsViewPager == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentReportsBinding((LinearLayout) rootView, reportsTabLayout, reportsViewPager,
          tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
