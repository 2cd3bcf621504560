/*
 * Declares the typed binding for the SSP alert layout, with ten views fixed at construction and
 * one variable, the fragment. The Impl subclass casts its mapped slots 1 to 10 into the
 * constructor in parameter order and implements setFragment; getFragment returns whatever was
 * stored. Factories inflate R.layout.fragment_subsetting_ssp_alert or bind a view already inflated
 * from it. The shorter forms pass DataBindingUtil's default component.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment;
import com.cyvitia.app.v2.view.PopupWindows;

/**
 * Breathing pad alert page; the switches, the AI mode lock and info and the alert sound row call the fragment.
 */
public abstract class FragmentSubsettingSspAlertBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once, from the slot the Impl maps for its id.
   */
  @NonNull
  public final ConstraintLayout alertSoundCtl;

  @NonNull
  public final TextView alertSoundNameTv;

  @NonNull
  public final ConstraintLayout controlAiModeLayout;

  @NonNull
  public final ConstraintLayout loadingCtl;

  @NonNull
  public final ImageView padAiModeInfoIv;

  @NonNull
  public final ConstraintLayout padAiModeLockCtl;

  @NonNull
  public final SwitchCompat padAiModeSw;

  @NonNull
  public final PopupWindows popUpInformation;

  @NonNull
  public final ScrollView settingContentSv;

  @NonNull
  public final SwitchCompat sspAlertSw;

  /**
   * The Impl's listeners read this at the moment they fire; a null fragment makes them do nothing.
   */
  @Bindable
  protected SubSettingSSPAlertFragment mFragment;

  /**
   * Argument order must match the order in which the Impl casts bindings[1] to bindings[10].
   */
  protected FragmentSubsettingSspAlertBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout alertSoundCtl, TextView alertSoundNameTv, ConstraintLayout controlAiModeLayout, ConstraintLayout loadingCtl, ImageView padAiModeInfoIv, ConstraintLayout padAiModeLockCtl, SwitchCompat padAiModeSw, PopupWindows popUpInformation, ScrollView settingContentSv, SwitchCompat sspAlertSw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertSoundCtl = alertSoundCtl;
    this.alertSoundNameTv = alertSoundNameTv;
    this.controlAiModeLayout = controlAiModeLayout;
    this.loadingCtl = loadingCtl;
    this.padAiModeInfoIv = padAiModeInfoIv;
    this.padAiModeLockCtl = padAiModeLockCtl;
    this.padAiModeSw = padAiModeSw;
    this.popUpInformation = popUpInformation;
    this.settingContentSv = settingContentSv;
    this.sspAlertSw = sspAlertSw;
  }

  /**
   * The Impl stores the fragment, sets bit 0x1 and requests a rebind.
   */
  public abstract void setFragment(@Nullable SubSettingSSPAlertFragment fragment);

  @Nullable
  public SubSettingSSPAlertFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSubsettingSspAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is also added to root; with false, root only lends
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingSspAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the caller has to attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingSspAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingSspAlertBinding>inflateInternal(inflater, R.layout.fragment_subsetting_ssp_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingSspAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingSspAlertBinding>inflateInternal(inflater, R.layout.fragment_subsetting_ssp_alert, null, false, component);
  }

  public static FragmentSubsettingSspAlertBinding bind(@NonNull View view) {
    // The view must be the root of this layout, since the result of bind is cast to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingSspAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingSspAlertBinding)bind(component, view, R.layout.fragment_subsetting_ssp_alert);
  }
}
