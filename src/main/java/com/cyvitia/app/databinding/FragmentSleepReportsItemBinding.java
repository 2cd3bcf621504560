/*
 * Binds the sleep report item layout, whose ConstraintLayout root holds six included sections plus
 * text views, state containers, a ScrollView, a tab layout, a pager and a feedback layout.
 * Included sections are found as plain Views and wrapped by their own binding classes' bind
 * methods, so their fields expose nested bindings rather than raw views. bind resolves all
 * nineteen children in a fixed order and calls the constructor only at the end; inflate creates
 * the tree first and then delegates to bind. Any missing view stops the sequence with an exception
 * that names that id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.sleep.widget.SleepFeedbackLayout;
import com.cyvitia.app.v2.widget.CustomTabLayout;
import com.cyvitia.app.widget.CustomViewPager;

public final class FragmentSleepReportsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; reach the section's children through its own fields
   * instead of searching this root.
   */
  @NonNull
  public final LayoutBodyTempAnalyticsBinding bodyTempHistoryCtl;

  @NonNull
  public final LayoutSleepDailySummaryBinding dailySummaryCtl;

  @NonNull
  public final LayoutSleepDaytimeReportBinding daySleepReportCtl;

  @NonNull
  public final TextView demoReportDesc;

  @NonNull
  public final TextView demoReportTitle;

  @NonNull
  public final TextView emptyDescTv;

  @NonNull
  public final TextView emptyTitleTv;

  @NonNull
  public final TextView errorTitleTv;

  @NonNull
  public final LayoutSleepNighttimeReportBinding nightSleepReportCtl;

  @NonNull
  public final SleepFeedbackLayout sleepFeedbackLayout;

  @NonNull
  public final ViewSleepOnboardingBinding sleepOnboarding;

  @NonNull
  public final LayoutSleepDemoBinding sleepReportDemoContent;

  @NonNull
  public final ConstraintLayout sleepReportDemoCtl;

  @NonNull
  public final ConstraintLayout sleepReportEmptyCtl;

  @NonNull
  public final ConstraintLayout sleepReportErrorCtl;

  @NonNull
  public final ScrollView sleepReportLayout;

  @NonNull
  public final CustomTabLayout sleepReportTl;

  @NonNull
  public final TextView sleepReportTriggerBtn;

  @NonNull
  public final CustomViewPager weekViewPager;

  /**
   * Takes nested bindings for the six included sections and raw views for the rest, in
   * alphabetical order of field name. The call at the end of bind must keep this exact order,
   * since many parameters share a type and a swap would still compile.
   */
  private FragmentSleepReportsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBodyTempAnalyticsBinding bodyTempHistoryCtl,
      @NonNull LayoutSleepDailySummaryBinding dailySummaryCtl,
      @NonNull LayoutSleepDaytimeReportBinding daySleepReportCtl, @NonNull TextView demoReportDesc,
      @NonNull TextView demoReportTitle, @NonNull TextView emptyDescTv,
      @NonNull TextView emptyTitleTv, @NonNull TextView errorTitleTv,
      @NonNull LayoutSleepNighttimeReportBinding nightSleepReportCtl,
      @NonNull SleepFeedbackLayout sleepFeedbackLayout,
      @NonNull ViewSleepOnboardingBinding sleepOnboarding,
      @NonNull LayoutSleepDemoBinding sleepReportDemoContent,
      @NonNull ConstraintLayout sleepReportDemoCtl, @NonNull ConstraintLayout sleepReportEmptyCtl,
      @NonNull ConstraintLayout sleepReportErrorCtl, @NonNull ScrollView sleepReportLayout,
      @NonNull CustomTabLayout sleepReportTl, @NonNull TextView sleepReportTriggerBtn,
      @NonNull CustomViewPager weekViewPager) {
    this.rootView = rootView;
    this.bodyTempHistoryCtl = bodyTempHistoryCtl;
    this.dailySummaryCtl = dailySummaryCtl;
    this.daySleepReportCtl = daySleepReportCtl;
    this.demoReportDesc = demoReportDesc;
    this.demoReportTitle = demoReportTitle;
    this.emptyDescTv = emptyDescTv;
    this.emptyTitleTv = emptyTitleTv;
    this.errorTitleTv = errorTitleTv;
    this.nightSleepReportCtl = nightSleepReportCtl;
    this.sleepFeedbackLayout = sleepFeedbackLayout;
    this.sleepOnboarding = sleepOnboarding;
    this.sleepReportDemoContent = sleepReportDemoContent;
    this.sleepReportDemoCtl = sleepReportDemoCtl;
    this.sleepReportEmptyCtl = sleepReportEmptyCtl;
    this.sleepReportErrorCtl = sleepReportErrorCtl;
    this.sleepReportLayout = sleepReportLayout;
    this.sleepReportTl = sleepReportTl;
    this.sleepReportTriggerBtn = sleepReportTriggerBtn;
    this.weekViewPager = weekViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepReportsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepReportsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only supplies layout params for the root; the
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sleep_reports_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepReportsItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body_temp_history_ctl;
      // Fetched as a plain View and then handed to the included layout's binding class, which
      // resolves the views inside it.
      View bodyTempHistoryCtl = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempHistoryCtl == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates here, before any later id in this method is
      // checked.
      LayoutBodyTempAnalyticsBinding binding_bodyTempHistoryCtl = LayoutBodyTempAnalyticsBinding.bind(bodyTempHistoryCtl);

      id = R.id.daily_summary_ctl;
      View dailySummaryCtl = ViewBindings.findChildViewById(rootView, id);
      if (dailySummaryCtl == null) {
        break missingId;
      }
      LayoutSleepDailySummaryBinding binding_dailySummaryCtl = LayoutSleepDailySummaryBinding.bind(dailySummaryCtl);

      id = R.id.day_sleep_report_ctl;
      View daySleepReportCtl = ViewBindings.findChildViewById(rootView, id);
      if (daySleepReportCtl == null) {
        break missingId;
      }
      LayoutSleepDaytimeReportBinding binding_daySleepReportCtl = LayoutSleepDaytimeReportBinding.bind(daySleepReportCtl);

      id = R.id.demo_report_desc;
      // findChildViewById returns a generic type that is cast at this assignment, so a view of the
      // wrong class under this id fails with ClassCastException, not the missing-view exception
      // below.
      TextView demoReportDesc = ViewBindings.findChildViewById(rootView, id);
      if (demoReportDesc == null) {
        break missingId;
      }

      id = R.id.demo_report_title;
      TextView demoReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (demoReportTitle == null) {
        break missingId;
      }

      id = R.id.empty_desc_tv;
      TextView emptyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescTv == null) {
        break missingId;
      }

      id = R.id.empty_title_tv;
      TextView emptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleTv == null) {
        break missingId;
      }

      id = R.id.error_title_tv;
      TextView errorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleTv == null) {
        break missingId;
      }

      id = R.id.night_sleep_report_ctl;
      View nightSleepReportCtl = ViewBindings.findChildViewById(rootView, id);
      if (nightSleepReportCtl == null) {
        break missingId;
      }
      // The same find-then-wrap step as the first three includes; the View is null-checked before
      // it is passed to the nested bind.
      LayoutSleepNighttimeReportBinding binding_nightSleepReportCtl = LayoutSleepNighttimeReportBinding.bind(nightSleepReportCtl);

      id = R.id.sleep_feedback_layout;
      SleepFeedbackLayout sleepFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.sleep_onboarding;
      View sleepOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (sleepOnboarding == null) {
        break missingId;
      }
      // The nested binding, not the raw View, is what the constructor stores in the
      // sleepOnboarding field.
      ViewSleepOnboardingBinding binding_sleepOnboarding = ViewSleepOnboardingBinding.bind(sleepOnboarding);

      id = R.id.sleep_report_demo_content;
      View sleepReportDemoContent = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportDemoContent == null) {
        break missingId;
      }
      LayoutSleepDemoBinding binding_sleepReportDemoContent = LayoutSleepDemoBinding.bind(sleepReportDemoContent);

      id = R.id.sleep_report_demo_ctl;
      ConstraintLayout sleepReportDemoCtl = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportDemoCtl == null) {
        break missingId;
      }

      id = R.id.sleep_report_empty_ctl;
      ConstraintLayout sleepReportEmptyCtl = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportEmptyCtl == null) {
        break missingId;
      }

      id = R.id.sleep_report_error_ctl;
      ConstraintLayout sleepReportErrorCtl = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportErrorCtl == null) {
        break missingId;
      }

      id = R.id.sleep_report_layout;
      ScrollView sleepReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportLayout == null) {
        break missingId;
      }

      id = R.id.sleep_report_tl;
      // Typed as CustomTabLayout; a view of a different class under this id fails at this
      // assignment.
      CustomTabLayout sleepReportTl = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportTl == null) {
        break missingId;
      }

      id = R.id.sleep_report_trigger_btn;
      TextView sleepReportTriggerBtn = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportTriggerBtn == null) {
        break missingId;
      }

      id = R.id.week_view_pager;
      CustomViewPager weekViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weekViewPager == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root is cast to ConstraintLayout, so a
      // different root type throws ClassCastException.
      return new FragmentSleepReportsItemBinding((ConstraintLayout) rootView,
          binding_bodyTempHistoryCtl, binding_dailySummaryCtl, binding_daySleepReportCtl,
          demoReportDesc, demoReportTitle, emptyDescTv, emptyTitleTv, errorTitleTv,
          binding_nightSleepReportCtl, sleepFeedbackLayout, binding_sleepOnboarding,
          binding_sleepReportDemoContent, sleepReportDemoCtl, sleepReportEmptyCtl,
          sleepReportErrorCtl, sleepReportLayout, sleepReportTl, sleepReportTriggerBtn,
          weekViewPager);
    }
    // id is whichever lookup failed before the break. For example, if the first four succeed and
    // demo_report_title is absent, id equals R.id.demo_report_title and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
