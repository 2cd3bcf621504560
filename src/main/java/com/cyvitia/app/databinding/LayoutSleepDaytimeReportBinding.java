/*
 * Wraps the views of the layout_sleep_daytime_report layout in one holder object. The inflate
 * overloads build the view tree from the layout resource and attach it to a parent if asked, then
 * pass its root to bind. bind finds each required child by id in a fixed order and either returns
 * a holder with every field set or throws a NullPointerException naming the first id it could not
 * find. The no-data hint area gets its own nested binding, and callers reach the tree through
 * getRoot and the public fields.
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
import com.cyvitia.app.v2.features.sleep.widget.DaySleepDetailLayout;
import com.cyvitia.app.v2.features.sleep.widget.SleepHumiTempLayout;
import com.cyvitia.app.v2.features.sleep.widget.SleepRegionLayout;

/**
 * Instances are immutable: every field is final and assigned once in the private constructor, so a
 * holder always points at the same views it was bound to.
 */
public final class LayoutSleepDaytimeReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DaySleepDetailLayout daySleepDetailLayout;

  @NonNull
  public final CardView daySleepHumiTempCv;

  @NonNull
  public final SleepHumiTempLayout daySleepHumiTempLayout;

  @NonNull
  public final ConstraintLayout daySleepHumiTempSummaryCtl;

  @NonNull
  public final ConstraintLayout daySleepRegionCtl;

  @NonNull
  public final SleepRegionLayout daySleepRegionLayout;

  @NonNull
  public final TextView daySleepReportDateTv;

  @NonNull
  public final TextView daySleepReportHintTv;

  @NonNull
  public final TextView daySleepReportTimeTv;

  @NonNull
  public final ConstraintLayout daySleepSummaryCtl;

  @NonNull
  public final TextView dayTotalSleepTimeTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView humiRangeTv;

  @NonNull
  public final ConstraintLayout nightSleepHumiTempCtl;

  /**
   * Unlike the other fields, this holds a binding rather than a view; the hint area's own children
   * are reached through that binding's fields.
   */
  @NonNull
  public final LayoutNoDataHintBinding noDataHintCtl;

  @NonNull
  public final TextView tempRangeTv;

  @NonNull
  public final TextView totalSleepTimeTitleTv;

  private LayoutSleepDaytimeReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull DaySleepDetailLayout daySleepDetailLayout, @NonNull CardView daySleepHumiTempCv,
      @NonNull SleepHumiTempLayout daySleepHumiTempLayout,
      @NonNull ConstraintLayout daySleepHumiTempSummaryCtl,
      @NonNull ConstraintLayout daySleepRegionCtl, @NonNull SleepRegionLayout daySleepRegionLayout,
      @NonNull TextView daySleepReportDateTv, @NonNull TextView daySleepReportHintTv,
      @NonNull TextView daySleepReportTimeTv, @NonNull ConstraintLayout daySleepSummaryCtl,
      @NonNull TextView dayTotalSleepTimeTv, @NonNull View divider, @NonNull TextView humiRangeTv,
      @NonNull ConstraintLayout nightSleepHumiTempCtl, @NonNull LayoutNoDataHintBinding noDataHintCtl,
      @NonNull TextView tempRangeTv, @NonNull TextView totalSleepTimeTitleTv) {
    this.rootView = rootView;
    this.daySleepDetailLayout = daySleepDetailLayout;
    this.daySleepHumiTempCv = daySleepHumiTempCv;
    this.daySleepHumiTempLayout = daySleepHumiTempLayout;
    this.daySleepHumiTempSummaryCtl = daySleepHumiTempSummaryCtl;
    this.daySleepRegionCtl = daySleepRegionCtl;
    this.daySleepRegionLayout = daySleepRegionLayout;
    this.daySleepReportDateTv = daySleepReportDateTv;
    this.daySleepReportHintTv = daySleepReportHintTv;
    this.daySleepReportTimeTv = daySleepReportTimeTv;
    this.daySleepSummaryCtl = daySleepSummaryCtl;
    this.dayTotalSleepTimeTv = dayTotalSleepTimeTv;
    this.divider = divider;
    this.humiRangeTv = humiRangeTv;
    this.nightSleepHumiTempCtl = nightSleepHumiTempCtl;
    this.noDataHintCtl = noDataHintCtl;
    this.tempRangeTv = tempRangeTv;
    this.totalSleepTimeTitleTv = totalSleepTimeTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so adding it to a hierarchy adds the views
    // the fields refer to.
    return rootView;
  }

  @NonNull
  public static LayoutSleepDaytimeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container from which to build layout params, so the
    // root's layout_* attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepDaytimeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching is wanted; parent is still passed so
    // the root gets layout params that fit it. The view is added by hand below.
    View root = inflater.inflate(R.layout.layout_sleep_daytime_report, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups run on the same tree whether or not it
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSleepDaytimeReportBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed check breaks out of this labelled block to the throw after it. The block is left
    // normally only through the return at its end, once every view has been found.
    missingId: {
      id = R.id.day_sleep_detail_layout;
      // findChildViewById searches the descendants of rootView and returns null if none has the
      // id. Its result is cast to the declared type on assignment, so a view of another class
      // fails with a ClassCastException rather than taking the missing-view path.
      DaySleepDetailLayout daySleepDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (daySleepDetailLayout == null) {
        break missingId;
      }

      id = R.id.day_sleep_humi_temp_cv;
      CardView daySleepHumiTempCv = ViewBindings.findChildViewById(rootView, id);
      if (daySleepHumiTempCv == null) {
        break missingId;
      }

      id = R.id.day_sleep_humi_temp_layout;
      SleepHumiTempLayout daySleepHumiTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (daySleepHumiTempLayout == null) {
        break missingId;
      }

      id = R.id.day_sleep_humi_temp_summary_ctl;
      ConstraintLayout daySleepHumiTempSummaryCtl = ViewBindings.findChildViewById(rootView, id);
      if (daySleepHumiTempSummaryCtl == null) {
        break missingId;
      }

      id = R.id.day_sleep_region_ctl;
      ConstraintLayout daySleepRegionCtl = ViewBindings.findChildViewById(rootView, id);
      if (daySleepRegionCtl == null) {
        break missingId;
      }

      id = R.id.day_sleep_region_layout;
      SleepRegionLayout daySleepRegionLayout = ViewBindings.findChildViewById(rootView, id);
      if (daySleepRegionLayout == null) {
        break missingId;
      }

      id = R.id.day_sleep_report_date_tv;
      TextView daySleepReportDateTv = ViewBindings.findChildViewById(rootView, id);
      if (daySleepReportDateTv == null) {
        break missingId;
      }

      id = R.id.day_sleep_report_hint_tv;
      TextView daySleepReportHintTv = ViewBindings.findChildViewById(rootView, id);
      if (daySleepReportHintTv == null) {
        break missingId;
      }

      id = R.id.day_sleep_report_time_tv;
      TextView daySleepReportTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (daySleepReportTimeTv == null) {
        break missingId;
      }

      id = R.id.day_sleep_summary_ctl;
      ConstraintLayout daySleepSummaryCtl = ViewBindings.findChildViewById(rootView, id);
      if (daySleepSummaryCtl == null) {
        break missingId;
      }

      id = R.id.day_total_sleep_time_tv;
      TextView dayTotalSleepTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTotalSleepTimeTv == null) {
        break missingId;
      }

      // Declared as a plain View, so any widget class with this id is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.humi_range_tv;
      TextView humiRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (humiRangeTv == null) {
        break missingId;
      }

      id = R.id.night_sleep_humi_temp_ctl;
      ConstraintLayout nightSleepHumiTempCtl = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepHumiTempCtl == null) {
        break missingId;
      }

      id = R.id.no_data_hint_ctl;
      // Looked up as a plain View because it is wrapped by LayoutNoDataHintBinding.bind, which
      // does its own lookups inside the hint area. A failure in that call comes from that method,
      // not from the throw at the end of this one.
      View noDataHintCtl = ViewBindings.findChildViewById(rootView, id);
      if (noDataHintCtl == null) {
        break missingId;
      }
      LayoutNoDataHintBinding binding_noDataHintCtl = LayoutNoDataHintBinding.bind(noDataHintCtl);

      id = R.id.temp_range_tv;
      TextView tempRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (tempRangeTv == null) {
        break missingId;
      }

      id = R.id.total_sleep_time_title_tv;
      TextView totalSleepTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (totalSleepTimeTitleTv == null) {
        break missingId;
      }

      // The cast of rootView runs only after all seventeen lookups succeed. So a root that is not
      // a ConstraintLayout fails here with a ClassCastException, even though every child was
      // found.
      return new LayoutSleepDaytimeReportBinding((ConstraintLayout) rootView, daySleepDetailLayout,
          daySleepHumiTempCv, daySleepHumiTempLayout, daySleepHumiTempSummaryCtl, daySleepRegionCtl,
          daySleepRegionLayout, daySleepReportDateTv, daySleepReportHintTv, daySleepReportTimeTv,
          daySleepSummaryCtl, dayTotalSleepTimeTv, divider, humiRangeTv, nightSleepHumiTempCtl,
          binding_noDataHintCtl, tempRangeTv, totalSleepTimeTitleTv);
    }
    // The message carries the full resource name, such as "com.cyvitia.app:id/divider", rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because checks stop at the first null. For example,
    // if humi_range_tv and temp_range_tv are both absent, id still holds R.id.humi_range_tv at the
    // break. The message then ends with ":id/humi_range_tv", and the later view is never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
