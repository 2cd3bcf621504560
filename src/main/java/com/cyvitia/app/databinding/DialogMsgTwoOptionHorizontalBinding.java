/*
 * Binds the two-option message dialog layout: a title, a message, negative and positive labels, a
 * do-not-show-again checkbox inside its own row, a guideline and an inner ConstraintLayout, all
 * under a ConstraintLayout root. The one-argument inflate delegates with no parent, and both
 * inflate paths end in bind, which resolves the eight children in a fixed order and builds the
 * binding only when all are present. Callers reach the root through getRoot, since the root field
 * is private while each child is a public final field.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class DialogMsgTwoOptionHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final CheckBox doNotShowAgainCb;

  @NonNull
  public final LinearLayout doNotShowAgainLayout;

  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so every instance comes from bind and each field is already known non-null.
   */
  private DialogMsgTwoOptionHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull CheckBox doNotShowAgainCb,
      @NonNull LinearLayout doNotShowAgainLayout, @NonNull Guideline guidelineV1,
      @NonNull TextView msgTv, @NonNull TextView negativeTv, @NonNull TextView positiveTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.doNotShowAgainCb = doNotShowAgainCb;
    this.doNotShowAgainLayout = doNotShowAgainLayout;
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
  public static DialogMsgTwoOptionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgTwoOptionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lets the inflater derive layout params from it; attaching is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_msg_two_option_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgTwoOptionHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of id, so when several views are absent only the first in
    // that order (dialog_layout before do_not_show_again_cb, and so on) appears in the exception.
    missingId: {
      id = R.id.dialog_layout;
      // findChildViewById searches below the root, so dialogLayout is an inner ConstraintLayout
      // and not the root itself.
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_cb;
      CheckBox doNotShowAgainCb = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainCb == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_layout;
      LinearLayout doNotShowAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainLayout == null) {
        break missingId;
      }

      id = R.id.guideline_v1;
      // The guideline is required like any other child; a layout without it fails here even though
      // a guideline draws nothing.
      Guideline guidelineV1 = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new DialogMsgTwoOptionHorizontalBinding((ConstraintLayout) rootView, dialogLayout,
          doNotShowAgainCb, doNotShowAgainLayout, guidelineV1, msgTv, negativeTv, positiveTv,
          titleTv);
    }
    // Reports the package-qualified resource name, for example com.cyvitia.app:id/title_tv when
    // the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
