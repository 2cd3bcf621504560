/*
 * Wraps an inflated toolbar_colorful layout, giving typed references to its Toolbar root and three
 * required children. Both inflate overloads end in bind, which checks every child before the
 * constructor stores them, so a built instance never holds a null view.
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

public final class ToolbarColorfulBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarLeftSpace;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarColorfulBinding(@NonNull Toolbar rootView, @NonNull Toolbar mToolbar,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarLeftSpace,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarLeftSpace = toolbarLeftSpace;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarColorfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarColorfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; attachment happens below so the returned root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.toolbar_colorful, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast runs before any lookup, so a root that is not a Toolbar fails with
   * ClassCastException, not a missing-ID error.
   */
  @NonNull
  public static ToolbarColorfulBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    Toolbar toolbar = (Toolbar) rootView;

    int id;
    missingId: {
      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_left_space;
      ImageView toolbarLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftSpace == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarColorfulBinding((Toolbar) rootView, toolbar, toolbarBack, toolbarLeftSpace,
          toolbarTitle);
    }
    // id keeps the last ID tried: if toolbar_left_space is absent, the break leaves id at that ID
    // and getResourceName turns it into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
