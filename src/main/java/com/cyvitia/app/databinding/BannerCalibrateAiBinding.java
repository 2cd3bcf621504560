/*
 * Holds typed references to the five child views of the banner_calibrate_ai layout. Both inflate
 * overloads end in bind. bind looks up each child by id, builds the binding only when every child
 * is found, and otherwise throws a NullPointerException naming the first id that is missing. The
 * root view must be a ConstraintLayout, because bind casts it.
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

public final class BannerCalibrateAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calibrateAiBannerActionBtn;

  @NonNull
  public final ImageView calibrateAiBannerCloseIv;

  @NonNull
  public final TextView calibrateAiBannerDescriptionTv;

  @NonNull
  public final ImageView calibrateAiBannerIconIv;

  @NonNull
  public final TextView calibrateAiBannerTitleTv;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private BannerCalibrateAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calibrateAiBannerActionBtn, @NonNull ImageView calibrateAiBannerCloseIv,
      @NonNull TextView calibrateAiBannerDescriptionTv, @NonNull ImageView calibrateAiBannerIconIv,
      @NonNull TextView calibrateAiBannerTitleTv) {
    this.rootView = rootView;
    this.calibrateAiBannerActionBtn = calibrateAiBannerActionBtn;
    this.calibrateAiBannerCloseIv = calibrateAiBannerCloseIv;
    this.calibrateAiBannerDescriptionTv = calibrateAiBannerDescriptionTv;
    this.calibrateAiBannerIconIv = calibrateAiBannerIconIv;
    this.calibrateAiBannerTitleTv = calibrateAiBannerTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCalibrateAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerCalibrateAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params and attachment is done separately below.
    // When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.banner_calibrate_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerCalibrateAiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.calibrate_ai_banner_action_btn;
      // Each lookup searches below rootView for the id. The checks run in field order, so for
      // example a missing close icon is reported even if later views are also absent.
      Button calibrateAiBannerActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (calibrateAiBannerActionBtn == null) {
        break missingId;
      }

      id = R.id.calibrate_ai_banner_close_iv;
      ImageView calibrateAiBannerCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (calibrateAiBannerCloseIv == null) {
        break missingId;
      }

      id = R.id.calibrate_ai_banner_description_tv;
      TextView calibrateAiBannerDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (calibrateAiBannerDescriptionTv == null) {
        break missingId;
      }

      id = R.id.calibrate_ai_banner_icon_iv;
      ImageView calibrateAiBannerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (calibrateAiBannerIconIv == null) {
        break missingId;
      }

      id = R.id.calibrate_ai_banner_title_tv;
      TextView calibrateAiBannerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (calibrateAiBannerTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new BannerCalibrateAiBinding((ConstraintLayout) rootView, calibrateAiBannerActionBtn,
          calibrateAiBannerCloseIv, calibrateAiBannerDescriptionTv, calibrateAiBannerIconIv,
          calibrateAiBannerTitleTv);
    }
    // getResourceName turns the numeric id into its resource name, so a missing close icon yields
    // a message ending in id/calibrate_ai_banner_close_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
