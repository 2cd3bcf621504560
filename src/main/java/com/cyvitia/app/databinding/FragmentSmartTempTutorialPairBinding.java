/*
 * Declares the binding type for the smart temp tutorial pair layout. It exposes one description
 * text view and a bindable TutorialPairFragment; the subclass supplies setFragment. The static
 * inflate and bind methods create or attach a binding for fragment_smart_temp_tutorial_pair, using
 * the default DataBindingComponent unless one is given.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialPairFragment;

/**
 * Scan-and-pair page of the smart temp tutorial.
 */
public abstract class FragmentSmartTempTutorialPairBinding extends ViewDataBinding {
  /**
   * The only view exposed by this binding.
   */
  @NonNull
  public final TextView smartTempParingDescTv;

  /**
   * Set through the subclass's setFragment and returned by getFragment. It is null until set.
   */
  @Bindable
  protected TutorialPairFragment mFragment;

  protected FragmentSmartTempTutorialPairBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView smartTempParingDescTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartTempParingDescTv = smartTempParingDescTv;
  }

  public abstract void setFragment(@Nullable TutorialPairFragment fragment);

  @Nullable
  public TutorialPairFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempTutorialPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Setting attachToRoot to true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempTutorialPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path uses this layout id, so the result always matches this binding type.
    return ViewDataBinding.<FragmentSmartTempTutorialPairBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_pair, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller adds the root view.
    return ViewDataBinding.<FragmentSmartTempTutorialPairBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_pair, null, false, component);
  }

  public static FragmentSmartTempTutorialPairBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated; the view must be this layout's root or the cast
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTempTutorialPairBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSmartTempTutorialPairBinding)bind(component, view, R.layout.fragment_smart_temp_tutorial_pair);
  }
}
