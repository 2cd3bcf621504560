/*
 * Wraps the home screen layout so callers get its root and three required children as typed fields
 * instead of repeated lookups. Callers either inflate the layout resource, which then hands the
 * new tree to bind, or call bind directly on a tree built elsewhere. bind looks each child up by
 * id in a fixed order and throws as soon as one is absent, so it never returns a partly filled
 * binding. The root is exposed twice, through getRoot and rootLayout, and both refer to the same
 * ConstraintLayout.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final FrameLayout ratingPopup;

  /**
   * Same object as rootView; bind casts the root view once for each.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout mainFragmentContainer, @NonNull FrameLayout ratingPopup,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.mainFragmentContainer = mainFragmentContainer;
    this.ratingPopup = ratingPopup;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params from it; attaching is done
   * separately by addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order, so when several children are absent the error names the first
    // one checked: bottom_navigation, then main_fragment_container, then rating_popup.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.main_fragment_container;
      FrameLayout mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rating_popup;
      FrameLayout ratingPopup = ViewBindings.findChildViewById(rootView, id);
      if (ratingPopup == null) {
        break missingId;
      }

      // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityHomeBinding((ConstraintLayout) rootView, bottomNavigation,
          mainFragmentContainer, ratingPopup, rootLayout);
    }
    // Reached only through a break, so id still holds the child whose lookup returned null;
    // getResourceName gives it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
