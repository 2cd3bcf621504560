/*
 * Binds the referral layout, a ConstraintLayout root holding a card view and an image. inflate
 * creates the view tree, and bind checks both children by id in turn before returning a holder
 * with direct references to them.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cameraCuboAi;

  @NonNull
  public final ImageView referralIv;

  private LayoutReferralBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cameraCuboAi,
      @NonNull ImageView referralIv) {
    this.rootView = rootView;
    this.cameraCuboAi = cameraCuboAi;
    this.referralIv = referralIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends layout params only. Attaching follows separately, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferralBinding bind(@NonNull View rootView) {
    // Break out on the first missing child view so its id can be reported.
    int id;
    missingId: {
      // The card is looked up first, so if both children are absent the message names the card's
      // id.
      id = R.id.camera_cubo_ai;
      CardView cameraCuboAi = ViewBindings.findChildViewById(rootView, id);
      if (cameraCuboAi == null) {
        break missingId;
      }

      id = R.id.referral_iv;
      ImageView referralIv = ViewBindings.findChildViewById(rootView, id);
      if (referralIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, which only
      // happens after both lookups have passed.
      return new LayoutReferralBinding((ConstraintLayout) rootView, cameraCuboAi, referralIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message carries the full resource name
    // returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
