/*
 * Declares typed view fields for the account settings layout,
 * R.layout.fragment_subsetting_account, on top of the data binding runtime in ViewDataBinding. The
 * class is abstract: its constructor only stores views handed in by a subclass. Its static inflate
 * and bind methods get an instance through ViewDataBinding and cast the result to this type. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads. The concrete subclass, FragmentSubsettingAccountBindingImpl, passes
 * the constructor arguments by position from the slots that ViewDataBinding.mapBindings fills.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

public abstract class FragmentSubsettingAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraChangePasswordRIv;

  @NonNull
  public final ImageView cameraLogoutIv;

  @NonNull
  public final ImageView cameraTrustPhoneNumberRIv;

  @NonNull
  public final Space controlAccountSecuritySpaceLayout;

  @NonNull
  public final ConstraintLayout controlAccountSecurityTitleLayout;

  @NonNull
  public final ConstraintLayout controlChangePasswordLayout;

  @NonNull
  public final ConstraintLayout controlDisableCuboLayout;

  @NonNull
  public final ConstraintLayout controlDisableCuboTitleLayout;

  @NonNull
  public final ImageView controlLeaveFamilyArrow;

  @NonNull
  public final ConstraintLayout controlLeaveFamilyLayout;

  @NonNull
  public final ConstraintLayout controlLeaveFamilyTitleLayout;

  @NonNull
  public final ConstraintLayout controlMfaEnableLayout;

  @NonNull
  public final Space controlSignOutSpaceLayout;

  @NonNull
  public final ConstraintLayout controlTrustPhoneNumberLayout;

  @NonNull
  public final ConstraintLayout controlUserEmailLayout;

  @NonNull
  public final ImageView iconIdProvider;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView settingAccountSecurity;

  @NonNull
  public final TextView settingAccountSecurityHint;

  @NonNull
  public final TextView settingChangePasswordOptions;

  @NonNull
  public final ScrollView settingContentSv;

  @NonNull
  public final TextView settingCurrentEmail;

  @NonNull
  public final TextView settingGoodbyeCubo;

  @NonNull
  public final TextView settingLeaveFamily;

  @NonNull
  public final TextView settingLogoutTv;

  @NonNull
  public final TextView settingMfaEnableOptions;

  @NonNull
  public final SwitchCompat settingMfaSw;

  @NonNull
  public final TextView settingTrustPhoneNumber;

  @NonNull
  public final TextView settingTrustPhoneNumberOptions;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, passed straight to
   * ViewDataBinding; the subclass passes 0. The view parameters are matched only by position, so
   * their order must match the argument order the subclass uses.
   */
  protected FragmentSubsettingAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraChangePasswordRIv, ImageView cameraLogoutIv, ImageView cameraTrustPhoneNumberRIv,
      Space controlAccountSecuritySpaceLayout, ConstraintLayout controlAccountSecurityTitleLayout,
      ConstraintLayout controlChangePasswordLayout, ConstraintLayout controlDisableCuboLayout,
      ConstraintLayout controlDisableCuboTitleLayout, ImageView controlLeaveFamilyArrow,
      ConstraintLayout controlLeaveFamilyLayout, ConstraintLayout controlLeaveFamilyTitleLayout,
      ConstraintLayout controlMfaEnableLayout, Space controlSignOutSpaceLayout,
      ConstraintLayout controlTrustPhoneNumberLayout, ConstraintLayout controlUserEmailLayout,
      ImageView iconIdProvider, ProgressBar loadingPb, TextView settingAccountSecurity,
      TextView settingAccountSecurityHint, TextView settingChangePasswordOptions,
      ScrollView settingContentSv, TextView settingCurrentEmail, TextView settingGoodbyeCubo,
      TextView settingLeaveFamily, TextView settingLogoutTv, TextView settingMfaEnableOptions,
      SwitchCompat settingMfaSw, TextView settingTrustPhoneNumber,
      TextView settingTrustPhoneNumberOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraChangePasswordRIv = cameraChangePasswordRIv;
    this.cameraLogoutIv = cameraLogoutIv;
    this.cameraTrustPhoneNumberRIv = cameraTrustPhoneNumberRIv;
    this.controlAccountSecuritySpaceLayout = controlAccountSecuritySpaceLayout;
    this.controlAccountSecurityTitleLayout = controlAccountSecurityTitleLayout;
    this.controlChangePasswordLayout = controlChangePasswordLayout;
    this.controlDisableCuboLayout = controlDisableCuboLayout;
    this.controlDisableCuboTitleLayout = controlDisableCuboTitleLayout;
    this.controlLeaveFamilyArrow = controlLeaveFamilyArrow;
    this.controlLeaveFamilyLayout = controlLeaveFamilyLayout;
    this.controlLeaveFamilyTitleLayout = controlLeaveFamilyTitleLayout;
    this.controlMfaEnableLayout = controlMfaEnableLayout;
    this.controlSignOutSpaceLayout = controlSignOutSpaceLayout;
    this.controlTrustPhoneNumberLayout = controlTrustPhoneNumberLayout;
    this.controlUserEmailLayout = controlUserEmailLayout;
    this.iconIdProvider = iconIdProvider;
    this.loadingPb = loadingPb;
    this.settingAccountSecurity = settingAccountSecurity;
    this.settingAccountSecurityHint = settingAccountSecurityHint;
    this.settingChangePasswordOptions = settingChangePasswordOptions;
    this.settingContentSv = settingContentSv;
    this.settingCurrentEmail = settingCurrentEmail;
    this.settingGoodbyeCubo = settingGoodbyeCubo;
    this.settingLeaveFamily = settingLeaveFamily;
    this.settingLogoutTv = settingLogoutTv;
    this.settingMfaEnableOptions = settingMfaEnableOptions;
    this.settingMfaSw = settingMfaSw;
    this.settingTrustPhoneNumber = settingTrustPhoneNumber;
    this.settingTrustPhoneNumberOptions = settingTrustPhoneNumberOptions;
  }

  @NonNull
  public static FragmentSubsettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, and forwards to the deprecated two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it. The cast holds only if the binding that
    // ViewDataBinding returns for this layout id is of this type.
    return (FragmentSubsettingAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with a null parent and no attachment.
    return (FragmentSubsettingAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_account, null, false, component);
  }

  public static FragmentSubsettingAccountBinding bind(@NonNull View view) {
    // Binds an existing hierarchy using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a hierarchy inflated from this layout, passes the component through, and casts the
    // result to this type.
    return (FragmentSubsettingAccountBinding)ViewDataBinding.bind(component, view, R.layout.fragment_subsetting_account);
  }
}
