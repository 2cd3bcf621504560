/*
 * Gives typed access to view_sleep_feedback_dialog_layout: a NestedScrollView root holding a text
 * field, two text views, a SleepRatingLayout and a submit button. inflate builds the tree and
 * hands it to bind. bind resolves the five children by id in field order. It either returns a
 * complete binding or throws, naming the first missing id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.sleep.widget.SleepRatingLayout;

public final class ViewSleepFeedbackDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText feedbackText;

  @NonNull
  public final TextView reportFeedbackTitleView;

  @NonNull
  public final TextView reportFeedbackView;

  @NonNull
  public final SleepRatingLayout sleepRatingLayout;

  @NonNull
  public final Button submitBtn;

  private ViewSleepFeedbackDialogLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText feedbackText, @NonNull TextView reportFeedbackTitleView,
      @NonNull TextView reportFeedbackView, @NonNull SleepRatingLayout sleepRatingLayout,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.feedbackText = feedbackText;
    this.reportFeedbackTitleView = reportFeedbackTitleView;
    this.reportFeedbackView = reportFeedbackView;
    this.sleepRatingLayout = sleepRatingLayout;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepFeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepFeedbackDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout params
    // while still returning the root itself. addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_sleep_feedback_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepFeedbackDialogLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.feedback_text;
      EditText feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.report_feedback_title_view;
      TextView reportFeedbackTitleView = ViewBindings.findChildViewById(rootView, id);
      if (reportFeedbackTitleView == null) {
        break missingId;
      }

      id = R.id.report_feedback_view;
      TextView reportFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (reportFeedbackView == null) {
        break missingId;
      }

      id = R.id.sleep_rating_layout;
      // The lookup is generic, so the found view is cast to SleepRatingLayout. A view with this id
      // of another type raises ClassCastException rather than the missing-view error.
      SleepRatingLayout sleepRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepRatingLayout == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // All five lookups succeeded here. The root itself must be a NestedScrollView or the cast
      // fails.
      return new ViewSleepFeedbackDialogLayoutBinding((NestedScrollView) rootView, feedbackText,
          reportFeedbackTitleView, reportFeedbackView, sleepRatingLayout, submitBtn);
    }
    // id still holds the last value assigned, which is the lookup that failed, for example
    // R.id.submit_btn when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
