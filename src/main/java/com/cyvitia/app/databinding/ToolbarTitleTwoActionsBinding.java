/*
 * Binds the toolbar_title_two_actions layout, a Toolbar root containing an ImageView, two Spaces,
 * two LinearLayouts and a title TextView. The inflate overloads build the view tree and pass its
 * root to bind. bind resolves six child IDs in a fixed order, casting the root part way through,
 * and either returns a binding with every field set or throws naming the first missing ID.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarTitleTwoActionsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView closedIc;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final LinearLayout toolbarBack;

  @NonNull
  public final LinearLayout toolbarClosed;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarTitleTwoActionsBinding(@NonNull Toolbar rootView, @NonNull ImageView closedIc,
      @NonNull Space leftSpace, @NonNull Toolbar mToolbar, @NonNull Space rightSpace,
      @NonNull LinearLayout toolbarBack, @NonNull LinearLayout toolbarClosed,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.closedIc = closedIc;
    this.leftSpace = leftSpace;
    this.mToolbar = mToolbar;
    this.rightSpace = rightSpace;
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
  public static ToolbarTitleTwoActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleTwoActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true. With
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.toolbar_title_two_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleTwoActionsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run as closed_ic, left_space, right_space, toolbar_back, toolbar_closed,
      // toolbar_title. With both left_space and toolbar_closed missing, left_space is reported.
      id = R.id.closed_ic;
      ImageView closedIc = ViewBindings.findChildViewById(rootView, id);
      if (closedIc == null) {
        break missingId;
      }

      id = R.id.left_space;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      // The cast sits after two lookups, so a non-Toolbar root reports a missing closed_ic or
      // left_space first if either is absent. Otherwise it fails here with ClassCastException.
      Toolbar mToolbar = (Toolbar) rootView;

      id = R.id.right_space;
      // right_space is resolved within this root only. Its declared type here is Space, and a view
      // with this ID of any other class would throw ClassCastException on assignment.
      Space rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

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

      // The argument order must match the constructor. The two Spaces and the two LinearLayouts
      // sit in adjacent pairs of the same type, so swapping either pair would still compile but
      // bind the wrong views.
      return new ToolbarTitleTwoActionsBinding((Toolbar) rootView, closedIc, leftSpace, mToolbar,
          rightSpace, toolbarBack, toolbarClosed, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
