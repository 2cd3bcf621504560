/*
 * Wraps one layout_sleep_awake_bar_item view, whose root is a LinearLayout, and exposes four of
 * its child views with typed handles. inflate always creates a fresh view without letting the
 * inflater attach it, adds it to the parent only when asked, and then calls bind. bind resolves
 * the children by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutSleepAwakeBarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView weekLabel;

  private LayoutSleepAwakeBarItemBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull TextView dayLabel, @NonNull Space spacer, @NonNull TextView weekLabel) {
    this.rootView = rootView;
    this.bar = bar;
    this.dayLabel = dayLabel;
    this.spacer = spacer;
    this.weekLabel = weekLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSleepAwakeBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with no parent, the layout's root is inflated without
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepAwakeBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when present, only supplies layout parameters;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_sleep_awake_bar_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepAwakeBarItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.day_label;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.week_label;
      TextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws a
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutSleepAwakeBarItemBinding((LinearLayout) rootView, bar, dayLabel, spacer,
          weekLabel);
    }
    // Reached only after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
