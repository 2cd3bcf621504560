/*
 * Binds a RelativeLayout root that contains an included layout, exposed as a nested
 * LayoutDebugItemListBinding rather than as a raw view. The inflate overloads create the tree.
 * Bind finds the included view by id and passes it to the nested binding's own bind, and that
 * result becomes the field.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutFloatDebugWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutDebugItemListBinding floatDebugWindow;

  private LayoutFloatDebugWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutDebugItemListBinding floatDebugWindow) {
    this.rootView = rootView;
    this.floatDebugWindow = floatDebugWindow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatDebugWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatDebugWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params, and addView attaches, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_float_debug_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatDebugWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.float_debug_window;
      // The view is fetched as a plain View because the field holds a binding, not a view. The
      // view found for this id becomes the root handed to the nested bind.
      View floatDebugWindow = ViewBindings.findChildViewById(rootView, id);
      if (floatDebugWindow == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught here. It reaches the caller unchanged and
      // bypasses the missing-id message below.
      LayoutDebugItemListBinding binding_floatDebugWindow = LayoutDebugItemListBinding.bind(floatDebugWindow);

      return new LayoutFloatDebugWindowBinding((RelativeLayout) rootView, binding_floatDebugWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
