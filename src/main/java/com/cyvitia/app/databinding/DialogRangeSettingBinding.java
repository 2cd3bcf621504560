/*
 * Holds typed references to the views of the range-setting dialog layout: a LinearLayout content
 * area, the min and max value labels and a MultiSlider, under a ConstraintLayout root. Both
 * inflate overloads build the view tree and pass it to bind, which resolves every child by id and
 * constructs the holder only when all four are found; otherwise it throws. An instance keeps
 * nothing but these final view references, so each binding belongs to the one view tree it was
 * built from.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

import io.apptik.widget.MultiSlider;

public final class DialogRangeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView rangeMaxValue;

  @NonNull
  public final TextView rangeMinValue;

  @NonNull
  public final MultiSlider rangeSlider;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogRangeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView rangeMaxValue,
      @NonNull TextView rangeMinValue, @NonNull MultiSlider rangeSlider) {
    this.rootView = rootView;
    this.content = content;
    this.rangeMaxValue = rangeMaxValue;
    this.rangeMinValue = rangeMinValue;
    this.rangeSlider = rangeSlider;
  }

  @NonNull
  public static DialogRangeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRangeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params; false keeps the root
    // detached so attaching happens below on request, and attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_range_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRangeSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one, content first.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.range_max_value;
      TextView rangeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (rangeMaxValue == null) {
        break missingId;
      }

      id = R.id.range_min_value;
      TextView rangeMinValue = ViewBindings.findChildViewById(rootView, id);
      if (rangeMinValue == null) {
        break missingId;
      }

      id = R.id.range_slider;
      MultiSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogRangeSettingBinding((ConstraintLayout) rootView, content, rangeMaxValue,
          rangeMinValue, rangeSlider);
    }
    // Reached only through a break, so id still holds the first missing view; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
