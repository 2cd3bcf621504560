/*
 * Binds the low-battery screen's button, description, image and title. Both inflate overloads
 * inflate R.layout.layout_smart_temp_low_battery detached, add it to the parent only when
 * attachToParent is true, and call bind on the result. bind looks up btn_next, desc, img and
 * low_battery_title in that order, and either returns a binding with four non-null fields or
 * throws NullPointerException for the first missing id.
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

public final class LayoutSmartTempLowBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView lowBatteryTitle;

  /**
   * Private, so the only instances are those bind creates after every lookup succeeded.
   */
  private LayoutSmartTempLowBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull TextView desc, @NonNull ImageView img,
      @NonNull TextView lowBatteryTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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
  public static LayoutSmartTempLowBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartTempLowBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.layout_smart_temp_low_battery, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so attachToParent true requires a non-null parent or this
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartTempLowBatteryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Checks run top to bottom and stop at the first null. If, for example, both desc and img are
    // absent, only desc is reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      // The root is cast without a lookup, so a root of another type throws ClassCastException
      // after the four children were found.
      return new LayoutSmartTempLowBatteryBinding((ConstraintLayout) rootView, btnNext, desc, img,
          lowBatteryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
