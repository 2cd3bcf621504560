/*
 * Gives typed access to the views of the body-temperature-range tutorial layout and to the
 * fragment bound into it. The static inflate and bind methods either inflate
 * R.layout.fragment_smart_temp_tutorial_body_temp_range or attach to an existing view, all through
 * ViewDataBinding, and use the default binding component when the caller passes none. The concrete
 * subclass implements setFragment and fills the view fields through the protected constructor.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialBodyTempRangeFragment;

public abstract class FragmentSmartTempTutorialBodyTempRangeBinding extends ViewDataBinding {
  @NonNull
  public final Button backToHomeTv;

  @NonNull
  public final ImageView bodyTempRangeIv;

  @NonNull
  public final TextView bodyTempRangeTv;

  /**
   * Holds the fragment last passed to setFragment. It stays null until then, and the subclass
   * reads it whenever it rebinds the click handler.
   */
  protected TutorialBodyTempRangeFragment mFragment;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Receives views already found in the inflated hierarchy. _localFieldCount is passed unchanged
   * to ViewDataBinding as the number of observable fields the subclass tracks.
   */
  protected FragmentSmartTempTutorialBodyTempRangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backToHomeTv, ImageView bodyTempRangeIv,
      TextView bodyTempRangeTv, ConstraintLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToHomeTv = backToHomeTv;
    this.bodyTempRangeIv = bodyTempRangeIv;
    this.bodyTempRangeTv = bodyTempRangeTv;
    this.content = content;
  }

  /**
   * The concrete binding stores the fragment, marks it dirty and requests a rebind, so the
   * button's click listener follows the new value; passing null removes the listener.
   */
  public abstract void setFragment(@Nullable TutorialBodyTempRangeFragment fragment);

  @Nullable
  public TutorialBodyTempRangeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSmartTempTutorialBodyTempRangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmartTempTutorialBodyTempRangeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no layout params from a container are
    // applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSmartTempTutorialBodyTempRangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialBodyTempRangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartTempTutorialBodyTempRangeBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_body_temp_range, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmartTempTutorialBodyTempRangeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartTempTutorialBodyTempRangeBinding>inflateInternal(inflater, R.layout.fragment_smart_temp_tutorial_body_temp_range, null, false, component);
  }

  @Deprecated
  public static FragmentSmartTempTutorialBodyTempRangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this layout; the view is expected to be
    // the root inflated from it.
    return (FragmentSmartTempTutorialBodyTempRangeBinding)bind(component, view, R.layout.fragment_smart_temp_tutorial_body_temp_range);
  }
}
