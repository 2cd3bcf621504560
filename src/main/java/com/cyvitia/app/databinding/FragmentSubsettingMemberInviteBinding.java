/*
 * Gives typed access to the member invite layout, either by inflating it or by attaching to a view
 * already built from it. It exposes the invite button and the handlers object that the layout's
 * click and text events go to. Each inflate or bind overload without a component argument passes
 * the default binding component to the overload that takes one, and those reach the layout
 * resource through the base class. The subclass supplies setHandlers and does the view wiring.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.setting.sharing.SubSettingMemberInviteFragment;

/**
 * Member invite page; the invite button calls the handlers.
 */
public abstract class FragmentSubsettingMemberInviteBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the views mapped by the subclass constructor; it is final, so it refers
   * to that same button for the binding's whole life.
   */
  @NonNull
  public final Button btnInvite;

  /**
   * Read here only through getHandlers; the subclass writes it in setHandlers and its listeners
   * read it on each event, so it is null until something is set.
   */
  @Bindable
  protected SubSettingMemberInviteFragment mHandlers;

  protected FragmentSubsettingMemberInviteBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnInvite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
  }

  public abstract void setHandlers(@Nullable SubSettingMemberInviteFragment handlers);

  @Nullable
  public SubSettingMemberInviteFragment getHandlers() {
    return mHandlers;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentSubsettingMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMemberInviteBinding>inflateInternal(inflater, R.layout.fragment_subsetting_member_invite, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  @Deprecated
  public static FragmentSubsettingMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMemberInviteBinding>inflateInternal(inflater, R.layout.fragment_subsetting_member_invite, null, false, component);
  }

  public static FragmentSubsettingMemberInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base lookup's result is cast to this type, so the view has to come from this layout.
   */
  @Deprecated
  public static FragmentSubsettingMemberInviteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingMemberInviteBinding)bind(component, view, R.layout.fragment_subsetting_member_invite);
  }
}
