/*
 * Gives typed, non-null handles to the nineteen views of the layout_settings_breathing_pad layout,
 * which is placed inside a parent the caller supplies. inflate adds the layout's views to that
 * parent and then passes the same parent to bind. bind looks up each child by id in a fixed order
 * and passes them all, with the root, to the private constructor. The first lookup that comes back
 * null ends the search with a NullPointerException naming that id, so a binding object exists only
 * when every view was found. Every field is final and set once.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * Implements ViewBinding so callers can reach the root through getRoot. Instances come only from
 * bind, because the constructor is private.
 */
public final class LayoutSettingsBreathingPadBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind. After inflate, that is the caller's parent, not a view
   * created from the layout, so it may also contain views that belong to other code.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public view field is non-null for the life of the binding, because bind refuses to build
   * an instance while any lookup is null.
   */
  @NonNull
  public final ConstraintLayout controlPadAlertLayout;

  @NonNull
  public final ConstraintLayout controlPadSensitivityLayout;

  @NonNull
  public final ConstraintLayout controlPadSettingLayout;

  @NonNull
  public final ConstraintLayout controlPadTutorialLayout;

  @NonNull
  public final ImageView imgUpdatePoint;

  @NonNull
  public final ConstraintLayout lyInfoSensitivity;

  @NonNull
  public final ConstraintLayout lySetSensitivity;

  @NonNull
  public final TextView padConnectedStateTv;

  @NonNull
  public final TextView padSensitivityNumTv;

  @NonNull
  public final ImageView padSettingRIv2;

  @NonNull
  public final ImageView padSettingSRIv;

  @NonNull
  public final ConstraintLayout padSettingsTitleLayout;

  @NonNull
  public final TextView settingAiTv;

  /**
   * The declared type must match the view class in the layout: the lookup in bind casts to this
   * type, and a different class would fail there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout settingBreathingPadLayout;

  @NonNull
  public final TextView settingPadDetectionDescTv;

  @NonNull
  public final TextView settingPadSettingDescTv;

  @NonNull
  public final TextView settingSspAlertOptionTv;

  @NonNull
  public final TextView settingSspAlertTitleTv;

  @NonNull
  public final TextView sspSensitivityTitle;

  /**
   * Called only from bind after every argument has been checked, so it repeats no null checks and
   * simply stores the references.
   */
  private LayoutSettingsBreathingPadBinding(@NonNull View rootView,
      @NonNull ConstraintLayout controlPadAlertLayout,
      @NonNull ConstraintLayout controlPadSensitivityLayout,
      @NonNull ConstraintLayout controlPadSettingLayout,
      @NonNull ConstraintLayout controlPadTutorialLayout, @NonNull ImageView imgUpdatePoint,
      @NonNull ConstraintLayout lyInfoSensitivity, @NonNull ConstraintLayout lySetSensitivity,
      @NonNull TextView padConnectedStateTv, @NonNull TextView padSensitivityNumTv,
      @NonNull ImageView padSettingRIv2, @NonNull ImageView padSettingSRIv,
      @NonNull ConstraintLayout padSettingsTitleLayout, @NonNull TextView settingAiTv,
      @NonNull LinearLayout settingBreathingPadLayout, @NonNull TextView settingPadDetectionDescTv,
      @NonNull TextView settingPadSettingDescTv, @NonNull TextView settingSspAlertOptionTv,
      @NonNull TextView settingSspAlertTitleTv, @NonNull TextView sspSensitivityTitle) {
    this.rootView = rootView;
    this.controlPadAlertLayout = controlPadAlertLayout;
    this.controlPadSensitivityLayout = controlPadSensitivityLayout;
    this.controlPadSettingLayout = controlPadSettingLayout;
    this.controlPadTutorialLayout = controlPadTutorialLayout;
    this.imgUpdatePoint = imgUpdatePoint;
    this.lyInfoSensitivity = lyInfoSensitivity;
    this.lySetSensitivity = lySetSensitivity;
    this.padConnectedStateTv = padConnectedStateTv;
    this.padSensitivityNumTv = padSensitivityNumTv;
    this.padSettingRIv2 = padSettingRIv2;
    this.padSettingSRIv = padSettingSRIv;
    this.padSettingsTitleLayout = padSettingsTitleLayout;
    this.settingAiTv = settingAiTv;
    this.settingBreathingPadLayout = settingBreathingPadLayout;
    this.settingPadDetectionDescTv = settingPadDetectionDescTv;
    this.settingPadSettingDescTv = settingPadSettingDescTv;
    this.settingSspAlertOptionTv = settingSspAlertOptionTv;
    this.settingSspAlertTitleTv = settingSspAlertTitleTv;
    this.sspSensitivityTitle = sspSensitivityTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is required. LayoutInflater's two-argument inflate attaches the new views directly to
   * any non-null root, and the binding is then built on that root.
   */
  @NonNull
  public static LayoutSettingsBreathingPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails early with the
    // argument name instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, with a non-null root, the inflater returns that root,
    // which is already held as parent.
    inflater.inflate(R.layout.layout_settings_breathing_pad, parent);
    // Lookups run over all of parent's children, so views that were already in parent are searched
    // as well as the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static LayoutSettingsBreathingPadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and tells the
    // error path which lookup failed.
    int id;
    // A break from anywhere in this block skips the constructor call and falls to the error path
    // below; passing every check returns from inside the block.
    missingId: {
      // id is set before each lookup so it always matches the view being fetched. For example, if
      // control_pad_alert_layout is absent, the break leaves id holding that resource and the
      // message names it.
      id = R.id.control_pad_alert_layout;
      // ViewBindings.findChildViewById searches the children of rootView and yields null when no
      // child matches or when rootView is not a ViewGroup.
      ConstraintLayout controlPadAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlPadAlertLayout == null) {
        break missingId;
      }

      id = R.id.control_pad_sensitivity_layout;
      ConstraintLayout controlPadSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlPadSensitivityLayout == null) {
        break missingId;
      }

      id = R.id.control_pad_setting_layout;
      ConstraintLayout controlPadSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlPadSettingLayout == null) {
        break missingId;
      }

      id = R.id.control_pad_tutorial_layout;
      ConstraintLayout controlPadTutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlPadTutorialLayout == null) {
        break missingId;
      }

      id = R.id.img_update_point;
      ImageView imgUpdatePoint = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdatePoint == null) {
        break missingId;
      }

      id = R.id.ly_info_sensitivity;
      ConstraintLayout lyInfoSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (lyInfoSensitivity == null) {
        break missingId;
      }

      id = R.id.ly_set_sensitivity;
      ConstraintLayout lySetSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (lySetSensitivity == null) {
        break missingId;
      }

      id = R.id.pad_connected_state_tv;
      TextView padConnectedStateTv = ViewBindings.findChildViewById(rootView, id);
      if (padConnectedStateTv == null) {
        break missingId;
      }

      id = R.id.pad_sensitivity_num_tv;
      TextView padSensitivityNumTv = ViewBindings.findChildViewById(rootView, id);
      if (padSensitivityNumTv == null) {
        break missingId;
      }

      id = R.id.pad_setting_r_iv_2;
      ImageView padSettingRIv2 = ViewBindings.findChildViewById(rootView, id);
      if (padSettingRIv2 == null) {
        break missingId;
      }

      id = R.id.pad_setting_s_r_iv;
      ImageView padSettingSRIv = ViewBindings.findChildViewById(rootView, id);
      if (padSettingSRIv == null) {
        break missingId;
      }

      id = R.id.pad_settings_title_layout;
      ConstraintLayout padSettingsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (padSettingsTitleLayout == null) {
        break missingId;
      }

      id = R.id.setting_ai_tv;
      TextView settingAiTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAiTv == null) {
        break missingId;
      }

      id = R.id.setting_breathing_pad_layout;
      LinearLayout settingBreathingPadLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingBreathingPadLayout == null) {
        break missingId;
      }

      id = R.id.setting_pad_detection_desc_tv;
      TextView settingPadDetectionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPadDetectionDescTv == null) {
        break missingId;
      }

      id = R.id.setting_pad_setting_desc_tv;
      TextView settingPadSettingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (settingPadSettingDescTv == null) {
        break missingId;
      }

      id = R.id.setting_ssp_alert_option_tv;
      TextView settingSspAlertOptionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingSspAlertOptionTv == null) {
        break missingId;
      }

      id = R.id.setting_ssp_alert_title_tv;
      TextView settingSspAlertTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingSspAlertTitleTv == null) {
        break missingId;
      }

      id = R.id.ssp_sensitivity_title;
      TextView sspSensitivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (sspSensitivityTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. Many arguments share a type, so swapping
      // two of them would still compile and bind the wrong view to a field; the order must follow
      // the constructor's parameter list.
      return new LayoutSettingsBreathingPadBinding(rootView, controlPadAlertLayout,
          controlPadSensitivityLayout, controlPadSettingLayout, controlPadTutorialLayout,
          imgUpdatePoint, lyInfoSensitivity, lySetSensitivity, padConnectedStateTv,
          padSensitivityNumTv, padSettingRIv2, padSettingSRIv, padSettingsTitleLayout, settingAiTv,
          settingBreathingPadLayout, settingPadDetectionDescTv, settingPadSettingDescTv,
          settingSspAlertOptionTv, settingSspAlertTitleTv, sspSensitivityTitle);
    }
    // getResourceName turns the int id into its full name, of the form package:type/entry, so the
    // message shows the id's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
