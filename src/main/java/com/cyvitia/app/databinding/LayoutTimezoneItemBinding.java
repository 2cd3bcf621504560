package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * A view binding class for the layout file layout_timezone_item.xml.
 *
 * This class can be instantiated by calling one of the LayoutTimezoneItemBinding.inflate methods. For a one-time
 * instantiation, passing null for the parent parameter of the inflate method is useful.
 */
public final class LayoutTimezoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * rootView and name are both required, and bind passes them only after name is found.
   */
  private LayoutTimezoneItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @NonNull
  public static LayoutTimezoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimezoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and the returned view is the inflated item
    // itself. Attaching is done by addView below, so a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(com.cyvitia.app.R.layout.layout_timezone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimezoneItemBinding bind(@NonNull View rootView) {
    // With a single required view, the lookup and the error report use R.id.name directly instead
    // of a labeled block.
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    if (name == null) {
      String missingId = rootView.getResources().getResourceName(R.id.name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new LayoutTimezoneItemBinding((LinearLayout) rootView, name);
  }
}
