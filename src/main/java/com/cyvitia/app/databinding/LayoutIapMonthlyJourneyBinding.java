/*
 * Gives typed, final references to the nine child views of the layout_iap_monthly_journey layout
 * and to its ConstraintLayout root. Both inflate overloads end in bind. bind looks up every view
 * by id under the given root and constructs an instance only once all of them are found; otherwise
 * it throws a NullPointerException naming the first missing id. Because the constructor is
 * private, bind is the only route to an instance, so every field is non-null after construction.
 * Nothing is cached, and each call inflates or binds anew.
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

public final class LayoutIapMonthlyJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buyNowCtl;

  @NonNull
  public final ImageView buyNowIv;

  @NonNull
  public final TextView buyNowTv;

  @NonNull
  public final TextView cancelAnytimeTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivMonthlyJourney;

  @NonNull
  public final TextView learnMoreTv;

  @NonNull
  public final TextView monthlyJourneyDesc;

  @NonNull
  public final TextView monthlyJourneyTitle;

  private LayoutIapMonthlyJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buyNowCtl, @NonNull ImageView buyNowIv, @NonNull TextView buyNowTv,
      @NonNull TextView cancelAnytimeTv, @NonNull ImageView closeBtn,
      @NonNull ImageView ivMonthlyJourney, @NonNull TextView learnMoreTv,
      @NonNull TextView monthlyJourneyDesc, @NonNull TextView monthlyJourneyTitle) {
    this.rootView = rootView;
    this.buyNowCtl = buyNowCtl;
    this.buyNowIv = buyNowIv;
    this.buyNowTv = buyNowTv;
    this.cancelAnytimeTv = cancelAnytimeTv;
    this.closeBtn = closeBtn;
    this.ivMonthlyJourney = ivMonthlyJourney;
    this.learnMoreTv = learnMoreTv;
    this.monthlyJourneyDesc = monthlyJourneyDesc;
    this.monthlyJourneyTitle = monthlyJourneyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapMonthlyJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapMonthlyJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because LayoutInflater would
    // otherwise return the parent instead of the inflated root, and bind needs the root; parent is
    // still passed so the root's layout params are generated for it. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_iap_monthly_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapMonthlyJourneyBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed; if buy_now_ctl is found but buy_now_iv is not, id equals R.id.buy_now_iv when the
    // error is built.
    missingId: {
      id = R.id.buy_now_ctl;
      ConstraintLayout buyNowCtl = ViewBindings.findChildViewById(rootView, id);
      if (buyNowCtl == null) {
        break missingId;
      }

      id = R.id.buy_now_iv;
      ImageView buyNowIv = ViewBindings.findChildViewById(rootView, id);
      if (buyNowIv == null) {
        break missingId;
      }

      id = R.id.buy_now_tv;
      TextView buyNowTv = ViewBindings.findChildViewById(rootView, id);
      if (buyNowTv == null) {
        break missingId;
      }

      id = R.id.cancel_anytime_tv;
      TextView cancelAnytimeTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelAnytimeTv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.iv_monthly_journey;
      ImageView ivMonthlyJourney = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthlyJourney == null) {
        break missingId;
      }

      id = R.id.learn_more_tv;
      TextView learnMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreTv == null) {
        break missingId;
      }

      id = R.id.monthly_journey_desc;
      TextView monthlyJourneyDesc = ViewBindings.findChildViewById(rootView, id);
      if (monthlyJourneyDesc == null) {
        break missingId;
      }

      id = R.id.monthly_journey_title;
      TextView monthlyJourneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyJourneyTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutIapMonthlyJourneyBinding((ConstraintLayout) rootView, buyNowCtl, buyNowIv,
          buyNowTv, cancelAnytimeTv, closeBtn, ivMonthlyJourney, learnMoreTv, monthlyJourneyDesc,
          monthlyJourneyTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
