/*
 * Wraps a layout whose LinearLayout root is the only view it exposes, so there are no ids to look
 * up. The inflate overloads build the tree and pass it to bind, which checks for null and casts.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

public final class LayoutIapDescriptionCareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutIapDescriptionCareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapDescriptionCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapDescriptionCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params. With attachToParent true and a null parent, addView
    // throws.
    View root = inflater.inflate(R.layout.layout_iap_description_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapDescriptionCareBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView. A non-null view that is not a LinearLayout
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutIapDescriptionCareBinding((LinearLayout) rootView);
  }
}
