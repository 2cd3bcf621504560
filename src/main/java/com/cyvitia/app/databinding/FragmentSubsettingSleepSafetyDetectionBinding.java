/*
 * Declares the typed binding for R.layout.fragment_subsetting_sleep_safety_detection, with one
 * variable, a fragment held in mHandlers. Static factories inflate that layout or bind an existing
 * view of it. Each chain ends in ViewDataBinding.inflateInternal or bind with the layout id, and
 * the short overloads pass DataBindingUtil's default component. The setter is abstract; the Impl
 * subclass stores the value and schedules a rebind.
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
import com.cyvitia.app.feature.setting.camera.SubSettingSleepSafetyDetectionFragment;

/**
 * Sleep safety detection page; its fragment finds its views itself.
 */
public abstract class FragmentSubsettingSleepSafetyDetectionBinding extends ViewDataBinding {
  /**
   * Remains null until setHandlers is called; getHandlers hands it back unchanged.
   */
  @Bindable
  protected SubSettingSleepSafetyDetectionFragment mHandlers;

  /**
   * The Impl passes 0 here, so no observable fields are watched.
   */
  protected FragmentSubsettingSleepSafetyDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandlers(@Nullable SubSettingSleepSafetyDetectionFragment handlers);

  @Nullable
  public SubSettingSleepSafetyDetectionFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentSubsettingSleepSafetyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the parent for layout params; attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingSleepSafetyDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingSleepSafetyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingSleepSafetyDetectionBinding>inflateInternal(inflater, R.layout.fragment_subsetting_sleep_safety_detection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingSleepSafetyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's XML layout params are not resolved against a
    // container.
    return ViewDataBinding.<FragmentSubsettingSleepSafetyDetectionBinding>inflateInternal(inflater, R.layout.fragment_subsetting_sleep_safety_detection, null, false, component);
  }

  public static FragmentSubsettingSleepSafetyDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingSleepSafetyDetectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of this layout.
    return (FragmentSubsettingSleepSafetyDetectionBinding)bind(component, view, R.layout.fragment_subsetting_sleep_safety_detection);
  }
}
