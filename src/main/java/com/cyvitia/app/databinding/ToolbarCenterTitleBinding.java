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

/**
 * A view binding class for the layout file toolbar_center_title.xml.
 *
 * This class can be instantiated by calling one of the ToolbarCenterTitleBinding.inflate methods. For a one-time
 * instantiation, passing null for the parent parameter of the inflate method is useful.
 */
public final class ToolbarCenterTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView actionCancel;

  /**
   * mToolbar is the root view itself, not a nested Toolbar.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarCenterTitleBinding(@NonNull Toolbar rootView, @NonNull TextView actionCancel,
      @NonNull Toolbar mToolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.mToolbar = mToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarCenterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCenterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching keeps the return value as the inflated Toolbar. addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_center_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCenterTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, checking
    // actionCancel before toolbarTitle.
    missingId: {
      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, and the cast throws ClassCastException if it
      // is not a Toolbar.
      Toolbar mToolbar = (Toolbar) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarCenterTitleBinding((Toolbar) rootView, actionCancel, mToolbar,
          toolbarTitle);
    }
    // This is reached only through a break, and reports just the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
