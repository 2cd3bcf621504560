/*
 * Binds the view_smart_temp_body_temp_range layout, whose root is a CoordinatorLayout, to two
 * required children: a ConstraintLayout and an ImageView. The inflate overloads inflate the layout
 * detached, attach it to the parent only on request, and then call bind, which looks up both ids
 * and fails on the first one missing.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewSmartTempBodyTempRangeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout layoutSmartTempFeverRanger;

  @NonNull
  public final ImageView temperatureRangeIv;

  private ViewSmartTempBodyTempRangeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout layoutSmartTempFeverRanger,
      @NonNull ImageView temperatureRangeIv) {
    this.rootView = rootView;
    this.layoutSmartTempFeverRanger = layoutSmartTempFeverRanger;
    this.temperatureRangeIv = temperatureRangeIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartTempBodyTempRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartTempBodyTempRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects;
    // a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_smart_temp_body_temp_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartTempBodyTempRangeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checked first, so when both children are absent the exception names
      // layout_smart_temp_fever_ranger.
      id = R.id.layout_smart_temp_fever_ranger;
      ConstraintLayout layoutSmartTempFeverRanger = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmartTempFeverRanger == null) {
        break missingId;
      }

      id = R.id.temperature_range_iv;
      ImageView temperatureRangeIv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRangeIv == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is reached only when both lookups succeed; a root of another
      // type throws ClassCastException.
      return new ViewSmartTempBodyTempRangeBinding((CoordinatorLayout) rootView,
          layoutSmartTempFeverRanger, temperatureRangeIv);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
