/*
 * Declares the typed binding for the sleep safety alert layout, with nine views fixed at
 * construction and two variables, the fragment and a CameraViewModel. The Impl subclass supplies
 * the views from its mapped slots and implements both setters; the getters here just return the
 * stored values. Static factories inflate R.layout.fragment_subsetting_sleep_safety_alert or bind
 * a view already inflated from it. The shorter overloads pass DataBindingUtil's default component.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.setting.general.SubSettingSleepSafetyAlertFragment;
import com.cyvitia.app.viewmodel.CameraViewModel;

/**
 * Sleep safety alert page; the switch, the two type rows and the alert sound row call the fragment.
 */
public abstract class FragmentSubsettingSleepSafetyAlertBinding extends ViewDataBinding {
  /**
   * These view fields are final and are set once in the constructor, from the slots the Impl maps
   * by id.
   */
  @NonNull
  public final ConstraintLayout alertSoundCtl;

  @NonNull
  public final TextView alertSoundNameTv;

  @NonNull
  public final ConstraintLayout loadingCtl;

  @NonNull
  public final ConstraintLayout settingOnAlertTypeOptionsContainer;

  @NonNull
  public final ImageView settingOnAlertTypeRIv;

  @NonNull
  public final ConstraintLayout settingOnCoverTypeContainer;

  @NonNull
  public final ImageView settingOnCoverTypeRIv;

  @NonNull
  public final LinearLayout sleepSafetyAlertOptionLl;

  @NonNull
  public final SwitchCompat sleepSafetySw;

  /**
   * The Impl's click and checked callbacks read this field at the moment they fire; while it is
   * null they do nothing.
   */
  @Bindable
  protected SubSettingSleepSafetyAlertFragment mFragment;

  /**
   * Among the classes here, only setViewModel and getViewModel touch this field.
   */
  @Bindable
  protected CameraViewModel mViewModel;

  /**
   * Parameter order has to match the order in which the Impl casts binding slots 1 to 9.
   */
  protected FragmentSubsettingSleepSafetyAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout alertSoundCtl, TextView alertSoundNameTv, ConstraintLayout loadingCtl, ConstraintLayout settingOnAlertTypeOptionsContainer, ImageView settingOnAlertTypeRIv, ConstraintLayout settingOnCoverTypeContainer, ImageView settingOnCoverTypeRIv, LinearLayout sleepSafetyAlertOptionLl, SwitchCompat sleepSafetySw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertSoundCtl = alertSoundCtl;
    this.alertSoundNameTv = alertSoundNameTv;
    this.loadingCtl = loadingCtl;
    this.settingOnAlertTypeOptionsContainer = settingOnAlertTypeOptionsContainer;
    this.settingOnAlertTypeRIv = settingOnAlertTypeRIv;
    this.settingOnCoverTypeContainer = settingOnCoverTypeContainer;
    this.settingOnCoverTypeRIv = settingOnCoverTypeRIv;
    this.sleepSafetyAlertOptionLl = sleepSafetyAlertOptionLl;
    this.sleepSafetySw = sleepSafetySw;
  }

  /**
   * Implemented in the Impl, which stores the fragment, sets bit 0x1 and requests a rebind.
   */
  public abstract void setFragment(@Nullable SubSettingSleepSafetyAlertFragment fragment);

  @Nullable
  public SubSettingSleepSafetyAlertFragment getFragment() {
    return mFragment;
  }

  /**
   * Implemented in the Impl, which stores the model and sets bit 0x2.
   */
  public abstract void setViewModel(@Nullable CameraViewModel viewModel);

  @Nullable
  public CameraViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubsettingSleepSafetyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingSleepSafetyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller adds the root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingSleepSafetyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingSleepSafetyAlertBinding>inflateInternal(inflater, R.layout.fragment_subsetting_sleep_safety_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingSleepSafetyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingSleepSafetyAlertBinding>inflateInternal(inflater, R.layout.fragment_subsetting_sleep_safety_alert, null, false, component);
  }

  public static FragmentSubsettingSleepSafetyAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingSleepSafetyAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must be the root of this layout.
    return (FragmentSubsettingSleepSafetyAlertBinding)bind(component, view, R.layout.fragment_subsetting_sleep_safety_alert);
  }
}
