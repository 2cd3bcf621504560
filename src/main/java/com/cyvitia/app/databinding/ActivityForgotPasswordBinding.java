/*
 * Binds the activity_forgot_password layout: a ConstraintLayout root with linearLayout2, the
 * toast_view ComposeView and the view_pager CustomViewPager. inflate builds the tree and passes it
 * to bind. bind resolves the three children in that order and returns the holder, or throws naming
 * the first id missing.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.widget.CustomViewPager;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * A ComposeView, so what it shows is set from Compose code at runtime rather than described in
   * the layout.
   */
  @NonNull
  public final ComposeView toastView;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull ComposeView toastView,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.toastView = toastView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation, and adding to it is done
    // manually below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order linearLayout2, toast_view, view_pager. A missing toast_view, for
    // example, leaves id at R.id.toast_view and skips the view_pager lookup.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.toast_view;
      ComposeView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a layout whose top view is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, linearLayout2,
          toastView, viewPager);
    }
    // Turns the failing id into its resource name so the exception says which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
