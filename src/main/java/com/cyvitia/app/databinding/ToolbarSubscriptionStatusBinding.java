/*
 * Binds the toolbar_subscription_status layout, a Toolbar root with an iap_status TextView, back
 * and close LinearLayouts and a title TextView. bind checks iap_status first, then casts the root,
 * then checks the remaining three children, constructing the binding only when all four are found.
 * Both inflate overloads end in bind, and the resulting fields are never null.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarSubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView iapStatus;

  /**
   * The root Toolbar itself, exposed under this name; it is the same object as rootView.
   */
  @NonNull
  public final Toolbar iapStatusToolbar;

  @NonNull
  public final LinearLayout toolbarBack;

  @NonNull
  public final LinearLayout toolbarClosed;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarSubscriptionStatusBinding(@NonNull Toolbar rootView, @NonNull TextView iapStatus,
      @NonNull Toolbar iapStatusToolbar, @NonNull LinearLayout toolbarBack,
      @NonNull LinearLayout toolbarClosed, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.iapStatus = iapStatus;
    this.iapStatusToolbar = iapStatusToolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarClosed = toolbarClosed;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the inflated Toolbar is returned unattached until
    // the addView step.
    View root = inflater.inflate(R.layout.toolbar_subscription_status, parent, false);
    if (attachToParent) {
      // Fails if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSubscriptionStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iap_status;
      TextView iapStatus = ViewBindings.findChildViewById(rootView, id);
      if (iapStatus == null) {
        break missingId;
      }

      // Because this cast follows the iap_status check, a root without that child reports a
      // missing ID before any ClassCastException can occur.
      Toolbar iapStatusToolbar = (Toolbar) rootView;

      id = R.id.toolbar_back;
      LinearLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_closed;
      LinearLayout toolbarClosed = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClosed == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarSubscriptionStatusBinding((Toolbar) rootView, iapStatus, iapStatusToolbar,
          toolbarBack, toolbarClosed, toolbarTitle);
    }
    // With iap_status and toolbar_back present but toolbar_closed absent, id was last set to
    // R.id.toolbar_closed, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
