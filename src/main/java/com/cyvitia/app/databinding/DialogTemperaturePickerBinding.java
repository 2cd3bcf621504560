/*
 * Binds the temperature picker dialog layout to typed fields: a TextView done label and a
 * NumberPicker, under a ConstraintLayout root. Both inflate overloads build the view tree and hand
 * it to bind, which looks up both children by id in a fixed order. bind either returns the holder
 * or throws, naming the first id it could not find.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class DialogTemperaturePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final NumberPicker tempNp;

  /**
   * Private, so only bind creates instances, and only after both lookups succeed.
   */
  private DialogTemperaturePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doneTv, @NonNull NumberPicker tempNp) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.tempNp = tempNp;
  }

  @NonNull
  public static DialogTemperaturePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemperaturePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent only supplies layout params, and addView runs
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_temperature_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemperaturePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // done_tv is checked before temp_np, so if both are absent the message names done_tv.
      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.temp_np;
      NumberPicker tempNp = ViewBindings.findChildViewById(rootView, id);
      if (tempNp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogTemperaturePickerBinding((ConstraintLayout) rootView, doneTv, tempNp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
