/*
 * Gives typed access to the member permission layout, which exposes no views as fields, only a
 * handlers object of type SubSettingMemberPermissionFragment. Each overload without a component
 * argument hands the default binding component to the one that takes it, and those inflate or bind
 * the layout resource through the base class. setHandlers is left to the subclass, which records
 * the object and requests a rebind.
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
import com.cyvitia.app.feature.setting.sharing.SubSettingMemberPermissionFragment;

/**
 * Member permission page; its fragment finds its switches itself.
 */
public abstract class FragmentSubsettingMemberPermissionBinding extends ViewDataBinding {
  /**
   * Null until setHandlers runs; getHandlers returns whatever was last set, including null.
   */
  @Bindable
  protected SubSettingMemberPermissionFragment mHandlers;

  /**
   * Takes no view arguments because the layout has no views with ids to expose.
   */
  protected FragmentSubsettingMemberPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandlers(@Nullable SubSettingMemberPermissionFragment handlers);

  @Nullable
  public SubSettingMemberPermissionFragment getHandlers() {
    return mHandlers;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or whether root only lends
   * layout parameters.
   */
  @NonNull
  public static FragmentSubsettingMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingMemberPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMemberPermissionBinding>inflateInternal(inflater, R.layout.fragment_subsetting_member_permission, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static FragmentSubsettingMemberPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMemberPermissionBinding>inflateInternal(inflater, R.layout.fragment_subsetting_member_permission, null, false, component);
  }

  public static FragmentSubsettingMemberPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The lookup result is cast to this type, so the view must come from this layout.
   */
  @Deprecated
  public static FragmentSubsettingMemberPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingMemberPermissionBinding)bind(component, view, R.layout.fragment_subsetting_member_permission);
  }
}
