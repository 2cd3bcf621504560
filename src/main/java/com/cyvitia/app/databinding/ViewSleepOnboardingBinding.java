/*
 * Binds the view_sleep_onboarding layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up eleven child views by id, casts the root to
 * RelativeLayout and passes everything to the private constructor. Every field is final and set
 * once, so each holds the reference found when bind ran. bind stops at the first absent id with a
 * NullPointerException naming it, so callers never get a partly filled binding.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewSleepOnboardingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also exposed publicly as
   * sleepReportOnboarding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alertIv;

  @NonNull
  public final TextView gdprBtnTv;

  @NonNull
  public final TextView gdprDescTv;

  @NonNull
  public final Button getStartedBtn;

  @NonNull
  public final ConstraintLayout sleepOnboardingGdprCtl;

  @NonNull
  public final TextView sleepOnboardingHeader;

  @NonNull
  public final TextView sleepOnboardingHint;

  @NonNull
  public final TextView sleepOnboardingTip1;

  @NonNull
  public final TextView sleepOnboardingTip2;

  @NonNull
  public final TextView sleepOnboardingWrongCameraAngleDesc;

  @NonNull
  public final LinearLayout sleepOnboardingWrongCameraAngleLl;

  /**
   * Not found by a child lookup: bind fills it with the root itself, so this field and getRoot()
   * return one and the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout sleepReportOnboarding;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * is non-null.
   */
  private ViewSleepOnboardingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alertIv,
      @NonNull TextView gdprBtnTv, @NonNull TextView gdprDescTv, @NonNull Button getStartedBtn,
      @NonNull ConstraintLayout sleepOnboardingGdprCtl, @NonNull TextView sleepOnboardingHeader,
      @NonNull TextView sleepOnboardingHint, @NonNull TextView sleepOnboardingTip1,
      @NonNull TextView sleepOnboardingTip2, @NonNull TextView sleepOnboardingWrongCameraAngleDesc,
      @NonNull LinearLayout sleepOnboardingWrongCameraAngleLl,
      @NonNull RelativeLayout sleepReportOnboarding) {
    this.rootView = rootView;
    this.alertIv = alertIv;
    this.gdprBtnTv = gdprBtnTv;
    this.gdprDescTv = gdprDescTv;
    this.getStartedBtn = getStartedBtn;
    this.sleepOnboardingGdprCtl = sleepOnboardingGdprCtl;
    this.sleepOnboardingHeader = sleepOnboardingHeader;
    this.sleepOnboardingHint = sleepOnboardingHint;
    this.sleepOnboardingTip1 = sleepOnboardingTip1;
    this.sleepOnboardingTip2 = sleepOnboardingTip2;
    this.sleepOnboardingWrongCameraAngleDesc = sleepOnboardingWrongCameraAngleDesc;
    this.sleepOnboardingWrongCameraAngleLl = sleepOnboardingWrongCameraAngleLl;
    this.sleepReportOnboarding = sleepReportOnboarding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching: the root comes back detached, and the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static ViewSleepOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it returns the parent
    // instead of the layout's root; here parent only supplies layout params, and bind always gets
    // the layout's own root.
    View root = inflater.inflate(R.layout.view_sleep_onboarding, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and whose descendants carry these ids, not
   * only one made by inflate. Each id is searched among the descendants of rootView. Lookups run
   * in the order below, so when several views are absent, only the first in this order is
   * reported.
   */
  @NonNull
  public static ViewSleepOnboardingBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.alert_iv;
      ImageView alertIv = ViewBindings.findChildViewById(rootView, id);
      if (alertIv == null) {
        break missingId;
      }

      id = R.id.gdpr_btn_tv;
      TextView gdprBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprBtnTv == null) {
        break missingId;
      }

      id = R.id.gdpr_desc_tv;
      TextView gdprDescTv = ViewBindings.findChildViewById(rootView, id);
      if (gdprDescTv == null) {
        break missingId;
      }

      id = R.id.get_started_btn;
      Button getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.sleep_onboarding_gdpr_ctl;
      ConstraintLayout sleepOnboardingGdprCtl = ViewBindings.findChildViewById(rootView, id);
      if (sleepOnboardingGdprCtl == null) {
        break missingId;
      }

      id = R.id.sleep_onboarding_header;
      TextView sleepOnboardingHeader = ViewBindings.findChildViewById(rootView, id);
      if (sleepOnboardingHeader == null) {
        break missingId;
      }

      id = R.id.sleep_onboarding_hint;
      TextView sleepOnboardingHint = ViewBindings.findChildViewById(rootView, id);
      if (sleepOnboardingHint == null) {
        break missingId;
      }

      id = R.id.sleep_onboarding_tip_1;
      TextView sleepOnboardingTip1 = ViewBindings.findChildViewById(rootView, id);
      if (sleepOnboardingTip1 == null) {
        break missingId;
      }

      id = R.id.sleep_onboarding_tip_2;
      TextView sleepOnboardingTip2 = ViewBindings.findChildViewById(rootView, id);
      if (sleepOnboardingTip2 == null) {
        break missingId;
      }

      id = R.id.sleep_onboarding_wrong_camera_angle_desc;
      TextView sleepOnboardingWrongCameraAngleDesc = ViewBindings.findChildViewById(rootView, id);
      if (sleepOnboardingWrongCameraAngleDesc == null) {
        break missingId;
      }

      id = R.id.sleep_onboarding_wrong_camera_angle_ll;
      LinearLayout sleepOnboardingWrongCameraAngleLl = ViewBindings.findChildViewById(rootView, id);
      if (sleepOnboardingWrongCameraAngleLl == null) {
        break missingId;
      }

      // The root is reused as a field rather than looked up; a root that is not a RelativeLayout
      // throws ClassCastException here, and only after all eleven child lookups have passed.
      RelativeLayout sleepReportOnboarding = (RelativeLayout) rootView;

      return new ViewSleepOnboardingBinding((RelativeLayout) rootView, alertIv, gdprBtnTv,
          gdprDescTv, getStartedBtn, sleepOnboardingGdprCtl, sleepOnboardingHeader,
          sleepOnboardingHint, sleepOnboardingTip1, sleepOnboardingTip2,
          sleepOnboardingWrongCameraAngleDesc, sleepOnboardingWrongCameraAngleLl,
          sleepReportOnboarding);
    }
    // Example: if alert_iv is found but gdpr_btn_tv is not, id still holds R.id.gdpr_btn_tv.
    // getResourceName turns it into a name of the form package:id/gdpr_btn_tv, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
