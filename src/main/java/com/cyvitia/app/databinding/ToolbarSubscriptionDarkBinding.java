/*
 * Binds the toolbar_subscription_dark layout: a Toolbar root with a cancel TextView, back and
 * toolbarCs ImageViews and a title TextView. Each inflate overload feeds its root into bind, which
 * looks children up in field order and either returns a fully populated binding or throws naming
 * the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarSubscriptionDarkBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView actionCancel;

  /**
   * Same object as rootView; bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarCs;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarSubscriptionDarkBinding(@NonNull Toolbar rootView, @NonNull TextView actionCancel,
      @NonNull Toolbar mToolbar, @NonNull ImageView toolbarBack, @NonNull ImageView toolbarCs,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.mToolbar = mToolbar;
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
  public static ToolbarSubscriptionDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSubscriptionDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted for layout params only; attaching is a separate step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar_subscription_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSubscriptionDarkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      // Placed after the action_cancel check, so a root missing that child throws the missing-ID
      // error even if it is not a Toolbar.
      Toolbar mToolbar = (Toolbar) rootView;

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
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

      return new ToolbarSubscriptionDarkBinding((Toolbar) rootView, actionCancel, mToolbar,
          toolbarBack, toolbarCs, toolbarTitle);
    }
    // id holds whichever ID broke out: with action_cancel present but toolbar_cs absent, it is
    // R.id.toolbar_cs, and getResourceName gives its package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
