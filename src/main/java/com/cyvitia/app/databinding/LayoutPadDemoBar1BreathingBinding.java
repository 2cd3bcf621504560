/*
 * Wraps the layout_pad_demo_bar_1_breathing layout so callers reach its background and foreground
 * images, rate and state text views, divider, guideline and breath_bar_cl through typed fields.
 * Both inflate overloads inflate the layout and pass its root to bind. bind runs seven id lookups
 * in a fixed order and either builds the instance or throws an exception naming the first id it
 * could not find. layoutStatusBar is taken from the root rather than found by id, so it is the
 * same object that getRoot returns.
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

public final class LayoutPadDemoBar1BreathingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout breathBarCl;

  @NonNull
  public final ImageView breathBarVBgImg;

  /**
   * Typed as plain View, so any view type carrying breath_bar_v_divider_1 passes the lookup;
   * callers get no widget-specific methods from it.
   */
  @NonNull
  public final View breathBarVDivider1;

  @NonNull
  public final ImageView breathBarVImg;

  @NonNull
  public final TextView breathBarVRateTv;

  @NonNull
  public final TextView breathBarVStateTv;

  /**
   * Also a plain View; only its presence under the root is checked, not its kind.
   */
  @NonNull
  public final View guidelineH1;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout layoutStatusBar;

  private LayoutPadDemoBar1BreathingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout breathBarCl, @NonNull ImageView breathBarVBgImg,
      @NonNull View breathBarVDivider1, @NonNull ImageView breathBarVImg,
      @NonNull TextView breathBarVRateTv, @NonNull TextView breathBarVStateTv,
      @NonNull View guidelineH1, @NonNull ConstraintLayout layoutStatusBar) {
    this.rootView = rootView;
    this.breathBarCl = breathBarCl;
    this.breathBarVBgImg = breathBarVBgImg;
    this.breathBarVDivider1 = breathBarVDivider1;
    this.breathBarVImg = breathBarVImg;
    this.breathBarVRateTv = breathBarVRateTv;
    this.breathBarVStateTv = breathBarVStateTv;
    this.guidelineH1 = guidelineH1;
    this.layoutStatusBar = layoutStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadDemoBar1BreathingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadDemoBar1BreathingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pad_demo_bar_1_breathing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadDemoBar1BreathingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.breath_bar_cl;
      ConstraintLayout breathBarCl = ViewBindings.findChildViewById(rootView, id);
      if (breathBarCl == null) {
        break missingId;
      }

      // Each step overwrites id before searching, so when a break fires, id still holds the lookup
      // that failed.
      id = R.id.breath_bar_v_bg_img;
      ImageView breathBarVBgImg = ViewBindings.findChildViewById(rootView, id);
      if (breathBarVBgImg == null) {
        break missingId;
      }

      id = R.id.breath_bar_v_divider_1;
      View breathBarVDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (breathBarVDivider1 == null) {
        break missingId;
      }

      id = R.id.breath_bar_v_img;
      ImageView breathBarVImg = ViewBindings.findChildViewById(rootView, id);
      if (breathBarVImg == null) {
        break missingId;
      }

      id = R.id.breath_bar_v_rate_tv;
      TextView breathBarVRateTv = ViewBindings.findChildViewById(rootView, id);
      if (breathBarVRateTv == null) {
        break missingId;
      }

      id = R.id.breath_bar_v_state_tv;
      TextView breathBarVStateTv = ViewBindings.findChildViewById(rootView, id);
      if (breathBarVStateTv == null) {
        break missingId;
      }

      id = R.id.guideline_h1;
      View guidelineH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH1 == null) {
        break missingId;
      }

      // Unlike the alter layouts, this cast comes after all seven lookups. Every missing view is
      // therefore reported before a root of the wrong type can raise ClassCastException.
      ConstraintLayout layoutStatusBar = (ConstraintLayout) rootView;

      return new LayoutPadDemoBar1BreathingBinding((ConstraintLayout) rootView, breathBarCl,
          breathBarVBgImg, breathBarVDivider1, breathBarVImg, breathBarVRateTv, breathBarVStateTv,
          guidelineH1, layoutStatusBar);
    }
    // If breath_bar_v_rate_tv and guideline_h1 are both absent, the break at the rate text view
    // fires first. id then holds R.id.breath_bar_v_rate_tv, so the message names it, and neither
    // breath_bar_v_state_tv nor guideline_h1 is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
