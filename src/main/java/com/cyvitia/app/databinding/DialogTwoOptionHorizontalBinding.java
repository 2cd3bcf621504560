/*
 * Binds the horizontal two-option dialog layout to typed fields: an inner ConstraintLayout, a "do
 * not show again" CheckBox with its LinearLayout container, a vertical Guideline, and title,
 * message, positive and negative TextViews. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks up all eight children by id and returns the holder only if every one is
 * present. If any is absent it throws a NullPointerException naming the first missing id, so a
 * layout edit that drops or renames any of these views, even the Guideline, breaks binding at
 * runtime.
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

public final class DialogTwoOptionHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, separate from rootView, since child lookups skip the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final CheckBox doNotShowAgainCb;

  /**
   * Container for the checkbox, bound on its own so callers can treat the row apart from the box.
   */
  @NonNull
  public final LinearLayout doNotShowAgainLayout;

  /**
   * A layout helper that draws nothing, yet bind still requires it to exist with id guideline_v1.
   */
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
   * Private; only bind constructs it, after confirming all eight views are non-null.
   */
  private DialogTwoOptionHorizontalBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static DialogTwoOptionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoOptionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false defers attaching to the addView below, which
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_two_option_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoOptionHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order from dialog_layout to title_tv; with several views absent,
      // the message names the earliest, e.g. dialog_layout before title_tv.
      id = R.id.dialog_layout;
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

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new DialogTwoOptionHorizontalBinding((ConstraintLayout) rootView, dialogLayout,
          doNotShowAgainCb, doNotShowAgainLayout, guidelineV1, msgTv, negativeTv, positiveTv,
          titleTv);
    }
    // id still holds the failed lookup, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
