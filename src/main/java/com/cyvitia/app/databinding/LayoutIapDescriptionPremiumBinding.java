/*
 * Wraps a layout that exposes only its LinearLayout root and has no named children to resolve.
 * Either inflate overload creates the view and passes it to bind, which checks for null and casts
 * before building the holder.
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

public final class LayoutIapDescriptionPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutIapDescriptionPremiumBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapDescriptionPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapDescriptionPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params but not attached. addView attaches
    // it afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_iap_description_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapDescriptionPremiumBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView. A view of another class fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutIapDescriptionPremiumBinding((LinearLayout) rootView);
  }
}
