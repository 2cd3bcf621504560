/*
 * Binds the light-style brightness row: an icon, a seek bar, a separate thumb view and a text
 * label under a LinearLayout root. Both inflate overloads end in bind, which looks the four
 * children up in a fixed order and creates the binding only when each is present. The thumb is
 * kept as a plain View, so any view class with that id satisfies it.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutLightStyleBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightStyleBrightnessIv;

  @NonNull
  public final SeekBar lightStyleBrightnessSb;

  /**
   * Typed as View rather than a subclass, so no cast beyond View is applied to it.
   */
  @NonNull
  public final View lightStyleBrightnessThumbV;

  @NonNull
  public final TextView lightStyleBrightnessTv;

  private LayoutLightStyleBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lightStyleBrightnessIv, @NonNull SeekBar lightStyleBrightnessSb,
      @NonNull View lightStyleBrightnessThumbV, @NonNull TextView lightStyleBrightnessTv) {
    this.rootView = rootView;
    this.lightStyleBrightnessIv = lightStyleBrightnessIv;
    this.lightStyleBrightnessSb = lightStyleBrightnessSb;
    this.lightStyleBrightnessThumbV = lightStyleBrightnessThumbV;
    this.lightStyleBrightnessTv = lightStyleBrightnessTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightStyleBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightStyleBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is done by addView below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_light_style_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightStyleBrightnessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.light_style_brightness_iv;
      // The typed assignment casts the found view, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      ImageView lightStyleBrightnessIv = ViewBindings.findChildViewById(rootView, id);
      if (lightStyleBrightnessIv == null) {
        break missingId;
      }

      id = R.id.light_style_brightness_sb;
      SeekBar lightStyleBrightnessSb = ViewBindings.findChildViewById(rootView, id);
      if (lightStyleBrightnessSb == null) {
        break missingId;
      }

      id = R.id.light_style_brightness_thumb_v;
      View lightStyleBrightnessThumbV = ViewBindings.findChildViewById(rootView, id);
      if (lightStyleBrightnessThumbV == null) {
        break missingId;
      }

      id = R.id.light_style_brightness_tv;
      TextView lightStyleBrightnessTv = ViewBindings.findChildViewById(rootView, id);
      if (lightStyleBrightnessTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the layout's top element.
      return new LayoutLightStyleBrightnessBinding((LinearLayout) rootView, lightStyleBrightnessIv,
          lightStyleBrightnessSb, lightStyleBrightnessThumbV, lightStyleBrightnessTv);
    }
    // getResourceName turns the id into its package-qualified name; an id unknown to the resources
    // would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
