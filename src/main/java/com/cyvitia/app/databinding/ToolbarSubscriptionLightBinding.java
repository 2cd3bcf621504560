/*
 * Binds the toolbar_subscription_light layout, a Toolbar root with a cancel TextView, a
 * ConstraintLayout back container, a toolbarCs ImageView and a title TextView. The root is kept
 * only as rootView, with no second field for it. inflate leads into bind, which verifies the four
 * children in order before constructing, so callers get either a complete binding or an exception.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarSubscriptionLightBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView actionCancel;

  /**
   * Typed as ConstraintLayout, so bind's lookup for toolbar_back must find a view of that type or
   * the assignment cast fails.
   */
  @NonNull
  public final ConstraintLayout toolbarBack;

  @NonNull
  public final ImageView toolbarCs;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarSubscriptionLightBinding(@NonNull Toolbar rootView, @NonNull TextView actionCancel,
      @NonNull ConstraintLayout toolbarBack, @NonNull ImageView toolbarCs,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.toolbarBack = toolbarBack;
    this.toolbarCs = toolbarCs;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSubscriptionLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSubscriptionLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; addView below requires it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_subscription_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSubscriptionLightBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ConstraintLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_cs;
      ImageView toolbarCs = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCs == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all four lookups, so a non-Toolbar root with every
      // child present fails with ClassCastException at this point.
      return new ToolbarSubscriptionLightBinding((Toolbar) rootView, actionCancel, toolbarBack,
          toolbarCs, toolbarTitle);
    }
    // If every child but toolbar_title is present, id ends as R.id.toolbar_title and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
