/*
 * Declares the binding type for the smart temp tutorial intro layout. It exposes the next button,
 * the no-light text view, and a bindable TutorialIntroFragment. Subclasses supply setFragment and
 * the click wiring. The static inflate and bind methods create or attach a binding for
 * fragment_smart_temp_tutorial_intro, using the default DataBindingComponent unless one is passed.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialIntroFragment;

/**
 * Intro page of the smart temp tutorial; its two links call the fragment.
 */
public abstract class FragmentSmartTempTutorialIntroBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView noLightTv;

  /**
   * Written only through the subclass's setFragment and read by getFragment and by the click
   * dispatch. It may be null until a fragment is set.
   */
  @Bindable
  protected TutorialIntroFragment mFragment;

  protected FragmentSmartTempTutorialIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNext, TextView noLightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.noLightTv = noLightTv;
  }

  public abstract void setFragment(@Nullable TutorialIntroFragment fragment);

  @Nullable
  public TutorialIntroFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempTutorialIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Setting attachToRoot to true adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempTutorialIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the intro layout id, so the returned binding always belongs
    // to that layout.
    return ViewDataBinding.<FragmentSmartTempTutorialIntroBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_intro, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentSmartTempTutorialIntroBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_intro, null, false, component);
  }

  public static FragmentSmartTempTutorialIntroBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTempTutorialIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the intro layout, or the cast to this type fails.
    return (FragmentSmartTempTutorialIntroBinding)bind(component, view, R.layout.fragment_smart_temp_tutorial_intro);
  }
}
