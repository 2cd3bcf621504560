/*
 * Binds the main activity layout. Plain child views go into typed fields. The three included
 * toolbar views are each wrapped in their own binding object, built by handing the found view to
 * that layout's bind. bind checks seven ids in a fixed order and throws a NullPointerException
 * naming the first one missing. The order is status toolbar, nav host, progress bar, toolbar,
 * light toolbar, toolbar space, loading view. The root ConstraintLayout doubles as the public
 * container field, so rootView and container are the same object.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * A view binding class for the layout file main_activity.xml.
 *
 * This class can be instantiated by calling one of the MainActivityBinding.inflate methods. For a one-time
 * instantiation, passing null for the parent parameter of the inflate method is useful.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root layout itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Wraps the included view found under iap_status_toolbar. Its own fields hold the views inside
   * that included layout.
   */
  @NonNull
  public final ToolbarSubscriptionStatusBinding iapStatusToolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarNavBinding toolbar;

  @NonNull
  public final ToolbarNavWhiteBgBinding toolbarLight;

  @NonNull
  public final Space toolbarSpace;

  @NonNull
  public final ConstraintLayout viewLoading;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull ToolbarSubscriptionStatusBinding iapStatusToolbar,
      @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar progressBar,
      @NonNull ToolbarNavBinding toolbar, @NonNull ToolbarNavWhiteBgBinding toolbarLight,
      @NonNull Space toolbarSpace, @NonNull ConstraintLayout viewLoading) {
    this.rootView = rootView;
    this.container = container;
    this.iapStatusToolbar = iapStatusToolbar;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarLight = toolbarLight;
    this.toolbarSpace = toolbarSpace;
    this.viewLoading = viewLoading;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the activity root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the activity root, which bind casts and searches.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves its id in id and jumps past the return to the single throw site.
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iap_status_toolbar;
      View iapStatusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (iapStatusToolbar == null) {
        break missingId;
      }
      // The found view becomes the root for the included layout's binding, so that layout's
      // children are resolved by ToolbarSubscriptionStatusBinding.bind, not by this method.
      ToolbarSubscriptionStatusBinding binding_iapStatusToolbar = ToolbarSubscriptionStatusBinding.bind(iapStatusToolbar);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern for the included navigation toolbar: find its root view here, then let
      // ToolbarNavBinding.bind resolve its children.
      ToolbarNavBinding binding_toolbar = ToolbarNavBinding.bind(toolbar);

      id = R.id.toolbar_light;
      View toolbarLight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLight == null) {
        break missingId;
      }
      // Same pattern for the light toolbar, bound through ToolbarNavWhiteBgBinding.
      ToolbarNavWhiteBgBinding binding_toolbarLight = ToolbarNavWhiteBgBinding.bind(toolbarLight);

      id = R.id.toolbar_space;
      Space toolbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpace == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ConstraintLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Both container and the cast root are passed, which gives the two fields the same object.
      return new MainActivityBinding((ConstraintLayout) rootView, container,
          binding_iapStatusToolbar, navHostFragment, progressBar, binding_toolbar,
          binding_toolbarLight, toolbarSpace, viewLoading);
    }
    // For example, if toolbar_space is absent, id holds R.id.toolbar_space here, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
