/*
 * Binds the three views of one bar item in the sleep routine layout. Both inflate overloads
 * inflate R.layout.layout_sleep_routine_bar_item without attaching it, add it to the parent only
 * on request, and pass the root to bind. bind checks bar, day_label and space in that order, and
 * throws NullPointerException naming the first id that is absent.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutSleepRoutineBarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bar;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final View space;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private LayoutSleepRoutineBarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bar, @NonNull TextView dayLabel, @NonNull View space) {
    this.rootView = rootView;
    this.bar = bar;
    this.dayLabel = dayLabel;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSleepRoutineBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepRoutineBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root instead of the parent.
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sleep_routine_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepRoutineBarItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break skips the return, so reaching the throw below means some lookup failed, and id names
    // the first one in the order bar, day_label, space.
    missingId: {
      id = R.id.bar;
      FrameLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new LayoutSleepRoutineBarItemBinding((ConstraintLayout) rootView, bar, dayLabel,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
