/*
 * Binds the layout_iap_pager_care layout: a ConstraintLayout root, a nested mainLayout, a
 * TextView, and an included sub-layout exposed through its own LayoutIapDescriptionCareBinding.
 * bind checks the three ids in order and wraps the included view in its binding as soon as it is
 * found. If an id is absent, bind throws a NullPointerException naming the first one.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutIapPagerCareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Typed access to the included sub-layout; its inner views are reached through this binding's
   * fields.
   */
  @NonNull
  public final LayoutIapDescriptionCareBinding requestPicture;

  @NonNull
  public final TextView txtCareValidDate;

  private LayoutIapPagerCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout,
      @NonNull LayoutIapDescriptionCareBinding requestPicture,
      @NonNull TextView txtCareValidDate) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.requestPicture = requestPicture;
    this.txtCareValidDate = txtCareValidDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapPagerCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapPagerCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root, not parent, is returned to bind;
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_iap_pager_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapPagerCareBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.request_picture;
      // Looked up as a plain View and handed to the nested binding's bind, which produces the
      // object stored in requestPicture.
      View requestPicture = ViewBindings.findChildViewById(rootView, id);
      if (requestPicture == null) {
        break missingId;
      }
      LayoutIapDescriptionCareBinding binding_requestPicture = LayoutIapDescriptionCareBinding.bind(requestPicture);

      id = R.id.txt_care_valid_date;
      TextView txtCareValidDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCareValidDate == null) {
        break missingId;
      }

      // All three lookups succeeded; rootView must be a ConstraintLayout for this cast.
      return new LayoutIapPagerCareBinding((ConstraintLayout) rootView, mainLayout,
          binding_requestPicture, txtCareValidDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
