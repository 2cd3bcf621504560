/*
 * Wraps a breath-bar layout tree and keeps typed references to its images, text views, divider and
 * guideline, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which finds every child by ID and only then calls the private constructor, so every public field
 * of a built instance is non-null. The root must be a ConstraintLayout, and it is exposed both
 * through getRoot and as layoutStatusBar.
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

public final class LayoutPadDemoBar2MovementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout breathBarCl;

  @NonNull
  public final ImageView breathBarVBgImg;

  @NonNull
  public final View breathBarVDivider1;

  @NonNull
  public final ImageView breathBarVImg;

  @NonNull
  public final TextView breathBarVRateTv;

  @NonNull
  public final TextView breathBarVStateTv;

  @NonNull
  public final View guidelineH1;

  @NonNull
  public final ConstraintLayout layoutStatusBar;

  /**
   * Only bind calls this, and only after each child lookup has succeeded, so no caller can get a
   * partly filled binding.
   */
  private LayoutPadDemoBar2MovementBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutPadDemoBar2MovementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML's root layout attributes get no LayoutParams, so the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadDemoBar2MovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become LayoutParams for that parent type,
    // while false defers attaching to the step below; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_pad_demo_bar_2_movement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPadDemoBar2MovementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      id = R.id.breath_bar_cl;
      // Lookups run in this fixed order, so if breath_bar_v_img and guideline_h1 are both absent
      // the exception names breath_bar_v_img, the earlier one.
      ConstraintLayout breathBarCl = ViewBindings.findChildViewById(rootView, id);
      if (breathBarCl == null) {
        break missingId;
      }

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

      // The root itself serves as layoutStatusBar, so this field and getRoot return the same
      // object; the cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout layoutStatusBar = (ConstraintLayout) rootView;

      return new LayoutPadDemoBar2MovementBinding((ConstraintLayout) rootView, breathBarCl,
          breathBarVBgImg, breathBarVDivider1, breathBarVImg, breathBarVRateTv, breathBarVStateTv,
          guidelineH1, layoutStatusBar);
    }
    // Only reached through a break, so id still holds the ID that failed; getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
