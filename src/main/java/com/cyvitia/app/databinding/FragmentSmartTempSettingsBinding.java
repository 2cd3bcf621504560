/*
 * Declares the data binding for the smart temp settings screen. It exposes nine typed views: an
 * icon, the name row and text, a progress bar, the connection state text, the battery icon, a
 * connected layout with the serial number text, and a disconnect layout. It also holds one
 * fragment variable, whose setter is left to the concrete subclass. The static inflate and bind
 * overloads pass the layout resource and a binding component to ViewDataBinding; when no component
 * is given they use the default one.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.smarttemp.settings.SmartTempSettingsFragment;

public abstract class FragmentSmartTempSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView smartTempBatteryStatusIv;

  @NonNull
  public final TextView smartTempConnectStateTv;

  @NonNull
  public final LinearLayout smartTempConnectedLl;

  @NonNull
  public final ConstraintLayout smartTempDisconnectCtl;

  @NonNull
  public final ImageView smartTempIcon;

  @NonNull
  public final LinearLayout smartTempNameLl;

  @NonNull
  public final TextView smartTempNameTv;

  @NonNull
  public final TextView smartTempSerialNumberTv;

  /**
   * Written only by the subclass's setFragment; getFragment returns null until then.
   */
  protected SmartTempSettingsFragment mFragment;

  /**
   * The views arrive already resolved and are stored in field order; _bindingComponent and
   * _localFieldCount go unchanged to ViewDataBinding.
   */
  protected FragmentSmartTempSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, ImageView smartTempBatteryStatusIv,
      TextView smartTempConnectStateTv, LinearLayout smartTempConnectedLl,
      ConstraintLayout smartTempDisconnectCtl, ImageView smartTempIcon, LinearLayout smartTempNameLl,
      TextView smartTempNameTv, TextView smartTempSerialNumberTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.smartTempBatteryStatusIv = smartTempBatteryStatusIv;
    this.smartTempConnectStateTv = smartTempConnectStateTv;
    this.smartTempConnectedLl = smartTempConnectedLl;
    this.smartTempDisconnectCtl = smartTempDisconnectCtl;
    this.smartTempIcon = smartTempIcon;
    this.smartTempNameLl = smartTempNameLl;
    this.smartTempNameTv = smartTempNameTv;
    this.smartTempSerialNumberTv = smartTempSerialNumberTv;
  }

  /**
   * Abstract so the concrete binding decides whether storing a fragment triggers any rebind.
   */
  public abstract void setFragment(@Nullable SmartTempSettingsFragment fragment);

  @Nullable
  public SmartTempSettingsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_smart_temp_settings and binds the result, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smart_temp_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so layout params come only from the caller once it adds the
    // view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smart_temp_settings, null, false, component);
  }

  public static FragmentSmartTempSettingsBinding bind(@NonNull View view) {
    // Binds an already inflated view tree instead of inflating, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTempSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by layout ID, so the view must come from
    // fragment_smart_temp_settings for this cast to succeed.
    return (FragmentSmartTempSettingsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_smart_temp_settings);
  }
}
