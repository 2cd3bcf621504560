/*
 * Gives typed access to the views of the connection-failure tutorial layout and to the fragment
 * bound into it. The static inflate and bind methods load
 * R.layout.fragment_smart_temp_tutorial_connect_fail or attach to an existing view through
 * ViewDataBinding, and use the default binding component when the caller passes none. The concrete
 * subclass implements setFragment and supplies the views, including the try-again button and the
 * back-to-home text, through the protected constructor.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectFailFragment;

public abstract class FragmentSmartTempTutorialConnectFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView backToHomeTv;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout footerLl;

  @NonNull
  public final TextView needMoreHelpTv;

  /**
   * Holds the last fragment set; it is null until setFragment runs, and the subclass reads it when
   * it rebinds both click handlers.
   */
  protected TutorialConnectFailFragment mFragment;

  @NonNull
  public final Button tryAgainBtn;

  /**
   * Receives views already found in the inflated hierarchy; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected FragmentSmartTempTutorialConnectFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backToHomeTv, LinearLayout content, LinearLayout footerLl,
      TextView needMoreHelpTv, Button tryAgainBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToHomeTv = backToHomeTv;
    this.content = content;
    this.footerLl = footerLl;
    this.needMoreHelpTv = needMoreHelpTv;
    this.tryAgainBtn = tryAgainBtn;
  }

  /**
   * The concrete binding stores the fragment and schedules a rebind that reattaches, or removes
   * when null, the try-again and back-to-home listeners.
   */
  public abstract void setFragment(@Nullable TutorialConnectFailFragment fragment);

  @Nullable
  public TutorialConnectFailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempTutorialConnectFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempTutorialConnectFailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSmartTempTutorialConnectFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialConnectFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartTempTutorialConnectFailBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_connect_fail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialConnectFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartTempTutorialConnectFailBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_connect_fail, null, false, component);
  }

  @Deprecated
  public static FragmentSmartTempTutorialConnectFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout; the view is expected to be
    // the root inflated from it.
    return (FragmentSmartTempTutorialConnectFailBinding)bind(component, view, R.layout.fragment_smart_temp_tutorial_connect_fail);
  }
}
