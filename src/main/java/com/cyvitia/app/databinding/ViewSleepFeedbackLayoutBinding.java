/*
 * Gives typed access to view_sleep_feedback_layout: a LinearLayout root with a hint text, a
 * success text, a SleepRatingLayout and a nested success LinearLayout. Both inflate forms end in
 * bind. bind looks up the four children by id in order and returns a binding only when each is
 * present. Otherwise it throws with the first missing id's resource name. The binding holds no
 * state beyond these final view references.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.sleep.widget.SleepRatingLayout;

public final class ViewSleepFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportFeedbackHintView;

  @NonNull
  public final TextView reportFeedbackSuccessView;

  @NonNull
  public final SleepRatingLayout sleepRatingLayout;

  @NonNull
  public final LinearLayout sleepRatingSuccessLayout;

  /**
   * Private so that a binding exists only after bind has found every child. The fields are final
   * and never change.
   */
  private ViewSleepFeedbackLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportFeedbackHintView, @NonNull TextView reportFeedbackSuccessView,
      @NonNull SleepRatingLayout sleepRatingLayout,
      @NonNull LinearLayout sleepRatingSuccessLayout) {
    this.rootView = rootView;
    this.reportFeedbackHintView = reportFeedbackHintView;
    this.reportFeedbackSuccessView = reportFeedbackSuccessView;
    this.sleepRatingLayout = sleepRatingLayout;
    this.sleepRatingSuccessLayout = sleepRatingSuccessLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root has no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. Attaching separately keeps the inflated
    // LinearLayout as the value handed to bind. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_sleep_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepFeedbackLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.report_feedback_hint_view;
      TextView reportFeedbackHintView = ViewBindings.findChildViewById(rootView, id);
      if (reportFeedbackHintView == null) {
        break missingId;
      }

      id = R.id.report_feedback_success_view;
      TextView reportFeedbackSuccessView = ViewBindings.findChildViewById(rootView, id);
      if (reportFeedbackSuccessView == null) {
        break missingId;
      }

      id = R.id.sleep_rating_layout;
      SleepRatingLayout sleepRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepRatingLayout == null) {
        break missingId;
      }

      // This child is a LinearLayout inside the root. The lookup searches below the root, so it is
      // found at any depth, not only among direct children.
      id = R.id.sleep_rating_success_layout;
      LinearLayout sleepRatingSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepRatingSuccessLayout == null) {
        break missingId;
      }

      return new ViewSleepFeedbackLayoutBinding((LinearLayout) rootView, reportFeedbackHintView,
          reportFeedbackSuccessView, sleepRatingLayout, sleepRatingSuccessLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
