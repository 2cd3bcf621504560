/*
 * Holds the layout_body_temp_analytics layout: a ConstraintLayout root with a card, three text
 * views, a plain View, a nested ConstraintLayout and the app's BodyTempLayout widget. inflate
 * inflates the layout and passes the root to bind, which finds the seven children in a fixed order
 * and builds the holder only when all are present; the first one missing stops the search and
 * becomes a NullPointerException naming its resource.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.smarttemp.widget.BodyTempLayout;

public final class LayoutBodyTempAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bodyTempHistoryCv;

  @NonNull
  public final TextView bodyTempHistoryDateTv;

  /**
   * Typed only as View, so any view class carrying this id binds here without a cast failure.
   */
  @NonNull
  public final View bodyTempHistoryTitleBg;

  @NonNull
  public final TextView bodyTempHistoryTitleTv;

  /**
   * Typed as the app's BodyTempLayout, so the view under body_temp_layout must be that class or a
   * subclass, or bind fails at the assignment with ClassCastException.
   */
  @NonNull
  public final BodyTempLayout bodyTempLayout;

  @NonNull
  public final ConstraintLayout loadingCtl;

  @NonNull
  public final TextView lowTempHintTv;

  private LayoutBodyTempAnalyticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bodyTempHistoryCv, @NonNull TextView bodyTempHistoryDateTv,
      @NonNull View bodyTempHistoryTitleBg, @NonNull TextView bodyTempHistoryTitleTv,
      @NonNull BodyTempLayout bodyTempLayout, @NonNull ConstraintLayout loadingCtl,
      @NonNull TextView lowTempHintTv) {
    this.rootView = rootView;
    this.bodyTempHistoryCv = bodyTempHistoryCv;
    this.bodyTempHistoryDateTv = bodyTempHistoryDateTv;
    this.bodyTempHistoryTitleBg = bodyTempHistoryTitleBg;
    this.bodyTempHistoryTitleTv = bodyTempHistoryTitleTv;
    this.bodyTempLayout = bodyTempLayout;
    this.loadingCtl = loadingCtl;
    this.lowTempHintTv = lowTempHintTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyTempAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyTempAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but without attaching, so parent only shapes the layout params; the
    // addView below attaches when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_body_temp_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBodyTempAnalyticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and each stores its id first; if body_temp_history_cv and
      // body_temp_history_date_tv are found but body_temp_history_title_bg is not, id holds that
      // third id at the break and the four later lookups never run.
      id = R.id.body_temp_history_cv;
      CardView bodyTempHistoryCv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempHistoryCv == null) {
        break missingId;
      }

      id = R.id.body_temp_history_date_tv;
      TextView bodyTempHistoryDateTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempHistoryDateTv == null) {
        break missingId;
      }

      id = R.id.body_temp_history_title_bg;
      View bodyTempHistoryTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempHistoryTitleBg == null) {
        break missingId;
      }

      id = R.id.body_temp_history_title_tv;
      TextView bodyTempHistoryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempHistoryTitleTv == null) {
        break missingId;
      }

      id = R.id.body_temp_layout;
      BodyTempLayout bodyTempLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyTempLayout == null) {
        break missingId;
      }

      id = R.id.loading_ctl;
      ConstraintLayout loadingCtl = ViewBindings.findChildViewById(rootView, id);
      if (loadingCtl == null) {
        break missingId;
      }

      id = R.id.low_temp_hint_tv;
      TextView lowTempHintTv = ViewBindings.findChildViewById(rootView, id);
      if (lowTempHintTv == null) {
        break missingId;
      }

      return new LayoutBodyTempAnalyticsBinding((ConstraintLayout) rootView, bodyTempHistoryCv,
          bodyTempHistoryDateTv, bodyTempHistoryTitleBg, bodyTempHistoryTitleTv, bodyTempLayout,
          loadingCtl, lowTempHintTv);
    }
    // The labeled block is left only by a break, so reaching here means id holds a missing child's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
