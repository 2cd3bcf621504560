/*
 * Binds the child views of the toolbar_timeline layout to typed final fields, so callers can use
 * them without their own findViewById calls. Both inflate methods end in bind, and bind can also
 * be handed a view inflated elsewhere. bind looks up each required child under the root and
 * reaches the private constructor only once all of them are found, so a returned instance never
 * holds a null field. The root must itself be a Toolbar, and it is exposed twice: through getRoot
 * and as mToolbar.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ToolbarTimelineBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot returns it, and it is the same object stored in
   * mToolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout babyTempLl;

  @NonNull
  public final TextView babyTempTv;

  @NonNull
  public final AppCompatImageButton btnMuteOnOff;

  @NonNull
  public final ImageButton btnPipMode;

  @NonNull
  public final TabLayout cameraTabLayout;

  @NonNull
  public final ImageView imageHumid;

  @NonNull
  public final ImageView imageTemp;

  @NonNull
  public final LinearLayout llControlBtns;

  /**
   * Filled by casting the root rather than by a child lookup, so this is the very Toolbar held in
   * rootView, not a nested one.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final ImageView smartTempBatteryStatusIv;

  @NonNull
  public final ConstraintLayout statusToolbar;

  @NonNull
  public final LinearLayout tempHumidLl;

  @NonNull
  public final TextView textHumid;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final TextView textTimestamp;

  @NonNull
  public final ConstraintLayout toolbarBreathingCtl;

  @NonNull
  public final ImageView toolbarBreathingIv;

  @NonNull
  public final TextView toolbarBreathingRateTv;

  @NonNull
  public final TextView toolbarBreathingTv;

  /**
   * Reached only from bind after every lookup has succeeded. Arguments must stay in the order bind
   * passes them: several share a type, such as the six TextViews, so a swap here would still
   * compile but wire the wrong widget to a field.
   */
  private ToolbarTimelineBinding(@NonNull Toolbar rootView, @NonNull LinearLayout babyTempLl,
      @NonNull TextView babyTempTv, @NonNull AppCompatImageButton btnMuteOnOff,
      @NonNull ImageButton btnPipMode, @NonNull TabLayout cameraTabLayout,
      @NonNull ImageView imageHumid, @NonNull ImageView imageTemp,
      @NonNull LinearLayout llControlBtns, @NonNull Toolbar mToolbar,
      @NonNull ImageView smartTempBatteryStatusIv, @NonNull ConstraintLayout statusToolbar,
      @NonNull LinearLayout tempHumidLl, @NonNull TextView textHumid, @NonNull TextView textTemp,
      @NonNull TextView textTimestamp, @NonNull ConstraintLayout toolbarBreathingCtl,
      @NonNull ImageView toolbarBreathingIv, @NonNull TextView toolbarBreathingRateTv,
      @NonNull TextView toolbarBreathingTv) {
    this.rootView = rootView;
    this.babyTempLl = babyTempLl;
    this.babyTempTv = babyTempTv;
    this.btnMuteOnOff = btnMuteOnOff;
    this.btnPipMode = btnPipMode;
    this.cameraTabLayout = cameraTabLayout;
    this.imageHumid = imageHumid;
    this.imageTemp = imageTemp;
    this.llControlBtns = llControlBtns;
    this.mToolbar = mToolbar;
    this.smartTempBatteryStatusIv = smartTempBatteryStatusIv;
    this.statusToolbar = statusToolbar;
    this.tempHumidLl = tempHumidLl;
    this.textHumid = textHumid;
    this.textTemp = textTemp;
    this.textTimestamp = textTimestamp;
    this.toolbarBreathingCtl = toolbarBreathingCtl;
    this.toolbarBreathingIv = toolbarBreathingIv;
    this.toolbarBreathingRateTv = toolbarBreathingRateTv;
    this.toolbarBreathingTv = toolbarBreathingTv;
  }

  /**
   * Narrows the ViewBinding return type from View to Toolbar, so callers can use Toolbar methods
   * without a cast.
   */
  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams and the view is
   * attached nowhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ToolbarTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root instead of
    // the parent. The parent is still passed, so the root's layout attributes become LayoutParams
    // suited to it before addView.
    View root = inflater.inflate(R.layout.toolbar_timeline, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTimelineBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the ID whose lookup came
    // back null.
    int id;
    // Labeled block that acts as a single failure exit: each null lookup breaks to the code after
    // the block and skips the constructor. Lookups run in this fixed order and stop at the first
    // gap, so if both image_temp and text_humid were absent, the message would name only
    // image_temp.
    missingId: {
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

      id = R.id.btn_mute_on_off;
      AppCompatImageButton btnMuteOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnMuteOnOff == null) {
        break missingId;
      }

      id = R.id.btn_pip_mode;
      ImageButton btnPipMode = ViewBindings.findChildViewById(rootView, id);
      if (btnPipMode == null) {
        break missingId;
      }

      id = R.id.camera_tab_layout;
      TabLayout cameraTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraTabLayout == null) {
        break missingId;
      }

      id = R.id.image_humid;
      ImageView imageHumid = ViewBindings.findChildViewById(rootView, id);
      if (imageHumid == null) {
        break missingId;
      }

      id = R.id.image_temp;
      ImageView imageTemp = ViewBindings.findChildViewById(rootView, id);
      if (imageTemp == null) {
        break missingId;
      }

      id = R.id.ll_control_btns;
      LinearLayout llControlBtns = ViewBindings.findChildViewById(rootView, id);
      if (llControlBtns == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws ClassCastException if bind received a view that
      // is not a Toolbar, but only after the eight lookups above have passed.
      Toolbar mToolbar = (Toolbar) rootView;

      id = R.id.smart_temp_battery_status_iv;
      ImageView smartTempBatteryStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (smartTempBatteryStatusIv == null) {
        break missingId;
      }

      id = R.id.status_toolbar;
      ConstraintLayout statusToolbar = ViewBindings.findChildViewById(rootView, id);
      if (statusToolbar == null) {
        break missingId;
      }

      id = R.id.temp_humid_ll;
      LinearLayout tempHumidLl = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidLl == null) {
        break missingId;
      }

      id = R.id.text_humid;
      TextView textHumid = ViewBindings.findChildViewById(rootView, id);
      if (textHumid == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.text_timestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = R.id.toolbar_breathing_ctl;
      ConstraintLayout toolbarBreathingCtl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBreathingCtl == null) {
        break missingId;
      }

      id = R.id.toolbar_breathing_iv;
      ImageView toolbarBreathingIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBreathingIv == null) {
        break missingId;
      }

      id = R.id.toolbar_breathing_rate_tv;
      TextView toolbarBreathingRateTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBreathingRateTv == null) {
        break missingId;
      }

      id = R.id.toolbar_breathing_tv;
      TextView toolbarBreathingTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBreathingTv == null) {
        break missingId;
      }

      return new ToolbarTimelineBinding((Toolbar) rootView, babyTempLl, babyTempTv, btnMuteOnOff,
          btnPipMode, cameraTabLayout, imageHumid, imageTemp, llControlBtns, mToolbar,
          smartTempBatteryStatusIv, statusToolbar, tempHumidLl, textHumid, textTemp, textTimestamp,
          toolbarBreathingCtl, toolbarBreathingIv, toolbarBreathingRateTv, toolbarBreathingTv);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
