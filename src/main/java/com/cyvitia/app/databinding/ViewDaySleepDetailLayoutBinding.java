/*
 * Holds typed references to the twelve views of the view_day_sleep_detail_layout resource. The
 * inflate overloads create the tree and hand its root to bind; bind finds each view by id, fails
 * fast on the first absent one and then calls the private constructor. After construction the
 * object only exposes the root and the final view fields, with no other state.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewDaySleepDetailLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The background fields are plain View and the titles and values are TextView. The casts in bind
   * enforce these types when the layout is bound, not when it is compiled.
   */
  @NonNull
  public final View coughTimesBg;

  @NonNull
  public final TextView coughTimesTitle;

  @NonNull
  public final TextView coughTimesValue;

  @NonNull
  public final TextView daySleepTimesTitle;

  @NonNull
  public final TextView daySleepTimesValue;

  @NonNull
  public final View lastWakeUpTimeBg;

  @NonNull
  public final TextView lastWakeUpTimeTitle;

  @NonNull
  public final TextView lastWakeUpTimeValue;

  /**
   * sleepTimeFallAsleepBg has no matching title or value field here, but bind still requires it,
   * so its absence fails bind like any other view.
   */
  @NonNull
  public final View sleepTimeFallAsleepBg;

  @NonNull
  public final View sleepTotalInBedBg;

  @NonNull
  public final TextView sleepTotalInBedTitle;

  @NonNull
  public final TextView sleepTotalInBedValue;

  /**
   * Private, so bind's null checks stand between callers and every field.
   */
  private ViewDaySleepDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coughTimesBg, @NonNull TextView coughTimesTitle,
      @NonNull TextView coughTimesValue, @NonNull TextView daySleepTimesTitle,
      @NonNull TextView daySleepTimesValue, @NonNull View lastWakeUpTimeBg,
      @NonNull TextView lastWakeUpTimeTitle, @NonNull TextView lastWakeUpTimeValue,
      @NonNull View sleepTimeFallAsleepBg, @NonNull View sleepTotalInBedBg,
      @NonNull TextView sleepTotalInBedTitle, @NonNull TextView sleepTotalInBedValue) {
    this.rootView = rootView;
    this.coughTimesBg = coughTimesBg;
    this.coughTimesTitle = coughTimesTitle;
    this.coughTimesValue = coughTimesValue;
    this.daySleepTimesTitle = daySleepTimesTitle;
    this.daySleepTimesValue = daySleepTimesValue;
    this.lastWakeUpTimeBg = lastWakeUpTimeBg;
    this.lastWakeUpTimeTitle = lastWakeUpTimeTitle;
    this.lastWakeUpTimeValue = lastWakeUpTimeValue;
    this.sleepTimeFallAsleepBg = sleepTimeFallAsleepBg;
    this.sleepTotalInBedBg = sleepTotalInBedBg;
    this.sleepTotalInBedTitle = sleepTotalInBedTitle;
    this.sleepTotalInBedValue = sleepTotalInBedValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDaySleepDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the caller must
    // add the view and supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDaySleepDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach. Inflating that way would return
    // the parent instead of this layout's root, which bind needs, so addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.view_day_sleep_detail_layout, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDaySleepDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.cough_times_bg;
      View coughTimesBg = ViewBindings.findChildViewById(rootView, id);
      if (coughTimesBg == null) {
        break missingId;
      }

      id = R.id.cough_times_title;
      TextView coughTimesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coughTimesTitle == null) {
        break missingId;
      }

      id = R.id.cough_times_value;
      TextView coughTimesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coughTimesValue == null) {
        break missingId;
      }

      id = R.id.day_sleep_times_title;
      TextView daySleepTimesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daySleepTimesTitle == null) {
        break missingId;
      }

      id = R.id.day_sleep_times_value;
      TextView daySleepTimesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daySleepTimesValue == null) {
        break missingId;
      }

      id = R.id.last_wake_up_time_bg;
      View lastWakeUpTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (lastWakeUpTimeBg == null) {
        break missingId;
      }

      id = R.id.last_wake_up_time_title;
      TextView lastWakeUpTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastWakeUpTimeTitle == null) {
        break missingId;
      }

      id = R.id.last_wake_up_time_value;
      TextView lastWakeUpTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastWakeUpTimeValue == null) {
        break missingId;
      }

      id = R.id.sleep_time_fall_asleep_bg;
      View sleepTimeFallAsleepBg = ViewBindings.findChildViewById(rootView, id);
      if (sleepTimeFallAsleepBg == null) {
        break missingId;
      }

      id = R.id.sleep_total_in_bed_bg;
      View sleepTotalInBedBg = ViewBindings.findChildViewById(rootView, id);
      if (sleepTotalInBedBg == null) {
        break missingId;
      }

      id = R.id.sleep_total_in_bed_title;
      TextView sleepTotalInBedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sleepTotalInBedTitle == null) {
        break missingId;
      }

      id = R.id.sleep_total_in_bed_value;
      TextView sleepTotalInBedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sleepTotalInBedValue == null) {
        break missingId;
      }

      // Only reachable once every lookup above has produced a view.
      return new ViewDaySleepDetailLayoutBinding((ConstraintLayout) rootView, coughTimesBg,
          coughTimesTitle, coughTimesValue, daySleepTimesTitle, daySleepTimesValue, lastWakeUpTimeBg,
          lastWakeUpTimeTitle, lastWakeUpTimeValue, sleepTimeFallAsleepBg, sleepTotalInBedBg,
          sleepTotalInBedTitle, sleepTotalInBedValue);
    }
    // id was set just before the failed lookup, so the resource name here is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
