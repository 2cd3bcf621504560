/*
 * Binds the toolbar_title_one_action layout, a Toolbar root holding a Space and a title TextView.
 * Both inflate overloads end in bind. bind casts the root, then resolves toolbar_right_space and
 * toolbar_title in that order, throwing with the first ID not found.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarTitleOneActionBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final Space toolbarRightSpace;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarTitleOneActionBinding(@NonNull Toolbar rootView, @NonNull Toolbar mToolbar,
      @NonNull Space toolbarRightSpace, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.toolbarRightSpace = toolbarRightSpace;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleOneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleOneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching, then calls addView only on request. This keeps the
    // parent's layout parameters without adding the view twice.
    View root = inflater.inflate(R.layout.toolbar_title_one_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleOneActionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root is cast before any child is looked up, so a non-Toolbar root fails with
      // ClassCastException before any missing ID is reported.
      Toolbar mToolbar = (Toolbar) rootView;

      id = R.id.toolbar_right_space;
      // The lookup result is cast to the assigned type. A view with this ID that is not a Space
      // throws ClassCastException on this line rather than the missing-view exception.
      Space toolbarRightSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightSpace == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarTitleOneActionBinding((Toolbar) rootView, mToolbar, toolbarRightSpace,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
