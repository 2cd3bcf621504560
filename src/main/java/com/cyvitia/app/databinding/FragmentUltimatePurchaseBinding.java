/*
 * Binds the ultimate purchase layout: inflate loads it, and bind collects a button, a linear
 * layout and an included sub-layout by ID. The included part is wrapped in its own binding type,
 * so its inner views are reached through layoutIapUltimateProgram rather than through top-level
 * fields. A missing required view makes bind throw with that view's resource name.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentUltimatePurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGetUltimateTrail;

  @NonNull
  public final LinearLayout content;

  /**
   * Holds the nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final LayoutIapUltimateProgramBinding layoutIapUltimateProgram;

  private FragmentUltimatePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGetUltimateTrail, @NonNull LinearLayout content,
      @NonNull LayoutIapUltimateProgramBinding layoutIapUltimateProgram) {
    this.rootView = rootView;
    this.btnGetUltimateTrail = btnGetUltimateTrail;
    this.content = content;
    this.layoutIapUltimateProgram = layoutIapUltimateProgram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUltimatePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUltimatePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching waits for attachToParent, which needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ultimate_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUltimatePurchaseBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run in field order and each sets id first, so the thrown message names the first
    // view not found.
    missingId: {
      id = R.id.btn_get_ultimate_trail;
      Button btnGetUltimateTrail = ViewBindings.findChildViewById(rootView, id);
      if (btnGetUltimateTrail == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_iap_ultimate_program;
      View layoutIapUltimateProgram = ViewBindings.findChildViewById(rootView, id);
      if (layoutIapUltimateProgram == null) {
        break missingId;
      }
      // Runs only after the included view is found, so bind never receives null here.
      LayoutIapUltimateProgramBinding binding_layoutIapUltimateProgram = LayoutIapUltimateProgramBinding.bind(layoutIapUltimateProgram);

      // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentUltimatePurchaseBinding((ConstraintLayout) rootView, btnGetUltimateTrail,
          content, binding_layoutIapUltimateProgram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
