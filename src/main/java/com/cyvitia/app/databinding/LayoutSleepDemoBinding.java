/*
 * Collects the child views of the layout_sleep_demo layout into one object of typed, non-null
 * references, so callers can reach each child without doing their own id lookups. A caller either
 * calls inflate, which builds the view tree from R.layout.layout_sleep_demo and then passes it to
 * bind, or calls bind directly on a tree that is already inflated. bind looks up each of the 36
 * child ids in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. When all are found, it passes them and the root, cast to LinearLayout, to the private
 * constructor. The object keeps no other state, and getRoot hands back the root so it can be
 * placed on screen.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.sleep.widget.DailySummaryDetailLayout;
import com.cyvitia.app.v2.features.sleep.widget.DaySleepDetailLayout;
import com.cyvitia.app.v2.features.sleep.widget.NightSleepDetailLayout;
import com.cyvitia.app.v2.features.sleep.widget.SleepFeedbackLayout;

/**
 * Instances can only come from bind, because the constructor is private, so every reference held
 * here was checked to be present before the object existed.
 */
public final class LayoutSleepDemoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is LinearLayout because bind casts the
   * root view to that class when it builds the object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailySummaryDateTv;

  @NonNull
  public final DailySummaryDetailLayout dailySummaryDetailLayout;

  @NonNull
  public final DaySleepDetailLayout daySleepDetailLayout;

  /**
   * Typed as plain View, so whatever view class the layout declares for this id is accepted; only
   * its presence is checked.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView eventIndicator;

  @NonNull
  public final TextView eventTime;

  /**
   * A separate id from eventTime, so the two are looked up and can be missing independently.
   */
  @NonNull
  public final TextView eventTime1;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final TextView humiRangeTv;

  @NonNull
  public final TextView humiTv;

  @NonNull
  public final ImageView nextBtn;

  /**
   * Bound under its own id, apart from nextBtn; the same pairing applies to prevBtn and prevBtn1.
   */
  @NonNull
  public final ImageView nextBtn1;

  @NonNull
  public final NightSleepDetailLayout nightSleepDetailLayout;

  @NonNull
  public final TextView nightSleepReportDateTv;

  @NonNull
  public final TextView nightSleepReportTimeTv;

  @NonNull
  public final TextView nightTotalSleepTimeTv;

  @NonNull
  public final ImageView prevBtn;

  @NonNull
  public final ImageView prevBtn1;

  @NonNull
  public final TextView routineChartAsleepTv;

  @NonNull
  public final TextView routineChartInBedTv;

  /**
   * The seven sleepEventType fields are each looked up as LinearLayout, so declaring a different
   * view class under one of these ids makes bind fail with a ClassCastException instead of a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout sleepEventTypeAsleep;

  @NonNull
  public final LinearLayout sleepEventTypeCaregiver;

  @NonNull
  public final LinearLayout sleepEventTypeCry;

  @NonNull
  public final LinearLayout sleepEventTypeEyeOpen;

  @NonNull
  public final LinearLayout sleepEventTypeMovement;

  @NonNull
  public final LinearLayout sleepEventTypeNoData;

  @NonNull
  public final LinearLayout sleepEventTypeNotDetected;

  /**
   * Declared as SleepFeedbackLayout, so the view under this id must be that class or a subclass,
   * as with the other custom layout fields.
   */
  @NonNull
  public final SleepFeedbackLayout sleepFeedbackDemoLayout;

  @NonNull
  public final TextView sleepRegionTotalSleepTimeTitleTv;

  @NonNull
  public final LinearLayout sleepReportDemo;

  @NonNull
  public final TextView sleepSummaryHintTv;

  @NonNull
  public final TextView sleepSummaryTitleTv;

  @NonNull
  public final LinearLayout summaryDemo;

  @NonNull
  public final TextView tempRangeTv;

  @NonNull
  public final TextView tempTv;

  /**
   * Parameters arrive in the same order bind passes them, and bind has already checked each one
   * for null.
   */
  private LayoutSleepDemoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dailySummaryDateTv, @NonNull DailySummaryDetailLayout dailySummaryDetailLayout,
      @NonNull DaySleepDetailLayout daySleepDetailLayout, @NonNull View divider1,
      @NonNull View divider2, @NonNull ImageView eventIndicator, @NonNull TextView eventTime,
      @NonNull TextView eventTime1, @NonNull TextView eventType, @NonNull TextView humiRangeTv,
      @NonNull TextView humiTv, @NonNull ImageView nextBtn, @NonNull ImageView nextBtn1,
      @NonNull NightSleepDetailLayout nightSleepDetailLayout,
      @NonNull TextView nightSleepReportDateTv, @NonNull TextView nightSleepReportTimeTv,
      @NonNull TextView nightTotalSleepTimeTv, @NonNull ImageView prevBtn,
      @NonNull ImageView prevBtn1, @NonNull TextView routineChartAsleepTv,
      @NonNull TextView routineChartInBedTv, @NonNull LinearLayout sleepEventTypeAsleep,
      @NonNull LinearLayout sleepEventTypeCaregiver, @NonNull LinearLayout sleepEventTypeCry,
      @NonNull LinearLayout sleepEventTypeEyeOpen, @NonNull LinearLayout sleepEventTypeMovement,
      @NonNull LinearLayout sleepEventTypeNoData, @NonNull LinearLayout sleepEventTypeNotDetected,
      @NonNull SleepFeedbackLayout sleepFeedbackDemoLayout,
      @NonNull TextView sleepRegionTotalSleepTimeTitleTv, @NonNull LinearLayout sleepReportDemo,
      @NonNull TextView sleepSummaryHintTv, @NonNull TextView sleepSummaryTitleTv,
      @NonNull LinearLayout summaryDemo, @NonNull TextView tempRangeTv, @NonNull TextView tempTv) {
    // Plain stores with no checks or copying; their order has no effect.
    this.rootView = rootView;
    this.dailySummaryDateTv = dailySummaryDateTv;
    this.dailySummaryDetailLayout = dailySummaryDetailLayout;
    this.daySleepDetailLayout = daySleepDetailLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.eventIndicator = eventIndicator;
    this.eventTime = eventTime;
    this.eventTime1 = eventTime1;
    this.eventType = eventType;
    this.humiRangeTv = humiRangeTv;
    this.humiTv = humiTv;
    this.nextBtn = nextBtn;
    this.nextBtn1 = nextBtn1;
    this.nightSleepDetailLayout = nightSleepDetailLayout;
    this.nightSleepReportDateTv = nightSleepReportDateTv;
    this.nightSleepReportTimeTv = nightSleepReportTimeTv;
    this.nightTotalSleepTimeTv = nightTotalSleepTimeTv;
    this.prevBtn = prevBtn;
    this.prevBtn1 = prevBtn1;
    this.routineChartAsleepTv = routineChartAsleepTv;
    this.routineChartInBedTv = routineChartInBedTv;
    this.sleepEventTypeAsleep = sleepEventTypeAsleep;
    this.sleepEventTypeCaregiver = sleepEventTypeCaregiver;
    this.sleepEventTypeCry = sleepEventTypeCry;
    this.sleepEventTypeEyeOpen = sleepEventTypeEyeOpen;
    this.sleepEventTypeMovement = sleepEventTypeMovement;
    this.sleepEventTypeNoData = sleepEventTypeNoData;
    this.sleepEventTypeNotDetected = sleepEventTypeNotDetected;
    this.sleepFeedbackDemoLayout = sleepFeedbackDemoLayout;
    this.sleepRegionTotalSleepTimeTitleTv = sleepRegionTotalSleepTimeTitleTv;
    this.sleepReportDemo = sleepReportDemo;
    this.sleepSummaryHintTv = sleepSummaryHintTv;
    this.sleepSummaryTitleTv = sleepSummaryTitleTv;
    this.summaryDemo = summaryDemo;
    this.tempRangeTv = tempRangeTv;
    this.tempTv = tempTv;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which is safe given the
   * cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call.
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the inflater has no container to build layout params
   * from; the root's layout attributes only take effect once the caller adds it to a container
   * that supplies them.
   */
  @NonNull
  public static LayoutSleepDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutSleepDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind needs; a non-null parent is still used to produce the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_sleep_demo, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root pointing at the layout's own root view
      // whether or not it is added to parent.
      parent.addView(root);
    }
    // Any missing-view failure from bind surfaces here after the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; a root that is not a LinearLayout passes every
   * lookup but fails the cast at the return with a ClassCastException. Example: if every id
   * through event_type is found but humi_range_tv is absent, the first nine lookups succeed, the
   * tenth breaks out with id holding R.id.humi_range_tv, and that name is reported even if later
   * ids are missing too.
   */
  @NonNull
  public static LayoutSleepDemoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id, which is reported below.
    int id;
    // A labeled block, not a loop; break leaves it once and skips the return, so only a missing
    // view reaches the code after it.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it names exactly the view that
      // was not found.
      id = R.id.daily_summary_date_tv;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of the wrong class raises ClassCastException here rather than taking the missing-id
      // path.
      TextView dailySummaryDateTv = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryDateTv == null) {
        break missingId;
      }

      id = R.id.daily_summary_detail_layout;
      DailySummaryDetailLayout dailySummaryDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryDetailLayout == null) {
        break missingId;
      }

      id = R.id.day_sleep_detail_layout;
      DaySleepDetailLayout daySleepDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (daySleepDetailLayout == null) {
        break missingId;
      }

      // Dividers are requested as View, so this lookup cannot fail on type, only on absence.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.event_indicator;
      ImageView eventIndicator = ViewBindings.findChildViewById(rootView, id);
      if (eventIndicator == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_time1;
      TextView eventTime1 = ViewBindings.findChildViewById(rootView, id);
      if (eventTime1 == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.humi_range_tv;
      TextView humiRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (humiRangeTv == null) {
        break missingId;
      }

      id = R.id.humi_tv;
      TextView humiTv = ViewBindings.findChildViewById(rootView, id);
      if (humiTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.next_btn1;
      ImageView nextBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn1 == null) {
        break missingId;
      }

      // Custom layout classes must match exactly or by subclass for this cast to succeed.
      id = R.id.night_sleep_detail_layout;
      NightSleepDetailLayout nightSleepDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepDetailLayout == null) {
        break missingId;
      }

      id = R.id.night_sleep_report_date_tv;
      TextView nightSleepReportDateTv = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepReportDateTv == null) {
        break missingId;
      }

      id = R.id.night_sleep_report_time_tv;
      TextView nightSleepReportTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepReportTimeTv == null) {
        break missingId;
      }

      id = R.id.night_total_sleep_time_tv;
      TextView nightTotalSleepTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nightTotalSleepTimeTv == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      ImageView prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.prev_btn1;
      ImageView prevBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn1 == null) {
        break missingId;
      }

      id = R.id.routine_chart_asleep_tv;
      TextView routineChartAsleepTv = ViewBindings.findChildViewById(rootView, id);
      if (routineChartAsleepTv == null) {
        break missingId;
      }

      id = R.id.routine_chart_in_bed_tv;
      TextView routineChartInBedTv = ViewBindings.findChildViewById(rootView, id);
      if (routineChartInBedTv == null) {
        break missingId;
      }

      id = R.id.sleep_event_type_asleep;
      LinearLayout sleepEventTypeAsleep = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventTypeAsleep == null) {
        break missingId;
      }

      id = R.id.sleep_event_type_caregiver;
      LinearLayout sleepEventTypeCaregiver = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventTypeCaregiver == null) {
        break missingId;
      }

      id = R.id.sleep_event_type_cry;
      LinearLayout sleepEventTypeCry = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventTypeCry == null) {
        break missingId;
      }

      id = R.id.sleep_event_type_eye_open;
      LinearLayout sleepEventTypeEyeOpen = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventTypeEyeOpen == null) {
        break missingId;
      }

      id = R.id.sleep_event_type_movement;
      LinearLayout sleepEventTypeMovement = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventTypeMovement == null) {
        break missingId;
      }

      id = R.id.sleep_event_type_no_data;
      LinearLayout sleepEventTypeNoData = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventTypeNoData == null) {
        break missingId;
      }

      id = R.id.sleep_event_type_not_detected;
      LinearLayout sleepEventTypeNotDetected = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventTypeNotDetected == null) {
        break missingId;
      }

      // The feedback layout is checked like every other child; no view in this list is optional.
      id = R.id.sleep_feedback_demo_layout;
      SleepFeedbackLayout sleepFeedbackDemoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepFeedbackDemoLayout == null) {
        break missingId;
      }

      id = R.id.sleep_region_total_sleep_time_title_tv;
      TextView sleepRegionTotalSleepTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepRegionTotalSleepTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.sleep_report_demo;
      LinearLayout sleepReportDemo = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportDemo == null) {
        break missingId;
      }

      id = R.id.sleep_summary_hint_tv;
      TextView sleepSummaryHintTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepSummaryHintTv == null) {
        break missingId;
      }

      id = R.id.sleep_summary_title_tv;
      TextView sleepSummaryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepSummaryTitleTv == null) {
        break missingId;
      }

      id = R.id.summary_demo;
      LinearLayout summaryDemo = ViewBindings.findChildViewById(rootView, id);
      if (summaryDemo == null) {
        break missingId;
      }

      id = R.id.temp_range_tv;
      TextView tempRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (tempRangeTv == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 36 children were found and control reaches
      // the return.
      id = R.id.temp_tv;
      TextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      // Every local here is non-null, so the object never holds a partial set of views.
      return new LayoutSleepDemoBinding((LinearLayout) rootView, dailySummaryDateTv,
          dailySummaryDetailLayout, daySleepDetailLayout, divider1, divider2, eventIndicator,
          eventTime, eventTime1, eventType, humiRangeTv, humiTv, nextBtn, nextBtn1,
          nightSleepDetailLayout, nightSleepReportDateTv, nightSleepReportTimeTv,
          nightTotalSleepTimeTv, prevBtn, prevBtn1, routineChartAsleepTv, routineChartInBedTv,
          sleepEventTypeAsleep, sleepEventTypeCaregiver, sleepEventTypeCry, sleepEventTypeEyeOpen,
          sleepEventTypeMovement, sleepEventTypeNoData, sleepEventTypeNotDetected,
          sleepFeedbackDemoLayout, sleepRegionTotalSleepTimeTitleTv, sleepReportDemo,
          sleepSummaryHintTv, sleepSummaryTitleTv, summaryDemo, tempRangeTv, tempTv);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing temp_tv yields
    // a message ending in id/temp_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and both inflate overloads always
    // receive either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
