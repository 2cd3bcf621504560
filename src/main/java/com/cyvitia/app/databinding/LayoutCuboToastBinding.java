/*
 * Binds a toast layout whose LinearLayout root holds a title and a description text view. The
 * inflate overloads build the tree and call bind. Bind checks that both children exist before
 * creating the holder, and since the constructor is private, no holder is ever built with a null
 * field.
 */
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

public final class LayoutCuboToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cuboToastLayout;

  @NonNull
  public final TextView toastDesc;

  @NonNull
  public final TextView toastTitle;

  private LayoutCuboToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cuboToastLayout, @NonNull TextView toastDesc,
      @NonNull TextView toastTitle) {
    this.rootView = rootView;
    this.cuboToastLayout = cuboToastLayout;
    this.toastDesc = toastDesc;
    this.toastTitle = toastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCuboToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCuboToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here. The later addView does, and that needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cubo_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCuboToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is the cuboToastLayout view, so it is cast rather than looked up.
      // findChildViewById searches under the root, not the root itself. Both this field and
      // getRoot() return the same object.
      LinearLayout cuboToastLayout = (LinearLayout) rootView;

      // The description is checked before the title, so when both are missing, the exception names
      // toast_desc.
      id = R.id.toast_desc;
      TextView toastDesc = ViewBindings.findChildViewById(rootView, id);
      if (toastDesc == null) {
        break missingId;
      }

      id = R.id.toast_title;
      TextView toastTitle = ViewBindings.findChildViewById(rootView, id);
      if (toastTitle == null) {
        break missingId;
      }

      return new LayoutCuboToastBinding((LinearLayout) rootView, cuboToastLayout, toastDesc,
          toastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
