/*
 * Holds references to the breath bar views of the status bar layout. There is one set for a
 * horizontal bar and one for a vertical bar, each with an image, a rate text and a state text,
 * plus a vertical background image and a guideline. bind looks up ten children in a fixed order
 * and stops at the first one absent. The two inflate overloads only create the root and pass it to
 * bind. Callers reach every view through the public final fields once bind succeeds.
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

public final class LayoutPadStatusBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView breathBarHImg;

  @NonNull
  public final TextView breathBarHRateTv;

  @NonNull
  public final TextView breathBarHStateTv;

  /**
   * This container holds the horizontal bar's image and texts and is looked up by id below the
   * root.
   */
  @NonNull
  public final ConstraintLayout breathBarHorizontal;

  @NonNull
  public final ImageView breathBarVBgImg;

  @NonNull
  public final ImageView breathBarVImg;

  @NonNull
  public final TextView breathBarVRateTv;

  @NonNull
  public final TextView breathBarVStateTv;

  @NonNull
  public final ConstraintLayout breathBarVertical;

  /**
   * It is typed as a plain View, so only View methods are available through this field without a
   * cast.
   */
  @NonNull
  public final View guidelineH1;

  /**
   * This is the same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutStatusBar;

  private LayoutPadStatusBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView breathBarHImg, @NonNull TextView breathBarHRateTv,
      @NonNull TextView breathBarHStateTv, @NonNull ConstraintLayout breathBarHorizontal,
      @NonNull ImageView breathBarVBgImg, @NonNull ImageView breathBarVImg,
      @NonNull TextView breathBarVRateTv, @NonNull TextView breathBarVStateTv,
      @NonNull ConstraintLayout breathBarVertical, @NonNull View guidelineH1,
      @NonNull ConstraintLayout layoutStatusBar) {
    this.rootView = rootView;
    this.breathBarHImg = breathBarHImg;
    this.breathBarHRateTv = breathBarHRateTv;
    this.breathBarHStateTv = breathBarHStateTv;
    this.breathBarHorizontal = breathBarHorizontal;
    this.breathBarVBgImg = breathBarVBgImg;
    this.breathBarVImg = breathBarVImg;
    this.breathBarVRateTv = breathBarVRateTv;
    this.breathBarVStateTv = breathBarVStateTv;
    this.breathBarVertical = breathBarVertical;
    this.guidelineH1 = guidelineH1;
    this.layoutStatusBar = layoutStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets the parent's layout params, while attaching is decided
    // separately below. With attachToParent true and a null parent, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pad_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadStatusBarBinding bind(@NonNull View rootView) {
    // Break out on the first missing child view so its id can be reported.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. The order only decides which id the
      // error reports when several are absent.
      id = R.id.breath_bar_h_img;
      ImageView breathBarHImg = ViewBindings.findChildViewById(rootView, id);
      if (breathBarHImg == null) {
        break missingId;
      }

      id = R.id.breath_bar_h_rate_tv;
      TextView breathBarHRateTv = ViewBindings.findChildViewById(rootView, id);
      if (breathBarHRateTv == null) {
        break missingId;
      }

      id = R.id.breath_bar_h_state_tv;
      TextView breathBarHStateTv = ViewBindings.findChildViewById(rootView, id);
      if (breathBarHStateTv == null) {
        break missingId;
      }

      id = R.id.breath_bar_horizontal;
      ConstraintLayout breathBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (breathBarHorizontal == null) {
        break missingId;
      }

      id = R.id.breath_bar_v_bg_img;
      ImageView breathBarVBgImg = ViewBindings.findChildViewById(rootView, id);
      if (breathBarVBgImg == null) {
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

      id = R.id.breath_bar_vertical;
      ConstraintLayout breathBarVertical = ViewBindings.findChildViewById(rootView, id);
      if (breathBarVertical == null) {
        break missingId;
      }

      // The guideline is fetched like any other child, so a layout without guideline_h1 also fails
      // to bind.
      id = R.id.guideline_h1;
      View guidelineH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH1 == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException when the root is not a
      // ConstraintLayout, and id keeps guideline_h1 from the step before.
      ConstraintLayout layoutStatusBar = (ConstraintLayout) rootView;

      return new LayoutPadStatusBarBinding((ConstraintLayout) rootView, breathBarHImg,
          breathBarHRateTv, breathBarHStateTv, breathBarHorizontal, breathBarVBgImg, breathBarVImg,
          breathBarVRateTv, breathBarVStateTv, breathBarVertical, guidelineH1, layoutStatusBar);
    }
    // Example: if only breath_bar_v_img and guideline_h1 are missing, the break happens at
    // breath_bar_v_img, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
