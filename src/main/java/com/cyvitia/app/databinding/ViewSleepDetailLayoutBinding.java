/*
 * Gives typed access to the nine child views of the view_sleep_detail_layout layout, whose root is
 * a ConstraintLayout. The inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by resource id in a fixed order and builds the binding only when all nine are found.
 * Otherwise it throws a NullPointerException naming the first absent id.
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

public final class ViewSleepDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avgFallAsleepTip;

  @NonNull
  public final TextView avgFallAsleepValue;

  @NonNull
  public final TextView caregiverVisitsTitle;

  @NonNull
  public final TextView caregiverVisitsValue;

  @NonNull
  public final TextView daySleepTimesTitle;

  @NonNull
  public final TextView inBedTitle;

  @NonNull
  public final TextView inBedValue;

  @NonNull
  public final TextView longestSleepTitle;

  @NonNull
  public final TextView longestSleepValue;

  /**
   * Private so that instances come only from bind, after every child has been found non-null.
   */
  private ViewSleepDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avgFallAsleepTip, @NonNull TextView avgFallAsleepValue,
      @NonNull TextView caregiverVisitsTitle, @NonNull TextView caregiverVisitsValue,
      @NonNull TextView daySleepTimesTitle, @NonNull TextView inBedTitle,
      @NonNull TextView inBedValue, @NonNull TextView longestSleepTitle,
      @NonNull TextView longestSleepValue) {
    this.rootView = rootView;
    this.avgFallAsleepTip = avgFallAsleepTip;
    this.avgFallAsleepValue = avgFallAsleepValue;
    this.caregiverVisitsTitle = caregiverVisitsTitle;
    this.caregiverVisitsValue = caregiverVisitsValue;
    this.daySleepTimesTitle = daySleepTimesTitle;
    this.inBedTitle = inBedTitle;
    this.inBedValue = inBedValue;
    this.longestSleepTitle = longestSleepTitle;
    this.longestSleepValue = longestSleepValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params. With attach
    // false, the inflater returns the ConstraintLayout root itself, which bind casts, rather than
    // the parent. Attaching is then done by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_sleep_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepDetailLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    // id is set before each lookup, so when the block is left early it still holds the id that
    // failed. For example, if in_bed_value is absent, the six earlier lookups succeed and id is
    // R.id.in_bed_value when the error is built.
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

      // Reached only when all nine lookups returned views. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewSleepDetailLayoutBinding((ConstraintLayout) rootView, avgFallAsleepTip,
          avgFallAsleepValue, caregiverVisitsTitle, caregiverVisitsValue, daySleepTimesTitle,
          inBedTitle, inBedValue, longestSleepTitle, longestSleepValue);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
