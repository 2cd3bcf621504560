/*
 * Wraps the view_sleep_region_layout layout. The code looks up each required child by id and keeps
 * it in a final public field, so callers reach the views without their own findViewById calls.
 * Both inflate overloads inflate the layout detached, add it to the parent only on request, and
 * then hand the root to bind, so every instance passes through bind's checks. bind checks the ids
 * in a fixed order and stops at the first one that is absent, naming it in a NullPointerException,
 * so no instance is ever built with a missing child. The root must be a LinearLayout, the type
 * getRoot returns.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * Instances are immutable: every field is final and set once in the private constructor, so a
 * binding stays tied to the view tree it was bound to.
 */
public final class ViewSleepRegionLayoutBinding implements ViewBinding {
  /**
   * Kept private because getRoot exposes it; it holds the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eventIndicator;

  @NonNull
  public final FrameLayout eventLayout;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventType;

  /**
   * Five icon image views; each must be present in the layout or bind throws.
   */
  @NonNull
  public final ImageView icCoughIv;

  @NonNull
  public final ImageView icCryIv;

  @NonNull
  public final ImageView icEyeOpenIv;

  @NonNull
  public final ImageView icMovementIv;

  @NonNull
  public final ImageView icSleepIv;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView indicatorTriangle;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final LinearLayout nextBtn;

  @NonNull
  public final LinearLayout prevBtn;

  @NonNull
  public final ConstraintLayout regionIndicatorLayout;

  @NonNull
  public final HorizontalScrollView regionScrollView;

  /**
   * One row for each sleep event type, eight in all from asleep to not detected; bind finds each
   * by its own id.
   */
  @NonNull
  public final LinearLayout sleepEventTypeAsleep;

  @NonNull
  public final LinearLayout sleepEventTypeCaregiver;

  @NonNull
  public final LinearLayout sleepEventTypeCough;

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
   * Private, so bind is the only way to build an instance; it stores the arguments unchanged and
   * does no checks of its own, relying on bind having rejected every null.
   */
  private ViewSleepRegionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView eventIndicator, @NonNull FrameLayout eventLayout,
      @NonNull TextView eventTime, @NonNull TextView eventType, @NonNull ImageView icCoughIv,
      @NonNull ImageView icCryIv, @NonNull ImageView icEyeOpenIv, @NonNull ImageView icMovementIv,
      @NonNull ImageView icSleepIv, @NonNull View indicator, @NonNull ImageView indicatorTriangle,
      @NonNull LinearLayout labelLayout, @NonNull LinearLayout nextBtn,
      @NonNull LinearLayout prevBtn, @NonNull ConstraintLayout regionIndicatorLayout,
      @NonNull HorizontalScrollView regionScrollView, @NonNull LinearLayout sleepEventTypeAsleep,
      @NonNull LinearLayout sleepEventTypeCaregiver, @NonNull LinearLayout sleepEventTypeCough,
      @NonNull LinearLayout sleepEventTypeCry, @NonNull LinearLayout sleepEventTypeEyeOpen,
      @NonNull LinearLayout sleepEventTypeMovement, @NonNull LinearLayout sleepEventTypeNoData,
      @NonNull LinearLayout sleepEventTypeNotDetected) {
    this.rootView = rootView;
    this.eventIndicator = eventIndicator;
    this.eventLayout = eventLayout;
    this.eventTime = eventTime;
    this.eventType = eventType;
    this.icCoughIv = icCoughIv;
    this.icCryIv = icCryIv;
    this.icEyeOpenIv = icEyeOpenIv;
    this.icMovementIv = icMovementIv;
    this.icSleepIv = icSleepIv;
    this.indicator = indicator;
    this.indicatorTriangle = indicatorTriangle;
    this.labelLayout = labelLayout;
    this.nextBtn = nextBtn;
    this.prevBtn = prevBtn;
    this.regionIndicatorLayout = regionIndicatorLayout;
    this.regionScrollView = regionScrollView;
    this.sleepEventTypeAsleep = sleepEventTypeAsleep;
    this.sleepEventTypeCaregiver = sleepEventTypeCaregiver;
    this.sleepEventTypeCough = sleepEventTypeCough;
    this.sleepEventTypeCry = sleepEventTypeCry;
    this.sleepEventTypeEyeOpen = sleepEventTypeEyeOpen;
    this.sleepEventTypeMovement = sleepEventTypeMovement;
    this.sleepEventTypeNoData = sleepEventTypeNoData;
    this.sleepEventTypeNotDetected = sleepEventTypeNotDetected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the same reference, not a new wrapper.
    return rootView;
  }

  @NonNull
  public static ViewSleepRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing from which to create layout params for the root,
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search the wrong view. A given parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_sleep_region_layout, parent, false);
    // Attaching is done here, after inflation; a true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepRegionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Labeled block: the return at its end is the only success exit, and any break skips that
    // return and falls through to the failure path.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed. Lookups run in the listed order, so if both event_time and ic_cry_iv are absent,
      // the exception names only event_time.
      id = R.id.event_indicator;
      // findChildViewById returns null when no view under rootView carries the id; the result
      // takes the declared type of the local.
      ImageView eventIndicator = ViewBindings.findChildViewById(rootView, id);
      if (eventIndicator == null) {
        break missingId;
      }

      id = R.id.event_layout;
      FrameLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.ic_cough_iv;
      ImageView icCoughIv = ViewBindings.findChildViewById(rootView, id);
      if (icCoughIv == null) {
        break missingId;
      }

      id = R.id.ic_cry_iv;
      ImageView icCryIv = ViewBindings.findChildViewById(rootView, id);
      if (icCryIv == null) {
        break missingId;
      }

      id = R.id.ic_eye_open_iv;
      ImageView icEyeOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (icEyeOpenIv == null) {
        break missingId;
      }

      id = R.id.ic_movement_iv;
      ImageView icMovementIv = ViewBindings.findChildViewById(rootView, id);
      if (icMovementIv == null) {
        break missingId;
      }

      id = R.id.ic_sleep_iv;
      ImageView icSleepIv = ViewBindings.findChildViewById(rootView, id);
      if (icSleepIv == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_triangle;
      ImageView indicatorTriangle = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTriangle == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      LinearLayout nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      LinearLayout prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.region_indicator_layout;
      ConstraintLayout regionIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.region_scroll_view;
      HorizontalScrollView regionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (regionScrollView == null) {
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

      id = R.id.sleep_event_type_cough;
      LinearLayout sleepEventTypeCough = ViewBindings.findChildViewById(rootView, id);
      if (sleepEventTypeCough == null) {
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

      // The cast runs only after all 24 children are found, so a root that is not a LinearLayout
      // throws ClassCastException here and not the missing-view error.
      return new ViewSleepRegionLayoutBinding((LinearLayout) rootView, eventIndicator, eventLayout,
          eventTime, eventType, icCoughIv, icCryIv, icEyeOpenIv, icMovementIv, icSleepIv, indicator,
          indicatorTriangle, labelLayout, nextBtn, prevBtn, regionIndicatorLayout, regionScrollView,
          sleepEventTypeAsleep, sleepEventTypeCaregiver, sleepEventTypeCough, sleepEventTypeCry,
          sleepEventTypeEyeOpen, sleepEventTypeMovement, sleepEventTypeNoData,
          sleepEventTypeNotDetected);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example ending in
    // id/event_time when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
