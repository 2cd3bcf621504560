/*
 * Declares the typed handle for the camera settings layout: the firmware action button, the
 * changelog row and the unpair row, plus a bindable handlers object whose click methods those
 * views call through the subclass. A subclass supplies the view references in its constructor and
 * stores the handlers in setHandlers. The static inflate and bind overloads fall back to the
 * default binding component when none is given. They end in the library's inflateInternal or bind
 * for this layout id and cast the result to this type.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.setting.camera.SubSettingCameraFragment;

/**
 * Camera settings page; firmware update, what's new and unpair call the handlers.
 */
public abstract class FragmentSubsettingCameraBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingFwVersionActionButton;

  @NonNull
  public final ConstraintLayout settingFwVersionChangelogLayout;

  @NonNull
  public final ConstraintLayout settingUnpairLayout;

  @Bindable
  protected SubSettingCameraFragment mHandlers;

  /**
   * The view arguments arrive in slot order 1 to 3 of the mapped view array, with the
   * observed-field count passed as 0.
   */
  protected FragmentSubsettingCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView settingFwVersionActionButton, ConstraintLayout settingFwVersionChangelogLayout, ConstraintLayout settingUnpairLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingFwVersionActionButton = settingFwVersionActionButton;
    this.settingFwVersionChangelogLayout = settingFwVersionChangelogLayout;
    this.settingUnpairLayout = settingUnpairLayout;
  }

  public abstract void setHandlers(@Nullable SubSettingCameraFragment handlers);

  @Nullable
  public SubSettingCameraFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentSubsettingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component uses DataBindingUtil.getDefaultComponent(), so any
    // app-wide binding component applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingCameraBinding>inflateInternal(inflater, R.layout.fragment_subsetting_camera, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attaching, so the caller must place the root
    // itself.
    return ViewDataBinding.<FragmentSubsettingCameraBinding>inflateInternal(inflater, R.layout.fragment_subsetting_camera, null, false, component);
  }

  public static FragmentSubsettingCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when the view was inflated from fragment_subsetting_camera.
    return (FragmentSubsettingCameraBinding)bind(component, view, R.layout.fragment_subsetting_camera);
  }
}
