/*
 * Declares typed handles to the views of the activity_timeline layout, along with static entry
 * points that create them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view that is already inflated,
 * and both paths resolve the concrete binding from the layout id. The constructor is called by
 * ActivityTimelineBindingImpl with views it has already looked up, and it only stores each one in
 * its final field. Overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.timeline.TimelineRecyclerView;
import com.cyvitia.app.widget.CustomViewPager;

public abstract class ActivityTimelineBinding extends ViewDataBinding {
  @NonNull
  public final TextView backToLive;

  @NonNull
  public final View backgroundMicEffect;

  @NonNull
  public final View backgroundRecordingEffect;

  @NonNull
  public final ImageView btnVideoBackward;

  @NonNull
  public final ImageView btnVideoForward;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final CustomViewPager cameraViewPager;

  @NonNull
  public final ImageButton exitButton;

  @NonNull
  public final ImageView imageFlashLight;

  @NonNull
  public final RelativeLayout indicator;

  /**
   * This is a nested binding for an included layout, not a plain view. ActivityTimelineBindingImpl
   * builds it with LayoutPadStatusBarBinding.bind from slot 5 of its mapped views.
   */
  @NonNull
  public final LayoutPadStatusBarBinding layoutBreathing;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final ImageButton recordButton;

  @NonNull
  public final TextView recordingProgressTimeText;

  @NonNull
  public final TimelineRecyclerView recyclerView;

  /**
   * ActivityTimelineBindingImpl fills this from slot 0 of its mapped views, which is the root of
   * the layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textCurrentDate;

  @NonNull
  public final TextView textCurrentStatus;

  @NonNull
  public final TextView textCurrentTime;

  @NonNull
  public final TextView textVideoSeconds;

  @NonNull
  public final ImageView timelineBaseLineV;

  @NonNull
  public final ImageView timelineOverlay;

  @NonNull
  public final ConstraintLayout toastCtl;

  @NonNull
  public final TextView toastTv;

  /**
   * _localFieldCount sizes the set of observable fields the binding can watch, and
   * ActivityTimelineBindingImpl passes 0. The remaining arguments are passed by position, so a
   * caller must keep the exact order declared here; swapping two views of the same type would
   * compile but bind the wrong view.
   */
  protected ActivityTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backToLive, View backgroundMicEffect, View backgroundRecordingEffect,
      ImageView btnVideoBackward, ImageView btnVideoForward, ImageButton cameraButton,
      CustomViewPager cameraViewPager, ImageButton exitButton, ImageView imageFlashLight,
      RelativeLayout indicator, LayoutPadStatusBarBinding layoutBreathing, ImageView liveIcon,
      ImageButton micButton, ImageButton recordButton, TextView recordingProgressTimeText,
      TimelineRecyclerView recyclerView, ConstraintLayout rootLayout, TextView textCurrentDate,
      TextView textCurrentStatus, TextView textCurrentTime, TextView textVideoSeconds,
      ImageView timelineBaseLineV, ImageView timelineOverlay, ConstraintLayout toastCtl,
      TextView toastTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToLive = backToLive;
    this.backgroundMicEffect = backgroundMicEffect;
    this.backgroundRecordingEffect = backgroundRecordingEffect;
    this.btnVideoBackward = btnVideoBackward;
    this.btnVideoForward = btnVideoForward;
    this.cameraButton = cameraButton;
    this.cameraViewPager = cameraViewPager;
    this.exitButton = exitButton;
    this.imageFlashLight = imageFlashLight;
    this.indicator = indicator;
    this.layoutBreathing = layoutBreathing;
    this.liveIcon = liveIcon;
    this.micButton = micButton;
    this.recordButton = recordButton;
    this.recordingProgressTimeText = recordingProgressTimeText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.textCurrentDate = textCurrentDate;
    this.textCurrentStatus = textCurrentStatus;
    this.textCurrentTime = textCurrentTime;
    this.textVideoSeconds = textVideoSeconds;
    this.timelineBaseLineV = timelineBaseLineV;
    this.timelineOverlay = timelineOverlay;
    this.toastCtl = toastCtl;
    this.toastTv = toastTv;
  }

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated hierarchy is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_timeline and returns the binding that data binding maps to that
    // layout id, which is why the generic call can yield this abstract type.
    return ViewDataBinding.<ActivityTimelineBinding>inflateInternal(inflater, R.layout.activity_timeline, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Like the overload above, but with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityTimelineBinding>inflateInternal(inflater, R.layout.activity_timeline, null, false, component);
  }

  public static ActivityTimelineBinding bind(@NonNull View view) {
    // For a view that already contains the activity_timeline hierarchy, for example one set as an
    // activity's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.activity_timeline mapping to a subclass of this type.
    return (ActivityTimelineBinding)bind(component, view, R.layout.activity_timeline);
  }
}
