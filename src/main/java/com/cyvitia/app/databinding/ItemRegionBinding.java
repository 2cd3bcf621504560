/*
 * Binds the item_region layout, whose root is itself a RegionIndicatorView. Nothing is looked up
 * by id, so bind only checks for null and casts the root. Both rootView and regionIndicator
 * therefore hold the same object.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.sleep.widget.RegionIndicatorView;

public final class ItemRegionBinding implements ViewBinding {
  @NonNull
  private final RegionIndicatorView rootView;

  @NonNull
  public final RegionIndicatorView regionIndicator;

  /**
   * Both parameters receive the same reference from bind, so getRoot() and regionIndicator are one
   * view.
   */
  private ItemRegionBinding(@NonNull RegionIndicatorView rootView,
      @NonNull RegionIndicatorView regionIndicator) {
    this.rootView = rootView;
    this.regionIndicator = regionIndicator;
  }

  @Override
  @NonNull
  public RegionIndicatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the root if
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionBinding bind(@NonNull View rootView) {
    // No id lookups happen, so a null root is the only missing-view case, reported with the
    // parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    RegionIndicatorView regionIndicator = (RegionIndicatorView) rootView;

    return new ItemRegionBinding((RegionIndicatorView) rootView, regionIndicator);
  }
}
