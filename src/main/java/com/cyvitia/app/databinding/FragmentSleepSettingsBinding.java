/*
 * Binds the sleep settings screen, a ConstraintLayout root with two Spinners, a Button, four
 * LinearLayout rows and three TextViews, all exposed as final fields. inflate builds the view tree
 * and calls bind. bind checks the ten views one at a time in alphabetical id order and constructs
 * the binding only after every lookup succeeds. The class sets no adapters, listeners or text, so
 * callers work with the fields directly after binding.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSleepSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the concrete Spinner, so the implicit cast in bind fails if the layout declares
   * another class under this id.
   */
  @NonNull
  public final Spinner bedtimeSpinner;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final LinearLayout layoutBedtime;

  @NonNull
  public final LinearLayout layoutSettingView;

  @NonNull
  public final LinearLayout layoutTimezone;

  @NonNull
  public final LinearLayout layoutWakesUp;

  @NonNull
  public final TextView settingHint;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final TextView timezoneText;

  @NonNull
  public final Spinner wakesUpSpinner;

  /**
   * Private, so bind is the only way to get an instance; it is reached only after all ten children
   * have been found.
   */
  private FragmentSleepSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner bedtimeSpinner, @NonNull Button btnSettings,
      @NonNull LinearLayout layoutBedtime, @NonNull LinearLayout layoutSettingView,
      @NonNull LinearLayout layoutTimezone, @NonNull LinearLayout layoutWakesUp,
      @NonNull TextView settingHint, @NonNull TextView settingTitle,
      @NonNull TextView timezoneText, @NonNull Spinner wakesUpSpinner) {
    this.rootView = rootView;
    this.bedtimeSpinner = bedtimeSpinner;
    this.btnSettings = btnSettings;
    this.layoutBedtime = layoutBedtime;
    this.layoutSettingView = layoutSettingView;
    this.layoutTimezone = layoutTimezone;
    this.layoutWakesUp = layoutWakesUp;
    this.settingHint = settingHint;
    this.settingTitle = settingTitle;
    this.timezoneText = timezoneText;
    this.wakesUpSpinner = wakesUpSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only supplies layout params; addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sleep_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepSettingsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bedtime_spinner;
      Spinner bedtimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bedtimeSpinner == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      // Typed as Button: a view of another class under btn_settings throws ClassCastException here
      // rather than the missing-view error below.
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.layout_bedtime;
      LinearLayout layoutBedtime = ViewBindings.findChildViewById(rootView, id);
      if (layoutBedtime == null) {
        break missingId;
      }

      id = R.id.layout_setting_view;
      LinearLayout layoutSettingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingView == null) {
        break missingId;
      }

      id = R.id.layout_timezone;
      LinearLayout layoutTimezone = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimezone == null) {
        break missingId;
      }

      id = R.id.layout_wakes_up;
      LinearLayout layoutWakesUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWakesUp == null) {
        break missingId;
      }

      id = R.id.setting_hint;
      TextView settingHint = ViewBindings.findChildViewById(rootView, id);
      if (settingHint == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.timezone_text;
      TextView timezoneText = ViewBindings.findChildViewById(rootView, id);
      if (timezoneText == null) {
        break missingId;
      }

      id = R.id.wakes_up_spinner;
      Spinner wakesUpSpinner = ViewBindings.findChildViewById(rootView, id);
      if (wakesUpSpinner == null) {
        break missingId;
      }

      // Several arguments share a type (two Spinners, four LinearLayouts, three TextViews), so
      // their order here must match the constructor's parameter list exactly; a swap compiles but
      // binds the wrong views.
      return new FragmentSleepSettingsBinding((ConstraintLayout) rootView, bedtimeSpinner,
          btnSettings, layoutBedtime, layoutSettingView, layoutTimezone, layoutWakesUp, settingHint,
          settingTitle, timezoneText, wakesUpSpinner);
    }
    // Reached by a break, with id left at the failing lookup. For example, if bedtime_spinner is
    // found but btn_settings is not, id is R.id.btn_settings and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
