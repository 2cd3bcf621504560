/*
 * Binds the layout_notify_announce_dialog layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. The root holds announceTitle, announceDesc, announceImage, a btnAction Button, a
 * btnDismiss ImageView and a secondaryActionLayout LinearLayout. Both inflate overloads end in
 * bind, which resolves the six children by id and hands them to the private constructor. getRoot
 * returns that ConstraintLayout, and a missing child makes bind throw naming it.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutNotifyAnnounceDialogBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; getRoot returns it with that narrower type, so
   * callers need no cast from View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView announceDesc;

  @NonNull
  public final ImageView announceImage;

  @NonNull
  public final TextView announceTitle;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final LinearLayout secondaryActionLayout;

  private LayoutNotifyAnnounceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView announceDesc, @NonNull ImageView announceImage,
      @NonNull TextView announceTitle, @NonNull Button btnAction, @NonNull ImageView btnDismiss,
      @NonNull LinearLayout secondaryActionLayout) {
    this.rootView = rootView;
    this.announceDesc = announceDesc;
    this.announceImage = announceImage;
    this.announceTitle = announceTitle;
    this.btnAction = btnAction;
    this.btnDismiss = btnDismiss;
    this.secondaryActionLayout = secondaryActionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyAnnounceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent until the
    // caller adds one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyAnnounceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so the returned view is always the layout's
    // ConstraintLayout root, which bind relies on when casting.
    View root = inflater.inflate(R.layout.layout_notify_announce_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyAnnounceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is assigned just before its lookup, so after a break the code below reports exactly
    // the view that failed. With btn_action absent, checking stops there and the message names
    // btn_action; btn_dismiss and secondary_action_layout are never examined.
    missingId: {
      id = R.id.announce_desc;
      TextView announceDesc = ViewBindings.findChildViewById(rootView, id);
      if (announceDesc == null) {
        break missingId;
      }

      id = R.id.announce_image;
      ImageView announceImage = ViewBindings.findChildViewById(rootView, id);
      if (announceImage == null) {
        break missingId;
      }

      id = R.id.announce_title;
      TextView announceTitle = ViewBindings.findChildViewById(rootView, id);
      if (announceTitle == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.secondary_action_layout;
      LinearLayout secondaryActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionLayout == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout must match the layout's root element, or this throws
      // ClassCastException after all children were found.
      return new LayoutNotifyAnnounceDialogBinding((ConstraintLayout) rootView, announceDesc,
          announceImage, announceTitle, btnAction, btnDismiss, secondaryActionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
