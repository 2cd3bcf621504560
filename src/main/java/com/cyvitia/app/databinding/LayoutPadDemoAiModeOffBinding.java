/*
 * Binds the layout_pad_demo_ai_mode_off layout, whose root also fills the layoutStatusBar field,
 * plus one child found by id, breathBarCl. bind performs that single lookup and takes the root as
 * is.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutPadDemoAiModeOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout breathBarCl;

  /**
   * The same object as rootView, so getRoot() and layoutStatusBar refer to one view.
   */
  @NonNull
  public final ConstraintLayout layoutStatusBar;

  private LayoutPadDemoAiModeOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout breathBarCl, @NonNull ConstraintLayout layoutStatusBar) {
    this.rootView = rootView;
    this.breathBarCl = breathBarCl;
    this.layoutStatusBar = layoutStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadDemoAiModeOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadDemoAiModeOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root of this layout, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_pad_demo_ai_mode_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadDemoAiModeOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup. A null result breaks out, and the exception names breath_bar_cl.
      id = R.id.breath_bar_cl;
      ConstraintLayout breathBarCl = ViewBindings.findChildViewById(rootView, id);
      if (breathBarCl == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, because this field is the root itself
      // and a lookup searches below the root.
      ConstraintLayout layoutStatusBar = (ConstraintLayout) rootView;

      return new LayoutPadDemoAiModeOffBinding((ConstraintLayout) rootView, breathBarCl,
          layoutStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only if breathBarCl was not found, since no other step breaks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
