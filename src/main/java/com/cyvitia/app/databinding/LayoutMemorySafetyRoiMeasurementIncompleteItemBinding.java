/*
 * Binds the incomplete-item layout: an image, a title label and an inner ConstraintLayout, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up three children by id
 * and then reuses the root as the container field, so the binding has four view fields but only
 * three lookups.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemorySafetyRoiMeasurementIncompleteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calibrateAiPicIv;

  @NonNull
  public final TextView calibrateAiTitleTv;

  @NonNull
  public final ConstraintLayout memoryCribIncompleteItem;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout memoryCribIncompleteItemContainer;

  private LayoutMemorySafetyRoiMeasurementIncompleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calibrateAiPicIv, @NonNull TextView calibrateAiTitleTv,
      @NonNull ConstraintLayout memoryCribIncompleteItem,
      @NonNull ConstraintLayout memoryCribIncompleteItemContainer) {
    this.rootView = rootView;
    this.calibrateAiPicIv = calibrateAiPicIv;
    this.calibrateAiTitleTv = calibrateAiTitleTv;
    this.memoryCribIncompleteItem = memoryCribIncompleteItem;
    this.memoryCribIncompleteItemContainer = memoryCribIncompleteItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemorySafetyRoiMeasurementIncompleteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemorySafetyRoiMeasurementIncompleteItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; addView below attaches, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_memory_safety_roi_measurement_incomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemorySafetyRoiMeasurementIncompleteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.calibrate_ai_pic_iv;
      ImageView calibrateAiPicIv = ViewBindings.findChildViewById(rootView, id);
      if (calibrateAiPicIv == null) {
        break missingId;
      }

      id = R.id.calibrate_ai_title_tv;
      TextView calibrateAiTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (calibrateAiTitleTv == null) {
        break missingId;
      }

      // The item is searched below the root, so it must be a nested ConstraintLayout distinct from
      // the root.
      id = R.id.memory_crib_incomplete_item;
      ConstraintLayout memoryCribIncompleteItem = ViewBindings.findChildViewById(rootView, id);
      if (memoryCribIncompleteItem == null) {
        break missingId;
      }

      // The container is the root cast directly, since findChildViewById would not match the
      // root's own id; a root of another class fails here with ClassCastException.
      ConstraintLayout memoryCribIncompleteItemContainer = (ConstraintLayout) rootView;

      return new LayoutMemorySafetyRoiMeasurementIncompleteItemBinding((ConstraintLayout) rootView, calibrateAiPicIv,
          calibrateAiTitleTv, memoryCribIncompleteItem, memoryCribIncompleteItemContainer);
    }
    // Only the three looked-up views can be named here; the container never leads to this error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
