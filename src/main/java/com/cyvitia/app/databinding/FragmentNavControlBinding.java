/*
 * Wraps the inflated nav-control layout, whose root is a FrameLayout and which exposes no child
 * views, so a binding only holds and returns that root. Both inflate overloads end in bind, which
 * rejects a null view and casts the rest to FrameLayout.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

public final class FragmentNavControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentNavControlBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards makes inflate return the layout's own root
    // rather than the parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_nav_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavControlBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNavControlBinding((FrameLayout) rootView);
  }
}
