/*
 * Gives typed access to the two-option message dialog: a title, a message, positive and negative
 * text views, and two guideline views. inflate turns the layout resource into a view tree and
 * hands the root to bind. bind finds each child by id and only then builds the holder with all six
 * views and the root. A failed lookup ends in an exception, so no holder is ever partly filled.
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

public final class DialogMsgTwoOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View rather than a layout-specific type, so only View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View guidelineH1;

  @NonNull
  public final View guidelineV1;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final TextView titleTv;

  private DialogMsgTwoOptionBinding(@NonNull ConstraintLayout rootView, @NonNull View guidelineH1,
      @NonNull View guidelineV1, @NonNull TextView msgTv, @NonNull TextView negativeTv,
      @NonNull TextView positiveTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.guidelineH1 = guidelineH1;
    this.guidelineV1 = guidelineV1;
    this.msgTv = msgTv;
    this.negativeTv = negativeTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgTwoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgTwoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching is done by the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_msg_two_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgTwoOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Checks run in constructor-argument order, so for a layout lacking both msg_tv and title_tv
    // the error names msg_tv, since it is checked first.
    missingId: {
      id = R.id.guideline_h1;
      View guidelineH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH1 == null) {
        break missingId;
      }

      id = R.id.guideline_v1;
      View guidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV1 == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.negative_tv;
      TextView negativeTv = ViewBindings.findChildViewById(rootView, id);
      if (negativeTv == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException rather
      // than the missing-view error.
      return new DialogMsgTwoOptionBinding((ConstraintLayout) rootView, guidelineH1, guidelineV1,
          msgTv, negativeTv, positiveTv, titleTv);
    }
    // getResourceName gives the qualified form, such as "com.cyvitia.app:id/msg_tv", and that goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that qualified name, thrown before
    // any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
