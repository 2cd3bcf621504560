/*
 * Binds activity_sleep_onboarding, whose only looked-up child is a FrameLayout container; the root
 * ConstraintLayout is also exposed as rootLayout. inflate builds the tree and bind checks it, so
 * each binding holds a container that was found.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ActivitySleepOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivitySleepOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivitySleepOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; a true attachToParent with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.activity_sleep_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepOnboardingBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block: the lookup's null check throws
    // directly with the resource name of the id.
    int id;
    id = R.id.fragment_container;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing fragment_container is reported before a wrong
    // root type would raise ClassCastException. rootLayout and rootView are one object.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new ActivitySleepOnboardingBinding((ConstraintLayout) rootView, fragmentContainer, rootLayout);
  }
}
