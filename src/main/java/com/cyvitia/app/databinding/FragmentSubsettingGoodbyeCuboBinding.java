/*
 * Gives typed access to the goodbye layout, with no view fields and no variables. Each inflate
 * overload passes R.layout.fragment_subsetting_goodbye_cubo to inflateInternal, and each bind
 * overload passes it to ViewDataBinding.bind, with the result cast to this type. The overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones that accept it.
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
 * Goodbye page; its fragment finds its views itself.
 */
public abstract class FragmentSubsettingGoodbyeCuboBinding extends ViewDataBinding {
  /**
   * The subclass in this package passes 0 for _localFieldCount, since nothing in the layout is
   * observed.
   */
  protected FragmentSubsettingGoodbyeCuboBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root provides layout params, and attachToRoot controls whether the view is added to root
   * immediately.
   */
  @NonNull
  public static FragmentSubsettingGoodbyeCuboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root is returned detached.
   */
  @NonNull
  public static FragmentSubsettingGoodbyeCuboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component.
   */
  @NonNull
  @Deprecated
  public static FragmentSubsettingGoodbyeCuboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingGoodbyeCuboBinding>inflateInternal(inflater, R.layout.fragment_subsetting_goodbye_cubo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubsettingGoodbyeCuboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsettingGoodbyeCuboBinding>inflateInternal(inflater, R.layout.fragment_subsetting_goodbye_cubo, null, false, component);
  }

  /**
   * Binds a view already inflated from the goodbye layout, using the default component.
   */
  public static FragmentSubsettingGoodbyeCuboBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingGoodbyeCuboBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSubsettingGoodbyeCuboBinding)bind(component, view, R.layout.fragment_subsetting_goodbye_cubo);
  }
}
