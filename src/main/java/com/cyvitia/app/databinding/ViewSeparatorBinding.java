/*
 * Wraps the view_separator layout, whose root is a single Space, in a typed binding. inflate
 * builds the view and passes it to bind, which checks it and casts it.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

public final class ViewSeparatorBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  @NonNull
  public final Space spacer;

  private ViewSeparatorBinding(@NonNull Space rootView, @NonNull Space spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params, and attaching separately keeps the Space
    // itself as the returned root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The Space is both root and spacer, so both references point to one view.
    Space space = (Space) rootView;

    return new ViewSeparatorBinding((Space) rootView, space);
  }
}
