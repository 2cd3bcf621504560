/*
 * Wraps a layout whose root is itself a single TextView, so the binding exposes only that root and
 * bind does no child lookups. The inflate overloads create the view and hand it to bind.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

public final class LayoutCountryCodeItemWithSeparatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCountryCodeItemWithSeparatorBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryCodeItemWithSeparatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryCodeItemWithSeparatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_country_code_item_with_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryCodeItemWithSeparatorBinding bind(@NonNull View rootView) {
    // A missing view fails here with the fixed message rootView. A view that is not a TextView
    // fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCountryCodeItemWithSeparatorBinding((TextView) rootView);
  }
}
