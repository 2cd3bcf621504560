/*
 * Binds the ultimate-entry layout: a ConstraintLayout root holding one required button. inflate
 * builds the tree from R.layout.layout_iap_ultimate_entry and hands it to bind. bind looks up the
 * button and returns a binding, or throws a NullPointerException naming the button's id when it is
 * absent.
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

public final class LayoutIapUltimateEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnToUltimatePurchase;

  @NonNull
  public final ConstraintLayout layoutUltimateEntry;

  private LayoutIapUltimateEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnToUltimatePurchase, @NonNull ConstraintLayout layoutUltimateEntry) {
    this.rootView = rootView;
    this.btnToUltimatePurchase = btnToUltimatePurchase;
    this.layoutUltimateEntry = layoutUltimateEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapUltimateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapUltimateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment is done below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_iap_ultimate_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing button throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutIapUltimateEntryBinding bind(@NonNull View rootView) {
    // Only one lookup can fail, so when the block is left id always holds
    // R.id.btn_to_ultimate_purchase.
    int id;
    missingId: {
      id = R.id.btn_to_ultimate_purchase;
      Button btnToUltimatePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnToUltimatePurchase == null) {
        break missingId;
      }

      // This field is the root itself, not a child, so it and getRoot() return the same view. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutUltimateEntry = (ConstraintLayout) rootView;

      return new LayoutIapUltimateEntryBinding((ConstraintLayout) rootView, btnToUltimatePurchase,
          layoutUltimateEntry);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
