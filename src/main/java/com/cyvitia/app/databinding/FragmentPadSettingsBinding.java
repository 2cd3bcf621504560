/*
 * Looks up each view of the fragment_pad_settings layout by id once and keeps the references in
 * public final fields, so callers reach its buttons, labels, images and loading overlay without
 * repeated lookups. Every instance is made through bind. The two inflate overloads inflate the
 * layout and hand the root to bind, which checks twenty-one required child ids in a fixed order
 * and stops at the first absent one. A complete lookup returns an instance whose getRoot gives
 * back the inflated root; an incomplete one raises a NullPointerException naming that id.
 * Instances hold no other state and never query the view tree again after construction.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.view.PopupWindows;

/**
 * Implements ViewBinding so code that only knows that interface can still obtain the root through
 * getRoot.
 */
public final class FragmentPadSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView breathingPad;

  @NonNull
  public final ConstraintLayout controlAccountLayout;

  @NonNull
  public final ImageView imgBatteryIcon;

  @NonNull
  public final ImageView imgPad;

  @NonNull
  public final ImageView imgUpdatePoint;

  @NonNull
  public final LinearLayout lyInfoMac;

  @NonNull
  public final TextView matConnectionStatus;

  @NonNull
  public final Button matDisconnectedBtn;

  @NonNull
  public final TextView matFirmwareState;

  @NonNull
  public final TextView matFirmwareVersion;

  @NonNull
  public final LinearLayout matInfoLayout;

  @NonNull
  public final TextView matMacAddress;

  @NonNull
  public final Button matPairBtn;

  @NonNull
  public final Button matUpdateBtn;

  @NonNull
  public final TextView padSettingUpdateTitle;

  @NonNull
  public final PopupWindows popUpInformation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView settingSupportTitleTv;

  @NonNull
  public final TextView tvBatteryCapacity;

  @NonNull
  public final TextView tvLowBatteryNote;

  @NonNull
  public final ConstraintLayout viewLoading;

  /**
   * Private, so bind is the only place an instance is made, and only after every argument has been
   * checked for null.
   */
  private FragmentPadSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView breathingPad, @NonNull ConstraintLayout controlAccountLayout,
      @NonNull ImageView imgBatteryIcon, @NonNull ImageView imgPad, @NonNull ImageView imgUpdatePoint,
      @NonNull LinearLayout lyInfoMac, @NonNull TextView matConnectionStatus,
      @NonNull Button matDisconnectedBtn, @NonNull TextView matFirmwareState,
      @NonNull TextView matFirmwareVersion, @NonNull LinearLayout matInfoLayout,
      @NonNull TextView matMacAddress, @NonNull Button matPairBtn, @NonNull Button matUpdateBtn,
      @NonNull TextView padSettingUpdateTitle, @NonNull PopupWindows popUpInformation,
      @NonNull ProgressBar progressBar, @NonNull TextView settingSupportTitleTv,
      @NonNull TextView tvBatteryCapacity, @NonNull TextView tvLowBatteryNote,
      @NonNull ConstraintLayout viewLoading) {
    // Each field stores a reference to a view in the inflated tree, so changes made to a view
    // through a field show in that tree.
    this.rootView = rootView;
    this.breathingPad = breathingPad;
    this.controlAccountLayout = controlAccountLayout;
    this.imgBatteryIcon = imgBatteryIcon;
    this.imgPad = imgPad;
    this.imgUpdatePoint = imgUpdatePoint;
    this.lyInfoMac = lyInfoMac;
    this.matConnectionStatus = matConnectionStatus;
    this.matDisconnectedBtn = matDisconnectedBtn;
    this.matFirmwareState = matFirmwareState;
    this.matFirmwareVersion = matFirmwareVersion;
    this.matInfoLayout = matInfoLayout;
    this.matMacAddress = matMacAddress;
    this.matPairBtn = matPairBtn;
    this.matUpdateBtn = matUpdateBtn;
    this.padSettingUpdateTitle = padSettingUpdateTitle;
    this.popUpInformation = popUpInformation;
    this.progressBar = progressBar;
    this.settingSupportTitleTv = settingSupportTitleTv;
    this.tvBatteryCapacity = tvBatteryCapacity;
    this.tvLowBatteryNote = tvLowBatteryNote;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent while leaving it unattached; any attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_pad_settings, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a non-null parent, since a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attach, so when a view is missing the root has already been added to
    // the parent by the time the error is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentPadSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the shared error below,
    // with id holding the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if several views are absent only the first in this
      // sequence is reported; for example, with img_pad and view_loading both absent, id ends as
      // R.id.img_pad.
      id = R.id.breathing_pad;
      TextView breathingPad = ViewBindings.findChildViewById(rootView, id);
      if (breathingPad == null) {
        break missingId;
      }

      id = R.id.control_account_layout;
      ConstraintLayout controlAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlAccountLayout == null) {
        break missingId;
      }

      id = R.id.img_battery_icon;
      ImageView imgBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgBatteryIcon == null) {
        break missingId;
      }

      id = R.id.img_pad;
      ImageView imgPad = ViewBindings.findChildViewById(rootView, id);
      if (imgPad == null) {
        break missingId;
      }

      id = R.id.img_update_point;
      ImageView imgUpdatePoint = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdatePoint == null) {
        break missingId;
      }

      id = R.id.ly_info_mac;
      LinearLayout lyInfoMac = ViewBindings.findChildViewById(rootView, id);
      if (lyInfoMac == null) {
        break missingId;
      }

      id = R.id.mat_connection_status;
      TextView matConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (matConnectionStatus == null) {
        break missingId;
      }

      id = R.id.mat_disconnected_btn;
      Button matDisconnectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (matDisconnectedBtn == null) {
        break missingId;
      }

      id = R.id.mat_firmware_state;
      TextView matFirmwareState = ViewBindings.findChildViewById(rootView, id);
      if (matFirmwareState == null) {
        break missingId;
      }

      id = R.id.mat_firmware_version;
      TextView matFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (matFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.mat_info_layout;
      LinearLayout matInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (matInfoLayout == null) {
        break missingId;
      }

      id = R.id.mat_mac_address;
      TextView matMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (matMacAddress == null) {
        break missingId;
      }

      id = R.id.mat_pair_btn;
      Button matPairBtn = ViewBindings.findChildViewById(rootView, id);
      if (matPairBtn == null) {
        break missingId;
      }

      id = R.id.mat_update_btn;
      Button matUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (matUpdateBtn == null) {
        break missingId;
      }

      id = R.id.pad_setting_update_title;
      TextView padSettingUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (padSettingUpdateTitle == null) {
        break missingId;
      }

      id = R.id.pop_up_information;
      // The result is assigned to a PopupWindows variable, so a view with this id of another class
      // fails with ClassCastException here rather than producing null.
      PopupWindows popUpInformation = ViewBindings.findChildViewById(rootView, id);
      if (popUpInformation == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setting_support_title_tv;
      TextView settingSupportTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingSupportTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_battery_capacity;
      TextView tvBatteryCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCapacity == null) {
        break missingId;
      }

      id = R.id.tv_low_battery_note;
      TextView tvLowBatteryNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBatteryNote == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ConstraintLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null, which is what makes the
      // constructor's non-null annotations hold for every field.
      return new FragmentPadSettingsBinding((ConstraintLayout) rootView, breathingPad,
          controlAccountLayout, imgBatteryIcon, imgPad, imgUpdatePoint, lyInfoMac,
          matConnectionStatus, matDisconnectedBtn, matFirmwareState, matFirmwareVersion,
          matInfoLayout, matMacAddress, matPairBtn, matUpdateBtn, padSettingUpdateTitle,
          popUpInformation, progressBar, settingSupportTitleTv, tvBatteryCapacity, tvLowBatteryNote,
          viewLoading);
    }
    // Turns the int id into its full resource name in package:type/entry form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // One absent view makes the whole bind fail, so no partly filled binding is ever returned; the
    // message is the fixed prefix followed by the name, for example ending in id/img_pad.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
