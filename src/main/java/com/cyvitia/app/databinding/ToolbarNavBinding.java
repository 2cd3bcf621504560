/*
 * Binds the toolbar_nav layout, a Toolbar root with a close icon, two LinearLayout containers and
 * a title TextView. inflate builds the hierarchy and passes it to bind, which finds each child in
 * a fixed order and throws at the first absent one, so the constructor only ever receives non-null
 * views.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarNavBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView closedIc;

  /**
   * Refers to the root Toolbar itself, not to a child looked up by ID.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final LinearLayout toolbarBack;

  @NonNull
  public final LinearLayout toolbarClosed;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarNavBinding(@NonNull Toolbar rootView, @NonNull ImageView closedIc,
      @NonNull Toolbar mToolbar, @NonNull LinearLayout toolbarBack,
      @NonNull LinearLayout toolbarClosed, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closedIc = closedIc;
    this.mToolbar = mToolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarClosed = toolbarClosed;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the optional addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNavBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.closed_ic;
      ImageView closedIc = ViewBindings.findChildViewById(rootView, id);
      if (closedIc == null) {
        break missingId;
      }

      // This cast runs only after closed_ic is found, so a non-Toolbar root lacking closed_ic is
      // reported as a missing ID rather than a ClassCastException.
      Toolbar mToolbar = (Toolbar) rootView;

      id = R.id.toolbar_back;
      LinearLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_closed;
      LinearLayout toolbarClosed = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClosed == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarNavBinding((Toolbar) rootView, closedIc, mToolbar, toolbarBack,
          toolbarClosed, toolbarTitle);
    }
    // For example, if closed_ic and toolbar_back exist but toolbar_closed does not, id was set to
    // R.id.toolbar_closed just before the break, so that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
