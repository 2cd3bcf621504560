/*
 * Binds the low-battery layout into one holder object. Either inflate path builds the view tree
 * and passes its root to bind. bind looks up five required children by id and fails naming the
 * first one it cannot find. Callers then reach each view through a field instead of repeating id
 * lookups.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * Instances are created only by bind, so every field is non-null once construction returns.
 */
public final class LayoutPadLowBatteryFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView lowBatteryTitle;

  private LayoutPadLowBatteryFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull CheckBox checkBox, @NonNull TextView desc,
      @NonNull ImageView img, @NonNull TextView lowBatteryTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkBox = checkBox;
    this.desc = desc;
    this.img = img;
    this.lowBatteryTitle = lowBatteryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadLowBatteryFullBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadLowBatteryFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, since attaching is done just
    // below; this way the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.layout_pad_low_battery_full, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadLowBatteryFullBinding bind(@NonNull View rootView) {
    // Break out on the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.low_battery_title;
      TextView lowBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new LayoutPadLowBatteryFullBinding((ConstraintLayout) rootView, btnNext, checkBox,
          desc, img, lowBatteryTitle);
    }
    // id still holds the last id tried. For example, a layout that has the first four children but
    // lacks low_battery_title reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
