/*
 * Binds the fragment_setup_wifi_enble layout to typed fields for eight child views, among them
 * three hint layouts addressed as whole LinearLayout groups rather than their inner views. inflate
 * builds the tree from the layout and passes the root to bind, which looks up all eight ids in a
 * fixed order and either returns a fully populated, immutable instance or throws, naming the first
 * missing id. getRoot hands back the ConstraintLayout root for the caller to display.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSetupWifiEnbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dismissBtn;

  @NonNull
  public final ImageView downArrowIv;

  @NonNull
  public final Button settingBtn;

  @NonNull
  public final LinearLayout setupWifiEnableHint1Layout;

  @NonNull
  public final LinearLayout setupWifiEnableHint2Layout;

  @NonNull
  public final LinearLayout setupWifiEnableHint3Layout;

  @NonNull
  public final ImageView setupWifiEnableImage;

  @NonNull
  public final TextView setupWifiEnableTitle;

  private FragmentSetupWifiEnbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dismissBtn, @NonNull ImageView downArrowIv, @NonNull Button settingBtn,
      @NonNull LinearLayout setupWifiEnableHint1Layout,
      @NonNull LinearLayout setupWifiEnableHint2Layout,
      @NonNull LinearLayout setupWifiEnableHint3Layout, @NonNull ImageView setupWifiEnableImage,
      @NonNull TextView setupWifiEnableTitle) {
    this.rootView = rootView;
    this.dismissBtn = dismissBtn;
    this.downArrowIv = downArrowIv;
    this.settingBtn = settingBtn;
    this.setupWifiEnableHint1Layout = setupWifiEnableHint1Layout;
    this.setupWifiEnableHint2Layout = setupWifiEnableHint2Layout;
    this.setupWifiEnableHint3Layout = setupWifiEnableHint3Layout;
    this.setupWifiEnableImage = setupWifiEnableImage;
    this.setupWifiEnableTitle = setupWifiEnableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupWifiEnbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupWifiEnbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, so bind receives the expected root; attaching, if asked, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup_wifi_enble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupWifiEnbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The ids dismiss_btn, down_arrow_iv, setting_btn and setup_wifi_enable_title are the same
      // R.id constants the location binding uses, but each lookup here searches only below this
      // root.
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

      // Each hint is bound as its containing LinearLayout, so one field covers that hint's whole
      // group of views.
      id = R.id.setup_wifi_enable_hint_1_layout;
      LinearLayout setupWifiEnableHint1Layout = ViewBindings.findChildViewById(rootView, id);
      if (setupWifiEnableHint1Layout == null) {
        break missingId;
      }

      id = R.id.setup_wifi_enable_hint_2_layout;
      LinearLayout setupWifiEnableHint2Layout = ViewBindings.findChildViewById(rootView, id);
      if (setupWifiEnableHint2Layout == null) {
        break missingId;
      }

      id = R.id.setup_wifi_enable_hint_3_layout;
      LinearLayout setupWifiEnableHint3Layout = ViewBindings.findChildViewById(rootView, id);
      if (setupWifiEnableHint3Layout == null) {
        break missingId;
      }

      id = R.id.setup_wifi_enable_image;
      ImageView setupWifiEnableImage = ViewBindings.findChildViewById(rootView, id);
      if (setupWifiEnableImage == null) {
        break missingId;
      }

      id = R.id.setup_wifi_enable_title;
      TextView setupWifiEnableTitle = ViewBindings.findChildViewById(rootView, id);
      if (setupWifiEnableTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the eight views are passed in the same
      // order they were found.
      return new FragmentSetupWifiEnbleBinding((ConstraintLayout) rootView, dismissBtn, downArrowIv,
          settingBtn, setupWifiEnableHint1Layout, setupWifiEnableHint2Layout,
          setupWifiEnableHint3Layout, setupWifiEnableImage, setupWifiEnableTitle);
    }
    // Only a break reaches here, leaving id on the failed lookup; with the first two hint layouts
    // present but setup_wifi_enable_hint_3_layout absent, five lookups succeed, the exception
    // names hint 3's resource, and the image and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
