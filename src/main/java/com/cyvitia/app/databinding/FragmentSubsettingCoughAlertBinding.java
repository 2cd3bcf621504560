/*
 * Gives typed access to the cough alert settings layout: eleven final view fields and one bindable
 * fragment variable. The constructor only stores the views it is handed. Each inflate overload
 * passes R.layout.fragment_subsetting_cough_alert to inflateInternal, and each bind overload
 * passes it to ViewDataBinding.bind, with DataBindingUtil.getDefaultComponent() filled in when no
 * component is given. setFragment is abstract, so storing the fragment and updating views from it
 * are left to a subclass.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.setting.general.SubSettingCoughAlertFragment;

/**
 * Cough alert settings page; its Impl sends the switch, the two option rows and the alert sound row to the fragment.
 */
public abstract class FragmentSubsettingCoughAlertBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alertSoundCtl;

  @NonNull
  public final LinearLayout alertSoundLl;

  @NonNull
  public final TextView alertSoundNameTv;

  @NonNull
  public final LinearLayout coughAlertOptionLl;

  /**
   * Held as SwitchCompat, so callers can read and set its checked state without a cast.
   */
  @NonNull
  public final SwitchCompat coughAlertSw;

  @NonNull
  public final ConstraintLayout loadingCtl;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView optionAlwaysAlertIv;

  @NonNull
  public final ImageView optionBabyInCribIv;

  @NonNull
  public final TextView settingCameraTv;

  @NonNull
  public final ScrollView settingContentSv;

  @Bindable
  protected SubSettingCoughAlertFragment fragment;

  /**
   * Stores the views in the order the parameters list them; callers must pass each view in its
   * matching position, since several parameters share a type and a swap would still compile.
   */
  protected FragmentSubsettingCoughAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout alertSoundCtl, LinearLayout alertSoundLl, TextView alertSoundNameTv, LinearLayout coughAlertOptionLl, SwitchCompat coughAlertSw, ConstraintLayout loadingCtl, ImageView nextIv, ImageView optionAlwaysAlertIv, ImageView optionBabyInCribIv, TextView settingCameraTv, ScrollView settingContentSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertSoundCtl = alertSoundCtl;
    this.alertSoundLl = alertSoundLl;
    this.alertSoundNameTv = alertSoundNameTv;
    this.coughAlertOptionLl = coughAlertOptionLl;
    this.coughAlertSw = coughAlertSw;
    this.loadingCtl = loadingCtl;
    this.nextIv = nextIv;
    this.optionAlwaysAlertIv = optionAlwaysAlertIv;
    this.optionBabyInCribIv = optionBabyInCribIv;
    this.settingCameraTv = settingCameraTv;
    this.settingContentSv = settingContentSv;
  }

  /**
   * Abstract here; the implementing subclass decides how the fragment is stored and when a rebind
   * is requested.
   */
  public abstract void setFragment(@Nullable SubSettingCoughAlertFragment fragment);

  /**
   * Returns null until setFragment has stored a fragment.
   */
  @Nullable
  public SubSettingCoughAlertFragment getFragment() {
    return fragment;
  }

  /**
   * root provides layout params for the inflated root, and attachToRoot decides whether the view
   * is added to it immediately.
   */
  @NonNull
  public static FragmentSubsettingCoughAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the returned root is not attached anywhere.
   */
  @NonNull
  public static FragmentSubsettingCoughAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the overloads above reach it with the
   * default one.
   */
  @NonNull
  @Deprecated
  public static FragmentSubsettingCoughAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingCoughAlertBinding>inflateInternal(inflater, R.layout.fragment_subsetting_cough_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingCoughAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingCoughAlertBinding>inflateInternal(inflater, R.layout.fragment_subsetting_cough_alert, null, false, component);
  }

  /**
   * Wraps a view already inflated from the cough alert layout, using the default component.
   */
  public static FragmentSubsettingCoughAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingCoughAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns the binding class for this layout id.
    return (FragmentSubsettingCoughAlertBinding)bind(component, view, R.layout.fragment_subsetting_cough_alert);
  }
}
