/*
 * Gives typed access to the member detail layout: a name TextView and four row layouts as final
 * fields, plus a bindable handlers variable of type SubSettingMemberDetailFragment. Each inflate
 * overload ends in inflateInternal with R.layout.fragment_subsetting_member_detail, and each bind
 * overload ends in ViewDataBinding.bind with that id, with the default component used when none is
 * passed. setHandlers is abstract, and the subclass in this package stores the handlers and sends
 * clicks on all five views to them.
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
import com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment;

/**
 * Member detail page; name, role rows, resend and remove call the handlers.
 */
public abstract class FragmentSubsettingMemberDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout resendLayout;

  /**
   * A TextView that also takes clicks; the subclass routes its clicks to onClickEditMemberName.
   */
  @NonNull
  public final TextView settingMemberDetailName;

  @NonNull
  public final ConstraintLayout settingMemberRemoveLayout;

  @NonNull
  public final ConstraintLayout settingMemberRoleOtherFamilyLayout;

  @NonNull
  public final ConstraintLayout settingMemberRolePartnerLayout;

  /**
   * Null until setHandlers stores a value; clicks before then are dropped by the subclass's null
   * check.
   */
  @Bindable
  protected SubSettingMemberDetailFragment mHandlers;

  /**
   * The five views arrive in the declared order, which the subclass matches to binding slots 1 to
   * 5. Four parameters are ConstraintLayout, so a swapped argument would still compile.
   */
  protected FragmentSubsettingMemberDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout resendLayout, TextView settingMemberDetailName, ConstraintLayout settingMemberRemoveLayout, ConstraintLayout settingMemberRoleOtherFamilyLayout, ConstraintLayout settingMemberRolePartnerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resendLayout = resendLayout;
    this.settingMemberDetailName = settingMemberDetailName;
    this.settingMemberRemoveLayout = settingMemberRemoveLayout;
    this.settingMemberRoleOtherFamilyLayout = settingMemberRoleOtherFamilyLayout;
    this.settingMemberRolePartnerLayout = settingMemberRolePartnerLayout;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1, notifies id 3 and requests a rebind.
   */
  public abstract void setHandlers(@Nullable SubSettingMemberDetailFragment handlers);

  /**
   * Returns the last value given to setHandlers, or null.
   */
  @Nullable
  public SubSettingMemberDetailFragment getHandlers() {
    return mHandlers;
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the view is added to it
   * immediately.
   */
  @NonNull
  public static FragmentSubsettingMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root comes back detached.
   */
  @NonNull
  public static FragmentSubsettingMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form; the non-deprecated overloads reach it with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static FragmentSubsettingMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMemberDetailBinding>inflateInternal(inflater, R.layout.fragment_subsetting_member_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMemberDetailBinding>inflateInternal(inflater, R.layout.fragment_subsetting_member_detail, null, false, component);
  }

  /**
   * For a view already inflated from the member detail layout, using the default component.
   */
  public static FragmentSubsettingMemberDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingMemberDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingMemberDetailBinding)bind(component, view, R.layout.fragment_subsetting_member_detail);
  }
}
