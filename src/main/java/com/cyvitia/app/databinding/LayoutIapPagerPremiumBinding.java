/*
 * Binds the layout_iap_pager_premium layout, exposing its ConstraintLayout root, a nested
 * mainLayout, an icon ImageView, a TextView and an included sub-layout wrapped in a
 * LayoutIapDescriptionPremiumBinding. Both inflate overloads hand the inflated root to bind. bind
 * resolves the four ids in a fixed order and converts the included view to its nested binding once
 * found. It then either returns a fully populated instance or throws a NullPointerException naming
 * the first id not found.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutIapPagerPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView premiumIc;

  @NonNull
  public final LayoutIapDescriptionPremiumBinding requestPicture;

  @NonNull
  public final TextView txtPremiumValidDate;

  private LayoutIapPagerPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView premiumIc,
      @NonNull LayoutIapDescriptionPremiumBinding requestPicture,
      @NonNull TextView txtPremiumValidDate) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.premiumIc = premiumIc;
    this.requestPicture = requestPicture;
    this.txtPremiumValidDate = txtPremiumValidDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapPagerPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; use the three-argument form to attach to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapPagerPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the value given to bind is
    // the layout root and not parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_iap_pager_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapPagerPremiumBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.premium_ic;
      ImageView premiumIc = ViewBindings.findChildViewById(rootView, id);
      if (premiumIc == null) {
        break missingId;
      }

      id = R.id.request_picture;
      View requestPicture = ViewBindings.findChildViewById(rootView, id);
      if (requestPicture == null) {
        break missingId;
      }
      // Runs only after the include's view is confirmed present; txt_premium_valid_date is checked
      // afterwards, so a missing date view is still reported after the nested binding has been
      // built.
      LayoutIapDescriptionPremiumBinding binding_requestPicture = LayoutIapDescriptionPremiumBinding.bind(requestPicture);

      id = R.id.txt_premium_valid_date;
      TextView txtPremiumValidDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumValidDate == null) {
        break missingId;
      }

      return new LayoutIapPagerPremiumBinding((ConstraintLayout) rootView, mainLayout, premiumIc,
          binding_requestPicture, txtPremiumValidDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
