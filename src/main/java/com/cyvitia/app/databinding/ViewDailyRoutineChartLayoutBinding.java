/*
 * Wraps one inflated daily routine chart layout and gives typed, non-null access to 48 of its
 * child views, plus the root ConstraintLayout. Callers either inflate the layout resource through
 * one of the inflate overloads, which then delegates to bind, or call bind directly on a view tree
 * they already have. bind looks up every child by resource ID in a fixed order and returns a fully
 * populated instance only if every lookup succeeds. Otherwise it throws, naming the first ID it
 * could not find. Once built, an instance only holds references to the views and has no other
 * state.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and
 * assigned once, so a binding never changes which views it points at. It does not change what
 * those views display.
 */
public final class ViewDailyRoutineChartLayoutBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, unlike guidelineH2, which is a Guideline. Callers get only the View API
   * here unless they cast.
   */
  @NonNull
  public final View guidelineH1;

  @NonNull
  public final Guideline guidelineH2;

  @NonNull
  public final TextView routineChartAsleepTv;

  /**
   * A ConstraintLayout found inside the root, which makes it a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout routineChartCtl;

  @NonNull
  public final ImageView routineChartInBedIv;

  @NonNull
  public final TextView routineChartInBedTv;

  /**
   * The chart line fields alternate in type. Odd-numbered ones are plain Views and even-numbered
   * ones are ImageViews, from line1 through line25. That makes 13 Views and 12 ImageViews.
   * Changing a view's type in the layout means changing its field, its constructor parameter and
   * its lookup variable together.
   */
  @NonNull
  public final View routineChartLine1;

  /**
   * Fields and parameters follow lexical order of the names, so line10 comes right after line1 and
   * line2 after line19. Numeric position cannot be inferred from declaration order.
   */
  @NonNull
  public final ImageView routineChartLine10;

  @NonNull
  public final View routineChartLine11;

  @NonNull
  public final ImageView routineChartLine12;

  @NonNull
  public final View routineChartLine13;

  @NonNull
  public final ImageView routineChartLine14;

  @NonNull
  public final View routineChartLine15;

  @NonNull
  public final ImageView routineChartLine16;

  @NonNull
  public final View routineChartLine17;

  @NonNull
  public final ImageView routineChartLine18;

  @NonNull
  public final View routineChartLine19;

  @NonNull
  public final ImageView routineChartLine2;

  @NonNull
  public final ImageView routineChartLine20;

  @NonNull
  public final View routineChartLine21;

  @NonNull
  public final ImageView routineChartLine22;

  @NonNull
  public final View routineChartLine23;

  @NonNull
  public final ImageView routineChartLine24;

  @NonNull
  public final View routineChartLine25;

  @NonNull
  public final View routineChartLine3;

  @NonNull
  public final ImageView routineChartLine4;

  @NonNull
  public final View routineChartLine5;

  @NonNull
  public final ImageView routineChartLine6;

  @NonNull
  public final View routineChartLine7;

  @NonNull
  public final ImageView routineChartLine8;

  @NonNull
  public final View routineChartLine9;

  /**
   * Only the reference is bound here. Nothing in this class sets an adapter or layout manager on
   * this list.
   */
  @NonNull
  public final RecyclerView routineChartRv;

  @NonNull
  public final TextView sleepSummaryHintTv;

  @NonNull
  public final TextView sleepSummaryTitleTv;

  /**
   * Thirteen time label fields follow, named in two-step increments from 00 to 24. This class
   * never reads or writes their text.
   */
  @NonNull
  public final TextView time00;

  @NonNull
  public final TextView time02;

  @NonNull
  public final TextView time04;

  @NonNull
  public final TextView time06;

  @NonNull
  public final TextView time08;

  @NonNull
  public final TextView time10;

  @NonNull
  public final TextView time12;

  @NonNull
  public final TextView time14;

  @NonNull
  public final TextView time16;

  @NonNull
  public final TextView time18;

  @NonNull
  public final TextView time20;

  @NonNull
  public final TextView time22;

  @NonNull
  public final TextView time24;

  @NonNull
  public final ConstraintLayout timeLabelCtl;

  /**
   * Every argument is positional and many share a type; for example, 18 are TextViews. Swapping
   * two in bind's call would still compile and silently bind the wrong view, so the parameter
   * order here and the argument order in bind must stay in step.
   */
  private ViewDailyRoutineChartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guidelineH1, @NonNull Guideline guidelineH2,
      @NonNull TextView routineChartAsleepTv, @NonNull ConstraintLayout routineChartCtl,
      @NonNull ImageView routineChartInBedIv, @NonNull TextView routineChartInBedTv,
      @NonNull View routineChartLine1, @NonNull ImageView routineChartLine10,
      @NonNull View routineChartLine11, @NonNull ImageView routineChartLine12,
      @NonNull View routineChartLine13, @NonNull ImageView routineChartLine14,
      @NonNull View routineChartLine15, @NonNull ImageView routineChartLine16,
      @NonNull View routineChartLine17, @NonNull ImageView routineChartLine18,
      @NonNull View routineChartLine19, @NonNull ImageView routineChartLine2,
      @NonNull ImageView routineChartLine20, @NonNull View routineChartLine21,
      @NonNull ImageView routineChartLine22, @NonNull View routineChartLine23,
      @NonNull ImageView routineChartLine24, @NonNull View routineChartLine25,
      @NonNull View routineChartLine3, @NonNull ImageView routineChartLine4,
      @NonNull View routineChartLine5, @NonNull ImageView routineChartLine6,
      @NonNull View routineChartLine7, @NonNull ImageView routineChartLine8,
      @NonNull View routineChartLine9, @NonNull RecyclerView routineChartRv,
      @NonNull TextView sleepSummaryHintTv, @NonNull TextView sleepSummaryTitleTv,
      @NonNull TextView time00, @NonNull TextView time02, @NonNull TextView time04,
      @NonNull TextView time06, @NonNull TextView time08, @NonNull TextView time10,
      @NonNull TextView time12, @NonNull TextView time14, @NonNull TextView time16,
      @NonNull TextView time18, @NonNull TextView time20, @NonNull TextView time22,
      @NonNull TextView time24, @NonNull ConstraintLayout timeLabelCtl) {
    // References are stored as given, with no null checks here. Non-null values are guaranteed
    // only because bind checks each one before calling this constructor.
    this.rootView = rootView;
    this.guidelineH1 = guidelineH1;
    this.guidelineH2 = guidelineH2;
    this.routineChartAsleepTv = routineChartAsleepTv;
    this.routineChartCtl = routineChartCtl;
    this.routineChartInBedIv = routineChartInBedIv;
    this.routineChartInBedTv = routineChartInBedTv;
    this.routineChartLine1 = routineChartLine1;
    this.routineChartLine10 = routineChartLine10;
    this.routineChartLine11 = routineChartLine11;
    this.routineChartLine12 = routineChartLine12;
    this.routineChartLine13 = routineChartLine13;
    this.routineChartLine14 = routineChartLine14;
    this.routineChartLine15 = routineChartLine15;
    this.routineChartLine16 = routineChartLine16;
    this.routineChartLine17 = routineChartLine17;
    this.routineChartLine18 = routineChartLine18;
    this.routineChartLine19 = routineChartLine19;
    this.routineChartLine2 = routineChartLine2;
    this.routineChartLine20 = routineChartLine20;
    this.routineChartLine21 = routineChartLine21;
    this.routineChartLine22 = routineChartLine22;
    this.routineChartLine23 = routineChartLine23;
    this.routineChartLine24 = routineChartLine24;
    this.routineChartLine25 = routineChartLine25;
    this.routineChartLine3 = routineChartLine3;
    this.routineChartLine4 = routineChartLine4;
    this.routineChartLine5 = routineChartLine5;
    this.routineChartLine6 = routineChartLine6;
    this.routineChartLine7 = routineChartLine7;
    this.routineChartLine8 = routineChartLine8;
    this.routineChartLine9 = routineChartLine9;
    this.routineChartRv = routineChartRv;
    this.sleepSummaryHintTv = sleepSummaryHintTv;
    this.sleepSummaryTitleTv = sleepSummaryTitleTv;
    this.time00 = time00;
    this.time02 = time02;
    this.time04 = time04;
    this.time06 = time06;
    this.time08 = time08;
    this.time10 = time10;
    this.time12 = time12;
    this.time14 = time14;
    this.time16 = time16;
    this.time18 = time18;
    this.time20 = time20;
    this.time22 = time22;
    this.time24 = time24;
    this.timeLabelCtl = timeLabelCtl;
  }

  /**
   * Returns the top view of the bound tree, which is what a host adds to its hierarchy or hands to
   * its framework as the content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater builds no LayoutParams for the root. Its layout
   * width and height attributes only take effect once some container supplies params.
   */
  @NonNull
  public static ViewDailyRoutineChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDailyRoutineChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, and adds the view afterwards. A
    // non-null parent still lets the inflater build matching LayoutParams for the root. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    // The new root is appended after any existing children.
    View root = inflater.inflate(R.layout.view_daily_routine_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any ID missing from the freshly inflated tree makes bind throw, so the inflate overloads
    // throw in the same cases.
    return bind(root);
  }

  /**
   * Requires every one of the 48 child IDs to be present somewhere under rootView. rootView itself
   * must be a ConstraintLayout, or the final cast fails after all lookups have passed.
   */
  @NonNull
  public static ViewDailyRoutineChartLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // A lookup returning null breaks out of this labeled block, skipping the return at its end and
    // falling through to the code that reports the ID.
    missingId: {
      id = R.id.guideline_h1;
      // findChildViewById is generic, so the type comes from the variable being assigned. A view
      // with the right ID but a different class throws ClassCastException at this assignment
      // rather than reaching the missing-view report.
      View guidelineH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH1 == null) {
        break missingId;
      }

      id = R.id.guideline_h2;
      Guideline guidelineH2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH2 == null) {
        break missingId;
      }

      id = R.id.routine_chart_asleep_tv;
      TextView routineChartAsleepTv = ViewBindings.findChildViewById(rootView, id);
      if (routineChartAsleepTv == null) {
        break missingId;
      }

      id = R.id.routine_chart_ctl;
      ConstraintLayout routineChartCtl = ViewBindings.findChildViewById(rootView, id);
      if (routineChartCtl == null) {
        break missingId;
      }

      id = R.id.routine_chart_in_bed_iv;
      ImageView routineChartInBedIv = ViewBindings.findChildViewById(rootView, id);
      if (routineChartInBedIv == null) {
        break missingId;
      }

      id = R.id.routine_chart_in_bed_tv;
      TextView routineChartInBedTv = ViewBindings.findChildViewById(rootView, id);
      if (routineChartInBedTv == null) {
        break missingId;
      }

      // Lookups run in the same lexical order as the constructor parameters. If both
      // routine_chart_line3 and time_00 were absent, line3 is tried first, so the error names
      // routine_chart_line3, and time_00 is never checked.
      id = R.id.routine_chart_line1;
      View routineChartLine1 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine1 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line10;
      ImageView routineChartLine10 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine10 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line11;
      View routineChartLine11 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine11 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line12;
      ImageView routineChartLine12 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine12 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line13;
      View routineChartLine13 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine13 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line14;
      ImageView routineChartLine14 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine14 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line15;
      View routineChartLine15 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine15 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line16;
      ImageView routineChartLine16 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine16 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line17;
      View routineChartLine17 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine17 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line18;
      ImageView routineChartLine18 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine18 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line19;
      View routineChartLine19 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine19 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line2;
      ImageView routineChartLine2 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine2 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line20;
      ImageView routineChartLine20 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine20 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line21;
      View routineChartLine21 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine21 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line22;
      ImageView routineChartLine22 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine22 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line23;
      View routineChartLine23 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine23 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line24;
      ImageView routineChartLine24 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine24 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line25;
      View routineChartLine25 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine25 == null) {
        break missingId;
      }

      // routine_chart_line3 is looked up here, well after line25, because lexical order puts
      // "line3" after "line25".
      id = R.id.routine_chart_line3;
      View routineChartLine3 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine3 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line4;
      ImageView routineChartLine4 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine4 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line5;
      View routineChartLine5 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine5 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line6;
      ImageView routineChartLine6 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine6 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line7;
      View routineChartLine7 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine7 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line8;
      ImageView routineChartLine8 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine8 == null) {
        break missingId;
      }

      id = R.id.routine_chart_line9;
      View routineChartLine9 = ViewBindings.findChildViewById(rootView, id);
      if (routineChartLine9 == null) {
        break missingId;
      }

      // Only the RecyclerView's presence and type are checked here; its contents are left as the
      // layout defines them.
      id = R.id.routine_chart_rv;
      RecyclerView routineChartRv = ViewBindings.findChildViewById(rootView, id);
      if (routineChartRv == null) {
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

      // The 13 time label lookups run from 00 to 24 in steps of two. Their two-digit names keep
      // lexical and numeric order the same.
      id = R.id.time_00;
      TextView time00 = ViewBindings.findChildViewById(rootView, id);
      if (time00 == null) {
        break missingId;
      }

      id = R.id.time_02;
      TextView time02 = ViewBindings.findChildViewById(rootView, id);
      if (time02 == null) {
        break missingId;
      }

      id = R.id.time_04;
      TextView time04 = ViewBindings.findChildViewById(rootView, id);
      if (time04 == null) {
        break missingId;
      }

      id = R.id.time_06;
      TextView time06 = ViewBindings.findChildViewById(rootView, id);
      if (time06 == null) {
        break missingId;
      }

      id = R.id.time_08;
      TextView time08 = ViewBindings.findChildViewById(rootView, id);
      if (time08 == null) {
        break missingId;
      }

      id = R.id.time_10;
      TextView time10 = ViewBindings.findChildViewById(rootView, id);
      if (time10 == null) {
        break missingId;
      }

      id = R.id.time_12;
      TextView time12 = ViewBindings.findChildViewById(rootView, id);
      if (time12 == null) {
        break missingId;
      }

      id = R.id.time_14;
      TextView time14 = ViewBindings.findChildViewById(rootView, id);
      if (time14 == null) {
        break missingId;
      }

      id = R.id.time_16;
      TextView time16 = ViewBindings.findChildViewById(rootView, id);
      if (time16 == null) {
        break missingId;
      }

      id = R.id.time_18;
      TextView time18 = ViewBindings.findChildViewById(rootView, id);
      if (time18 == null) {
        break missingId;
      }

      id = R.id.time_20;
      TextView time20 = ViewBindings.findChildViewById(rootView, id);
      if (time20 == null) {
        break missingId;
      }

      id = R.id.time_22;
      TextView time22 = ViewBindings.findChildViewById(rootView, id);
      if (time22 == null) {
        break missingId;
      }

      id = R.id.time_24;
      TextView time24 = ViewBindings.findChildViewById(rootView, id);
      if (time24 == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all 48 references are
      // non-null, which is what the @NonNull fields promise.
      id = R.id.time_label_ctl;
      ConstraintLayout timeLabelCtl = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelCtl == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found. A root of another
      // type therefore fails with ClassCastException, not with the missing-view message.
      return new ViewDailyRoutineChartLayoutBinding((ConstraintLayout) rootView, guidelineH1,
          guidelineH2, routineChartAsleepTv, routineChartCtl, routineChartInBedIv,
          routineChartInBedTv, routineChartLine1, routineChartLine10, routineChartLine11,
          routineChartLine12, routineChartLine13, routineChartLine14, routineChartLine15,
          routineChartLine16, routineChartLine17, routineChartLine18, routineChartLine19,
          routineChartLine2, routineChartLine20, routineChartLine21, routineChartLine22,
          routineChartLine23, routineChartLine24, routineChartLine25, routineChartLine3,
          routineChartLine4, routineChartLine5, routineChartLine6, routineChartLine7,
          routineChartLine8, routineChartLine9, routineChartRv, sleepSummaryHintTv,
          sleepSummaryTitleTv, time00, time02, time04, time06, time08, time10, time12, time14,
          time16, time18, time20, time22, time24, timeLabelCtl);
    }
    // id still holds the resource ID of the lookup that returned null, because each step assigns
    // it before searching. getResourceName turns it into a package:type/entry string such as
    // "com.cyvitia.app:id/time_24".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. Each
    // failure names exactly one ID, the first absent one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
