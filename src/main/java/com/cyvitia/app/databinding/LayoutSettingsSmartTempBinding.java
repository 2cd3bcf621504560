/*
 * Gives typed, non-null handles to nine views of the layout_settings_smart_temp layout, which is
 * placed inside a parent the caller supplies. inflate attaches the layout's views to that parent
 * and binds on the parent itself, so getRoot returns the parent. bind fetches each view by id in a
 * fixed order. The first view found missing stops the search and raises a NullPointerException
 * naming it, so a returned binding always has every field filled.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutSettingsSmartTempBinding implements ViewBinding {
  /**
   * Holds the view handed to bind. When created through inflate, this is the caller's parent
   * rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout addSmartTempCtl;

  @NonNull
  public final LinearLayout addSmartTempLl;

  @NonNull
  public final TextView settingAddSmartTempHint;

  @NonNull
  public final ConstraintLayout settingSmartTempCtl;

  @NonNull
  public final LinearLayout settingSmartTempLayout;

  @NonNull
  public final ConstraintLayout smartTempAlertSettingCtl;

  @NonNull
  public final ConstraintLayout smartTempSettingsCtl;

  @NonNull
  public final LinearLayout smartTempSettingsLl;

  @NonNull
  public final ConstraintLayout smartTempSettingsTitleLayout;

  /**
   * Reached only from bind once all nine lookups have returned non-null views.
   */
  private LayoutSettingsSmartTempBinding(@NonNull View rootView,
      @NonNull ConstraintLayout addSmartTempCtl, @NonNull LinearLayout addSmartTempLl,
      @NonNull TextView settingAddSmartTempHint, @NonNull ConstraintLayout settingSmartTempCtl,
      @NonNull LinearLayout settingSmartTempLayout,
      @NonNull ConstraintLayout smartTempAlertSettingCtl,
      @NonNull ConstraintLayout smartTempSettingsCtl, @NonNull LinearLayout smartTempSettingsLl,
      @NonNull ConstraintLayout smartTempSettingsTitleLayout) {
    this.rootView = rootView;
    this.addSmartTempCtl = addSmartTempCtl;
    this.addSmartTempLl = addSmartTempLl;
    this.settingAddSmartTempHint = settingAddSmartTempHint;
    this.settingSmartTempCtl = settingSmartTempCtl;
    this.settingSmartTempLayout = settingSmartTempLayout;
    this.smartTempAlertSettingCtl = smartTempAlertSettingCtl;
    this.smartTempSettingsCtl = smartTempSettingsCtl;
    this.smartTempSettingsLl = smartTempSettingsLl;
    this.smartTempSettingsTitleLayout = smartTempSettingsTitleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory, because the two-argument inflate attaches the new views directly to
   * it and bind then searches from it.
   */
  @NonNull
  public static LayoutSettingsSmartTempBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this gives a clear failure naming the
    // argument before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result is not kept: with a non-null root, the inflater returns that same root, which is
    // already held as parent.
    inflater.inflate(R.layout.layout_settings_smart_temp, parent);
    return bind(parent);
  }

  /**
   * Searches below rootView for each required id and returns a binding only if all nine are found;
   * otherwise it throws.
   */
  @NonNull
  public static LayoutSettingsSmartTempBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it pointing at the view that could not
      // be found.
      id = R.id.add_smart_temp_ctl;
      ConstraintLayout addSmartTempCtl = ViewBindings.findChildViewById(rootView, id);
      if (addSmartTempCtl == null) {
        break missingId;
      }

      id = R.id.add_smart_temp_ll;
      LinearLayout addSmartTempLl = ViewBindings.findChildViewById(rootView, id);
      if (addSmartTempLl == null) {
        break missingId;
      }

      id = R.id.setting_add_smart_temp_hint;
      TextView settingAddSmartTempHint = ViewBindings.findChildViewById(rootView, id);
      if (settingAddSmartTempHint == null) {
        break missingId;
      }

      id = R.id.setting_smart_temp_ctl;
      ConstraintLayout settingSmartTempCtl = ViewBindings.findChildViewById(rootView, id);
      if (settingSmartTempCtl == null) {
        break missingId;
      }

      id = R.id.setting_smart_temp_layout;
      LinearLayout settingSmartTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingSmartTempLayout == null) {
        break missingId;
      }

      id = R.id.smart_temp_alert_setting_ctl;
      ConstraintLayout smartTempAlertSettingCtl = ViewBindings.findChildViewById(rootView, id);
      if (smartTempAlertSettingCtl == null) {
        break missingId;
      }

      id = R.id.smart_temp_settings_ctl;
      ConstraintLayout smartTempSettingsCtl = ViewBindings.findChildViewById(rootView, id);
      if (smartTempSettingsCtl == null) {
        break missingId;
      }

      id = R.id.smart_temp_settings_ll;
      LinearLayout smartTempSettingsLl = ViewBindings.findChildViewById(rootView, id);
      if (smartTempSettingsLl == null) {
        break missingId;
      }

      id = R.id.smart_temp_settings_title_layout;
      ConstraintLayout smartTempSettingsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartTempSettingsTitleLayout == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order. Several arguments share
      // a declared type, so a mix-up would compile and attach a handle to the wrong view.
      return new LayoutSettingsSmartTempBinding(rootView, addSmartTempCtl, addSmartTempLl,
          settingAddSmartTempHint, settingSmartTempCtl, settingSmartTempLayout,
          smartTempAlertSettingCtl, smartTempSettingsCtl, smartTempSettingsLl,
          smartTempSettingsTitleLayout);
    }
    // Converts the failing int id into its package:type/entry name so the exception text names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
