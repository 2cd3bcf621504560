/*
 * Wraps one layout_sleep_daily_summary view, whose root is a ConstraintLayout, and gives typed
 * access to six of its children, including two custom layout classes. Callers either inflate a
 * fresh copy, optionally added to a parent, or call bind on a view that already exists. bind looks
 * up each child in a fixed order and throws a NullPointerException naming the first id that is
 * missing, so a binding it returns always has every field set.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.sleep.widget.DailyRoutineChartLayout;
import com.cyvitia.app.v2.features.sleep.widget.DailySummaryDetailLayout;

public final class LayoutSleepDailySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dailyRoutineChartCtl;

  @NonNull
  public final CardView dailyRoutineChartCv;

  /**
   * Declared with its own widget class, so the view with this id in the layout must be that class;
   * the cast in bind fails otherwise.
   */
  @NonNull
  public final DailyRoutineChartLayout dailyRoutineChartLayout;

  @NonNull
  public final TextView dailySummaryDateTv;

  @NonNull
  public final DailySummaryDetailLayout dailySummaryDetailLayout;

  @NonNull
  public final TextView dailySummaryTimeTv;

  private LayoutSleepDailySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dailyRoutineChartCtl, @NonNull CardView dailyRoutineChartCv,
      @NonNull DailyRoutineChartLayout dailyRoutineChartLayout, @NonNull TextView dailySummaryDateTv,
      @NonNull DailySummaryDetailLayout dailySummaryDetailLayout,
      @NonNull TextView dailySummaryTimeTv) {
    this.rootView = rootView;
    this.dailyRoutineChartCtl = dailyRoutineChartCtl;
    this.dailyRoutineChartCv = dailyRoutineChartCv;
    this.dailyRoutineChartLayout = dailyRoutineChartLayout;
    this.dailySummaryDateTv = dailySummaryDateTv;
    this.dailySummaryDetailLayout = dailySummaryDetailLayout;
    this.dailySummaryTimeTv = dailySummaryTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSleepDailySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller must add getRoot to a hierarchy before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepDailySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so adding it to parent happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_sleep_daily_summary, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all six ids, but the final cast also requires that view
   * itself to be a ConstraintLayout.
   */
  @NonNull
  public static LayoutSleepDailySummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it naming the child that was not
      // found.
      id = R.id.daily_routine_chart_ctl;
      ConstraintLayout dailyRoutineChartCtl = ViewBindings.findChildViewById(rootView, id);
      if (dailyRoutineChartCtl == null) {
        break missingId;
      }

      id = R.id.daily_routine_chart_cv;
      CardView dailyRoutineChartCv = ViewBindings.findChildViewById(rootView, id);
      if (dailyRoutineChartCv == null) {
        break missingId;
      }

      id = R.id.daily_routine_chart_layout;
      // findChildViewById casts its result to the variable's type, so a view with this id but of
      // another class throws a ClassCastException instead of being treated as missing.
      DailyRoutineChartLayout dailyRoutineChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyRoutineChartLayout == null) {
        break missingId;
      }

      id = R.id.daily_summary_date_tv;
      TextView dailySummaryDateTv = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryDateTv == null) {
        break missingId;
      }

      id = R.id.daily_summary_detail_layout;
      DailySummaryDetailLayout dailySummaryDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryDetailLayout == null) {
        break missingId;
      }

      id = R.id.daily_summary_time_tv;
      TextView dailySummaryTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryTimeTv == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the cast of rootView to ConstraintLayout is the
      // last point at which bind can fail.
      return new LayoutSleepDailySummaryBinding((ConstraintLayout) rootView, dailyRoutineChartCtl,
          dailyRoutineChartCv, dailyRoutineChartLayout, dailySummaryDateTv, dailySummaryDetailLayout,
          dailySummaryTimeTv);
    }
    // Turns the failing id into its package:type/entry name for the message. Only the first
    // missing child is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
