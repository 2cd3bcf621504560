/*
 * Gives typed access to the member role layout: its two invite row containers and the handlers
 * object of type SubSettingMemberRoleFragment that their clicks go to. Overloads without a
 * component argument pass the default binding component on, and the remaining overloads inflate or
 * bind the layout resource through the base class. The subclass implements setHandlers and
 * attaches the row listeners.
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
import com.cyvitia.app.feature.setting.sharing.SubSettingMemberRoleFragment;

/**
 * Member role page; the two invite rows call the handlers.
 */
public abstract class FragmentSubsettingMemberRoleBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the mapped views; its clicks reach onClickInviteOtherFamilyMember.
   */
  @NonNull
  public final ConstraintLayout inviteOtherFamilyMembersLayout;

  /**
   * Taken from slot 2; its clicks reach onClickInvitePartner.
   */
  @NonNull
  public final ConstraintLayout invitePartnerMembersLayout;

  /**
   * May be null; clicks that arrive while it is null do nothing.
   */
  @Bindable
  protected SubSettingMemberRoleFragment mHandlers;

  protected FragmentSubsettingMemberRoleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout inviteOtherFamilyMembersLayout, ConstraintLayout invitePartnerMembersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteOtherFamilyMembersLayout = inviteOtherFamilyMembersLayout;
    this.invitePartnerMembersLayout = invitePartnerMembersLayout;
  }

  public abstract void setHandlers(@Nullable SubSettingMemberRoleFragment handlers);

  @Nullable
  public SubSettingMemberRoleFragment getHandlers() {
    return mHandlers;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentSubsettingMemberRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingMemberRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingMemberRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMemberRoleBinding>inflateInternal(inflater, R.layout.fragment_subsetting_member_role, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentSubsettingMemberRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMemberRoleBinding>inflateInternal(inflater, R.layout.fragment_subsetting_member_role, null, false, component);
  }

  public static FragmentSubsettingMemberRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base lookup's result, so the view has to be inflated from this layout.
   */
  @Deprecated
  public static FragmentSubsettingMemberRoleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingMemberRoleBinding)bind(component, view, R.layout.fragment_subsetting_member_role);
  }
}
