/*
 * Declares the data binding for the smart temp alert settings screen. It exposes twelve typed
 * views: the high and low temperature rows with their switches, texts and icons, a hint, a scroll
 * container and a loading overlay. It also holds one fragment variable. The concrete subclass
 * supplies setFragment and decides how a new fragment is bound. The static inflate and bind
 * overloads pass the layout resource and a component to ViewDataBinding, using the default
 * component when none is given.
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
import com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment;

public abstract class FragmentSmartTempAlertSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat highTempAlertSw;

  @NonNull
  public final LinearLayout highTempHintCtl;

  @NonNull
  public final TextView highTempHintTv;

  @NonNull
  public final ImageView highTempIv;

  @NonNull
  public final LinearLayout highTempLl;

  @NonNull
  public final TextView highTempTv;

  @NonNull
  public final ConstraintLayout loadingCtl;

  @NonNull
  public final SwitchCompat lowTempAlertSw;

  @NonNull
  public final ImageView lowTempIv;

  @NonNull
  public final LinearLayout lowTempLl;

  @NonNull
  public final TextView lowTempTv;

  @NonNull
  public final ScrollView settingContentSv;

  /**
   * Fragment the bindings forward clicks and switch changes to; it is written only by the
   * subclass's setFragment, so getFragment returns null until that has been called.
   */
  protected SmartTempAlertSettingsFragment mFragment;

  /**
   * The view arguments arrive already resolved and are stored in field order; _bindingComponent
   * and _localFieldCount go unchanged to ViewDataBinding.
   */
  protected FragmentSmartTempAlertSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat highTempAlertSw, LinearLayout highTempHintCtl,
      TextView highTempHintTv, ImageView highTempIv, LinearLayout highTempLl, TextView highTempTv,
      ConstraintLayout loadingCtl, SwitchCompat lowTempAlertSw, ImageView lowTempIv,
      LinearLayout lowTempLl, TextView lowTempTv, ScrollView settingContentSv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highTempAlertSw = highTempAlertSw;
    this.highTempHintCtl = highTempHintCtl;
    this.highTempHintTv = highTempHintTv;
    this.highTempIv = highTempIv;
    this.highTempLl = highTempLl;
    this.highTempTv = highTempTv;
    this.loadingCtl = loadingCtl;
    this.lowTempAlertSw = lowTempAlertSw;
    this.lowTempIv = lowTempIv;
    this.lowTempLl = lowTempLl;
    this.lowTempTv = lowTempTv;
    this.settingContentSv = settingContentSv;
  }

  /**
   * Abstract so the concrete binding can record the change and schedule a rebind; null is
   * accepted.
   */
  public abstract void setFragment(@Nullable SmartTempAlertSettingsFragment fragment);

  @Nullable
  public SmartTempAlertSettingsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Simplest overload: no parent, not attached, default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and binds the result in one call, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smart_temp_alert_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempAlertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, binding through the given component.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smart_temp_alert_settings, null, false, component);
  }

  /**
   * Binds a view tree that already exists instead of inflating a new one, using the default
   * component.
   */
  public static FragmentSmartTempAlertSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTempAlertSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by layout ID, so the view must come from the alert
    // settings layout for this cast to hold.
    return (FragmentSmartTempAlertSettingsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_smart_temp_alert_settings);
  }
}
