/*
 * Wraps frame_camera_state_view. inflate builds the layout and passes its root to bind. bind finds
 * the required children by id, stores them in final fields and returns the binding, or it throws
 * and names the first id it cannot find. The view under low_fps_hint is not kept as a bare view:
 * it is handed to ViewLowFpsHintLayoutBinding.bind, and that nested binding is what the lowFpsHint
 * field holds. The root must be a ConstraintLayout, and getRoot returns it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FrameCameraStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying filter_color passes the lookup.
   */
  @NonNull
  public final View filterColor;

  /**
   * Holds the nested binding built from the view found under low_fps_hint, not that view itself.
   */
  @NonNull
  public final ViewLowFpsHintLayoutBinding lowFpsHint;

  @NonNull
  public final Button stateBtn;

  @NonNull
  public final TextView stateDesc;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final ImageView stateLoading;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final ConstraintLayout stateView;

  /**
   * Private, so the only way to obtain an instance is through bind, after every lookup has
   * succeeded.
   */
  private FrameCameraStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View filterColor, @NonNull ViewLowFpsHintLayoutBinding lowFpsHint,
      @NonNull Button stateBtn, @NonNull TextView stateDesc, @NonNull ImageView stateImage,
      @NonNull ImageView stateLoading, @NonNull TextView stateTitle,
      @NonNull ConstraintLayout stateView) {
    this.rootView = rootView;
    this.filterColor = filterColor;
    this.lowFpsHint = lowFpsHint;
    this.stateBtn = stateBtn;
    this.stateDesc = stateDesc;
    this.stateImage = stateImage;
    this.stateLoading = stateLoading;
    this.stateTitle = stateTitle;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameCameraStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only provides layout params, then adds the root when
   * attachToParent is true. In that case parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FrameCameraStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_camera_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameCameraStateViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.filter_color;
      View filterColor = ViewBindings.findChildViewById(rootView, id);
      if (filterColor == null) {
        break missingId;
      }

      id = R.id.low_fps_hint;
      View lowFpsHint = ViewBindings.findChildViewById(rootView, id);
      if (lowFpsHint == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always gets a non-null view. It also
      // runs before the remaining lookups, so anything it throws surfaces before a later missing
      // id could be reported.
      ViewLowFpsHintLayoutBinding binding_lowFpsHint = ViewLowFpsHintLayoutBinding.bind(lowFpsHint);

      id = R.id.state_btn;
      // The generic lookup casts to Button, so a view of another class under state_btn throws
      // ClassCastException here rather than taking the break.
      Button stateBtn = ViewBindings.findChildViewById(rootView, id);
      if (stateBtn == null) {
        break missingId;
      }

      id = R.id.state_desc;
      TextView stateDesc = ViewBindings.findChildViewById(rootView, id);
      if (stateDesc == null) {
        break missingId;
      }

      id = R.id.state_image;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.state_loading;
      ImageView stateLoading = ViewBindings.findChildViewById(rootView, id);
      if (stateLoading == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.state_view;
      ConstraintLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // stateDesc and stateTitle or stateImage and stateLoading, would still compile but would
      // cross the views.
      return new FrameCameraStateViewBinding((ConstraintLayout) rootView, filterColor, binding_lowFpsHint,
          stateBtn, stateDesc, stateImage, stateLoading, stateTitle, stateView);
    }
    // id holds the id of the lookup that returned null. For example, a layout without
    // state_loading fails after the first five checks and reports state_loading's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
