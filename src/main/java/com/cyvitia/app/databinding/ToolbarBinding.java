package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

/**
 * A view binding class for the layout file toolbar.xml.
 *
 * This class can be instantiated by calling one of the ToolbarBinding.inflate methods. For a one-time
 * instantiation, passing null for the parent parameter of the inflate method is useful.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * mToolbar is the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final Toolbar mToolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar mToolbar) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching through addView requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is a cast of the root, so it throws ClassCastException if the root is not an appcompat
    // Toolbar.
    Toolbar mToolbar = (Toolbar) rootView;

    return new ToolbarBinding((Toolbar) rootView, mToolbar);
  }
}
