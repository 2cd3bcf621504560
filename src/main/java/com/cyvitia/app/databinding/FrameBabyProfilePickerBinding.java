/*
 * Binds the baby profile picker layout. A linear layout, a done text view and three number pickers
 * are found by ID under the root, and the root RelativeLayout itself fills framePicker. inflate
 * loads the layout and passes its root to bind, which returns the holder only once every lookup
 * succeeds and otherwise throws naming the missing ID.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FrameBabyProfilePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout babyProfilePicker;

  @NonNull
  public final TextView btnDone;

  /**
   * Refers to the root view, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout framePicker;

  @NonNull
  public final NumberPicker picker1;

  @NonNull
  public final NumberPicker picker2;

  @NonNull
  public final NumberPicker picker3;

  private FrameBabyProfilePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout babyProfilePicker, @NonNull TextView btnDone,
      @NonNull RelativeLayout framePicker, @NonNull NumberPicker picker1,
      @NonNull NumberPicker picker2, @NonNull NumberPicker picker3) {
    this.rootView = rootView;
    this.babyProfilePicker = babyProfilePicker;
    this.btnDone = btnDone;
    this.framePicker = framePicker;
    this.picker1 = picker1;
    this.picker2 = picker2;
    this.picker3 = picker3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBabyProfilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBabyProfilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view. Attaching happens below only
    // when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.frame_baby_profile_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBabyProfilePickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The order of lookups decides which ID is reported: the first null breaks out with id still
    // set to that view's ID. For example, it reports picker_2 if baby_profile_picker, btn_done and
    // picker_1 were found.
    missingId: {
      id = R.id.baby_profile_picker;
      LinearLayout babyProfilePicker = ViewBindings.findChildViewById(rootView, id);
      if (babyProfilePicker == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root is not searched for as a child, so it is cast, and the cast throws
      // ClassCastException if the root is not a RelativeLayout. id keeps btn_done's value, since
      // nothing here can break.
      RelativeLayout framePicker = (RelativeLayout) rootView;

      id = R.id.picker_1;
      NumberPicker picker1 = ViewBindings.findChildViewById(rootView, id);
      if (picker1 == null) {
        break missingId;
      }

      id = R.id.picker_2;
      NumberPicker picker2 = ViewBindings.findChildViewById(rootView, id);
      if (picker2 == null) {
        break missingId;
      }

      id = R.id.picker_3;
      NumberPicker picker3 = ViewBindings.findChildViewById(rootView, id);
      if (picker3 == null) {
        break missingId;
      }

      return new FrameBabyProfilePickerBinding((RelativeLayout) rootView, babyProfilePicker, btnDone,
          framePicker, picker1, picker2, picker3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
