/*
 * Binds the subscription-successful layout, which holds a Lottie animation view alongside a
 * button, an image and two texts. inflate builds the tree from
 * R.layout.layout_iap_subscription_successful and passes it to bind. bind finds the five children
 * in order and returns a binding holding all of them, or throws a NullPointerException naming the
 * first id it could not find. Fields are fixed at construction, so a binding stays tied to one
 * tree.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitia.app.R;

public final class LayoutIapSubscriptionSuccessfulBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView imgAd;

  /**
   * bind's inferred cast requires the view under R.id.splash_screen_animation to be a
   * LottieAnimationView or a subclass; otherwise ClassCastException is thrown.
   */
  @NonNull
  public final LottieAnimationView splashScreenAnimation;

  @NonNull
  public final TextView successfulTitle;

  /**
   * Private, and bind passes children in exactly this order, so changing the parameter list means
   * changing that call too.
   */
  private LayoutIapSubscriptionSuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull TextView desc, @NonNull ImageView imgAd,
      @NonNull LottieAnimationView splashScreenAnimation, @NonNull TextView successfulTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.desc = desc;
    this.imgAd = imgAd;
    this.splashScreenAnimation = splashScreenAnimation;
    this.successfulTitle = successfulTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapSubscriptionSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapSubscriptionSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done below, so the inflated root rather
    // than parent reaches bind.
    View root = inflater.inflate(R.layout.layout_iap_subscription_successful, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapSubscriptionSuccessfulBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Example: if only img_ad is missing, btnNext and desc are found, and id becomes R.id.img_ad.
    // The break then leaves the block, and the message ends with that id's resource name.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img_ad;
      ImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.splash_screen_animation;
      LottieAnimationView splashScreenAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenAnimation == null) {
        break missingId;
      }

      id = R.id.successful_title;
      TextView successfulTitle = ViewBindings.findChildViewById(rootView, id);
      if (successfulTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a missing child is
      // reported before any wrong root type.
      return new LayoutIapSubscriptionSuccessfulBinding((ConstraintLayout) rootView, btnNext, desc,
          imgAd, splashScreenAnimation, successfulTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
