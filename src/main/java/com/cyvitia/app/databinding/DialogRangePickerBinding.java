/*
 * Binds the range picker dialog layout, which holds a done label plus a min and a max number
 * picker under a ConstraintLayout root. Both inflate overloads end in bind, which looks each view
 * up below the root and builds the binding only once all three are found.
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

public final class DialogRangePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final NumberPicker maxValueNp;

  @NonNull
  public final NumberPicker minValueNp;

  private DialogRangePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView doneTv,
      @NonNull NumberPicker maxValueNp, @NonNull NumberPicker minValueNp) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.maxValueNp = maxValueNp;
    this.minValueNp = minValueNp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params; attaching happens
    // through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRangePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      // The max picker is resolved before the min picker, so if both are absent the exception
      // names max_value_np.
      id = R.id.max_value_np;
      NumberPicker maxValueNp = ViewBindings.findChildViewById(rootView, id);
      if (maxValueNp == null) {
        break missingId;
      }

      id = R.id.min_value_np;
      NumberPicker minValueNp = ViewBindings.findChildViewById(rootView, id);
      if (minValueNp == null) {
        break missingId;
      }

      // The binding stores the pickers as found and sets no values or limits on either of them.
      return new DialogRangePickerBinding((ConstraintLayout) rootView, doneTv, maxValueNp,
          minValueNp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
