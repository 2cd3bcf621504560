/*
 * Binds the no-breathing alert dialog layout: a ConstraintLayout root with an alert ImageView, a
 * cancel TextView, a title TextView and two Guideline views. inflate creates the view tree from
 * the layout resource and hands the root to bind. bind resolves the five children by id in
 * constructor order and only then builds the holder. A missing child throws instead of producing a
 * holder with a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class DialogNoBreathingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIv;

  @NonNull
  public final TextView btnCancel;

  /**
   * Typed as Guideline, so holders of this binding can call Guideline methods on it without
   * casting.
   */
  @NonNull
  public final Guideline guidelineH1;

  @NonNull
  public final Guideline guidelineH2;

  @NonNull
  public final TextView titleTv;

  private DialogNoBreathingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertIv,
      @NonNull TextView btnCancel, @NonNull Guideline guidelineH1, @NonNull Guideline guidelineH2,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alertIv = alertIv;
    this.btnCancel = btnCancel;
    this.guidelineH1 = guidelineH1;
    this.guidelineH2 = guidelineH2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoBreathingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoBreathingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes the root's layout params here. The addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_no_breathing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoBreathingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // The first failed lookup wins: a layout missing both btn_cancel and guideline_h2 reports
    // btn_cancel.
    missingId: {
      id = R.id.alert_iv;
      ImageView alertIv = ViewBindings.findChildViewById(rootView, id);
      if (alertIv == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.guideline_h1;
      Guideline guidelineH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH1 == null) {
        break missingId;
      }

      id = R.id.guideline_h2;
      Guideline guidelineH2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new DialogNoBreathingBinding((ConstraintLayout) rootView, alertIv, btnCancel,
          guidelineH1, guidelineH2, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
