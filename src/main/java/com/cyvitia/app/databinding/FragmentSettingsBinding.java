/*
 * Binds the settings screen layout to two typed fields: a LinearLayout root with a TabLayout and a
 * CustomViewPager. inflate produces the view tree and passes it to bind. bind finds both children
 * by id and returns the binding, or throws naming the first id it could not find.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout settingTabLayout;

  @NonNull
  public final CustomViewPager settingViewPager;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout settingTabLayout, @NonNull CustomViewPager settingViewPager) {
    this.rootView = rootView;
    this.settingTabLayout = settingTabLayout;
    this.settingViewPager = settingViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout attributes fit that parent,
    // while the returned view stays the inflated root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // setting_tab_layout is checked first, so if both children are missing the error names it and
    // the pager is never looked up.
    missingId: {
      id = R.id.setting_tab_layout;
      TabLayout settingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingTabLayout == null) {
        break missingId;
      }

      id = R.id.setting_view_pager;
      CustomViewPager settingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (settingViewPager == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, settingTabLayout,
          settingViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
