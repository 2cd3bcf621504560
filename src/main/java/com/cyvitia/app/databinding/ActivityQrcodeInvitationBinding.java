/*
 * Binds the activity_qrcode_invitation layout, exposing a hint text and an image as typed fields
 * next to the root ConstraintLayout. Inflation goes through inflate, which hands the new tree to
 * bind. bind casts the root first, then looks up the two children in order and throws, naming the
 * first missing id. Only bind calls the private constructor.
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

public final class ActivityQrcodeInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView shareInvitationQrcodeHint;

  @NonNull
  public final ImageView shareInvitationQrcodeImage;

  private ActivityQrcodeInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView shareInvitationQrcodeHint,
      @NonNull ImageView shareInvitationQrcodeImage) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.shareInvitationQrcodeHint = shareInvitationQrcodeHint;
    this.shareInvitationQrcodeImage = shareInvitationQrcodeImage;
  }

  @NonNull
  public static ActivityQrcodeInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachment, if requested, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeInvitationBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-id message. rootLayout ends up as the same object as rootView.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // A break leaves this block with id set to the missing view. For example, if the hint is
    // present but the image is not, id holds share_invitation_qrcode_image when the exception is
    // built.
    missingId: {
      id = R.id.share_invitation_qrcode_hint;
      TextView shareInvitationQrcodeHint = ViewBindings.findChildViewById(rootView, id);
      if (shareInvitationQrcodeHint == null) {
        break missingId;
      }

      id = R.id.share_invitation_qrcode_image;
      ImageView shareInvitationQrcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (shareInvitationQrcodeImage == null) {
        break missingId;
      }

      return new ActivityQrcodeInvitationBinding((ConstraintLayout) rootView, rootLayout,
          shareInvitationQrcodeHint, shareInvitationQrcodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
