/*
 * Declares the data-binding base for the danger zone alert settings layout: twelve view fields
 * plus the fragment variable whose handlers the bound views call. The static inflate and bind
 * methods all funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout
 * id. They supply DataBindingUtil's default component unless the caller passes one. setFragment is
 * abstract, so the concrete subclass decides how a new fragment is stored and when views are
 * rebound; getFragment only reads the stored field.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment;

public abstract class FragmentSubsettingDangerZoneAlertBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alertSoundCtl;

  @NonNull
  public final LinearLayout alertSoundLl;

  @NonNull
  public final TextView alertSoundNameTv;

  @NonNull
  public final LinearLayout dangerZoneAlertOptionLl;

  @NonNull
  public final SwitchCompat dangerZoneAlertSw;

  @NonNull
  public final ImageView dangerZoneArrowIv;

  @NonNull
  public final TextView dangerZoneNameTv;

  @NonNull
  public final ConstraintLayout dangerZoneOptionCtl;

  @NonNull
  public final ConstraintLayout loadingCtl;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView settingCameraTv;

  @NonNull
  public final ScrollView settingContentSv;

  /**
   * Fragment most recently passed to setFragment; it stays null until a subclass assigns it there.
   */
  protected SubSettingDangerZoneAlertFragment mFragment;

  /**
   * Subclasses pass in the views already resolved, and hand the binding component, root and local
   * field count on to ViewDataBinding.
   */
  protected FragmentSubsettingDangerZoneAlertBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout alertSoundCtl, LinearLayout alertSoundLl,
      TextView alertSoundNameTv, LinearLayout dangerZoneAlertOptionLl, SwitchCompat dangerZoneAlertSw,
      ImageView dangerZoneArrowIv, TextView dangerZoneNameTv, ConstraintLayout dangerZoneOptionCtl,
      ConstraintLayout loadingCtl, ImageView nextIv, TextView settingCameraTv,
      ScrollView settingContentSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertSoundCtl = alertSoundCtl;
    this.alertSoundLl = alertSoundLl;
    this.alertSoundNameTv = alertSoundNameTv;
    this.dangerZoneAlertOptionLl = dangerZoneAlertOptionLl;
    this.dangerZoneAlertSw = dangerZoneAlertSw;
    this.dangerZoneArrowIv = dangerZoneArrowIv;
    this.dangerZoneNameTv = dangerZoneNameTv;
    this.dangerZoneOptionCtl = dangerZoneOptionCtl;
    this.loadingCtl = loadingCtl;
    this.nextIv = nextIv;
    this.settingCameraTv = settingCameraTv;
    this.settingContentSv = settingContentSv;
  }

  public abstract void setFragment(@Nullable SubSettingDangerZoneAlertFragment fragment);

  /**
   * Returns whatever setFragment last stored, so the result is null before the first call or after
   * setFragment(null).
   */
  @Nullable
  public SubSettingDangerZoneAlertFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull
  public static FragmentSubsettingDangerZoneAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument inflate but with an explicit component. The cast is needed because
   * inflateInternal returns a general ViewDataBinding.
   */
  @Deprecated
  @NonNull
  public static FragmentSubsettingDangerZoneAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSubsettingDangerZoneAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_danger_zone_alert, null, false, component);
  }

  @NonNull
  public static FragmentSubsettingDangerZoneAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubsettingDangerZoneAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to inflateInternal together with this layout's id.
    return (FragmentSubsettingDangerZoneAlertBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_danger_zone_alert, root, attachToRoot, component);
  }

  public static FragmentSubsettingDangerZoneAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingDangerZoneAlertBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view against the fragment_subsetting_danger_zone_alert layout id;
    // unlike inflate, no new views are created.
    return (FragmentSubsettingDangerZoneAlertBinding) ViewDataBinding.bind(component, view, R.layout.fragment_subsetting_danger_zone_alert);
  }
}
