/*
 * Binds the views of the nighttime sleep report layout into one object of final fields. Both
 * inflate overloads inflate R.layout.layout_sleep_nighttime_report without attaching it, add it to
 * the parent only on request, and then pass the root to bind. bind looks up each required child by
 * id in a fixed order. It builds the binding only when every lookup succeeds, and otherwise throws
 * NullPointerException naming the first id it could not find. The no-data hint child is wrapped in
 * its own LayoutNoDataHintBinding instead of being stored as a bare view.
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
import com.cyvitia.app.v2.features.sleep.widget.NightSleepDetailLayout;
import com.cyvitia.app.v2.features.sleep.widget.SleepHumiTempLayout;
import com.cyvitia.app.v2.features.sleep.widget.SleepRegionLayout;

public final class LayoutSleepNighttimeReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView humiRangeTv;

  @NonNull
  public final NightSleepDetailLayout nightSleepDetailLayout;

  @NonNull
  public final ConstraintLayout nightSleepHumiTempCtl;

  @NonNull
  public final CardView nightSleepHumiTempCv;

  @NonNull
  public final SleepHumiTempLayout nightSleepHumiTempLayout;

  @NonNull
  public final ConstraintLayout nightSleepHumiTempSummaryCtl;

  @NonNull
  public final ConstraintLayout nightSleepRegionCtl;

  @NonNull
  public final SleepRegionLayout nightSleepRegionLayout;

  @NonNull
  public final TextView nightSleepReportDateTv;

  @NonNull
  public final TextView nightSleepReportHintTv;

  @NonNull
  public final TextView nightSleepReportTimeTv;

  @NonNull
  public final ConstraintLayout nightSleepSummaryCtl;

  @NonNull
  public final TextView nightTotalSleepTimeTv;

  /**
   * Holds a nested binding rather than a view, so the hint's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutNoDataHintBinding noDataHintCtl;

  @NonNull
  public final TextView sleepRegionTotalSleepTimeTitleTv;

  @NonNull
  public final TextView tempRangeTv;

  /**
   * Private, so bind is the only way to create an instance and no field can be null.
   */
  private LayoutSleepNighttimeReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView humiRangeTv,
      @NonNull NightSleepDetailLayout nightSleepDetailLayout,
      @NonNull ConstraintLayout nightSleepHumiTempCtl, @NonNull CardView nightSleepHumiTempCv,
      @NonNull SleepHumiTempLayout nightSleepHumiTempLayout,
      @NonNull ConstraintLayout nightSleepHumiTempSummaryCtl,
      @NonNull ConstraintLayout nightSleepRegionCtl,
      @NonNull SleepRegionLayout nightSleepRegionLayout, @NonNull TextView nightSleepReportDateTv,
      @NonNull TextView nightSleepReportHintTv, @NonNull TextView nightSleepReportTimeTv,
      @NonNull ConstraintLayout nightSleepSummaryCtl, @NonNull TextView nightTotalSleepTimeTv,
      @NonNull LayoutNoDataHintBinding noDataHintCtl,
      @NonNull TextView sleepRegionTotalSleepTimeTitleTv, @NonNull TextView tempRangeTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.humiRangeTv = humiRangeTv;
    this.nightSleepDetailLayout = nightSleepDetailLayout;
    this.nightSleepHumiTempCtl = nightSleepHumiTempCtl;
    this.nightSleepHumiTempCv = nightSleepHumiTempCv;
    this.nightSleepHumiTempLayout = nightSleepHumiTempLayout;
    this.nightSleepHumiTempSummaryCtl = nightSleepHumiTempSummaryCtl;
    this.nightSleepRegionCtl = nightSleepRegionCtl;
    this.nightSleepRegionLayout = nightSleepRegionLayout;
    this.nightSleepReportDateTv = nightSleepReportDateTv;
    this.nightSleepReportHintTv = nightSleepReportHintTv;
    this.nightSleepReportTimeTv = nightSleepReportTimeTv;
    this.nightSleepSummaryCtl = nightSleepSummaryCtl;
    this.nightTotalSleepTimeTv = nightTotalSleepTimeTv;
    this.noDataHintCtl = noDataHintCtl;
    this.sleepRegionTotalSleepTimeTitleTv = sleepRegionTotalSleepTimeTitleTv;
    this.tempRangeTv = tempRangeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call, so adding it to a container or removing it
    // affects every holder of this binding.
    return rootView;
  }

  @NonNull
  public static LayoutSleepNighttimeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated standalone and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepNighttimeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // instead of the layout root, and bind needs the layout root. The parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_sleep_nighttime_report, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException, because the
      // precondition is a non-null parent whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepNighttimeReportBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, and the block ends in a return, so the
    // code after it runs only on failure. The lookup order decides which id is reported: if both
    // divider and temp_range_tv are absent, only divider is named.
    missingId: {
      id = R.id.divider;
      // The generic result type is inferred from the variable, so a view that has the right id but
      // an incompatible class fails with ClassCastException rather than returning null.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.humi_range_tv;
      TextView humiRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (humiRangeTv == null) {
        break missingId;
      }

      id = R.id.night_sleep_detail_layout;
      NightSleepDetailLayout nightSleepDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepDetailLayout == null) {
        break missingId;
      }

      id = R.id.night_sleep_humi_temp_ctl;
      ConstraintLayout nightSleepHumiTempCtl = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepHumiTempCtl == null) {
        break missingId;
      }

      id = R.id.night_sleep_humi_temp_cv;
      CardView nightSleepHumiTempCv = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepHumiTempCv == null) {
        break missingId;
      }

      id = R.id.night_sleep_humi_temp_layout;
      SleepHumiTempLayout nightSleepHumiTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepHumiTempLayout == null) {
        break missingId;
      }

      id = R.id.night_sleep_humi_temp_summary_ctl;
      ConstraintLayout nightSleepHumiTempSummaryCtl = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepHumiTempSummaryCtl == null) {
        break missingId;
      }

      id = R.id.night_sleep_region_ctl;
      ConstraintLayout nightSleepRegionCtl = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepRegionCtl == null) {
        break missingId;
      }

      id = R.id.night_sleep_region_layout;
      SleepRegionLayout nightSleepRegionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepRegionLayout == null) {
        break missingId;
      }

      id = R.id.night_sleep_report_date_tv;
      TextView nightSleepReportDateTv = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepReportDateTv == null) {
        break missingId;
      }

      id = R.id.night_sleep_report_hint_tv;
      TextView nightSleepReportHintTv = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepReportHintTv == null) {
        break missingId;
      }

      id = R.id.night_sleep_report_time_tv;
      TextView nightSleepReportTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepReportTimeTv == null) {
        break missingId;
      }

      id = R.id.night_sleep_summary_ctl;
      ConstraintLayout nightSleepSummaryCtl = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepSummaryCtl == null) {
        break missingId;
      }

      id = R.id.night_total_sleep_time_tv;
      TextView nightTotalSleepTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nightTotalSleepTimeTv == null) {
        break missingId;
      }

      id = R.id.no_data_hint_ctl;
      // Looked up as a plain View because it is the root of an included layout, not a leaf widget.
      View noDataHintCtl = ViewBindings.findChildViewById(rootView, id);
      if (noDataHintCtl == null) {
        break missingId;
      }
      // The nested bind runs its own checks, so a missing child inside the hint throws from there
      // before the remaining lookups below are tried.
      LayoutNoDataHintBinding binding_noDataHintCtl = LayoutNoDataHintBinding.bind(noDataHintCtl);

      id = R.id.sleep_region_total_sleep_time_title_tv;
      TextView sleepRegionTotalSleepTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepRegionTotalSleepTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.temp_range_tv;
      TextView tempRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (tempRangeTv == null) {
        break missingId;
      }

      // The root itself is never looked up by id, and a root that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have passed.
      return new LayoutSleepNighttimeReportBinding((ConstraintLayout) rootView, divider, humiRangeTv,
          nightSleepDetailLayout, nightSleepHumiTempCtl, nightSleepHumiTempCv,
          nightSleepHumiTempLayout, nightSleepHumiTempSummaryCtl, nightSleepRegionCtl,
          nightSleepRegionLayout, nightSleepReportDateTv, nightSleepReportHintTv,
          nightSleepReportTimeTv, nightSleepSummaryCtl, nightTotalSleepTimeTv,
          binding_noDataHintCtl, sleepRegionTotalSleepTimeTitleTv, tempRangeTv);
    }
    // The name is resolved only on failure, in package:type/entry form, for example
    // "com.cyvitia.app:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
