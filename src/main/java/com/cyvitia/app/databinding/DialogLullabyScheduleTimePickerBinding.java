/*
 * Binds the lullaby schedule time picker dialog layout to typed fields, so callers reach the done
 * label, the hour and minute NumberPickers and their labels without searching by id. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind resolves each
 * child and only then constructs the holder. Every field is final and set once, and a failed
 * lookup throws before any holder exists.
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

public final class DialogLullabyScheduleTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final NumberPicker hourNp;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final NumberPicker minuteNp;

  @NonNull
  public final TextView minuteTv;

  private DialogLullabyScheduleTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doneTv, @NonNull NumberPicker hourNp, @NonNull TextView hourTv,
      @NonNull NumberPicker minuteNp, @NonNull TextView minuteTv) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.hourNp = hourNp;
    this.hourTv = hourTv;
    this.minuteNp = minuteNp;
    this.minuteTv = minuteTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLullabyScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the new root detached, with no layout params from any
    // container, until the caller adds it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLullabyScheduleTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The addView below
    // does any attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lullaby_schedule_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLullabyScheduleTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Lookups run in field order and the first failure breaks out, so if hour_np and minute_tv are
    // both absent the error names hour_np.
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = ViewBindings.findChildViewById(rootView, id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.hour_np;
      NumberPicker hourNp = ViewBindings.findChildViewById(rootView, id);
      if (hourNp == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minute_np;
      NumberPicker minuteNp = ViewBindings.findChildViewById(rootView, id);
      if (minuteNp == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new DialogLullabyScheduleTimePickerBinding((ConstraintLayout) rootView, doneTv,
          hourNp, hourTv, minuteNp, minuteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
