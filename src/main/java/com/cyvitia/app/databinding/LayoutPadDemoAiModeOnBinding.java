/*
 * Wraps the layout_pad_demo_ai_mode_on layout so callers reach its views through typed fields
 * instead of id lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds breath_bar_cl and builds the instance, or throws an exception naming the missing id.
 * layoutStatusBar is never looked up by id: it is the root itself, so it holds the same object
 * that getRoot returns.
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

public final class LayoutPadDemoAiModeOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout breathBarCl;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  private LayoutPadDemoAiModeOnBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPadDemoAiModeOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadDemoAiModeOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params only; the view is added
    // below by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pad_demo_ai_mode_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadDemoAiModeOnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.breath_bar_cl;
      ConstraintLayout breathBarCl = ViewBindings.findChildViewById(rootView, id);
      if (breathBarCl == null) {
        break missingId;
      }

      // The status bar is the root, so this is a cast rather than a lookup. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view message.
      ConstraintLayout layoutStatusBar = (ConstraintLayout) rootView;

      return new LayoutPadDemoAiModeOnBinding((ConstraintLayout) rootView, breathBarCl,
          layoutStatusBar);
    }
    // Control reaches this line only through the break, with id still holding the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
