/*
 * Binds the views of the view_daily_summary_detail_layout resource. bind looks up twelve child
 * views by id under a ConstraintLayout root and keeps them in final fields, and both inflate
 * overloads build the view tree and then pass it to bind. Because the constructor is private,
 * every instance comes from bind. If any required view is absent, bind throws a
 * NullPointerException naming the first missing id.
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

public final class ViewDailySummaryDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The background views are held as plain View, while each title and value is a TextView. bind
   * casts each lookup to its field type, so changing a text element in the layout to another
   * widget type breaks bind at runtime.
   */
  @NonNull
  public final View avgFallAsleepBg;

  @NonNull
  public final TextView avgFallAsleepTitle;

  @NonNull
  public final TextView avgFallAsleepValue;

  @NonNull
  public final TextView longestSleepTitle;

  @NonNull
  public final TextView longestSleepValue;

  @NonNull
  public final View nightSleepDetailLongestSleepBg;

  @NonNull
  public final View sleepTotalInBedBg;

  @NonNull
  public final TextView sleepTotalInBedTitle;

  @NonNull
  public final TextView sleepTotalInBedValue;

  @NonNull
  public final View totalSleepTimeBg;

  @NonNull
  public final TextView totalSleepTimeTitle;

  @NonNull
  public final TextView totalSleepTimeValue;

  /**
   * Reached only from bind, after each argument has been found non-null.
   */
  private ViewDailySummaryDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avgFallAsleepBg, @NonNull TextView avgFallAsleepTitle,
      @NonNull TextView avgFallAsleepValue, @NonNull TextView longestSleepTitle,
      @NonNull TextView longestSleepValue, @NonNull View nightSleepDetailLongestSleepBg,
      @NonNull View sleepTotalInBedBg, @NonNull TextView sleepTotalInBedTitle,
      @NonNull TextView sleepTotalInBedValue, @NonNull View totalSleepTimeBg,
      @NonNull TextView totalSleepTimeTitle, @NonNull TextView totalSleepTimeValue) {
    this.rootView = rootView;
    this.avgFallAsleepBg = avgFallAsleepBg;
    this.avgFallAsleepTitle = avgFallAsleepTitle;
    this.avgFallAsleepValue = avgFallAsleepValue;
    this.longestSleepTitle = longestSleepTitle;
    this.longestSleepValue = longestSleepValue;
    this.nightSleepDetailLongestSleepBg = nightSleepDetailLongestSleepBg;
    this.sleepTotalInBedBg = sleepTotalInBedBg;
    this.sleepTotalInBedTitle = sleepTotalInBedTitle;
    this.sleepTotalInBedValue = sleepTotalInBedValue;
    this.totalSleepTimeBg = totalSleepTimeBg;
    this.totalSleepTimeTitle = totalSleepTimeTitle;
    this.totalSleepTimeValue = totalSleepTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDailySummaryDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailySummaryDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params. Attachment is always false here and
    // is done by addView below, so bind receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.view_daily_summary_detail_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDailySummaryDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.avg_fall_asleep_bg;
      View avgFallAsleepBg = ViewBindings.findChildViewById(rootView, id);
      if (avgFallAsleepBg == null) {
        break missingId;
      }

      id = R.id.avg_fall_asleep_title;
      TextView avgFallAsleepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avgFallAsleepTitle == null) {
        break missingId;
      }

      id = R.id.avg_fall_asleep_value;
      TextView avgFallAsleepValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avgFallAsleepValue == null) {
        break missingId;
      }

      id = R.id.longest_sleep_title;
      TextView longestSleepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (longestSleepTitle == null) {
        break missingId;
      }

      id = R.id.longest_sleep_value;
      TextView longestSleepValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (longestSleepValue == null) {
        break missingId;
      }

      id = R.id.night_sleep_detail_longest_sleep_bg;
      View nightSleepDetailLongestSleepBg = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepDetailLongestSleepBg == null) {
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

      id = R.id.total_sleep_time_bg;
      View totalSleepTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (totalSleepTimeBg == null) {
        break missingId;
      }

      id = R.id.total_sleep_time_title;
      TextView totalSleepTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSleepTimeTitle == null) {
        break missingId;
      }

      id = R.id.total_sleep_time_value;
      TextView totalSleepTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalSleepTimeValue == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ViewDailySummaryDetailLayoutBinding((ConstraintLayout) rootView, avgFallAsleepBg,
          avgFallAsleepTitle, avgFallAsleepValue, longestSleepTitle, longestSleepValue,
          nightSleepDetailLongestSleepBg, sleepTotalInBedBg, sleepTotalInBedTitle,
          sleepTotalInBedValue, totalSleepTimeBg, totalSleepTimeTitle, totalSleepTimeValue);
    }
    // This runs only after a break, so id always holds a real lookup id; getResourceName expands
    // it to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
