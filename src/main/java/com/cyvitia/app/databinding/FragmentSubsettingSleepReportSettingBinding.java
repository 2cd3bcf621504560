/*
 * Declares the typed binding for R.layout.fragment_subsetting_sleep_report_setting, which holds a
 * single variable: the fragment stored in mHandlers. The static factories either inflate that
 * layout or bind a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default one, and every chain ends in ViewDataBinding.inflateInternal or bind
 * with the layout id. Storing the variable is left to the abstract setter, which the Impl subclass
 * implements.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.setting.camera.SubSettingSleepReportSettingFragment;

/**
 * Sleep report setting page; its fragment finds its views itself.
 */
public abstract class FragmentSubsettingSleepReportSettingBinding extends ViewDataBinding {
  /**
   * Null until setHandlers runs; getHandlers returns it without any check.
   */
  @Bindable
  protected SubSettingSleepReportSettingFragment mHandlers;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected FragmentSubsettingSleepReportSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandlers(@Nullable SubSettingSleepReportSettingFragment handlers);

  @Nullable
  public SubSettingSleepReportSettingFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentSubsettingSleepReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; when attachToRoot is true, the inflated view is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingSleepReportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingSleepReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingSleepReportSettingBinding>inflateInternal(inflater, R.layout.fragment_subsetting_sleep_report_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingSleepReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingSleepReportSettingBinding>inflateInternal(inflater, R.layout.fragment_subsetting_sleep_report_setting, null, false, component);
  }

  /**
   * The view must be the root inflated from this layout, since the result is cast to this class.
   */
  public static FragmentSubsettingSleepReportSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingSleepReportSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingSleepReportSettingBinding)bind(component, view, R.layout.fragment_subsetting_sleep_report_setting);
  }
}
