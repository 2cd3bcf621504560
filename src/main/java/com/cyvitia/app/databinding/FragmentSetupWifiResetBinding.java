/*
 * Binds the fragment_setup_wifi_reset layout to a status-light grid of the app's
 * ExpandableHeightGridView type and two text views, one of them under the setup_intro_desc_tv id
 * also used by the intro layout. inflate builds the tree and passes its root to bind, which
 * resolves the three ids in order and either returns a populated instance or throws, naming the
 * first absent id.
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
import com.cyvitia.app.widget.ExpandableHeightGridView;

public final class FragmentSetupWifiResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableHeightGridView gridStatusLight;

  @NonNull
  public final TextView otherStatus;

  @NonNull
  public final TextView setupIntroDescTv;

  private FragmentSetupWifiResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableHeightGridView gridStatusLight, @NonNull TextView otherStatus,
      @NonNull TextView setupIntroDescTv) {
    this.rootView = rootView;
    this.gridStatusLight = gridStatusLight;
    this.otherStatus = otherStatus;
    this.setupIntroDescTv = setupIntroDescTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupWifiResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupWifiResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setup_wifi_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupWifiResetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The grid is found by id only; its ExpandableHeightGridView type is checked when
      // findChildViewById's generic result is assigned, so a view of another type under this id
      // fails with ClassCastException.
      id = R.id.grid_status_light;
      ExpandableHeightGridView gridStatusLight = ViewBindings.findChildViewById(rootView, id);
      if (gridStatusLight == null) {
        break missingId;
      }

      id = R.id.other_status;
      TextView otherStatus = ViewBindings.findChildViewById(rootView, id);
      if (otherStatus == null) {
        break missingId;
      }

      id = R.id.setup_intro_desc_tv;
      TextView setupIntroDescTv = ViewBindings.findChildViewById(rootView, id);
      if (setupIntroDescTv == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new FragmentSetupWifiResetBinding((ConstraintLayout) rootView, gridStatusLight,
          otherStatus, setupIntroDescTv);
    }
    // e.g. a tree with the grid and other_status but no setup_intro_desc_tv breaks out on the
    // third lookup, so that id's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
