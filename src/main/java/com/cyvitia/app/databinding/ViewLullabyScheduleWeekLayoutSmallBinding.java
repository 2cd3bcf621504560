/*
 * Binds the compact weekly schedule layout, whose root must be a ConstraintLayout, to the same
 * seven day-of-week TextView IDs as the full-size week binding. Code written against one class can
 * be mirrored for the other field by field, but the classes are separate and only the root type
 * differs. inflate builds the view tree, bind checks that each day view exists, and only a
 * complete set produces an instance.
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

public final class ViewLullabyScheduleWeekLayoutSmallBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, unlike the ScrollView root of the full-size
   * variant.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private; bind passes the seven views here in the same alphabetical order the fields use.
   */
  private ViewLullabyScheduleWeekLayoutSmallBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLullabyScheduleWeekLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLullabyScheduleWeekLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses this variant's own layout resource; the shared IDs are looked up within whatever tree
    // this inflation produces.
    View root = inflater.inflate(R.layout.view_lullaby_schedule_week_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLullabyScheduleWeekLayoutSmallBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves the labeled block with id still set to that view's ID. Later
    // lookups do not run, so at most one missing view is reported per call.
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

      // The cast is checked only after all seven lookups succeed, so a wrong root type surfaces as
      // ClassCastException and not as the missing-view error.
      return new ViewLullabyScheduleWeekLayoutSmallBinding((ConstraintLayout) rootView, fridayBtn,
          mondayBtn, saturdayBtn, sundayBtn, thursdayBtn, tuesdayBtn, wednesdayBtn);
    }
    // getResourceName turns the numeric ID into a readable resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
