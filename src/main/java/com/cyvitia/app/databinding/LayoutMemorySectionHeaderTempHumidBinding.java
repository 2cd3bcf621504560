/*
 * Gathers the views of one ConstraintLayout tree into typed fields: four image views, three text
 * views, one LinearLayout, and the root under a second name. The inflate methods create and
 * optionally attach the tree, then hand it to bind. bind resolves eight child ids in a fixed order
 * and builds the instance only if every one is found. The instance holds nothing but these
 * references, fixed at construction.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemorySectionHeaderTempHumidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView babyTempIv;

  @NonNull
  public final LinearLayout babyTempLl;

  @NonNull
  public final TextView babyTempTv;

  /**
   * This is the root view itself, not a separate container inside it, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView humdIv;

  @NonNull
  public final TextView humdTv;

  @NonNull
  public final ImageView smartTempBatteryStatusIv;

  @NonNull
  public final ImageView tempIv;

  @NonNull
  public final TextView tempTv;

  /**
   * The constructor takes ten positional arguments, and several share a type. Swapping two
   * ImageView or TextView arguments would still compile but attach fields to the wrong views.
   */
  private LayoutMemorySectionHeaderTempHumidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView babyTempIv, @NonNull LinearLayout babyTempLl, @NonNull TextView babyTempTv,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView humdIv, @NonNull TextView humdTv,
      @NonNull ImageView smartTempBatteryStatusIv, @NonNull ImageView tempIv,
      @NonNull TextView tempTv) {
    this.rootView = rootView;
    this.babyTempIv = babyTempIv;
    this.babyTempLl = babyTempLl;
    this.babyTempTv = babyTempTv;
    this.headerLayout = headerLayout;
    this.humdIv = humdIv;
    this.humdTv = humdTv;
    this.smartTempBatteryStatusIv = smartTempBatteryStatusIv;
    this.tempIv = tempIv;
    this.tempTv = tempTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemorySectionHeaderTempHumidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemorySectionHeaderTempHumidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when asked to attach. Passing false and adding the view
    // afterwards keeps bind working on the inflated root while the parent still provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_memory_section_header_temp_humid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemorySectionHeaderTempHumidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The first absent child ends the block. For example, if baby_temp_iv, baby_temp_ll,
    // baby_temp_tv and humd_iv are all found but humd_tv is not, id holds R.id.humd_tv. The
    // remaining three lookups are skipped, and only humd_tv appears in the message.
    missingId: {
      id = R.id.baby_temp_iv;
      ImageView babyTempIv = ViewBindings.findChildViewById(rootView, id);
      if (babyTempIv == null) {
        break missingId;
      }

      id = R.id.baby_temp_ll;
      LinearLayout babyTempLl = ViewBindings.findChildViewById(rootView, id);
      if (babyTempLl == null) {
        break missingId;
      }

      id = R.id.baby_temp_tv;
      TextView babyTempTv = ViewBindings.findChildViewById(rootView, id);
      if (babyTempTv == null) {
        break missingId;
      }

      // This step sits between lookups but leaves id unchanged, because the root is cast rather
      // than searched for; child lookup never matches rootView itself.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.humd_iv;
      ImageView humdIv = ViewBindings.findChildViewById(rootView, id);
      if (humdIv == null) {
        break missingId;
      }

      id = R.id.humd_tv;
      TextView humdTv = ViewBindings.findChildViewById(rootView, id);
      if (humdTv == null) {
        break missingId;
      }

      id = R.id.smart_temp_battery_status_iv;
      ImageView smartTempBatteryStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (smartTempBatteryStatusIv == null) {
        break missingId;
      }

      id = R.id.temp_iv;
      ImageView tempIv = ViewBindings.findChildViewById(rootView, id);
      if (tempIv == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      TextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      return new LayoutMemorySectionHeaderTempHumidBinding((ConstraintLayout) rootView, babyTempIv,
          babyTempLl, babyTempTv, headerLayout, humdIv, humdTv, smartTempBatteryStatusIv, tempIv,
          tempTv);
    }
    // The message carries the full resource name of the one id that failed, as recorded in id at
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
