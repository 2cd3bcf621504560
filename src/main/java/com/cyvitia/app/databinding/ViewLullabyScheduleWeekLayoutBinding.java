/*
 * Binds the full weekly schedule layout, whose root must be a ScrollView, to seven day-of-week
 * TextViews so callers can set text, state or click listeners per day without lookups. inflate
 * builds the tree and hands it to bind, and bind is the only path to the private constructor. The
 * compact week binding expects the same seven IDs under a ConstraintLayout root, but the two
 * classes share no type besides ViewBinding.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewLullabyScheduleWeekLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, the type the cast in bind requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fridayBtn;

  @NonNull
  public final TextView mondayBtn;

  @NonNull
  public final TextView saturdayBtn;

  @NonNull
  public final TextView sundayBtn;

  @NonNull
  public final TextView thursdayBtn;

  @NonNull
  public final TextView tuesdayBtn;

  @NonNull
  public final TextView wednesdayBtn;

  /**
   * Parameters follow alphabetical field order, not weekday order; since all seven are TextViews,
   * swapped arguments would still compile.
   */
  private ViewLullabyScheduleWeekLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView fridayBtn, @NonNull TextView mondayBtn, @NonNull TextView saturdayBtn,
      @NonNull TextView sundayBtn, @NonNull TextView thursdayBtn, @NonNull TextView tuesdayBtn,
      @NonNull TextView wednesdayBtn) {
    this.rootView = rootView;
    this.fridayBtn = fridayBtn;
    this.mondayBtn = mondayBtn;
    this.saturdayBtn = saturdayBtn;
    this.sundayBtn = sundayBtn;
    this.thursdayBtn = thursdayBtn;
    this.tuesdayBtn = tuesdayBtn;
    this.wednesdayBtn = wednesdayBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLullabyScheduleWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLullabyScheduleWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so the binding always wraps the layout root
    // itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_lullaby_schedule_week_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLullabyScheduleWeekLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday. If both
    // monday_btn and sunday_btn were missing, id would still hold monday_btn when the block is
    // left, so only that one is reported.
    missingId: {
      id = R.id.friday_btn;
      TextView fridayBtn = ViewBindings.findChildViewById(rootView, id);
      if (fridayBtn == null) {
        break missingId;
      }

      id = R.id.monday_btn;
      TextView mondayBtn = ViewBindings.findChildViewById(rootView, id);
      if (mondayBtn == null) {
        break missingId;
      }

      id = R.id.saturday_btn;
      TextView saturdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (saturdayBtn == null) {
        break missingId;
      }

      id = R.id.sunday_btn;
      TextView sundayBtn = ViewBindings.findChildViewById(rootView, id);
      if (sundayBtn == null) {
        break missingId;
      }

      id = R.id.thursday_btn;
      TextView thursdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (thursdayBtn == null) {
        break missingId;
      }

      id = R.id.tuesday_btn;
      TextView tuesdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayBtn == null) {
        break missingId;
      }

      id = R.id.wednesday_btn;
      TextView wednesdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayBtn == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast fails if the root is not a
      // ScrollView.
      return new ViewLullabyScheduleWeekLayoutBinding((ScrollView) rootView, fridayBtn, mondayBtn,
          saturdayBtn, sundayBtn, thursdayBtn, tuesdayBtn, wednesdayBtn);
    }
    // Reached only through a break, and converts the stored ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
