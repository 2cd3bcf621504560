/*
 * Declares the typed handle for the pair-fail layout: three view references filled by a subclass
 * constructor, and one bindable fragment variable that the subclass's setFragment stores. Every
 * static inflate and bind overload ends in the library's inflateInternal or bind with this
 * layout's resource id, and casts the result to this type. Overloads without a component fall back
 * to the default binding component.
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
import com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialPairFailFragment;

/**
 * Pair-fail page; try again returns to the intro, try again later ends the flow.
 */
public abstract class FragmentSmartTempTutorialPairFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView needMoreHelpTv;

  @NonNull
  public final Button tryAgainBtn;

  @NonNull
  public final TextView tryAgainLaterTv;

  @Bindable
  protected TutorialPairFailFragment mFragment;

  /**
   * The view arguments arrive in slot order 1 to 3 of the mapped view array. _localFieldCount is
   * passed as 0 by the implementation, so no field observers are kept.
   */
  protected FragmentSmartTempTutorialPairFailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView needMoreHelpTv, Button tryAgainBtn, TextView tryAgainLaterTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.needMoreHelpTv = needMoreHelpTv;
    this.tryAgainBtn = tryAgainBtn;
    this.tryAgainLaterTv = tryAgainLaterTv;
  }

  public abstract void setFragment(@Nullable TutorialPairFailFragment fragment);

  @Nullable
  public TutorialPairFailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempTutorialPairFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through. With a non-null root and false, the view takes the root's
    // layout params but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempTutorialPairFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialPairFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartTempTutorialPairFailBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_pair_fail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialPairFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and the caller
    // must add it somewhere itself.
    return ViewDataBinding.<FragmentSmartTempTutorialPairFailBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_pair_fail, null, false, component);
  }

  public static FragmentSmartTempTutorialPairFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTempTutorialPairFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type holds only when the view was inflated from
    // fragment_smart_temp_tutorial_pair_fail.
    return (FragmentSmartTempTutorialPairFailBinding)bind(component, view, R.layout.fragment_smart_temp_tutorial_pair_fail);
  }
}
