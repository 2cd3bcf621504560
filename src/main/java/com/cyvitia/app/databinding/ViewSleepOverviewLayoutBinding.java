/*
 * Binds the view_sleep_overview_layout layout, whose root is a LinearLayout, to seven
 * SleepAwakeBar fields, one per weekday name. inflate builds the tree and passes its root to bind.
 * bind finds each bar by id, aliases the root as sleepReportIndicatorsLayout and calls the private
 * constructor. A missing bar aborts with a NullPointerException naming its id, so a returned
 * binding has all eight view fields set.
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
import com.cyvitia.app.feature.sleep.widget.SleepAwakeBar;

public final class ViewSleepOverviewLayoutBinding implements ViewBinding {
  /**
   * Same LinearLayout object as sleepReportIndicatorsLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleepAwakeBar sleepAwakeBarFri;

  @NonNull
  public final SleepAwakeBar sleepAwakeBarMon;

  @NonNull
  public final SleepAwakeBar sleepAwakeBarSat;

  @NonNull
  public final SleepAwakeBar sleepAwakeBarSun;

  @NonNull
  public final SleepAwakeBar sleepAwakeBarThu;

  @NonNull
  public final SleepAwakeBar sleepAwakeBarTue;

  @NonNull
  public final SleepAwakeBar sleepAwakeBarWed;

  /**
   * Filled from the cast root in bind, not from a child lookup.
   */
  @NonNull
  public final LinearLayout sleepReportIndicatorsLayout;

  /**
   * Private, so a binding can only be built through bind after every bar has been found.
   */
  private ViewSleepOverviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SleepAwakeBar sleepAwakeBarFri, @NonNull SleepAwakeBar sleepAwakeBarMon,
      @NonNull SleepAwakeBar sleepAwakeBarSat, @NonNull SleepAwakeBar sleepAwakeBarSun,
      @NonNull SleepAwakeBar sleepAwakeBarThu, @NonNull SleepAwakeBar sleepAwakeBarTue,
      @NonNull SleepAwakeBar sleepAwakeBarWed,
      @NonNull LinearLayout sleepReportIndicatorsLayout) {
    this.rootView = rootView;
    this.sleepAwakeBarFri = sleepAwakeBarFri;
    this.sleepAwakeBarMon = sleepAwakeBarMon;
    this.sleepAwakeBarSat = sleepAwakeBarSat;
    this.sleepAwakeBarSun = sleepAwakeBarSun;
    this.sleepAwakeBarThu = sleepAwakeBarThu;
    this.sleepAwakeBarTue = sleepAwakeBarTue;
    this.sleepAwakeBarWed = sleepAwakeBarWed;
    this.sleepReportIndicatorsLayout = sleepReportIndicatorsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepOverviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepOverviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root rather than the parent. parent only
    // informs the root's layout params; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.view_sleep_overview_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bars are checked in alphabetical id order (fri, mon, sat, sun, thu, tue, wed), not calendar
   * order. If both mon and wed are absent, the error names mon, because the mon check runs first
   * and leaves the block.
   */
  @NonNull
  public static ViewSleepOverviewLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.sleep_awake_bar_fri;
      SleepAwakeBar sleepAwakeBarFri = ViewBindings.findChildViewById(rootView, id);
      if (sleepAwakeBarFri == null) {
        break missingId;
      }

      id = R.id.sleep_awake_bar_mon;
      SleepAwakeBar sleepAwakeBarMon = ViewBindings.findChildViewById(rootView, id);
      if (sleepAwakeBarMon == null) {
        break missingId;
      }

      id = R.id.sleep_awake_bar_sat;
      SleepAwakeBar sleepAwakeBarSat = ViewBindings.findChildViewById(rootView, id);
      if (sleepAwakeBarSat == null) {
        break missingId;
      }

      id = R.id.sleep_awake_bar_sun;
      SleepAwakeBar sleepAwakeBarSun = ViewBindings.findChildViewById(rootView, id);
      if (sleepAwakeBarSun == null) {
        break missingId;
      }

      id = R.id.sleep_awake_bar_thu;
      SleepAwakeBar sleepAwakeBarThu = ViewBindings.findChildViewById(rootView, id);
      if (sleepAwakeBarThu == null) {
        break missingId;
      }

      id = R.id.sleep_awake_bar_tue;
      SleepAwakeBar sleepAwakeBarTue = ViewBindings.findChildViewById(rootView, id);
      if (sleepAwakeBarTue == null) {
        break missingId;
      }

      id = R.id.sleep_awake_bar_wed;
      SleepAwakeBar sleepAwakeBarWed = ViewBindings.findChildViewById(rootView, id);
      if (sleepAwakeBarWed == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all seven
      // bars were found.
      LinearLayout sleepReportIndicatorsLayout = (LinearLayout) rootView;

      return new ViewSleepOverviewLayoutBinding((LinearLayout) rootView, sleepAwakeBarFri,
          sleepAwakeBarMon, sleepAwakeBarSat, sleepAwakeBarSun, sleepAwakeBarThu, sleepAwakeBarTue,
          sleepAwakeBarWed, sleepReportIndicatorsLayout);
    }
    // getResourceName turns the int id into a package:type/name string, so the message shows a
    // readable id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
