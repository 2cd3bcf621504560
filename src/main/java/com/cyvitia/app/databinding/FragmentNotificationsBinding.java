/*
 * Binds the notifications screen layout: inflate builds the view tree from
 * R.layout.fragment_notifications, and bind looks up six required child views by id and stores
 * them in public final fields beside the root. A caller either inflates through this class or
 * hands an already inflated root to bind. Either way, a binding is returned only once every view
 * is found; otherwise bind throws, naming the first missing id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.alert.NotifyAlertDemoView;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NotifyAlertDemoView alertDemo;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final TextView announceHeader;

  @NonNull
  public final LinearLayout announceLayout;

  @NonNull
  public final RecyclerView announceRecyclerView;

  @NonNull
  public final SwipeRefreshLayout notificationsSwipeContainer;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotifyAlertDemoView alertDemo, @NonNull RecyclerView alertsRecyclerView,
      @NonNull TextView announceHeader, @NonNull LinearLayout announceLayout,
      @NonNull RecyclerView announceRecyclerView,
      @NonNull SwipeRefreshLayout notificationsSwipeContainer,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.alertDemo = alertDemo;
    this.alertsRecyclerView = alertsRecyclerView;
    this.announceHeader = announceHeader;
    this.announceLayout = announceLayout;
    this.announceRecyclerView = announceRecyclerView;
    this.notificationsSwipeContainer = notificationsSwipeContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, so bind
    // receives the layout's own view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control leaves the labelled block
    // it still holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.alert_demo;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id; a view of another type under that id throws ClassCastException at this assignment.
      NotifyAlertDemoView alertDemo = ViewBindings.findChildViewById(rootView, id);
      if (alertDemo == null) {
        break missingId;
      }

      id = R.id.alerts_recycler_view;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.announce_header;
      TextView announceHeader = ViewBindings.findChildViewById(rootView, id);
      if (announceHeader == null) {
        break missingId;
      }

      id = R.id.announce_layout;
      LinearLayout announceLayout = ViewBindings.findChildViewById(rootView, id);
      if (announceLayout == null) {
        break missingId;
      }

      id = R.id.announce_recycler_view;
      RecyclerView announceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (announceRecyclerView == null) {
        break missingId;
      }

      id = R.id.notifications_swipe_container;
      SwipeRefreshLayout notificationsSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwipeContainer == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, alertDemo,
          alertsRecyclerView, announceHeader, announceLayout, announceRecyclerView,
          notificationsSwipeContainer, rootLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a failed
    // first lookup gives a message ending in id/alert_demo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
