/*
 * Binds the children of view_body_temp_layout to typed final fields under a ConstraintLayout root:
 * a horizontal scroll view, several frame and linear containers, and eleven numbered TextViews.
 * The two inflate overloads funnel into bind. bind looks up every child by ID under the given root
 * and builds the binding only when none is missing; otherwise it throws with the name of the first
 * absent ID. The root appears in no public field and is reachable only through getRoot.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewBodyTempLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to it, so getRoot is the only way to reach the
   * container itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout eventLayout;

  @NonNull
  public final FrameLayout limitLineLayout;

  @NonNull
  public final HorizontalScrollView smartTempHistorySv;

  @NonNull
  public final ConstraintLayout smartTempHistoryTempCtl;

  @NonNull
  public final LinearLayout tempLabelLayout;

  /**
   * Fields follow the string order of the IDs, not numeric order. temperature10_tv and
   * temperature11_tv come before temperature1_tv because the 0 or 1 after "temperature1" sorts
   * before the underscore. The constructor and bind use that same order.
   */
  @NonNull
  public final TextView temperature10Tv;

  @NonNull
  public final TextView temperature11Tv;

  @NonNull
  public final TextView temperature1Tv;

  @NonNull
  public final TextView temperature2Tv;

  @NonNull
  public final TextView temperature3Tv;

  @NonNull
  public final TextView temperature4Tv;

  @NonNull
  public final TextView temperature5Tv;

  @NonNull
  public final TextView temperature6Tv;

  @NonNull
  public final TextView temperature7Tv;

  @NonNull
  public final TextView temperature8Tv;

  @NonNull
  public final TextView temperature9Tv;

  @NonNull
  public final LinearLayout timeLabelLayout;

  /**
   * Private, so instances exist only after bind has found every view. Eleven TextView parameters
   * sit in a row, so the positional order must match the call in bind exactly; a mix-up compiles
   * and silently swaps labels.
   */
  private ViewBodyTempLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout eventLayout, @NonNull FrameLayout limitLineLayout,
      @NonNull HorizontalScrollView smartTempHistorySv,
      @NonNull ConstraintLayout smartTempHistoryTempCtl, @NonNull LinearLayout tempLabelLayout,
      @NonNull TextView temperature10Tv, @NonNull TextView temperature11Tv,
      @NonNull TextView temperature1Tv, @NonNull TextView temperature2Tv,
      @NonNull TextView temperature3Tv, @NonNull TextView temperature4Tv,
      @NonNull TextView temperature5Tv, @NonNull TextView temperature6Tv,
      @NonNull TextView temperature7Tv, @NonNull TextView temperature8Tv,
      @NonNull TextView temperature9Tv, @NonNull LinearLayout timeLabelLayout) {
    this.rootView = rootView;
    this.eventLayout = eventLayout;
    this.limitLineLayout = limitLineLayout;
    this.smartTempHistorySv = smartTempHistorySv;
    this.smartTempHistoryTempCtl = smartTempHistoryTempCtl;
    this.tempLabelLayout = tempLabelLayout;
    this.temperature10Tv = temperature10Tv;
    this.temperature11Tv = temperature11Tv;
    this.temperature1Tv = temperature1Tv;
    this.temperature2Tv = temperature2Tv;
    this.temperature3Tv = temperature3Tv;
    this.temperature4Tv = temperature4Tv;
    this.temperature5Tv = temperature5Tv;
    this.temperature6Tv = temperature6Tv;
    this.temperature7Tv = temperature7Tv;
    this.temperature8Tv = temperature8Tv;
    this.temperature9Tv = temperature9Tv;
    this.timeLabelLayout = timeLabelLayout;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than as a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view with no parent, so the root's layout_ attributes are not turned into
   * LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static ViewBodyTempLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBodyTempLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false yields LayoutParams from the parent, yet
    // still returns the layout root, which is what bind needs.
    View root = inflater.inflate(R.layout.view_body_temp_layout, parent, false);
    // When this is true, parent must be non-null, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already inflated from this layout, for instance through an include, and throws
   * rather than returning a partial binding.
   */
  @NonNull
  public static ViewBodyTempLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure path below can name it.
    int id;
    // Every failed lookup leaves this block at once, and only the first missing ID in the listed
    // order is reported. A layout lacking both event_layout and time_label_layout reports
    // event_layout.
    missingId: {
      id = R.id.event_layout;
      FrameLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.limit_line_layout;
      FrameLayout limitLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (limitLineLayout == null) {
        break missingId;
      }

      id = R.id.smart_temp_history_sv;
      HorizontalScrollView smartTempHistorySv = ViewBindings.findChildViewById(rootView, id);
      if (smartTempHistorySv == null) {
        break missingId;
      }

      id = R.id.smart_temp_history_temp_ctl;
      ConstraintLayout smartTempHistoryTempCtl = ViewBindings.findChildViewById(rootView, id);
      if (smartTempHistoryTempCtl == null) {
        break missingId;
      }

      id = R.id.temp_label_layout;
      LinearLayout tempLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLabelLayout == null) {
        break missingId;
      }

      id = R.id.temperature10_tv;
      TextView temperature10Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature10Tv == null) {
        break missingId;
      }

      id = R.id.temperature11_tv;
      TextView temperature11Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature11Tv == null) {
        break missingId;
      }

      id = R.id.temperature1_tv;
      TextView temperature1Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature1Tv == null) {
        break missingId;
      }

      id = R.id.temperature2_tv;
      TextView temperature2Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature2Tv == null) {
        break missingId;
      }

      id = R.id.temperature3_tv;
      TextView temperature3Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature3Tv == null) {
        break missingId;
      }

      id = R.id.temperature4_tv;
      TextView temperature4Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature4Tv == null) {
        break missingId;
      }

      id = R.id.temperature5_tv;
      TextView temperature5Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature5Tv == null) {
        break missingId;
      }

      id = R.id.temperature6_tv;
      TextView temperature6Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature6Tv == null) {
        break missingId;
      }

      id = R.id.temperature7_tv;
      TextView temperature7Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature7Tv == null) {
        break missingId;
      }

      id = R.id.temperature8_tv;
      TextView temperature8Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature8Tv == null) {
        break missingId;
      }

      id = R.id.temperature9_tv;
      TextView temperature9Tv = ViewBindings.findChildViewById(rootView, id);
      if (temperature9Tv == null) {
        break missingId;
      }

      id = R.id.time_label_layout;
      LinearLayout timeLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLabelLayout == null) {
        break missingId;
      }

      // Reached only if all seventeen lookups returned views. The root cast throws
      // ClassCastException when the view given to bind is not a ConstraintLayout.
      return new ViewBodyTempLayoutBinding((ConstraintLayout) rootView, eventLayout, limitLineLayout,
          smartTempHistorySv, smartTempHistoryTempCtl, tempLabelLayout, temperature10Tv,
          temperature11Tv, temperature1Tv, temperature2Tv, temperature3Tv, temperature4Tv,
          temperature5Tv, temperature6Tv, temperature7Tv, temperature8Tv, temperature9Tv,
          timeLabelLayout);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
