/*
 * Binds the fragment_setup_wifi_location layout, reusing the dismiss, arrow, settings and title
 * ids also found in the Wi-Fi enable binding and adding a location description text. inflate
 * creates the tree and hands its root to bind, which resolves the five ids in order and builds an
 * immutable instance only when all are present; otherwise it throws with the first missing id.
 * getRoot returns the ConstraintLayout root.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSetupWifiLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final ImageView downArrowIv;

  @NonNull
  public final Button settingBtn;

  @NonNull
  public final TextView setupWifiEnableTitle;

  @NonNull
  public final TextView setupWifiLocationDesc;

  private FragmentSetupWifiLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dismissBtn, @NonNull ImageView downArrowIv, @NonNull Button settingBtn,
      @NonNull TextView setupWifiEnableTitle, @NonNull TextView setupWifiLocationDesc) {
    this.rootView = rootView;
    this.dismissBtn = dismissBtn;
    this.downArrowIv = downArrowIv;
    this.settingBtn = settingBtn;
    this.setupWifiEnableTitle = setupWifiEnableTitle;
    this.setupWifiLocationDesc = setupWifiLocationDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupWifiLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupWifiLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind needs;
    // attaching is done by hand afterwards and requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_setup_wifi_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupWifiLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.dismiss_btn;
      TextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.down_arrow_iv;
      ImageView downArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIv == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      Button settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.setup_wifi_enable_title;
      TextView setupWifiEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (setupWifiEnableTitle == null) {
        break missingId;
      }

      id = R.id.setup_wifi_location_desc;
      TextView setupWifiLocationDesc = ViewBindings.findChildViewById(rootView, id);
      if (setupWifiLocationDesc == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentSetupWifiLocationBinding((ConstraintLayout) rootView, dismissBtn,
          downArrowIv, settingBtn, setupWifiEnableTitle, setupWifiLocationDesc);
    }
    // id is left at the first lookup that failed; e.g. if dismiss_btn, down_arrow_iv and
    // setting_btn resolve but setup_wifi_enable_title does not, that title's resource name is
    // reported and the description is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
