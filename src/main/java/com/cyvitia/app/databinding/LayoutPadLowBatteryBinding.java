/*
 * Wraps a low-battery layout tree and keeps typed references to its button, checkbox, title,
 * description text and image. Both inflate overloads end in bind, which checks the five children
 * in a fixed order and constructs the binding only if all are found; otherwise it throws naming
 * the first missing ID. The root must be a ConstraintLayout.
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

public final class LayoutPadLowBatteryBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after each lookup has succeeded, so no field of a built instance is
   * null.
   */
  private LayoutPadLowBatteryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox checkBox, @NonNull TextView desc, @NonNull ImageView img,
      @NonNull TextView lowBatteryTitle) {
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
  public static LayoutPadLowBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML's root layout attributes get no LayoutParams, so the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadLowBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields LayoutParams of that parent's type, while false leaves attaching to
    // the step below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_pad_low_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach comes first, so a missing child throws after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPadLowBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_next;
      // With btn_next and img both absent, the message names btn_next, since lookups stop at the
      // first failure.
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; unlike
      // the breath-bar bindings, the root is exposed only through getRoot.
      return new LayoutPadLowBatteryBinding((ConstraintLayout) rootView, btnNext, checkBox, desc,
          img, lowBatteryTitle);
    }
    // Only reached through a break, so id holds the ID that failed; getResourceName turns it into
    // a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
