/*
 * Gives typed access to the MFA verify layout, which has no view fields and no variables, so the
 * class only inflates the layout or attaches to a view already built from it. Overloads without a
 * component argument pass the default binding component on to the ones that take it, and those
 * reach the layout resource through the base class.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

/**
 * MFA verify page; its fragment finds its views itself.
 */
public abstract class FragmentSubsettingMfaVerifyBinding extends ViewDataBinding {
  /**
   * There are no views to store; only the root and the local field count go to the base.
   */
  protected FragmentSubsettingMfaVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentSubsettingMfaVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsettingMfaVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingMfaVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMfaVerifyBinding>inflateInternal(inflater, R.layout.fragment_subsetting_mfa_verify, root, attachToRoot, component);
  }

  /**
   * No parent and not attached, so the caller adds the root view.
   */
  @NonNull
  @Deprecated
  public static FragmentSubsettingMfaVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingMfaVerifyBinding>inflateInternal(inflater, R.layout.fragment_subsetting_mfa_verify, null, false, component);
  }

  public static FragmentSubsettingMfaVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base lookup's result, which holds only for views built from this layout.
   */
  @Deprecated
  public static FragmentSubsettingMfaVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingMfaVerifyBinding)bind(component, view, R.layout.fragment_subsetting_mfa_verify);
  }
}
