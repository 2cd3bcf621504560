/*
 * Binds the night sleep detail panel, whose root must be a ConstraintLayout, to nineteen child
 * views as final fields: one ImageView, twelve TextViews and six plain Views. The TextViews come
 * mostly in title and value pairs for metrics such as fall-asleep time, time in bed, longest
 * sleep, cough count and caregiver visits. The plain Views are backgrounds that callers can only
 * restyle or hide. Whether a caller inflates a new tree or passes an existing one, bind must find
 * all nineteen views before it constructs an instance, so partial bindings cannot exist.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewNightSleepDetailLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this as the ConstraintLayout that bind's cast enforces.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only ImageView here; the fall-asleep metric binds no title TextView, just this image
   * beside its value.
   */
  @NonNull
  public final ImageView avgFallAsleepTip;

  @NonNull
  public final TextView avgFallAsleepValue;

  @NonNull
  public final TextView caregiverVisitsTitle;

  @NonNull
  public final TextView caregiverVisitsValue;

  /**
   * Plain View fields carry no text API; callers reach only View methods unless they cast.
   */
  @NonNull
  public final View coughTimesBg;

  @NonNull
  public final TextView coughTimesTitle;

  @NonNull
  public final TextView coughTimesValue;

  /**
   * A title with no matching value field in this binding.
   */
  @NonNull
  public final TextView daySleepTimesTitle;

  @NonNull
  public final TextView inBedTitle;

  @NonNull
  public final TextView inBedValue;

  /**
   * A background with no title or value field of a matching name in this binding.
   */
  @NonNull
  public final View lastWakeUpTimeBg;

  @NonNull
  public final TextView longestSleepTitle;

  @NonNull
  public final TextView longestSleepValue;

  @NonNull
  public final View nightSleepDetailCaregiverVisitsBg;

  @NonNull
  public final View nightSleepDetailLongestSleepBg;

  @NonNull
  public final TextView sleepInBedTitle;

  @NonNull
  public final TextView sleepInBedValue;

  @NonNull
  public final View sleepTimeFallAsleepBg;

  @NonNull
  public final View sleepTotalInBedBg;

  /**
   * Nineteen same-typed neighbours make argument order fragile; bind passes them in exactly the
   * order the fields are declared.
   */
  private ViewNightSleepDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avgFallAsleepTip, @NonNull TextView avgFallAsleepValue,
      @NonNull TextView caregiverVisitsTitle, @NonNull TextView caregiverVisitsValue,
      @NonNull View coughTimesBg, @NonNull TextView coughTimesTitle,
      @NonNull TextView coughTimesValue, @NonNull TextView daySleepTimesTitle,
      @NonNull TextView inBedTitle, @NonNull TextView inBedValue, @NonNull View lastWakeUpTimeBg,
      @NonNull TextView longestSleepTitle, @NonNull TextView longestSleepValue,
      @NonNull View nightSleepDetailCaregiverVisitsBg,
      @NonNull View nightSleepDetailLongestSleepBg, @NonNull TextView sleepInBedTitle,
      @NonNull TextView sleepInBedValue, @NonNull View sleepTimeFallAsleepBg,
      @NonNull View sleepTotalInBedBg) {
    this.rootView = rootView;
    this.avgFallAsleepTip = avgFallAsleepTip;
    this.avgFallAsleepValue = avgFallAsleepValue;
    this.caregiverVisitsTitle = caregiverVisitsTitle;
    this.caregiverVisitsValue = caregiverVisitsValue;
    this.coughTimesBg = coughTimesBg;
    this.coughTimesTitle = coughTimesTitle;
    this.coughTimesValue = coughTimesValue;
    this.daySleepTimesTitle = daySleepTimesTitle;
    this.inBedTitle = inBedTitle;
    this.inBedValue = inBedValue;
    this.lastWakeUpTimeBg = lastWakeUpTimeBg;
    this.longestSleepTitle = longestSleepTitle;
    this.longestSleepValue = longestSleepValue;
    this.nightSleepDetailCaregiverVisitsBg = nightSleepDetailCaregiverVisitsBg;
    this.nightSleepDetailLongestSleepBg = nightSleepDetailLongestSleepBg;
    this.sleepInBedTitle = sleepInBedTitle;
    this.sleepInBedValue = sleepInBedValue;
    this.sleepTimeFallAsleepBg = sleepTimeFallAsleepBg;
    this.sleepTotalInBedBg = sleepTotalInBedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNightSleepDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNightSleepDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when asked, so attachToParent true requires
    // a non-null parent, and the returned binding wraps the panel root.
    View root = inflater.inflate(R.layout.view_night_sleep_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNightSleepDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every ID is assigned to id before its lookup. On the first null result, control jumps past
    // the constructor call, and id names the view that was not found.
    missingId: {
      id = R.id.avg_fall_asleep_tip;
      ImageView avgFallAsleepTip = ViewBindings.findChildViewById(rootView, id);
      if (avgFallAsleepTip == null) {
        break missingId;
      }

      id = R.id.avg_fall_asleep_value;
      TextView avgFallAsleepValue = ViewBindings.findChildViewById(rootView, id);
      if (avgFallAsleepValue == null) {
        break missingId;
      }

      id = R.id.caregiver_visits_title;
      TextView caregiverVisitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (caregiverVisitsTitle == null) {
        break missingId;
      }

      id = R.id.caregiver_visits_value;
      TextView caregiverVisitsValue = ViewBindings.findChildViewById(rootView, id);
      if (caregiverVisitsValue == null) {
        break missingId;
      }

      id = R.id.cough_times_bg;
      View coughTimesBg = ViewBindings.findChildViewById(rootView, id);
      if (coughTimesBg == null) {
        break missingId;
      }

      id = R.id.cough_times_title;
      TextView coughTimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (coughTimesTitle == null) {
        break missingId;
      }

      id = R.id.cough_times_value;
      TextView coughTimesValue = ViewBindings.findChildViewById(rootView, id);
      if (coughTimesValue == null) {
        break missingId;
      }

      // The lookup order matches field order, not screen order; only the first missing ID in this
      // sequence is reported.
      id = R.id.day_sleep_times_title;
      TextView daySleepTimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (daySleepTimesTitle == null) {
        break missingId;
      }

      id = R.id.in_bed_title;
      TextView inBedTitle = ViewBindings.findChildViewById(rootView, id);
      if (inBedTitle == null) {
        break missingId;
      }

      id = R.id.in_bed_value;
      TextView inBedValue = ViewBindings.findChildViewById(rootView, id);
      if (inBedValue == null) {
        break missingId;
      }

      id = R.id.last_wake_up_time_bg;
      View lastWakeUpTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (lastWakeUpTimeBg == null) {
        break missingId;
      }

      id = R.id.longest_sleep_title;
      TextView longestSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (longestSleepTitle == null) {
        break missingId;
      }

      id = R.id.longest_sleep_value;
      TextView longestSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (longestSleepValue == null) {
        break missingId;
      }

      id = R.id.night_sleep_detail_caregiver_visits_bg;
      View nightSleepDetailCaregiverVisitsBg = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepDetailCaregiverVisitsBg == null) {
        break missingId;
      }

      id = R.id.night_sleep_detail_longest_sleep_bg;
      View nightSleepDetailLongestSleepBg = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepDetailLongestSleepBg == null) {
        break missingId;
      }

      id = R.id.sleep_in_bed_title;
      TextView sleepInBedTitle = ViewBindings.findChildViewById(rootView, id);
      if (sleepInBedTitle == null) {
        break missingId;
      }

      id = R.id.sleep_in_bed_value;
      TextView sleepInBedValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepInBedValue == null) {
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

      // Runs after all nineteen lookups pass; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ViewNightSleepDetailLayoutBinding((ConstraintLayout) rootView, avgFallAsleepTip,
          avgFallAsleepValue, caregiverVisitsTitle, caregiverVisitsValue, coughTimesBg,
          coughTimesTitle, coughTimesValue, daySleepTimesTitle, inBedTitle, inBedValue,
          lastWakeUpTimeBg, longestSleepTitle, longestSleepValue, nightSleepDetailCaregiverVisitsBg,
          nightSleepDetailLongestSleepBg, sleepInBedTitle, sleepInBedValue, sleepTimeFallAsleepBg,
          sleepTotalInBedBg);
    }
    // Converts the failing numeric ID to its full resource name so the exception message
    // identifies the view, for example one ending in id/cough_times_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
