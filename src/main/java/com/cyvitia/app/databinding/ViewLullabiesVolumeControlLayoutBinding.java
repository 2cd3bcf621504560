/*
 * Inflates or wraps the view_lullabies_volume_control_layout tree: a LinearLayout root holding an
 * ImageView and a MultiSlider. The inflate overloads pass the new tree to bind. bind builds the
 * binding only when both children are found and otherwise throws, naming the first missing id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

import io.apptik.widget.MultiSlider;

public final class ViewLullabiesVolumeControlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageVolumeLevel;

  /**
   * The MultiSlider is held as found. The binding sets no range, thumbs or listeners on it.
   */
  @NonNull
  public final MultiSlider volumeSlider;

  private ViewLullabiesVolumeControlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageVolumeLevel, @NonNull MultiSlider volumeSlider) {
    this.rootView = rootView;
    this.imageVolumeLevel = imageVolumeLevel;
    this.volumeSlider = volumeSlider;
  }

  @NonNull
  public static ViewLullabiesVolumeControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored, and the view comes back detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLullabiesVolumeControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below. A true attachToParent with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_lullabies_volume_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLullabiesVolumeControlLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // image_volume_level is checked before volume_slider, so if both are absent the error names
    // image_volume_level. Any null result jumps past the return to the error path.
    missingId: {
      id = R.id.image_volume_level;
      ImageView imageVolumeLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVolumeLevel == null) {
        break missingId;
      }

      id = R.id.volume_slider;
      MultiSlider volumeSlider = (MultiSlider) ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ViewLullabiesVolumeControlLayoutBinding((LinearLayout) rootView, imageVolumeLevel,
          volumeSlider);
    }
    // getResourceName gives the package:type/entry form, so a missing slider is reported with a
    // name ending in :id/volume_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
