/*
 * Declares the binding type for the smart temp tutorial pair-conflict layout. It exposes three
 * text views and a bindable TutorialPairConflictFragment; setFragment is left to a subclass. The
 * static inflate and bind methods create or attach a binding for
 * fragment_smart_temp_tutorial_pair_conflict, using the default DataBindingComponent unless one is
 * passed.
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
import com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialPairConflictFragment;

/**
 * Pair-conflict page; try again later ends the flow.
 */
public abstract class FragmentSmartTempTutorialPairConflictBinding extends ViewDataBinding {
  /**
   * The three text views are passed to the constructor in the same order as they are declared
   * here, and subclasses must keep that order.
   */
  @NonNull
  public final TextView needMoreHelpTv;

  @NonNull
  public final TextView pairConflictMsgTv;

  @NonNull
  public final TextView tryAgainLaterTv;

  /**
   * Set only through the subclass's setFragment and read by getFragment. It is null until set.
   */
  @Bindable
  protected TutorialPairConflictFragment mFragment;

  protected FragmentSmartTempTutorialPairConflictBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView needMoreHelpTv, TextView pairConflictMsgTv, TextView tryAgainLaterTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.needMoreHelpTv = needMoreHelpTv;
    this.pairConflictMsgTv = pairConflictMsgTv;
    this.tryAgainLaterTv = tryAgainLaterTv;
  }

  public abstract void setFragment(@Nullable TutorialPairConflictFragment fragment);

  @Nullable
  public TutorialPairConflictFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempTutorialPairConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. Setting attachToRoot to true adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempTutorialPairConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialPairConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths use the pair-conflict layout id, so the result always matches this type.
    return ViewDataBinding.<FragmentSmartTempTutorialPairConflictBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_pair_conflict, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialPairConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view.
    return ViewDataBinding.<FragmentSmartTempTutorialPairConflictBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_pair_conflict, null, false, component);
  }

  public static FragmentSmartTempTutorialPairConflictBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTempTutorialPairConflictBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the pair-conflict layout, or the cast to this type fails.
    return (FragmentSmartTempTutorialPairConflictBinding)bind(component, view, R.layout.fragment_smart_temp_tutorial_pair_conflict);
  }
}
