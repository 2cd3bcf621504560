/*
 * Gives typed access to the views of the tutorial screen shown once the device is connected, and
 * to the fragment bound into it. The views include the serial number text, the current temperature
 * title and reading, the reading instructions, the sticker instructions with their image, and a
 * footer holding the next button. The static inflate and bind methods load
 * R.layout.fragment_smart_temp_tutorial_connected or attach to an existing view through
 * ViewDataBinding, and use the default binding component when the caller passes none. A concrete
 * subclass implements setFragment and passes all twelve views in through the protected
 * constructor.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectedFragment;

public abstract class FragmentSmartTempTutorialConnectedBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout connectedLl;

  @NonNull
  public final TextView connectedSnTv;

  @NonNull
  public final TextView currentTempTitleTv;

  @NonNull
  public final LinearLayout footerLl;

  /**
   * Holds the last fragment passed to setFragment; it is null until a fragment is bound.
   */
  protected TutorialConnectedFragment mFragment;

  @NonNull
  public final TextView nowTempTv;

  @NonNull
  public final ConstraintLayout readingInfoCtl;

  @NonNull
  public final TextView readingInstructionTv;

  @NonNull
  public final TextView readingTv;

  @NonNull
  public final TextView stickerInstruction1Tv;

  @NonNull
  public final ImageView stickerInstructionIv;

  @NonNull
  public final TextView stickerInstructionTv;

  /**
   * Takes the twelve views in alphabetical order of field name; a subclass must pass them in
   * exactly this order, because several share the TextView type and a swapped argument would still
   * compile. _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentSmartTempTutorialConnectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, LinearLayout connectedLl, TextView connectedSnTv,
      TextView currentTempTitleTv, LinearLayout footerLl, TextView nowTempTv,
      ConstraintLayout readingInfoCtl, TextView readingInstructionTv, TextView readingTv,
      TextView stickerInstruction1Tv, ImageView stickerInstructionIv,
      TextView stickerInstructionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.connectedLl = connectedLl;
    this.connectedSnTv = connectedSnTv;
    this.currentTempTitleTv = currentTempTitleTv;
    this.footerLl = footerLl;
    this.nowTempTv = nowTempTv;
    this.readingInfoCtl = readingInfoCtl;
    this.readingInstructionTv = readingInstructionTv;
    this.readingTv = readingTv;
    this.stickerInstruction1Tv = stickerInstruction1Tv;
    this.stickerInstructionIv = stickerInstructionIv;
    this.stickerInstructionTv = stickerInstructionTv;
  }

  /**
   * Left to the concrete binding, which decides how the fragment is stored and when views are
   * rebound.
   */
  public abstract void setFragment(@Nullable TutorialConnectedFragment fragment);

  @Nullable
  public TutorialConnectedFragment getFragment() {
    // Returns whatever the subclass last stored, which may be null.
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempTutorialConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so that callers without a custom component can use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempTutorialConnectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSmartTempTutorialConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialConnectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartTempTutorialConnectedBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_connected, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialConnectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as the parent and false for attaching; the caller adds the root to a container
    // later if needed.
    return ViewDataBinding.<FragmentSmartTempTutorialConnectedBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_connected, null, false, component);
  }

  @Deprecated
  public static FragmentSmartTempTutorialConnectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout; the view is expected to be
    // the root inflated from it.
    return (FragmentSmartTempTutorialConnectedBinding)bind(component, view, R.layout.fragment_smart_temp_tutorial_connected);
  }
}
