package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout file layout_unread_badge.xml.
 *
 * This class can be instantiated by calling one of the LayoutUnreadBadgeBinding.inflate methods. For a one-time
 * instantiation, passing null for the parent parameter of the inflate method is useful.
 */
public final class LayoutUnreadBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The layout is a single TextView, so the root is the only view this binding holds.
   */
  private LayoutUnreadBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LayoutUnreadBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnreadBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(com.cyvitia.app.R.layout.layout_unread_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnreadBadgeBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than inside the cast. No children
    // are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a TextView.
    return new LayoutUnreadBadgeBinding((TextView) rootView);
  }
}
