/*
 * Binds the layout_iap_pager_ultimate layout: its ConstraintLayout root, a nested mainLayout, an
 * included sub-layout wrapped in a LayoutIapDescriptionUltimateBinding, a TextView and an icon
 * ImageView. Inflation goes inflate then bind, and bind is the only route to the private
 * constructor. Each id is looked up under the root in turn, and the first one missing ends the
 * search with a NullPointerException naming it. A returned binding therefore never holds a null
 * field.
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

public final class LayoutIapPagerUltimateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LayoutIapDescriptionUltimateBinding requestPicture;

  @NonNull
  public final TextView txtUltimateValidDate;

  @NonNull
  public final ImageView ultimateIc;

  private LayoutIapPagerUltimateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout,
      @NonNull LayoutIapDescriptionUltimateBinding requestPicture,
      @NonNull TextView txtUltimateValidDate, @NonNull ImageView ultimateIc) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.requestPicture = requestPicture;
    this.txtUltimateValidDate = txtUltimateValidDate;
    this.ultimateIc = ultimateIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapPagerUltimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapPagerUltimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached while inflating so the layout root reaches bind; addView attaches it
    // afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_iap_pager_ultimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapPagerUltimateBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // The lookup order matters only for the error: with main_layout and ultimate_ic both missing,
    // id stops at R.id.main_layout, and that name is the one reported.
    missingId: {
      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.request_picture;
      View requestPicture = ViewBindings.findChildViewById(rootView, id);
      if (requestPicture == null) {
        break missingId;
      }
      LayoutIapDescriptionUltimateBinding binding_requestPicture = LayoutIapDescriptionUltimateBinding.bind(requestPicture);

      id = R.id.txt_ultimate_valid_date;
      TextView txtUltimateValidDate = ViewBindings.findChildViewById(rootView, id);
      if (txtUltimateValidDate == null) {
        break missingId;
      }

      id = R.id.ultimate_ic;
      ImageView ultimateIc = ViewBindings.findChildViewById(rootView, id);
      if (ultimateIc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new LayoutIapPagerUltimateBinding((ConstraintLayout) rootView, mainLayout,
          binding_requestPicture, txtUltimateValidDate, ultimateIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
