/*
 * Wraps a layout whose only view is an ImageView, so the root and the imageStatusLight field are
 * the same object. inflate builds the view and bind wraps it.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

public final class LayoutStatusLightItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageStatusLight;

  private LayoutStatusLightItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageStatusLight) {
    this.rootView = rootView;
    this.imageStatusLight = imageStatusLight;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusLightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusLightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the ImageView itself. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_status_light_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusLightItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup because the layout root is the status light itself. A root that is not
    // an ImageView throws ClassCastException here.
    ImageView imageStatusLight = (ImageView) rootView;

    return new LayoutStatusLightItemBinding((ImageView) rootView, imageStatusLight);
  }
}
