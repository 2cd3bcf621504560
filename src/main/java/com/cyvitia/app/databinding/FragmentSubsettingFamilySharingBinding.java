/*
 * Gives typed access to the family sharing layout: three row layouts as final fields and one
 * bindable handlers variable of type SubSettingFamilySharingFragment. Each inflate overload ends
 * in inflateInternal with R.layout.fragment_subsetting_family_sharing, and each bind overload ends
 * in ViewDataBinding.bind with that id, using the default component when none is passed.
 * setHandlers is abstract; the subclass in this package stores the handlers and routes row clicks
 * to them.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.setting.sharing.SubSettingFamilySharingFragment;

/**
 * Family sharing page; the invite rows and the permission row call the handlers.
 */
public abstract class FragmentSubsettingFamilySharingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout inviteOtherFamilyMembersLayout;

  @NonNull
  public final ConstraintLayout invitePartnerMembersLayout;

  @NonNull
  public final ConstraintLayout otherFamilyMembersPermissionLayout;

  /**
   * Starts null; clicks routed through the subclass check for null and do nothing until this is
   * set.
   */
  @Bindable
  protected SubSettingFamilySharingFragment mHandlers;

  /**
   * The three rows arrive in the order declared, which the subclass matches to binding slots 1, 2
   * and 3.
   */
  protected FragmentSubsettingFamilySharingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout inviteOtherFamilyMembersLayout, ConstraintLayout invitePartnerMembersLayout, ConstraintLayout otherFamilyMembersPermissionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteOtherFamilyMembersLayout = inviteOtherFamilyMembersLayout;
    this.invitePartnerMembersLayout = invitePartnerMembersLayout;
    this.otherFamilyMembersPermissionLayout = otherFamilyMembersPermissionLayout;
  }

  /**
   * The implementation stores the value, flags it dirty, notifies id 3 and requests a rebind.
   */
  public abstract void setHandlers(@Nullable SubSettingFamilySharingFragment handlers);

  /**
   * Returns whatever setHandlers last stored, or null if it was never called.
   */
  @Nullable
  public SubSettingFamilySharingFragment getHandlers() {
    return mHandlers;
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the view is added to it
   * immediately.
   */
  @NonNull
  public static FragmentSubsettingFamilySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and returns a detached root.
   */
  @NonNull
  public static FragmentSubsettingFamilySharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form; the non-deprecated overloads reach it with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static FragmentSubsettingFamilySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingFamilySharingBinding>inflateInternal(inflater, R.layout.fragment_subsetting_family_sharing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingFamilySharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingFamilySharingBinding>inflateInternal(inflater, R.layout.fragment_subsetting_family_sharing, null, false, component);
  }

  /**
   * For a view inflated from this layout, using the default component.
   */
  public static FragmentSubsettingFamilySharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingFamilySharingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingFamilySharingBinding)bind(component, view, R.layout.fragment_subsetting_family_sharing);
  }
}
