/*
 * Wraps the toolbar_no_title layout, whose root is itself the only bound view. bind casts that
 * root to Toolbar, and both inflate overloads end in bind.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

public final class ToolbarNoTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar mToolbar;

  private ToolbarNoTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar mToolbar) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNoTitleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null argument
    // into a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mToolbar and rootView end up as the same object. A root that is not a Toolbar throws
    // ClassCastException here.
    Toolbar mToolbar = (Toolbar) rootView;

    return new ToolbarNoTitleBinding((Toolbar) rootView, mToolbar);
  }
}
