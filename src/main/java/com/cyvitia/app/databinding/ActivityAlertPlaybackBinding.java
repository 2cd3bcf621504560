/*
 * Binds the children of the activity_alert_playback layout to typed final fields, so callers reach
 * each view without their own lookups. Both inflate overloads inflate the layout without attaching
 * it, optionally add it to the parent, and pass the root to bind. bind looks up every required
 * child by id in a fixed order and builds the instance only when all of them are found. A missing
 * view ends binding with a NullPointerException naming that view's resource. The root itself must
 * be a ConstraintLayout because it is cast to one.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.alert.AlertHintView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dornevan.ViEAndroidGLES20;

/**
 * Instances come only from bind, as the constructor is private, so every field of any instance has
 * passed bind's null check.
 */
public final class ActivityAlertPlaybackBinding implements ViewBinding {
  /**
   * The inflated layout root. A root of another type fails with ClassCastException, but only after
   * every lookup placed before the cast has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor and is non-null on any
   * instance.
   */
  @NonNull
  public final TextView alertDatetimeInfoTv;

  @NonNull
  public final ImageView alertDefaultIv;

  @NonNull
  public final LinearLayout alertDetailLayout;

  @NonNull
  public final NestedScrollView alertDetailSv;

  @NonNull
  public final TextView alertDetailTv;

  @NonNull
  public final AlertHintView alertHint;

  @NonNull
  public final ImageView alertIv;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backwardIbtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout controlBarCl;

  @NonNull
  public final TextView failedMsgTv;

  @NonNull
  public final Button failedRetryBtn;

  @NonNull
  public final TextView failedTitleTv;

  @NonNull
  public final LinearLayout feedbackCl;

  @NonNull
  public final TextView feedbackDescTv;

  @NonNull
  public final TextView feedbackInaccurateBtn;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final TextView feedbackTitleTv;

  @NonNull
  public final LinearLayout layoutAlertContent;

  @NonNull
  public final ConstraintLayout layoutAlertHeader;

  @NonNull
  public final CoordinatorLayout layoutCoordinator;

  @NonNull
  public final ImageButton playPauseIbtn;

  @NonNull
  public final ConstraintLayout playbackCtl;

  @NonNull
  public final ConstraintLayout playbackFailedCl;

  @NonNull
  public final ViEAndroidGLES20 playbackGl;

  @NonNull
  public final SeekBar playbackSb;

  @NonNull
  public final TextureView playbackTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is not a separate child. bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button submitBtn;

