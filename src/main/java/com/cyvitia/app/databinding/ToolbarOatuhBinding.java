/*
 * Binds the toolbar_oatuh layout, a Toolbar root with three TextView children, to typed fields.
 * The inflate overloads build the layout and call bind. bind resolves action_cancel, right_space
 * and toolbar_title in that order and throws, naming the first missing ID. The root itself is
 * exposed both through getRoot and as mToolbar.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarOatuhBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView rightSpace;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarOatuhBinding(@NonNull Toolbar rootView, @NonNull TextView actionCancel,
      @NonNull Toolbar mToolbar, @NonNull TextView rightSpace, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.mToolbar = mToolbar;
    this.rightSpace = rightSpace;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarOatuhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarOatuhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_oatuh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarOatuhBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      // The cast comes after the action_cancel lookup. A non-Toolbar root that lacks action_cancel
      // therefore reports the missing ID, while one that has it fails here with
      // ClassCastException.
      Toolbar mToolbar = (Toolbar) rootView;

      id = R.id.right_space;
      TextView rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView and mToolbar are passed as the same object, so both fields refer to one Toolbar.
      return new ToolbarOatuhBinding((Toolbar) rootView, actionCancel, mToolbar, rightSpace,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
