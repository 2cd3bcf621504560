/*
 * Gives typed access to the fourteen child views of view_sleep_humi_temp_layout, whose root is a
 * LinearLayout. The children are humidity and temperature texts with icons, previous and next
 * button layouts, a horizontal region scroller with its indicator layout, and an event area.
 * inflate creates the tree and passes it to bind, which looks up each child by id in a fixed order
 * and casts each to its field's type. The binding is built only when all fourteen are found. The
 * first absent id ends the search with a NullPointerException naming it.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewSleepHumiTempLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a widget of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout eventLayout;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView humiTv;

  @NonNull
  public final ImageView icHumiIv;

  @NonNull
  public final ImageView icTempIv;

  /**
   * Like divider, a plain View, so the lookup accepts any view type for it.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView indicatorTriangle;

  @NonNull
  public final LinearLayout labelLayout;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
   * the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout nextBtn;

  @NonNull
  public final LinearLayout prevBtn;

  @NonNull
  public final ConstraintLayout regionIndicatorLayout;

  @NonNull
  public final HorizontalScrollView regionScrollView;

  @NonNull
  public final TextView tempTv;

  /**
   * Private: instances come only from bind. Every field is final, so a binding always refers to
   * the same fourteen views.
   */
  private ViewSleepHumiTempLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FrameLayout eventLayout, @NonNull TextView eventTime, @NonNull TextView humiTv,
      @NonNull ImageView icHumiIv, @NonNull ImageView icTempIv, @NonNull View indicator,
      @NonNull ImageView indicatorTriangle, @NonNull LinearLayout labelLayout,
      @NonNull LinearLayout nextBtn, @NonNull LinearLayout prevBtn,
      @NonNull ConstraintLayout regionIndicatorLayout, @NonNull HorizontalScrollView regionScrollView,
      @NonNull TextView tempTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.eventLayout = eventLayout;
    this.eventTime = eventTime;
    this.humiTv = humiTv;
    this.icHumiIv = icHumiIv;
    this.icTempIv = icTempIv;
    this.indicator = indicator;
    this.indicatorTriangle = indicatorTriangle;
    this.labelLayout = labelLayout;
    this.nextBtn = nextBtn;
    this.prevBtn = prevBtn;
    this.regionIndicatorLayout = regionIndicatorLayout;
    this.regionScrollView = regionScrollView;
    this.tempTv = tempTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSleepHumiTempLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSleepHumiTempLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the LinearLayout root itself, which bind casts.
    // Passing the parent still lets the root's layout attributes become parent layout params.
    // addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_sleep_humi_temp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSleepHumiTempLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block and is reported by its resource name.
    int id;
    // Lookups run in field order, so when several children are absent, the earliest one in this
    // order is reported. For example, with both next_btn and temp_tv absent, id ends as
    // R.id.next_btn.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.event_layout;
      FrameLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.humi_tv;
      TextView humiTv = ViewBindings.findChildViewById(rootView, id);
      if (humiTv == null) {
        break missingId;
      }

      id = R.id.ic_humi_iv;
      ImageView icHumiIv = ViewBindings.findChildViewById(rootView, id);
      if (icHumiIv == null) {
        break missingId;
      }

      id = R.id.ic_temp_iv;
      ImageView icTempIv = ViewBindings.findChildViewById(rootView, id);
      if (icTempIv == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_triangle;
      ImageView indicatorTriangle = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTriangle == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      LinearLayout nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.prev_btn;
      LinearLayout prevBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.region_indicator_layout;
      ConstraintLayout regionIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.region_scroll_view;
      HorizontalScrollView regionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (regionScrollView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      TextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ViewSleepHumiTempLayoutBinding((LinearLayout) rootView, divider, eventLayout,
          eventTime, humiTv, icHumiIv, icTempIv, indicator, indicatorTriangle, labelLayout,
          nextBtn, prevBtn, regionIndicatorLayout, regionScrollView, tempTv);
    }
    // getResourceName gives the package:type/name string for id, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
