/*
 * Gives typed access to the connection history layout through the data binding library, with no
 * view fields and no variables. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_subsetting_connection_history, and each bind overload ends in
 * ViewDataBinding.bind with the same layout id, cast to this type. The overloads without a
 * component look up DataBindingUtil.getDefaultComponent() and forward it to the deprecated
 * overloads that take one.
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
 * Connection history page; its fragment finds its views itself.
 */
public abstract class FragmentSubsettingConnectionHistoryBinding extends ViewDataBinding {
  /**
   * Passes its arguments straight to ViewDataBinding; the subclass in this package passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected FragmentSubsettingConnectionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies layout params for the inflated root, and attachToRoot decides whether the view
   * is added to root at once.
   */
  @NonNull
  public static FragmentSubsettingConnectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent given, the root comes back detached.
   */
  @NonNull
  public static FragmentSubsettingConnectionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingConnectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate forms end in inflateInternal; callers without a component of
    // their own reach it through the overloads above.
    return ViewDataBinding.<FragmentSubsettingConnectionHistoryBinding>inflateInternal(inflater, R.layout.fragment_subsetting_connection_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingConnectionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingConnectionHistoryBinding>inflateInternal(inflater, R.layout.fragment_subsetting_connection_history, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the default component is filled in.
   */
  public static FragmentSubsettingConnectionHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingConnectionHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingConnectionHistoryBinding)bind(component, view, R.layout.fragment_subsetting_connection_history);
  }
}
