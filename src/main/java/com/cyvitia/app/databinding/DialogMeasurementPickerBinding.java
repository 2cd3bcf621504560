/*
 * Binds the measurement picker dialog layout to typed fields: a done label and one number picker
 * under a ConstraintLayout root. Both inflate overloads funnel into bind, which is the only place
 * views are looked up, so a binding object exists only after every required view has been found.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class DialogMeasurementPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final NumberPicker measurementNp;

  private DialogMeasurementPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doneTv, @NonNull NumberPicker measurementNp) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.measurementNp = measurementNp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeasurementPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeasurementPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it build layout params suited to that parent
    // without attaching; the explicit addView below then attaches on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_measurement_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeasurementPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.measurement_np;
      NumberPicker measurementNp = ViewBindings.findChildViewById(rootView, id);
      if (measurementNp == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; another type fails
      // with ClassCastException instead of the missing-view error.
      return new DialogMeasurementPickerBinding((ConstraintLayout) rootView, doneTv,
          measurementNp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
