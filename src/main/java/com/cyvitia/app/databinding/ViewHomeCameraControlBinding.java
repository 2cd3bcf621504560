/*
 * Declares the data-binding holder for the view_home_camera_control layout: eighteen view fields
 * plus a ControlBottomSheet handler variable. setHandler is left to a subclass that stores the
 * value in mHandler. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and each bind overload ends in ViewDataBinding.bind. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.memory.view.ControlBottomSheet;
import com.google.android.material.tabs.TabLayout;

public abstract class ViewHomeCameraControlBinding extends ViewDataBinding {
  @NonNull
  public final Button aiStatusBtn;

  @NonNull
  public final LinearLayout aiStatusCtl;

  @NonNull
  public final ProgressBar aiStatusPb;

  @NonNull
  public final TextView aiStatusTv;

  @NonNull
  public final LinearLayout dimModeCtl;

  @NonNull
  public final SwitchCompat dimModeSw;

  @NonNull
  public final TextView dimModeTv;

  @NonNull
  public final LinearLayout nightLightCtl;

  @NonNull
  public final SwitchCompat nightLightSw;

  @NonNull
  public final TextView nightLightTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout qualityStatusTab;

  @NonNull
  public final LinearLayout sleepModeCtl;

  @NonNull
  public final SwitchCompat sleepModeSw;

  @NonNull
  public final TextView sleepModeTv;

  @NonNull
  public final ComposeView toastView;

  @NonNull
  public final LinearLayout videoQualityCtl;

  @NonNull
  public final TextView videoQualityTv;

  /**
   * Protected so the subclass's setHandler can store it; bound listeners read it when they fire.
   */
  protected ControlBottomSheet mHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ViewHomeCameraControlBindingImpl passes 0.
   */
  protected ViewHomeCameraControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button aiStatusBtn, LinearLayout aiStatusCtl, ProgressBar aiStatusPb, TextView aiStatusTv,
      LinearLayout dimModeCtl, SwitchCompat dimModeSw, TextView dimModeTv,
      LinearLayout nightLightCtl, SwitchCompat nightLightSw, TextView nightLightTv,
      ProgressBar progressBar, TabLayout qualityStatusTab, LinearLayout sleepModeCtl,
      SwitchCompat sleepModeSw, TextView sleepModeTv, ComposeView toastView,
      LinearLayout videoQualityCtl, TextView videoQualityTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiStatusBtn = aiStatusBtn;
    this.aiStatusCtl = aiStatusCtl;
    this.aiStatusPb = aiStatusPb;
    this.aiStatusTv = aiStatusTv;
    this.dimModeCtl = dimModeCtl;
    this.dimModeSw = dimModeSw;
    this.dimModeTv = dimModeTv;
    this.nightLightCtl = nightLightCtl;
    this.nightLightSw = nightLightSw;
    this.nightLightTv = nightLightTv;
    this.progressBar = progressBar;
    this.qualityStatusTab = qualityStatusTab;
    this.sleepModeCtl = sleepModeCtl;
    this.sleepModeSw = sleepModeSw;
    this.sleepModeTv = sleepModeTv;
    this.toastView = toastView;
    this.videoQualityCtl = videoQualityCtl;
    this.videoQualityTv = videoQualityTv;
  }

  /**
   * The subclass also marks the binding dirty and requests a rebind here.
   */
  public abstract void setHandler(@Nullable ControlBottomSheet handler);

  @Nullable
  public ControlBottomSheet getHandler() {
    return mHandler;
  }

  @NonNull
  public static ViewHomeCameraControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and with attachToRoot true the inflated layout is added to it.
   */
  @NonNull
  public static ViewHomeCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeCameraControlBinding>inflateInternal(inflater, R.layout.view_home_camera_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewHomeCameraControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHomeCameraControlBinding>inflateInternal(inflater, R.layout.view_home_camera_control, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewHomeCameraControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeCameraControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHomeCameraControlBinding)bind(component, view, R.layout.view_home_camera_control);
  }
}
