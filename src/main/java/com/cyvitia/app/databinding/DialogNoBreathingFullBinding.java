/*
 * Binds the full no-breathing alert dialog layout: a ConstraintLayout root with an alert
 * ImageView, a cancel TextView and a title TextView. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds the three children by id and only then
 * constructs the holder, throwing if any child is absent.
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

public final class DialogNoBreathingFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIv;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView titleTv;

  private DialogNoBreathingFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertIv, @NonNull TextView btnCancel, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alertIv = alertIv;
    this.btnCancel = btnCancel;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoBreathingFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoBreathingFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the addView call
    // does the attaching. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_breathing_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoBreathingFullBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Checked in the order alert_iv, btn_cancel, title_tv, so with both alert_iv and title_tv
    // absent the error names alert_iv.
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException instead of the
      // missing-view error.
      return new DialogNoBreathingFullBinding((ConstraintLayout) rootView, alertIv, btnCancel,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
