/*
 * Wraps the premium plan hint views, whose layout is inflated straight into a caller-given parent
 * rather than under a root of its own. bind finds the container and the description by id below a
 * given view and keeps that view as the root.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutPremiumPlanHintBinding implements ViewBinding {
  /**
   * It is typed as View because bind accepts any view and stores it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout premiumPlanHintCtl;

  @NonNull
  public final TextView premiumPlanHintDesc;

  private LayoutPremiumPlanHintBinding(@NonNull View rootView,
      @NonNull ConstraintLayout premiumPlanHintCtl, @NonNull TextView premiumPlanHintDesc) {
    this.rootView = rootView;
    this.premiumPlanHintCtl = premiumPlanHintCtl;
    this.premiumPlanHintDesc = premiumPlanHintDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumPlanHintBinding bind(@NonNull View rootView) {
    // Break out on the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.premium_plan_hint_ctl;
      ConstraintLayout premiumPlanHintCtl = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanHintCtl == null) {
        break missingId;
      }

      id = R.id.premium_plan_hint_desc;
      TextView premiumPlanHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (premiumPlanHintDesc == null) {
        break missingId;
      }

      // No cast is made here, so any view that contains both ids can be bound.
      return new LayoutPremiumPlanHintBinding(rootView, premiumPlanHintCtl, premiumPlanHintDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPremiumPlanHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs at run time because the annotation alone does not stop a caller from passing
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent. parent then becomes the
    // binding's root, and bind searches it.
    inflater.inflate(R.layout.layout_premium_plan_hint, parent);
    return bind(parent);
  }
}
