/*
 * Binds the subscribed-state layout. An inflate overload builds the tree from
 * R.layout.layout_iap_subscribed_state and passes it to bind, which looks up three required
 * children: two ConstraintLayouts and a Button. bind returns a binding holding all three or throws
 * a NullPointerException naming the first id it could not find. None of the fields is the root
 * itself; each is found by id below it.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutIapSubscribedStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout statePermissionDenied;

  @NonNull
  public final Button statePlan;

  @NonNull
  public final ConstraintLayout stateSubscribed;

  /**
   * Private, so bind is the only way in, and it passes children only after null-checking each one.
   */
  private LayoutIapSubscribedStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout statePermissionDenied, @NonNull Button statePlan,
      @NonNull ConstraintLayout stateSubscribed) {
    this.rootView = rootView;
    this.statePermissionDenied = statePermissionDenied;
    this.statePlan = statePlan;
    this.stateSubscribed = stateSubscribed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapSubscribedStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapSubscribedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment happens in the next step, so the inflated
    // root is returned, not parent.
    View root = inflater.inflate(R.layout.layout_iap_subscribed_state, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapSubscribedStateBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The order is statePermissionDenied, statePlan, stateSubscribed. If the first two are present
    // and the last is absent, id is R.id.state_subscribed when the block is left.
    missingId: {
      id = R.id.state_permission_denied;
      ConstraintLayout statePermissionDenied = ViewBindings.findChildViewById(rootView, id);
      if (statePermissionDenied == null) {
        break missingId;
      }

      id = R.id.state_plan;
      Button statePlan = ViewBindings.findChildViewById(rootView, id);
      if (statePlan == null) {
        break missingId;
      }

      id = R.id.state_subscribed;
      ConstraintLayout stateSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (stateSubscribed == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A tree with another root type and a
      // missing child therefore reports the missing id rather than a ClassCastException.
      return new LayoutIapSubscribedStateBinding((ConstraintLayout) rootView,
          statePermissionDenied, statePlan, stateSubscribed);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
