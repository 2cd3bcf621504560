/*
 * Binds a ConstraintLayout root that holds two LinearLayout sections. The inflate overloads create
 * the tree and hand it to bind, which resolves each section by id and throws if either is absent,
 * naming the first one missing.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutDimModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dimModeDescLayout;

  @NonNull
  public final LinearLayout dimModeLayout;

  private LayoutDimModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dimModeDescLayout, @NonNull LinearLayout dimModeLayout) {
    this.rootView = rootView;
    this.dimModeDescLayout = dimModeDescLayout;
    this.dimModeLayout = dimModeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDimModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDimModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation. Attaching happens through addView
    // afterwards.
    View root = inflater.inflate(R.layout.layout_dim_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDimModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order. If the first fails, id still holds R.id.dim_mode_desc_layout,
    // the second lookup is skipped, and that name is the one reported.
    missingId: {
      id = R.id.dim_mode_desc_layout;
      // findChildViewById is generic, so a view with this id that is not a LinearLayout throws
      // ClassCastException here rather than yielding null.
      LinearLayout dimModeDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimModeDescLayout == null) {
        break missingId;
      }

      id = R.id.dim_mode_layout;
      LinearLayout dimModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimModeLayout == null) {
        break missingId;
      }

      // This is reached only when both sections were found. The root must be a ConstraintLayout or
      // the cast fails.
      return new LayoutDimModeBinding((ConstraintLayout) rootView, dimModeDescLayout, dimModeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
