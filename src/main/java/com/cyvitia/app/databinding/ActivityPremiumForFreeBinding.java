/*
 * Gives typed access to the views of the activity_premium_for_free layout: buttons, text views,
 * images, a progress bar, a tab layout with a view pager, and the containers that group them.
 * Either inflate overload creates the tree, then bind resolves sixteen child ids one after another
 * and throws as soon as one is absent. The root doubles as rootLayout, so no lookup is made for
 * it. The constructor is private, so every instance has passed the full check.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyvitia.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPremiumForFreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFaq;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final LinearLayout featureLayout;

  @NonNull
  public final TextView featureTitle;

  @NonNull
  public final Button footerCardButton1;

  @NonNull
  public final TextView footerCardButtonHint;

  @NonNull
  public final TextView footerCardDesc;

  @NonNull
  public final LinearLayout footerCardLayout;

  @NonNull
  public final TextView footerCardTitle;

  @NonNull
  public final ImageView imageFlashLight;

  @NonNull
  public final ImageView imageSleepAnalytics;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView reasonWhyTitle;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPremiumForFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFaq, @NonNull TextView btnTerms, @NonNull LinearLayout featureLayout,
      @NonNull TextView featureTitle, @NonNull Button footerCardButton1,
      @NonNull TextView footerCardButtonHint, @NonNull TextView footerCardDesc,
      @NonNull LinearLayout footerCardLayout, @NonNull TextView footerCardTitle,
      @NonNull ImageView imageFlashLight, @NonNull ImageView imageSleepAnalytics,
      @NonNull ProgressBar progressIndicator, @NonNull TextView reasonWhyTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnFaq = btnFaq;
    this.btnTerms = btnTerms;
    this.featureLayout = featureLayout;
    this.featureTitle = featureTitle;
    this.footerCardButton1 = footerCardButton1;
    this.footerCardButtonHint = footerCardButtonHint;
    this.footerCardDesc = footerCardDesc;
    this.footerCardLayout = footerCardLayout;
    this.footerCardTitle = footerCardTitle;
    this.imageFlashLight = imageFlashLight;
    this.imageSleepAnalytics = imageSleepAnalytics;
    this.progressIndicator = progressIndicator;
    this.reasonWhyTitle = reasonWhyTitle;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPremiumForFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created unattached; attachToParent is fixed to false so that
    // addView is never called on null.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumForFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params and is never attached there.
    // When requested, attaching happens through addView on the next lines, which fails if parent
    // is null.
    View root = inflater.inflate(R.layout.activity_premium_for_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumForFreeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a check breaks out of the labeled block, this
    // is the id named in the exception.
    int id;
    // Checks run top to bottom and stop at the first null. For example, with both btn_faq and
    // view_pager absent, the message names only btn_faq. A view found under an id but of another
    // class fails instead with ClassCastException at its assignment, because the generic lookup
    // result is cast to the declared type.
    missingId: {
      id = R.id.btn_faq;
      Button btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      TextView btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.feature_layout;
      LinearLayout featureLayout = ViewBindings.findChildViewById(rootView, id);
      if (featureLayout == null) {
        break missingId;
      }

      id = R.id.feature_title;
      TextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      id = R.id.footer_card_button_1;
      Button footerCardButton1 = ViewBindings.findChildViewById(rootView, id);
      if (footerCardButton1 == null) {
        break missingId;
      }

      id = R.id.footer_card_button_hint;
      TextView footerCardButtonHint = ViewBindings.findChildViewById(rootView, id);
      if (footerCardButtonHint == null) {
        break missingId;
      }

      id = R.id.footer_card_desc;
      TextView footerCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (footerCardDesc == null) {
        break missingId;
      }

      id = R.id.footer_card_layout;
      LinearLayout footerCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerCardLayout == null) {
        break missingId;
      }

      id = R.id.footer_card_title;
      TextView footerCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerCardTitle == null) {
        break missingId;
      }

      id = R.id.image_flash_light;
      ImageView imageFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (imageFlashLight == null) {
        break missingId;
      }

      id = R.id.image_sleep_analytics;
      ImageView imageSleepAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (imageSleepAnalytics == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reason_why_title;
      TextView reasonWhyTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonWhyTitle == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never lead to the missing-id path. A
      // root that is not a ConstraintLayout throws ClassCastException here, after the thirteen
      // earlier lookups have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same reference, so the binding exposes the root twice
      // under different names.
      return new ActivityPremiumForFreeBinding((ConstraintLayout) rootView, btnFaq, btnTerms,
          featureLayout, featureTitle, footerCardButton1, footerCardButtonHint, footerCardDesc,
          footerCardLayout, footerCardTitle, imageFlashLight, imageSleepAnalytics,
          progressIndicator, reasonWhyTitle, rootLayout, scrollView, tabLayout, viewPager);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
