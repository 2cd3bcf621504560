/*
 * Binds the stop-sleep-detection survey dialog layout: five buttons plus a title and a description
 * text. inflate creates the view tree from the layout resource and passes its root to bind. bind
 * resolves all seven children by id before it constructs the binding, so a caller never receives a
 * binding with a null field. If any child is absent, bind throws naming it instead of returning.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutStopSleepDetectionSurveyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDisturb;

  @NonNull
  public final Button btnError;

  @NonNull
  public final Button btnNone;

  @NonNull
  public final Button btnOthers;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final TextView surveyDesc;

  @NonNull
  public final TextView surveyTitle;

  private LayoutStopSleepDetectionSurveyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDisturb, @NonNull Button btnError, @NonNull Button btnNone,
      @NonNull Button btnOthers, @NonNull Button btnPause, @NonNull TextView surveyDesc,
      @NonNull TextView surveyTitle) {
    this.rootView = rootView;
    this.btnDisturb = btnDisturb;
    this.btnError = btnError;
    this.btnNone = btnNone;
    this.btnOthers = btnOthers;
    this.btnPause = btnPause;
    this.surveyDesc = surveyDesc;
    this.surveyTitle = surveyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStopSleepDetectionSurveyDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStopSleepDetectionSurveyDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params. The call still
    // returns the dialog's own root, which bind requires.
    View root = inflater.inflate(R.layout.layout_stop_sleep_detection_survey_dialog, parent, false);
    // Setting attachToParent to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStopSleepDetectionSurveyDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup writes id before searching, so after a break id names exactly the child that was
    // missing. For example, if btn_none is absent, btn_disturb and btn_error were found and the
    // message names btn_none.
    missingId: {
      id = R.id.btn_disturb;
      Button btnDisturb = ViewBindings.findChildViewById(rootView, id);
      if (btnDisturb == null) {
        break missingId;
      }

      id = R.id.btn_error;
      Button btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.btn_none;
      Button btnNone = ViewBindings.findChildViewById(rootView, id);
      if (btnNone == null) {
        break missingId;
      }

      id = R.id.btn_others;
      Button btnOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnOthers == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.survey_desc;
      TextView surveyDesc = ViewBindings.findChildViewById(rootView, id);
      if (surveyDesc == null) {
        break missingId;
      }

      id = R.id.survey_title;
      TextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutStopSleepDetectionSurveyDialogBinding((ConstraintLayout) rootView, btnDisturb,
          btnError, btnNone, btnOthers, btnPause, surveyDesc, surveyTitle);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
