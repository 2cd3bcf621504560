/*
 * Binds the subscription hint layout. Its root ConstraintLayout doubles as the
 * subscriptionTipContainer field, alongside a button, a title and a description found by id.
 * inflate produces the view and delegates to bind, which fails fast with the name of the first
 * absent child.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutSubscriptionHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button subscriptionTipButton;

  @NonNull
  public final ConstraintLayout subscriptionTipContainer;

  @NonNull
  public final TextView subscriptionTipDescription;

  @NonNull
  public final TextView subscriptionTipTitle;

  private LayoutSubscriptionHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button subscriptionTipButton,
      @NonNull ConstraintLayout subscriptionTipContainer,
      @NonNull TextView subscriptionTipDescription, @NonNull TextView subscriptionTipTitle) {
    this.rootView = rootView;
    this.subscriptionTipButton = subscriptionTipButton;
    this.subscriptionTipContainer = subscriptionTipContainer;
    this.subscriptionTipDescription = subscriptionTipDescription;
    this.subscriptionTipTitle = subscriptionTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The returned view is the inflated layout's root,
    // not parent.
    View root = inflater.inflate(R.layout.layout_subscription_hint, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionHintBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.subscription_tip_button;
      Button subscriptionTipButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTipButton == null) {
        break missingId;
      }

      // The container is the root view itself, so no lookup or break is needed. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout subscriptionTipContainer = (ConstraintLayout) rootView;

      // Lookups resume after the container. If subscription_tip_description is missing, id now
      // holds it rather than subscription_tip_button, so the message names the right view.
      id = R.id.subscription_tip_description;
      TextView subscriptionTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTipDescription == null) {
        break missingId;
      }

      id = R.id.subscription_tip_title;
      TextView subscriptionTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTipTitle == null) {
        break missingId;
      }

      return new LayoutSubscriptionHintBinding((ConstraintLayout) rootView, subscriptionTipButton,
          subscriptionTipContainer, subscriptionTipDescription, subscriptionTipTitle);
    }
    // Only the three looked-up children can lead here, because the container cannot be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
