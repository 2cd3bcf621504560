/*
 * Binds the view_sleep_rating_layout layout, rooted in a ConstraintLayout, to fields for five
 * score views, their container, a question text and three hint texts. inflate builds the tree and
 * delegates to bind. bind checks the ten ids one by one and only then calls the private
 * constructor, so a binding either has all ten child views or is never made. No field aliases the
 * root; it is reachable only through getRoot.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewSleepRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five score fields are typed TextView, not Button. The binding sets no text or listeners on
   * them, so all behaviour comes from the code that uses it.
   */
  @NonNull
  public final TextView score1Btn;

  @NonNull
  public final TextView score2Btn;

  @NonNull
  public final TextView score3Btn;

  @NonNull
  public final TextView score4Btn;

  @NonNull
  public final TextView score5Btn;

  @NonNull
  public final ConstraintLayout scoreBtnLayout;

  @NonNull
  public final TextView sleepFeedbackQuestionView;

  /**
   * Hint views exist only for scores 1, 3 and 5; there are no hint fields for 2 and 4.
   */
  @NonNull
  public final TextView sleepFeedbackScore1HintView;

  @NonNull
  public final TextView sleepFeedbackScore3HintView;

  @NonNull
  public final TextView sleepFeedbackScore5HintView;

  /**
   * Private, so instances come only from bind, after each of the ten lookups has succeeded.
   */
  private ViewSleepRatingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView score1Btn, @NonNull TextView score2Btn, @NonNull TextView score3Btn,
      @NonNull TextView score4Btn, @NonNull TextView score5Btn,
      @NonNull ConstraintLayout scoreBtnLayout, @NonNull TextView sleepFeedbackQuestionView,
      @NonNull TextView sleepFeedbackScore1HintView, @NonNull TextView sleepFeedbackScore3HintView,
      @NonNull TextView sleepFeedbackScore5HintView) {
    this.rootView = rootView;
    this.score1Btn = score1Btn;
    this.score2Btn = score2Btn;
    this.score3Btn = score3Btn;
    this.score4Btn = score4Btn;
    this.score5Btn = score5Btn;
    this.scoreBtnLayout = scoreBtnLayout;
    this.sleepFeedbackQuestionView = sleepFeedbackQuestionView;
    this.sleepFeedbackScore1HintView = sleepFeedbackScore1HintView;
    this.sleepFeedbackScore3HintView = sleepFeedbackScore3HintView;
    this.sleepFeedbackScore5HintView = sleepFeedbackScore5HintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because it would then return the parent instead of
    // this layout's root. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.view_sleep_rating_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched among all descendants of rootView, so the score views are found whether or
   * not they sit inside scoreBtnLayout. Lookups run in the order below; the first one that fails
   * is the one named in the error.
   */
  @NonNull
  public static ViewSleepRatingLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.score_1_btn;
      TextView score1Btn = ViewBindings.findChildViewById(rootView, id);
      if (score1Btn == null) {
        break missingId;
      }

      id = R.id.score_2_btn;
      TextView score2Btn = ViewBindings.findChildViewById(rootView, id);
      if (score2Btn == null) {
        break missingId;
      }

      id = R.id.score_3_btn;
      TextView score3Btn = ViewBindings.findChildViewById(rootView, id);
      if (score3Btn == null) {
        break missingId;
      }

      id = R.id.score_4_btn;
      TextView score4Btn = ViewBindings.findChildViewById(rootView, id);
      if (score4Btn == null) {
        break missingId;
      }

      id = R.id.score_5_btn;
      TextView score5Btn = ViewBindings.findChildViewById(rootView, id);
      if (score5Btn == null) {
        break missingId;
      }

      id = R.id.score_btn_layout;
      ConstraintLayout scoreBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreBtnLayout == null) {
        break missingId;
      }

      id = R.id.sleep_feedback_question_view;
      TextView sleepFeedbackQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (sleepFeedbackQuestionView == null) {
        break missingId;
      }

      id = R.id.sleep_feedback_score_1_hint_view;
      TextView sleepFeedbackScore1HintView = ViewBindings.findChildViewById(rootView, id);
      if (sleepFeedbackScore1HintView == null) {
        break missingId;
      }

      id = R.id.sleep_feedback_score_3_hint_view;
      TextView sleepFeedbackScore3HintView = ViewBindings.findChildViewById(rootView, id);
      if (sleepFeedbackScore3HintView == null) {
        break missingId;
      }

      id = R.id.sleep_feedback_score_5_hint_view;
      TextView sleepFeedbackScore5HintView = ViewBindings.findChildViewById(rootView, id);
      if (sleepFeedbackScore5HintView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ViewSleepRatingLayoutBinding((ConstraintLayout) rootView, score1Btn, score2Btn,
          score3Btn, score4Btn, score5Btn, scoreBtnLayout, sleepFeedbackQuestionView,
          sleepFeedbackScore1HintView, sleepFeedbackScore3HintView, sleepFeedbackScore5HintView);
    }
    // Example: with score_1_btn through score_4_btn present but score_5_btn absent, id holds
    // R.id.score_5_btn, and the message ends with its resource name in package:id/score_5_btn
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