  /**
   * Stores views that bind has already checked for null. It checks nothing itself, so constructing
   * an instance any other way could leave fields null.
   */
  private ActivityAlertPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertDatetimeInfoTv, @NonNull ImageView alertDefaultIv,
      @NonNull LinearLayout alertDetailLayout, @NonNull NestedScrollView alertDetailSv,
      @NonNull TextView alertDetailTv, @NonNull AlertHintView alertHint, @NonNull ImageView alertIv,
      @NonNull TextView alertTitleTv, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton backwardIbtn,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout controlBarCl, @NonNull TextView failedMsgTv,
      @NonNull Button failedRetryBtn, @NonNull TextView failedTitleTv,
      @NonNull LinearLayout feedbackCl, @NonNull TextView feedbackDescTv,
      @NonNull TextView feedbackInaccurateBtn, @NonNull LinearLayout feedbackLayout,
      @NonNull EditText feedbackText, @NonNull TextView feedbackTitleTv,
      @NonNull LinearLayout layoutAlertContent, @NonNull ConstraintLayout layoutAlertHeader,
      @NonNull CoordinatorLayout layoutCoordinator, @NonNull ImageButton playPauseIbtn,
      @NonNull ConstraintLayout playbackCtl, @NonNull ConstraintLayout playbackFailedCl,
      @NonNull ViEAndroidGLES20 playbackGl, @NonNull SeekBar playbackSb,
      @NonNull TextureView playbackTv, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.alertDatetimeInfoTv = alertDatetimeInfoTv;
    this.alertDefaultIv = alertDefaultIv;
    this.alertDetailLayout = alertDetailLayout;
    this.alertDetailSv = alertDetailSv;
    this.alertDetailTv = alertDetailTv;
    this.alertHint = alertHint;
    this.alertIv = alertIv;
    this.alertTitleTv = alertTitleTv;
    this.appBarLayout = appBarLayout;
    this.backwardIbtn = backwardIbtn;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.controlBarCl = controlBarCl;
    this.failedMsgTv = failedMsgTv;
    this.failedRetryBtn = failedRetryBtn;
    this.failedTitleTv = failedTitleTv;
    this.feedbackCl = feedbackCl;
    this.feedbackDescTv = feedbackDescTv;
    this.feedbackInaccurateBtn = feedbackInaccurateBtn;
    this.feedbackLayout = feedbackLayout;
    this.feedbackText = feedbackText;
    this.feedbackTitleTv = feedbackTitleTv;
    this.layoutAlertContent = layoutAlertContent;
    this.layoutAlertHeader = layoutAlertHeader;
    this.layoutCoordinator = layoutCoordinator;
    this.playPauseIbtn = playPauseIbtn;
    this.playbackCtl = playbackCtl;
    this.playbackFailedCl = playbackFailedCl;
    this.playbackGl = playbackGl;
    this.playbackSb = playbackSb;
    this.playbackTv = playbackTv;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.submitBtn = submitBtn;
  }

  /**
   * Returns the same object as rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent the root gets no parent layout params
   * and is left detached for the caller to place.
   */
  @NonNull
  public static ActivityAlertPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivityAlertPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent with attach set to false still lets the inflater build layout
    // params for root from parent. Attaching in a separate step keeps root as the returned view,
    // because inflating with attach set to true would return parent instead.
    View root = inflater.inflate(R.layout.activity_alert_playback, parent, false);
    // The view is added before bind runs, so if a required view is missing, the exception is
    // thrown while root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws for the first missing view. No partially filled
   * binding is ever returned.
   */
  @NonNull
  public static ActivityAlertPlaybackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A break out of this labeled block skips the return and drops into the error path below. The
    // block never completes normally because it ends in a return.
    missingId: {
      // Each step sets id before its lookup, so when several views are absent the step order
      // decides which one is reported. The steps follow the alphabetical order of the field names.
      id = R.id.alert_datetime_info_tv;
      // findChildViewById searches the children of rootView rather than rootView itself. Its
      // generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      TextView alertDatetimeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (alertDatetimeInfoTv == null) {
        break missingId;
      }

      id = R.id.alert_default_iv;
      ImageView alertDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (alertDefaultIv == null) {
        break missingId;
      }

      id = R.id.alert_detail_layout;
      LinearLayout alertDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailLayout == null) {
        break missingId;
      }

      id = R.id.alert_detail_sv;
      NestedScrollView alertDetailSv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailSv == null) {
        break missingId;
      }

      id = R.id.alert_detail_tv;
      TextView alertDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailTv == null) {
        break missingId;
      }

      id = R.id.alert_hint;
      AlertHintView alertHint = ViewBindings.findChildViewById(rootView, id);
      if (alertHint == null) {
        break missingId;
      }

      id = R.id.alert_iv;
      ImageView alertIv = ViewBindings.findChildViewById(rootView, id);
      if (alertIv == null) {
        break missingId;
      }

      id = R.id.alert_title_tv;
      TextView alertTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTv == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backward_ibtn;
      ImageButton backwardIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backwardIbtn == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.control_bar_cl;
      ConstraintLayout controlBarCl = ViewBindings.findChildViewById(rootView, id);
      if (controlBarCl == null) {
        break missingId;
      }

      id = R.id.failed_msg_tv;
      TextView failedMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (failedMsgTv == null) {
        break missingId;
      }

      id = R.id.failed_retry_btn;
      Button failedRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (failedRetryBtn == null) {
        break missingId;
      }

      id = R.id.failed_title_tv;
      TextView failedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (failedTitleTv == null) {
        break missingId;
      }

      id = R.id.feedback_cl;
      LinearLayout feedbackCl = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCl == null) {
        break missingId;
      }

      id = R.id.feedback_desc_tv;
      TextView feedbackDescTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDescTv == null) {
        break missingId;
      }

      id = R.id.feedback_inaccurate_btn;
      TextView feedbackInaccurateBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInaccurateBtn == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.feedback_title_tv;
      TextView feedbackTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitleTv == null) {
        break missingId;
      }

      id = R.id.layout_alert_content;
      LinearLayout layoutAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertContent == null) {
        break missingId;
      }

      id = R.id.layout_alert_header;
      ConstraintLayout layoutAlertHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertHeader == null) {
        break missingId;
      }

      id = R.id.layout_coordinator;
      CoordinatorLayout layoutCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoordinator == null) {
        break missingId;
      }

      id = R.id.play_pause_ibtn;
      ImageButton playPauseIbtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIbtn == null) {
        break missingId;
      }

      id = R.id.playback_ctl;
      ConstraintLayout playbackCtl = ViewBindings.findChildViewById(rootView, id);
      if (playbackCtl == null) {
        break missingId;
      }

      id = R.id.playback_failed_cl;
      ConstraintLayout playbackFailedCl = ViewBindings.findChildViewById(rootView, id);
      if (playbackFailedCl == null) {
        break missingId;
      }

      id = R.id.playback_gl;
      ViEAndroidGLES20 playbackGl = ViewBindings.findChildViewById(rootView, id);
      if (playbackGl == null) {
        break missingId;
      }

      id = R.id.playback_sb;
      SeekBar playbackSb = ViewBindings.findChildViewById(rootView, id);
      if (playbackSb == null) {
        break missingId;
      }

      id = R.id.playback_tv;
      TextureView playbackTv = ViewBindings.findChildViewById(rootView, id);
      if (playbackTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id. No id is set for this step, so a root of the
      // wrong type surfaces as ClassCastException rather than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // submit_btn comes after the root cast only because the steps keep field-name order. The
      // cast itself leaves id unchanged.
      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is passed both as the root and
      // again through rootLayout, so the two fields share one object.
      return new ActivityAlertPlaybackBinding((ConstraintLayout) rootView, alertDatetimeInfoTv,
          alertDefaultIv, alertDetailLayout, alertDetailSv, alertDetailTv, alertHint, alertIv,
          alertTitleTv, appBarLayout, backwardIbtn, collapsingToolbarLayout, controlBarCl,
          failedMsgTv, failedRetryBtn, failedTitleTv, feedbackCl, feedbackDescTv,
          feedbackInaccurateBtn, feedbackLayout, feedbackText, feedbackTitleTv, layoutAlertContent,
          layoutAlertHeader, layoutCoordinator, playPauseIbtn, playbackCtl, playbackFailedCl,
          playbackGl, playbackSb, playbackTv, progressBar, rootLayout, submitBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing submit_btn, for example, gives "Missing required view with ID:
    // com.cyvitia.app:id/submit_btn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
