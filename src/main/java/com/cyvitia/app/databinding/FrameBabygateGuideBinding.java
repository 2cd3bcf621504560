/*
 * Binds the baby gate guide layout. Two constraint layouts, two image views, a text view and a
 * button are found by ID under the root, and the root ConstraintLayout itself fills guideFrameCl.
 * inflate loads the layout and hands the root to bind, which builds the immutable holder only
 * after every lookup succeeds and otherwise throws with the first missing ID's resource name.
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

public final class FrameBabygateGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dangerZoneGuideCl;

  @NonNull
  public final ImageView dangerZoneIv;

  @NonNull
  public final TextView dangerZoneTv;

  @NonNull
  public final ImageView downArrowIv;

  @NonNull
  public final Button gotItBtn;

  /**
   * Same object as the private root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout guideFrameCl;

  @NonNull
  public final ConstraintLayout layoutBabyGateTip;

  private FrameBabygateGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dangerZoneGuideCl, @NonNull ImageView dangerZoneIv,
      @NonNull TextView dangerZoneTv, @NonNull ImageView downArrowIv, @NonNull Button gotItBtn,
      @NonNull ConstraintLayout guideFrameCl, @NonNull ConstraintLayout layoutBabyGateTip) {
    this.rootView = rootView;
    this.dangerZoneGuideCl = dangerZoneGuideCl;
    this.dangerZoneIv = dangerZoneIv;
    this.dangerZoneTv = dangerZoneTv;
    this.downArrowIv = downArrowIv;
    this.gotItBtn = gotItBtn;
    this.guideFrameCl = guideFrameCl;
    this.layoutBabyGateTip = layoutBabyGateTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBabygateGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameBabygateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params at inflation, and adding happens below. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frame_babygate_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBabygateGuideBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is set before each search, so the throw names the view that broke out. For example, with
    // the first four found and got_it_btn absent, the message carries got_it_btn's resource name.
    missingId: {
      id = R.id.danger_zone_guide_cl;
      ConstraintLayout dangerZoneGuideCl = ViewBindings.findChildViewById(rootView, id);
      if (dangerZoneGuideCl == null) {
        break missingId;
      }

      id = R.id.danger_zone_iv;
      ImageView dangerZoneIv = ViewBindings.findChildViewById(rootView, id);
      if (dangerZoneIv == null) {
        break missingId;
      }

      id = R.id.danger_zone_tv;
      TextView dangerZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (dangerZoneTv == null) {
        break missingId;
      }

      id = R.id.down_arrow_iv;
      ImageView downArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIv == null) {
        break missingId;
      }

      id = R.id.got_it_btn;
      Button gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      // findChildViewById looks below the root, so the root is cast directly. This step cannot
      // come back null and leaves id unchanged.
      ConstraintLayout guideFrameCl = (ConstraintLayout) rootView;

      id = R.id.layout_baby_gate_tip;
      ConstraintLayout layoutBabyGateTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyGateTip == null) {
        break missingId;
      }

      // The root is cast again for the root field, so it and guideFrameCl end up as the same view.
      return new FrameBabygateGuideBinding((ConstraintLayout) rootView, dangerZoneGuideCl,
          dangerZoneIv, dangerZoneTv, downArrowIv, gotItBtn, guideFrameCl, layoutBabyGateTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
