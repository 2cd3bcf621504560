/*
 * Gives typed access to the views of the layout_debug_item_list tree: a ScrollView root holding
 * three buttons, two switches, one LinearLayout and many ConstraintLayouts and TextViews. Callers
 * get a binding in one of two ways: they inflate the layout through one of the two inflate
 * overloads, or they pass an existing root to bind. Both inflate overloads end in bind, which
 * looks up each id below the root and hands all the views to the private constructor in one
 * positional call. Every field is final and set once, so a binding always refers to the single
 * tree it was built from. bind throws before construction if any id is absent, so a returned
 * binding holds no null views.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing any of the public view fields.
 */
public final class LayoutDebugItemListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView. It is private and reached only through getRoot,
   * unlike the public view fields below.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Button found under R.id.btn_connect. Because the field is final, it keeps pointing at this
   * tree's button, and inflating again yields a separate binding with its own button.
   */
  @NonNull
  public final Button btnConnect;

  /**
   * Button found under R.id.btn_livestream. It is looked up second in bind, so if a layout lacks
   * both this id and btn_connect, only btn_connect is reported.
   */
  @NonNull
  public final Button btnLivestream;

  /**
   * Button found under R.id.btn_playback, the last of the three Button lookups. If the view under
   * this id is not a Button, bind fails with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final Button btnPlayback;

  /**
   * ConstraintLayout under R.id.debug_app_info_content_layout. The XML element must be a
   * ConstraintLayout or a subclass, because the lookup result is cast to this declared type.
   */
  @NonNull
  public final ConstraintLayout debugAppInfoContentLayout;

  /**
   * ConstraintLayout under R.id.debug_app_info_fcm_token_layout. Like every view field here it is
   * public and final, so callers may change the view's state but cannot swap the reference.
   */
  @NonNull
  public final ConstraintLayout debugAppInfoFcmTokenLayout;

  /**
   * ConstraintLayout under R.id.debug_app_info_layout. The lookup searches the whole subtree of
   * each child of the root, so this view may sit at any depth, not only directly under the
   * ScrollView.
   */
  @NonNull
  public final ConstraintLayout debugAppInfoLayout;

  /**
   * ConstraintLayout under R.id.debug_app_info_pip_standalone_mode_layout. It is distinct from the
   * Switch settingAppInfoPipStandaloneModeSw, which has its own id, lookup and field.
   */
  @NonNull
  public final ConstraintLayout debugAppInfoPipStandaloneModeLayout;

  /**
   * ConstraintLayout under R.id.debug_app_info_report_setting_layout. If two views in the tree
   * share this id, the first match found through the root's children in child order is the one
   * bound.
   */
  @NonNull
  public final ConstraintLayout debugAppInfoReportSettingLayout;

  /**
   * ConstraintLayout under R.id.debug_app_info_tutk_content_layout. As with the other fields, its
   * name is the id's entry name written in camelCase.
   */
  @NonNull
  public final ConstraintLayout debugAppInfoTutkContentLayout;

  /**
   * ConstraintLayout under R.id.debug_command_action_layout. It is looked up after the app-info
   * views and before debug_content, because bind checks ids in alphabetical order of their names,
   * not in screen order.
   */
  @NonNull
  public final ConstraintLayout debugCommandActionLayout;

  /**
   * The only LinearLayout field, under R.id.debug_content. If the XML element changes to another
   * container class, this declared type and the bind local must change with it, or the cast in
   * bind fails.
   */
  @NonNull
  public final LinearLayout debugContent;

  /**
   * ConstraintLayout under R.id.debug_cry_detection_info_bypass_energy_level_layout. Its text
   * views are the separate fields settingCryDetectionBypassEnergyLevelTitleTv and
   * settingCryDetectionBypassEnergyLevelTv, each with its own lookup.
   */
  @NonNull
  public final ConstraintLayout debugCryDetectionInfoBypassEnergyLevelLayout;

  /**
   * ConstraintLayout under R.id.debug_cry_detection_info_dnn_confidence_layout. The matching text
   * fields spell DnnConfidenceLevel while this one says DnnConfidence, so search for both
   * spellings when renaming.
   */
  @NonNull
  public final ConstraintLayout debugCryDetectionInfoDnnConfidenceLayout;

  /**
   * ConstraintLayout under R.id.debug_cry_detection_info_hit_percentage_layout. It shares its name
   * stem with the settingCryDetectionHitPercentage title and value fields.
   */
  @NonNull
  public final ConstraintLayout debugCryDetectionInfoHitPercentageLayout;

  /**
   * ConstraintLayout under R.id.debug_cry_detection_info_layout. In bind it is looked up between
   * hit_percentage and model_version, because "layout" sorts between those entry names.
   */
  @NonNull
  public final ConstraintLayout debugCryDetectionInfoLayout;

  /**
   * ConstraintLayout under R.id.debug_cry_detection_info_model_version_layout. The text it is
   * named for is held in settingCryDetectionModelVersionTitleTv and
   * settingCryDetectionModelVersionTv.
   */
  @NonNull
  public final ConstraintLayout debugCryDetectionInfoModelVersionLayout;

  /**
   * ConstraintLayout under R.id.debug_cry_detection_info_sensitivity_layout. The related title
   * field is spelled settingCryDetectSensitivityTitleTv, without the "ion" that its value field
   * settingCryDetectionSensitivityTv has.
   */
  @NonNull
  public final ConstraintLayout debugCryDetectionInfoSensitivityLayout;

  /**
   * ConstraintLayout under R.id.debug_cry_detection_info_status_layout, the last debug_cry id
   * checked before the debug_device group in bind.
   */
  @NonNull
  public final ConstraintLayout debugCryDetectionInfoStatusLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_ai_service_available_layout. It is the first
   * device-info lookup, so it is the id reported when all earlier ids exist but no device-info
   * view does.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoAiServiceAvailableLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_ai_service_sufficient_layout, named alongside
   * settingDeviceInfoAiServiceSufficientTitleTv and settingDeviceInfoAiServiceSufficientTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoAiServiceSufficientLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_camera_angle_layout. Its text fields are
   * settingDeviceInfoCameraAngleTitleTv and settingDeviceInfoCameraAngleTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoCameraAngleLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_connection_mode_layout. Its text fields are
   * settingDeviceInfoConnectionModeTitleTv and settingDeviceInfoConnectionModeTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoConnectionModeLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_content_layout. debugAppInfoContentLayout
   * carries the same content_layout suffix for the app-info ids.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoContentLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_float_debug_window_layout. The Switch
   * settingDeviceInfoFloatDebugWindowSw is a separate field found by its own id.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoFloatDebugWindowLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_fps_layout. Besides the fps title and value
   * fields, settingDeviceInfoHighFpsTv and settingDeviceInfoLowFpsTv share its fps wording.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoFpsLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_frame_incomplete_layout. Its text fields are
   * settingDeviceInfoFrameIncompleteTitleTv and settingDeviceInfoFrameIncompleteTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoFrameIncompleteLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_frame_loss_layout. Its text fields are
   * settingDeviceInfoFrameLossTitleTv and settingDeviceInfoFrameLossTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoFrameLossLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_fw_version_layout. Its text fields are
   * settingDeviceInfoFwVersionTitleTv and settingDeviceInfoFwVersionTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoFwVersionLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_id_layout. Its text fields are
   * settingDeviceInfoIdTitleTv and settingDeviceInfoIdTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoIdLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_key_frame_layout. The matching text fields are
   * named TotalKeyFrame rather than KeyFrame, which matters when searching by name.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoKeyFrameLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_layout. It is checked after key_frame and before
   * nat_type, following the alphabetical lookup order.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_nat_type_layout. Its text fields are
   * settingDeviceInfoNatTypeTitleTv and settingDeviceInfoNatTypeTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoNatTypeLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_stand_type_layout. Its text fields are
   * settingDeviceInfoStandTypeTitleTv and settingDeviceInfoStandTypeTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoStandTypeLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_throughput_layout. Its text fields are
   * settingDeviceInfoThroughputTitleTv and settingDeviceInfoThroughputTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoThroughputLayout;

  /**
   * The only TextView among the debug_ ids, found under R.id.debug_device_info_title. Its lookup
   * sits between the throughput and total_audio_frame layouts, because "title" sorts before
   * "total".
   */
  @NonNull
  public final TextView debugDeviceInfoTitle;

  /**
   * ConstraintLayout under R.id.debug_device_info_total_audio_frame_layout. Its text fields are
   * settingDeviceInfoTotalAudioFrameTitleTv and settingDeviceInfoTotalAudioFrameTv.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoTotalAudioFrameLayout;

  /**
   * ConstraintLayout under R.id.debug_device_info_total_video_frame_layout, the last debug_device
   * id checked before the Wi-Fi ids.
   */
  @NonNull
  public final ConstraintLayout debugDeviceInfoTotalVideoFrameLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_bit_rate_layout, the first Wi-Fi lookup in bind.
   * Its text fields are settingWifiInfoBitRateTitleTv and settingWifiInfoBitRateTv.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoBitRateLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_channel_num_layout. Its text fields are
   * settingWifiInfoChannelNumTitleTv and settingWifiInfoChannelNumTv.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoChannelNumLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_frequency_layout. Its text fields are
   * settingWifiInfoFrequencyTitleTv and settingWifiInfoFrequencyTv.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoFrequencyLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_ip_layout. Its text fields are
   * settingWifiInfoIpTitleTv and settingWifiInfoIpTv.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoIpLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_layout. It is looked up between ip and mac_address
   * by alphabetical order.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_mac_address_layout. Its text fields are
   * settingWifiInfoMacAddressTitleTv and settingWifiInfoMacAddressTv.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoMacAddressLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_noise_layout. Its text fields are
   * settingWifiInfoNoiseTitleTv and settingWifiInfoNoiseTv.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoNoiseLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_quality_layout. Its text fields are
   * settingWifiInfoQualityTitleTv and settingWifiInfoQualityTv.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoQualityLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_ssid_layout. It pairs by name with the
   * settingWifiInfoSsid fields, not the settingDeviceInfoSsid ones.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoSsidLayout;

  /**
   * ConstraintLayout under R.id.debug_wifi_info_strength_layout, the last debug_ lookup before the
   * setting_ ids begin.
   */
  @NonNull
  public final ConstraintLayout debugWifiInfoStrengthLayout;

  /**
   * Title TextView under R.id.setting_app_info_fcm_token_title_tv. The next field holds the value
   * view under R.id.setting_app_info_fcm_token_tv, and bind looks the two up one right after the
   * other.
   */
  @NonNull
  public final TextView settingAppInfoFcmTokenTitleTv;

  @NonNull
  public final TextView settingAppInfoFcmTokenTv;

  /**
   * Switch under R.id.setting_app_info_pip_standalone_mode_sw. It is typed as
   * android.widget.Switch, so an XML switch class that does not extend it would fail the cast in
   * bind.
   */
  @NonNull
  public final Switch settingAppInfoPipStandaloneModeSw;

  /**
   * Title TextView under R.id.setting_app_info_pip_standalone_mode_title_tv. Its lookup follows
   * the switch's, because "sw" sorts before "title".
   */
  @NonNull
  public final TextView settingAppInfoPipStandaloneModeTitleTv;

  /**
   * Title TextView under R.id.setting_app_info_report_setting_title_tv. Its value partner, under
   * setting_app_info_report_setting_tv, is the next field.
   */
  @NonNull
  public final TextView settingAppInfoReportSettingTitleTv;

  @NonNull
  public final TextView settingAppInfoReportSettingTv;

  /**
   * Title TextView under R.id.setting_app_info_tutk_version_title_tv. Its value view under
   * setting_app_info_tutk_version_tv is the next field.
   */
  @NonNull
  public final TextView settingAppInfoTutkVersionTitleTv;

  @NonNull
  public final TextView settingAppInfoTutkVersionTv;

  /**
   * Title TextView under R.id.setting_app_info_version_title_tv. Its value view under
   * setting_app_info_version_tv comes next and closes the app-info ids.
   */
  @NonNull
  public final TextView settingAppInfoVersionTitleTv;

  @NonNull
  public final TextView settingAppInfoVersionTv;

  /**
   * Title TextView under R.id.setting_cry_detect_sensitivity_title_tv. Its value partner
   * settingCryDetectionSensitivityTv sits further down, because "detect_" sorts ahead of every
   * "detection_" id.
   */
  @NonNull
  public final TextView settingCryDetectSensitivityTitleTv;

  /**
   * Title TextView under R.id.setting_cry_detection_bypass_energy_level_title_tv. Its value view,
   * under setting_cry_detection_bypass_energy_level_tv, is the next field.
   */
  @NonNull
  public final TextView settingCryDetectionBypassEnergyLevelTitleTv;

  @NonNull
  public final TextView settingCryDetectionBypassEnergyLevelTv;

  /**
   * Title TextView under R.id.setting_cry_detection_dnn_confidence_level_title_tv. Its value view
   * under setting_cry_detection_dnn_confidence_level_tv follows.
   */
  @NonNull
  public final TextView settingCryDetectionDnnConfidenceLevelTitleTv;

  @NonNull
  public final TextView settingCryDetectionDnnConfidenceLevelTv;

  /**
   * Title TextView under R.id.setting_cry_detection_hit_percentage_title_tv. Its value view under
   * setting_cry_detection_hit_percentage_tv follows.
   */
  @NonNull
  public final TextView settingCryDetectionHitPercentageTitleTv;

  @NonNull
  public final TextView settingCryDetectionHitPercentageTv;

  /**
   * Title TextView under R.id.setting_cry_detection_model_version_title_tv. Its value view under
   * setting_cry_detection_model_version_tv follows.
   */
  @NonNull
  public final TextView settingCryDetectionModelVersionTitleTv;

  @NonNull
  public final TextView settingCryDetectionModelVersionTv;

  /**
   * Value TextView under R.id.setting_cry_detection_sensitivity_tv. Its title is
   * settingCryDetectSensitivityTitleTv, declared above under the shorter "detect" spelling.
   */
  @NonNull
  public final TextView settingCryDetectionSensitivityTv;

  /**
   * Title TextView under R.id.setting_cry_detection_status_title_tv. Its value view under
   * setting_cry_detection_status_tv is the last cry-detection lookup.
   */
  @NonNull
  public final TextView settingCryDetectionStatusTitleTv;

  @NonNull
  public final TextView settingCryDetectionStatusTv;

  /**
   * Title TextView under R.id.setting_device_info_ai_service_available_title_tv. Its value view
   * under setting_device_info_ai_service_available_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoAiServiceAvailableTitleTv;

  @NonNull
  public final TextView settingDeviceInfoAiServiceAvailableTv;

  /**
   * Title TextView under R.id.setting_device_info_ai_service_sufficient_title_tv. Its value view
   * under setting_device_info_ai_service_sufficient_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoAiServiceSufficientTitleTv;

  @NonNull
  public final TextView settingDeviceInfoAiServiceSufficientTv;

  /**
   * Title TextView under R.id.setting_device_info_camera_angle_title_tv. Its value view under
   * setting_device_info_camera_angle_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoCameraAngleTitleTv;

  @NonNull
  public final TextView settingDeviceInfoCameraAngleTv;

  /**
   * Title TextView under R.id.setting_device_info_connection_mode_title_tv. Its value view under
   * setting_device_info_connection_mode_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoConnectionModeTitleTv;

  @NonNull
  public final TextView settingDeviceInfoConnectionModeTv;

  /**
   * Switch under R.id.setting_device_info_float_debug_window_sw. Like the other Switch field it is
   * exposed directly, so whoever holds the binding sets its checked state and listeners.
   */
  @NonNull
  public final Switch settingDeviceInfoFloatDebugWindowSw;

  /**
   * Title TextView under R.id.setting_device_info_float_debug_window_title_tv, looked up right
   * after the switch.
   */
  @NonNull
  public final TextView settingDeviceInfoFloatDebugWindowTitleTv;

  /**
   * Title TextView under R.id.setting_device_info_fps_title_tv. Its value view under
   * setting_device_info_fps_tv follows. The high and low fps views are separate fields.
   */
  @NonNull
  public final TextView settingDeviceInfoFpsTitleTv;

  @NonNull
  public final TextView settingDeviceInfoFpsTv;

  /**
   * Title TextView under R.id.setting_device_info_frame_incomplete_title_tv. Its value view under
   * setting_device_info_frame_incomplete_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoFrameIncompleteTitleTv;

  @NonNull
  public final TextView settingDeviceInfoFrameIncompleteTv;

  /**
   * Title TextView under R.id.setting_device_info_frame_loss_title_tv. Its value view under
   * setting_device_info_frame_loss_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoFrameLossTitleTv;

  @NonNull
  public final TextView settingDeviceInfoFrameLossTv;

  /**
   * Title TextView under R.id.setting_device_info_fw_version_title_tv. Its value view under
   * setting_device_info_fw_version_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoFwVersionTitleTv;

  @NonNull
  public final TextView settingDeviceInfoFwVersionTv;

  /**
   * TextView under R.id.setting_device_info_high_fps_tv, with no title field of its own. It is
   * looked up before the id views, because "high" sorts before "id".
   */
  @NonNull
  public final TextView settingDeviceInfoHighFpsTv;

  /**
   * Title TextView under R.id.setting_device_info_id_title_tv. Its value view under
   * setting_device_info_id_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoIdTitleTv;

  @NonNull
  public final TextView settingDeviceInfoIdTv;

  /**
   * TextView under R.id.setting_device_info_low_fps_tv. It falls between the id and nat_type
   * lookups in bind, apart from high_fps despite the shared fps suffix.
   */
  @NonNull
  public final TextView settingDeviceInfoLowFpsTv;

  /**
   * Title TextView under R.id.setting_device_info_nat_type_title_tv. Its value view under
   * setting_device_info_nat_type_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoNatTypeTitleTv;

  @NonNull
  public final TextView settingDeviceInfoNatTypeTv;

  /**
   * Title TextView under R.id.setting_device_info_ssid_title_tv, with its value under
   * setting_device_info_ssid_tv. These are distinct from the settingWifiInfoSsid pair, which has
   * its own ids.
   */
  @NonNull
  public final TextView settingDeviceInfoSsidTitleTv;

  @NonNull
  public final TextView settingDeviceInfoSsidTv;

  /**
   * Title TextView under R.id.setting_device_info_stand_type_title_tv. Its value view under
   * setting_device_info_stand_type_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoStandTypeTitleTv;

  @NonNull
  public final TextView settingDeviceInfoStandTypeTv;

  /**
   * Title TextView under R.id.setting_device_info_throughput_title_tv. Its value view under
   * setting_device_info_throughput_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoThroughputTitleTv;

  @NonNull
  public final TextView settingDeviceInfoThroughputTv;

  /**
   * Title TextView under R.id.setting_device_info_total_audio_frame_title_tv. Its value view under
   * setting_device_info_total_audio_frame_tv follows.
   */
  @NonNull
  public final TextView settingDeviceInfoTotalAudioFrameTitleTv;

  @NonNull
  public final TextView settingDeviceInfoTotalAudioFrameTv;

  /**
   * Title TextView under R.id.setting_device_info_total_key_frame_title_tv. Its value view
   * follows. Both sit with debugDeviceInfoKeyFrameLayout despite the Total prefix.
   */
  @NonNull
  public final TextView settingDeviceInfoTotalKeyFrameTitleTv;

  @NonNull
  public final TextView settingDeviceInfoTotalKeyFrameTv;

  /**
   * Title TextView under R.id.setting_device_info_total_video_frame_title_tv. Its value view under
   * setting_device_info_total_video_frame_tv is the last device-info lookup.
   */
  @NonNull
  public final TextView settingDeviceInfoTotalVideoFrameTitleTv;

  @NonNull
  public final TextView settingDeviceInfoTotalVideoFrameTv;

  /**
   * Title TextView under R.id.setting_wifi_info_bit_rate_title_tv. Its value view under
   * setting_wifi_info_bit_rate_tv follows.
   */
  @NonNull
  public final TextView settingWifiInfoBitRateTitleTv;

  @NonNull
  public final TextView settingWifiInfoBitRateTv;

  /**
   * Title TextView under R.id.setting_wifi_info_channel_num_title_tv. Its value view under
   * setting_wifi_info_channel_num_tv follows.
   */
  @NonNull
  public final TextView settingWifiInfoChannelNumTitleTv;

  @NonNull
  public final TextView settingWifiInfoChannelNumTv;

  /**
   * Title TextView under R.id.setting_wifi_info_frequency_title_tv. Its value view under
   * setting_wifi_info_frequency_tv follows.
   */
  @NonNull
  public final TextView settingWifiInfoFrequencyTitleTv;

  @NonNull
  public final TextView settingWifiInfoFrequencyTv;

  /**
   * Title TextView under R.id.setting_wifi_info_ip_title_tv. Its value view under
   * setting_wifi_info_ip_tv follows.
   */
  @NonNull
  public final TextView settingWifiInfoIpTitleTv;

  @NonNull
  public final TextView settingWifiInfoIpTv;

  /**
   * Title TextView under R.id.setting_wifi_info_mac_address_title_tv. Its value view under
   * setting_wifi_info_mac_address_tv follows.
   */
  @NonNull
  public final TextView settingWifiInfoMacAddressTitleTv;

  @NonNull
  public final TextView settingWifiInfoMacAddressTv;

  /**
   * Title TextView under R.id.setting_wifi_info_noise_title_tv. Its value view under
   * setting_wifi_info_noise_tv follows.
   */
  @NonNull
  public final TextView settingWifiInfoNoiseTitleTv;

  @NonNull
  public final TextView settingWifiInfoNoiseTv;

  /**
   * Title TextView under R.id.setting_wifi_info_quality_title_tv. Its value view under
   * setting_wifi_info_quality_tv follows.
   */
  @NonNull
  public final TextView settingWifiInfoQualityTitleTv;

  @NonNull
  public final TextView settingWifiInfoQualityTv;

  /**
   * Title TextView under R.id.setting_wifi_info_ssid_title_tv. Its value view under
   * setting_wifi_info_ssid_tv follows.
   */
  @NonNull
  public final TextView settingWifiInfoSsidTitleTv;

  @NonNull
  public final TextView settingWifiInfoSsidTv;

  /**
   * Title TextView under R.id.setting_wifi_info_strength_title_tv. Its value view under
   * setting_wifi_info_strength_tv is the final lookup in bind, so it is reported only when every
   * other id is present.
   */
  @NonNull
  public final TextView settingWifiInfoStrengthTitleTv;

  @NonNull
  public final TextView settingWifiInfoStrengthTv;

  /**
   * Private, so bind is the only way to build a binding. Parameters are positional and many share
   * a type, so two swapped TextView arguments would compile and silently wire the wrong views;
   * keep this order identical to the call in bind.
   */
  private LayoutDebugItemListBinding(@NonNull ScrollView rootView, @NonNull Button btnConnect,
      @NonNull Button btnLivestream, @NonNull Button btnPlayback,
      @NonNull ConstraintLayout debugAppInfoContentLayout,
      @NonNull ConstraintLayout debugAppInfoFcmTokenLayout,
      @NonNull ConstraintLayout debugAppInfoLayout,
      @NonNull ConstraintLayout debugAppInfoPipStandaloneModeLayout,
      @NonNull ConstraintLayout debugAppInfoReportSettingLayout,
      @NonNull ConstraintLayout debugAppInfoTutkContentLayout,
      @NonNull ConstraintLayout debugCommandActionLayout, @NonNull LinearLayout debugContent,
      @NonNull ConstraintLayout debugCryDetectionInfoBypassEnergyLevelLayout,
      @NonNull ConstraintLayout debugCryDetectionInfoDnnConfidenceLayout,
      @NonNull ConstraintLayout debugCryDetectionInfoHitPercentageLayout,
      @NonNull ConstraintLayout debugCryDetectionInfoLayout,
      @NonNull ConstraintLayout debugCryDetectionInfoModelVersionLayout,
      @NonNull ConstraintLayout debugCryDetectionInfoSensitivityLayout,
      @NonNull ConstraintLayout debugCryDetectionInfoStatusLayout,
      @NonNull ConstraintLayout debugDeviceInfoAiServiceAvailableLayout,
      @NonNull ConstraintLayout debugDeviceInfoAiServiceSufficientLayout,
      @NonNull ConstraintLayout debugDeviceInfoCameraAngleLayout,
      @NonNull ConstraintLayout debugDeviceInfoConnectionModeLayout,
      @NonNull ConstraintLayout debugDeviceInfoContentLayout,
      @NonNull ConstraintLayout debugDeviceInfoFloatDebugWindowLayout,
      @NonNull ConstraintLayout debugDeviceInfoFpsLayout,
      @NonNull ConstraintLayout debugDeviceInfoFrameIncompleteLayout,
      @NonNull ConstraintLayout debugDeviceInfoFrameLossLayout,
      @NonNull ConstraintLayout debugDeviceInfoFwVersionLayout,
      @NonNull ConstraintLayout debugDeviceInfoIdLayout,
      @NonNull ConstraintLayout debugDeviceInfoKeyFrameLayout,
      @NonNull ConstraintLayout debugDeviceInfoLayout,
      @NonNull ConstraintLayout debugDeviceInfoNatTypeLayout,
      @NonNull ConstraintLayout debugDeviceInfoStandTypeLayout,
      @NonNull ConstraintLayout debugDeviceInfoThroughputLayout, @NonNull TextView debugDeviceInfoTitle,
      @NonNull ConstraintLayout debugDeviceInfoTotalAudioFrameLayout,
      @NonNull ConstraintLayout debugDeviceInfoTotalVideoFrameLayout,
      @NonNull ConstraintLayout debugWifiInfoBitRateLayout,
      @NonNull ConstraintLayout debugWifiInfoChannelNumLayout,
      @NonNull ConstraintLayout debugWifiInfoFrequencyLayout,
      @NonNull ConstraintLayout debugWifiInfoIpLayout, @NonNull ConstraintLayout debugWifiInfoLayout,
      @NonNull ConstraintLayout debugWifiInfoMacAddressLayout,
      @NonNull ConstraintLayout debugWifiInfoNoiseLayout,
      @NonNull ConstraintLayout debugWifiInfoQualityLayout,
      @NonNull ConstraintLayout debugWifiInfoSsidLayout,
      @NonNull ConstraintLayout debugWifiInfoStrengthLayout,
      @NonNull TextView settingAppInfoFcmTokenTitleTv, @NonNull TextView settingAppInfoFcmTokenTv,
      @NonNull Switch settingAppInfoPipStandaloneModeSw,
      @NonNull TextView settingAppInfoPipStandaloneModeTitleTv,
      @NonNull TextView settingAppInfoReportSettingTitleTv,
      @NonNull TextView settingAppInfoReportSettingTv,
      @NonNull TextView settingAppInfoTutkVersionTitleTv,
      @NonNull TextView settingAppInfoTutkVersionTv,
      @NonNull TextView settingAppInfoVersionTitleTv, @NonNull TextView settingAppInfoVersionTv,
      @NonNull TextView settingCryDetectSensitivityTitleTv,
      @NonNull TextView settingCryDetectionBypassEnergyLevelTitleTv,
      @NonNull TextView settingCryDetectionBypassEnergyLevelTv,
      @NonNull TextView settingCryDetectionDnnConfidenceLevelTitleTv,
      @NonNull TextView settingCryDetectionDnnConfidenceLevelTv,
      @NonNull TextView settingCryDetectionHitPercentageTitleTv,
      @NonNull TextView settingCryDetectionHitPercentageTv,
      @NonNull TextView settingCryDetectionModelVersionTitleTv,
      @NonNull TextView settingCryDetectionModelVersionTv,
      @NonNull TextView settingCryDetectionSensitivityTv,
      @NonNull TextView settingCryDetectionStatusTitleTv, @NonNull TextView settingCryDetectionStatusTv,
      @NonNull TextView settingDeviceInfoAiServiceAvailableTitleTv,
      @NonNull TextView settingDeviceInfoAiServiceAvailableTv,
      @NonNull TextView settingDeviceInfoAiServiceSufficientTitleTv,
      @NonNull TextView settingDeviceInfoAiServiceSufficientTv,
      @NonNull TextView settingDeviceInfoCameraAngleTitleTv,
      @NonNull TextView settingDeviceInfoCameraAngleTv,
      @NonNull TextView settingDeviceInfoConnectionModeTitleTv,
      @NonNull TextView settingDeviceInfoConnectionModeTv,
      @NonNull Switch settingDeviceInfoFloatDebugWindowSw,
      @NonNull TextView settingDeviceInfoFloatDebugWindowTitleTv,
      @NonNull TextView settingDeviceInfoFpsTitleTv, @NonNull TextView settingDeviceInfoFpsTv,
      @NonNull TextView settingDeviceInfoFrameIncompleteTitleTv,
      @NonNull TextView settingDeviceInfoFrameIncompleteTv,
      @NonNull TextView settingDeviceInfoFrameLossTitleTv,
      @NonNull TextView settingDeviceInfoFrameLossTv,
      @NonNull TextView settingDeviceInfoFwVersionTitleTv,
      @NonNull TextView settingDeviceInfoFwVersionTv,
      @NonNull TextView settingDeviceInfoHighFpsTv, @NonNull TextView settingDeviceInfoIdTitleTv,
      @NonNull TextView settingDeviceInfoIdTv, @NonNull TextView settingDeviceInfoLowFpsTv,
      @NonNull TextView settingDeviceInfoNatTypeTitleTv,
      @NonNull TextView settingDeviceInfoNatTypeTv,
      @NonNull TextView settingDeviceInfoSsidTitleTv, @NonNull TextView settingDeviceInfoSsidTv,
      @NonNull TextView settingDeviceInfoStandTypeTitleTv,
      @NonNull TextView settingDeviceInfoStandTypeTv,
      @NonNull TextView settingDeviceInfoThroughputTitleTv,
      @NonNull TextView settingDeviceInfoThroughputTv,
      @NonNull TextView settingDeviceInfoTotalAudioFrameTitleTv,
      @NonNull TextView settingDeviceInfoTotalAudioFrameTv,
      @NonNull TextView settingDeviceInfoTotalKeyFrameTitleTv,
      @NonNull TextView settingDeviceInfoTotalKeyFrameTv,
      @NonNull TextView settingDeviceInfoTotalVideoFrameTitleTv,
      @NonNull TextView settingDeviceInfoTotalVideoFrameTv,
      @NonNull TextView settingWifiInfoBitRateTitleTv, @NonNull TextView settingWifiInfoBitRateTv,
      @NonNull TextView settingWifiInfoChannelNumTitleTv,
      @NonNull TextView settingWifiInfoChannelNumTv,
      @NonNull TextView settingWifiInfoFrequencyTitleTv,
      @NonNull TextView settingWifiInfoFrequencyTv, @NonNull TextView settingWifiInfoIpTitleTv,
      @NonNull TextView settingWifiInfoIpTv, @NonNull TextView settingWifiInfoMacAddressTitleTv,
      @NonNull TextView settingWifiInfoMacAddressTv, @NonNull TextView settingWifiInfoNoiseTitleTv,
      @NonNull TextView settingWifiInfoNoiseTv, @NonNull TextView settingWifiInfoQualityTitleTv,
      @NonNull TextView settingWifiInfoQualityTv, @NonNull TextView settingWifiInfoSsidTitleTv,
      @NonNull TextView settingWifiInfoSsidTv, @NonNull TextView settingWifiInfoStrengthTitleTv,
      @NonNull TextView settingWifiInfoStrengthTv) {
    // Plain assignments with no null checks. The NonNull promise on every field rests on bind
    // having rejected each null lookup before calling here.
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnLivestream = btnLivestream;
    this.btnPlayback = btnPlayback;
    this.debugAppInfoContentLayout = debugAppInfoContentLayout;
    this.debugAppInfoFcmTokenLayout = debugAppInfoFcmTokenLayout;
    this.debugAppInfoLayout = debugAppInfoLayout;
    this.debugAppInfoPipStandaloneModeLayout = debugAppInfoPipStandaloneModeLayout;
    this.debugAppInfoReportSettingLayout = debugAppInfoReportSettingLayout;
    this.debugAppInfoTutkContentLayout = debugAppInfoTutkContentLayout;
    this.debugCommandActionLayout = debugCommandActionLayout;
    this.debugContent = debugContent;
    this.debugCryDetectionInfoBypassEnergyLevelLayout = debugCryDetectionInfoBypassEnergyLevelLayout;
    this.debugCryDetectionInfoDnnConfidenceLayout = debugCryDetectionInfoDnnConfidenceLayout;
    this.debugCryDetectionInfoHitPercentageLayout = debugCryDetectionInfoHitPercentageLayout;
    this.debugCryDetectionInfoLayout = debugCryDetectionInfoLayout;
    this.debugCryDetectionInfoModelVersionLayout = debugCryDetectionInfoModelVersionLayout;
    this.debugCryDetectionInfoSensitivityLayout = debugCryDetectionInfoSensitivityLayout;
    this.debugCryDetectionInfoStatusLayout = debugCryDetectionInfoStatusLayout;
    this.debugDeviceInfoAiServiceAvailableLayout = debugDeviceInfoAiServiceAvailableLayout;
    this.debugDeviceInfoAiServiceSufficientLayout = debugDeviceInfoAiServiceSufficientLayout;
    this.debugDeviceInfoCameraAngleLayout = debugDeviceInfoCameraAngleLayout;
    this.debugDeviceInfoConnectionModeLayout = debugDeviceInfoConnectionModeLayout;
    this.debugDeviceInfoContentLayout = debugDeviceInfoContentLayout;
    this.debugDeviceInfoFloatDebugWindowLayout = debugDeviceInfoFloatDebugWindowLayout;
    this.debugDeviceInfoFpsLayout = debugDeviceInfoFpsLayout;
    this.debugDeviceInfoFrameIncompleteLayout = debugDeviceInfoFrameIncompleteLayout;
    this.debugDeviceInfoFrameLossLayout = debugDeviceInfoFrameLossLayout;
    this.debugDeviceInfoFwVersionLayout = debugDeviceInfoFwVersionLayout;
    this.debugDeviceInfoIdLayout = debugDeviceInfoIdLayout;
    this.debugDeviceInfoKeyFrameLayout = debugDeviceInfoKeyFrameLayout;
    this.debugDeviceInfoLayout = debugDeviceInfoLayout;
    this.debugDeviceInfoNatTypeLayout = debugDeviceInfoNatTypeLayout;
    this.debugDeviceInfoStandTypeLayout = debugDeviceInfoStandTypeLayout;
    this.debugDeviceInfoThroughputLayout = debugDeviceInfoThroughputLayout;
    this.debugDeviceInfoTitle = debugDeviceInfoTitle;
    this.debugDeviceInfoTotalAudioFrameLayout = debugDeviceInfoTotalAudioFrameLayout;
    this.debugDeviceInfoTotalVideoFrameLayout = debugDeviceInfoTotalVideoFrameLayout;
    this.debugWifiInfoBitRateLayout = debugWifiInfoBitRateLayout;
    this.debugWifiInfoChannelNumLayout = debugWifiInfoChannelNumLayout;
    this.debugWifiInfoFrequencyLayout = debugWifiInfoFrequencyLayout;
    this.debugWifiInfoIpLayout = debugWifiInfoIpLayout;
    this.debugWifiInfoLayout = debugWifiInfoLayout;
    this.debugWifiInfoMacAddressLayout = debugWifiInfoMacAddressLayout;
    this.debugWifiInfoNoiseLayout = debugWifiInfoNoiseLayout;
    this.debugWifiInfoQualityLayout = debugWifiInfoQualityLayout;
    this.debugWifiInfoSsidLayout = debugWifiInfoSsidLayout;
    this.debugWifiInfoStrengthLayout = debugWifiInfoStrengthLayout;
    this.settingAppInfoFcmTokenTitleTv = settingAppInfoFcmTokenTitleTv;
    this.settingAppInfoFcmTokenTv = settingAppInfoFcmTokenTv;
    this.settingAppInfoPipStandaloneModeSw = settingAppInfoPipStandaloneModeSw;
    this.settingAppInfoPipStandaloneModeTitleTv = settingAppInfoPipStandaloneModeTitleTv;
    this.settingAppInfoReportSettingTitleTv = settingAppInfoReportSettingTitleTv;
    this.settingAppInfoReportSettingTv = settingAppInfoReportSettingTv;
    this.settingAppInfoTutkVersionTitleTv = settingAppInfoTutkVersionTitleTv;
    this.settingAppInfoTutkVersionTv = settingAppInfoTutkVersionTv;
    this.settingAppInfoVersionTitleTv = settingAppInfoVersionTitleTv;
    this.settingAppInfoVersionTv = settingAppInfoVersionTv;
    this.settingCryDetectSensitivityTitleTv = settingCryDetectSensitivityTitleTv;
    this.settingCryDetectionBypassEnergyLevelTitleTv = settingCryDetectionBypassEnergyLevelTitleTv;
    this.settingCryDetectionBypassEnergyLevelTv = settingCryDetectionBypassEnergyLevelTv;
    this.settingCryDetectionDnnConfidenceLevelTitleTv = settingCryDetectionDnnConfidenceLevelTitleTv;
    this.settingCryDetectionDnnConfidenceLevelTv = settingCryDetectionDnnConfidenceLevelTv;
    this.settingCryDetectionHitPercentageTitleTv = settingCryDetectionHitPercentageTitleTv;
    this.settingCryDetectionHitPercentageTv = settingCryDetectionHitPercentageTv;
    this.settingCryDetectionModelVersionTitleTv = settingCryDetectionModelVersionTitleTv;
    this.settingCryDetectionModelVersionTv = settingCryDetectionModelVersionTv;
    this.settingCryDetectionSensitivityTv = settingCryDetectionSensitivityTv;
    this.settingCryDetectionStatusTitleTv = settingCryDetectionStatusTitleTv;
    this.settingCryDetectionStatusTv = settingCryDetectionStatusTv;
    this.settingDeviceInfoAiServiceAvailableTitleTv = settingDeviceInfoAiServiceAvailableTitleTv;
    this.settingDeviceInfoAiServiceAvailableTv = settingDeviceInfoAiServiceAvailableTv;
    this.settingDeviceInfoAiServiceSufficientTitleTv = settingDeviceInfoAiServiceSufficientTitleTv;
    this.settingDeviceInfoAiServiceSufficientTv = settingDeviceInfoAiServiceSufficientTv;
    this.settingDeviceInfoCameraAngleTitleTv = settingDeviceInfoCameraAngleTitleTv;
    this.settingDeviceInfoCameraAngleTv = settingDeviceInfoCameraAngleTv;
    this.settingDeviceInfoConnectionModeTitleTv = settingDeviceInfoConnectionModeTitleTv;
    this.settingDeviceInfoConnectionModeTv = settingDeviceInfoConnectionModeTv;
    this.settingDeviceInfoFloatDebugWindowSw = settingDeviceInfoFloatDebugWindowSw;
    this.settingDeviceInfoFloatDebugWindowTitleTv = settingDeviceInfoFloatDebugWindowTitleTv;
    this.settingDeviceInfoFpsTitleTv = settingDeviceInfoFpsTitleTv;
    this.settingDeviceInfoFpsTv = settingDeviceInfoFpsTv;
    this.settingDeviceInfoFrameIncompleteTitleTv = settingDeviceInfoFrameIncompleteTitleTv;
    this.settingDeviceInfoFrameIncompleteTv = settingDeviceInfoFrameIncompleteTv;
    this.settingDeviceInfoFrameLossTitleTv = settingDeviceInfoFrameLossTitleTv;
    this.settingDeviceInfoFrameLossTv = settingDeviceInfoFrameLossTv;
    this.settingDeviceInfoFwVersionTitleTv = settingDeviceInfoFwVersionTitleTv;
    this.settingDeviceInfoFwVersionTv = settingDeviceInfoFwVersionTv;
    this.settingDeviceInfoHighFpsTv = settingDeviceInfoHighFpsTv;
    this.settingDeviceInfoIdTitleTv = settingDeviceInfoIdTitleTv;
    this.settingDeviceInfoIdTv = settingDeviceInfoIdTv;
    this.settingDeviceInfoLowFpsTv = settingDeviceInfoLowFpsTv;
    this.settingDeviceInfoNatTypeTitleTv = settingDeviceInfoNatTypeTitleTv;
    this.settingDeviceInfoNatTypeTv = settingDeviceInfoNatTypeTv;
    this.settingDeviceInfoSsidTitleTv = settingDeviceInfoSsidTitleTv;
    this.settingDeviceInfoSsidTv = settingDeviceInfoSsidTv;
    this.settingDeviceInfoStandTypeTitleTv = settingDeviceInfoStandTypeTitleTv;
    this.settingDeviceInfoStandTypeTv = settingDeviceInfoStandTypeTv;
    this.settingDeviceInfoThroughputTitleTv = settingDeviceInfoThroughputTitleTv;
    this.settingDeviceInfoThroughputTv = settingDeviceInfoThroughputTv;
    this.settingDeviceInfoTotalAudioFrameTitleTv = settingDeviceInfoTotalAudioFrameTitleTv;
    this.settingDeviceInfoTotalAudioFrameTv = settingDeviceInfoTotalAudioFrameTv;
    this.settingDeviceInfoTotalKeyFrameTitleTv = settingDeviceInfoTotalKeyFrameTitleTv;
    this.settingDeviceInfoTotalKeyFrameTv = settingDeviceInfoTotalKeyFrameTv;
    this.settingDeviceInfoTotalVideoFrameTitleTv = settingDeviceInfoTotalVideoFrameTitleTv;
    this.settingDeviceInfoTotalVideoFrameTv = settingDeviceInfoTotalVideoFrameTv;
    this.settingWifiInfoBitRateTitleTv = settingWifiInfoBitRateTitleTv;
    this.settingWifiInfoBitRateTv = settingWifiInfoBitRateTv;
    this.settingWifiInfoChannelNumTitleTv = settingWifiInfoChannelNumTitleTv;
    this.settingWifiInfoChannelNumTv = settingWifiInfoChannelNumTv;
    this.settingWifiInfoFrequencyTitleTv = settingWifiInfoFrequencyTitleTv;
    this.settingWifiInfoFrequencyTv = settingWifiInfoFrequencyTv;
    this.settingWifiInfoIpTitleTv = settingWifiInfoIpTitleTv;
    this.settingWifiInfoIpTv = settingWifiInfoIpTv;
    this.settingWifiInfoMacAddressTitleTv = settingWifiInfoMacAddressTitleTv;
    this.settingWifiInfoMacAddressTv = settingWifiInfoMacAddressTv;
    this.settingWifiInfoNoiseTitleTv = settingWifiInfoNoiseTitleTv;
    this.settingWifiInfoNoiseTv = settingWifiInfoNoiseTv;
    this.settingWifiInfoQualityTitleTv = settingWifiInfoQualityTitleTv;
    this.settingWifiInfoQualityTv = settingWifiInfoQualityTv;
    this.settingWifiInfoSsidTitleTv = settingWifiInfoSsidTitleTv;
    this.settingWifiInfoSsidTv = settingWifiInfoSsidTv;
    this.settingWifiInfoStrengthTitleTv = settingWifiInfoStrengthTitleTv;
    this.settingWifiInfoStrengthTv = settingWifiInfoStrengthTv;
  }

  /**
   * Returns the ScrollView that bind received. When inflate ran with attachToParent true, this is
   * also the view that was added to the parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, no LayoutParams are built from the
   * root element's layout_ attributes, so the container that later adds the root supplies them.
   */
  @NonNull
  public static LayoutDebugItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's LayoutParams come from it, then optionally attaches.
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static LayoutDebugItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater
    // returns parent instead of the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.layout_debug_item_list, parent, false);
    if (attachToParent) {
      // Attaching by hand here gives the same end state as attachToRoot true while keeping root as
      // the inflated view.
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true the view is already in parent if bind
    // then throws for a missing id.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. The lookups search only the subtrees of rootView's children,
   * never rootView itself. If rootView is not a ViewGroup, every lookup returns null, so the first
   * one, btn_connect, fails and is the id named in the exception.
   */
  @NonNull
  public static LayoutDebugItemListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break from this labeled block skips the return and lands on the exception code, with id
    // still holding the lookup that failed. The label may share its name with the String local
    // below, because Java keeps labels in a separate namespace.
    missingId: {
      // id is set before each lookup, not after, so on a break it names the view that was not
      // found. Moving the assignment after the call would report the previous id instead.
      id = R.id.btn_connect;
      // findChildViewById is generic, so its result is cast to Button on this assignment. A
      // non-Button under this id throws ClassCastException here instead of taking the break.
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      // Order matters only for which id is reported: with btn_livestream and btn_playback both
      // absent, the break here reports btn_livestream, and btn_playback is never checked.
      id = R.id.btn_livestream;
      Button btnLivestream = ViewBindings.findChildViewById(rootView, id);
      if (btnLivestream == null) {
        break missingId;
      }

      id = R.id.btn_playback;
      Button btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      // From here on the debug_ lookups run in alphabetical id order. Inserting a new id out of
      // order still works, but it changes which missing id is reported first.
      id = R.id.debug_app_info_content_layout;
      ConstraintLayout debugAppInfoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugAppInfoContentLayout == null) {
        break missingId;
      }

      id = R.id.debug_app_info_fcm_token_layout;
      ConstraintLayout debugAppInfoFcmTokenLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugAppInfoFcmTokenLayout == null) {
        break missingId;
      }

      id = R.id.debug_app_info_layout;
      ConstraintLayout debugAppInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugAppInfoLayout == null) {
        break missingId;
      }

      id = R.id.debug_app_info_pip_standalone_mode_layout;
      ConstraintLayout debugAppInfoPipStandaloneModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugAppInfoPipStandaloneModeLayout == null) {
        break missingId;
      }

      id = R.id.debug_app_info_report_setting_layout;
      ConstraintLayout debugAppInfoReportSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugAppInfoReportSettingLayout == null) {
        break missingId;
      }

      id = R.id.debug_app_info_tutk_content_layout;
      ConstraintLayout debugAppInfoTutkContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugAppInfoTutkContentLayout == null) {
        break missingId;
      }

      id = R.id.debug_command_action_layout;
      ConstraintLayout debugCommandActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugCommandActionLayout == null) {
        break missingId;
      }

      // The declared LinearLayout type on the next line must match the XML element, since the
      // generic lookup casts to whatever type the local is declared with.
      id = R.id.debug_content;
      LinearLayout debugContent = ViewBindings.findChildViewById(rootView, id);
      if (debugContent == null) {
        break missingId;
      }

      id = R.id.debug_cry_detection_info_bypass_energy_level_layout;
      ConstraintLayout debugCryDetectionInfoBypassEnergyLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugCryDetectionInfoBypassEnergyLevelLayout == null) {
        break missingId;
      }

      id = R.id.debug_cry_detection_info_dnn_confidence_layout;
      ConstraintLayout debugCryDetectionInfoDnnConfidenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugCryDetectionInfoDnnConfidenceLayout == null) {
        break missingId;
      }

      id = R.id.debug_cry_detection_info_hit_percentage_layout;
      ConstraintLayout debugCryDetectionInfoHitPercentageLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugCryDetectionInfoHitPercentageLayout == null) {
        break missingId;
      }

      id = R.id.debug_cry_detection_info_layout;
      ConstraintLayout debugCryDetectionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugCryDetectionInfoLayout == null) {
        break missingId;
      }

      id = R.id.debug_cry_detection_info_model_version_layout;
      ConstraintLayout debugCryDetectionInfoModelVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugCryDetectionInfoModelVersionLayout == null) {
        break missingId;
      }

      id = R.id.debug_cry_detection_info_sensitivity_layout;
      ConstraintLayout debugCryDetectionInfoSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugCryDetectionInfoSensitivityLayout == null) {
        break missingId;
      }

      id = R.id.debug_cry_detection_info_status_layout;
      ConstraintLayout debugCryDetectionInfoStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugCryDetectionInfoStatusLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_ai_service_available_layout;
      ConstraintLayout debugDeviceInfoAiServiceAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoAiServiceAvailableLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_ai_service_sufficient_layout;
      ConstraintLayout debugDeviceInfoAiServiceSufficientLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoAiServiceSufficientLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_camera_angle_layout;
      ConstraintLayout debugDeviceInfoCameraAngleLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoCameraAngleLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_connection_mode_layout;
      ConstraintLayout debugDeviceInfoConnectionModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoConnectionModeLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_content_layout;
      ConstraintLayout debugDeviceInfoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoContentLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_float_debug_window_layout;
      ConstraintLayout debugDeviceInfoFloatDebugWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoFloatDebugWindowLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_fps_layout;
      ConstraintLayout debugDeviceInfoFpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoFpsLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_frame_incomplete_layout;
      ConstraintLayout debugDeviceInfoFrameIncompleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoFrameIncompleteLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_frame_loss_layout;
      ConstraintLayout debugDeviceInfoFrameLossLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoFrameLossLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_fw_version_layout;
      ConstraintLayout debugDeviceInfoFwVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoFwVersionLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_id_layout;
      ConstraintLayout debugDeviceInfoIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoIdLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_key_frame_layout;
      ConstraintLayout debugDeviceInfoKeyFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoKeyFrameLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_layout;
      ConstraintLayout debugDeviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_nat_type_layout;
      ConstraintLayout debugDeviceInfoNatTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoNatTypeLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_stand_type_layout;
      ConstraintLayout debugDeviceInfoStandTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoStandTypeLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_throughput_layout;
      ConstraintLayout debugDeviceInfoThroughputLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoThroughputLayout == null) {
        break missingId;
      }

      // A TextView lookup among the ConstraintLayout ones. Its position follows the id name
      // "title", which sorts before "total_audio_frame".
      id = R.id.debug_device_info_title;
      TextView debugDeviceInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoTitle == null) {
        break missingId;
      }

      id = R.id.debug_device_info_total_audio_frame_layout;
      ConstraintLayout debugDeviceInfoTotalAudioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoTotalAudioFrameLayout == null) {
        break missingId;
      }

      id = R.id.debug_device_info_total_video_frame_layout;
      ConstraintLayout debugDeviceInfoTotalVideoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugDeviceInfoTotalVideoFrameLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_bit_rate_layout;
      ConstraintLayout debugWifiInfoBitRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoBitRateLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_channel_num_layout;
      ConstraintLayout debugWifiInfoChannelNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoChannelNumLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_frequency_layout;
      ConstraintLayout debugWifiInfoFrequencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoFrequencyLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_ip_layout;
      ConstraintLayout debugWifiInfoIpLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoIpLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_layout;
      ConstraintLayout debugWifiInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_mac_address_layout;
      ConstraintLayout debugWifiInfoMacAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoMacAddressLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_noise_layout;
      ConstraintLayout debugWifiInfoNoiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoNoiseLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_quality_layout;
      ConstraintLayout debugWifiInfoQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoQualityLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_ssid_layout;
      ConstraintLayout debugWifiInfoSsidLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoSsidLayout == null) {
        break missingId;
      }

      id = R.id.debug_wifi_info_strength_layout;
      ConstraintLayout debugWifiInfoStrengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugWifiInfoStrengthLayout == null) {
        break missingId;
      }

      id = R.id.setting_app_info_fcm_token_title_tv;
      TextView settingAppInfoFcmTokenTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoFcmTokenTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_app_info_fcm_token_tv;
      TextView settingAppInfoFcmTokenTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoFcmTokenTv == null) {
        break missingId;
      }

      // Switch lookup. The result must be an android.widget.Switch or a subclass, or this
      // assignment throws ClassCastException.
      id = R.id.setting_app_info_pip_standalone_mode_sw;
      Switch settingAppInfoPipStandaloneModeSw = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoPipStandaloneModeSw == null) {
        break missingId;
      }

      id = R.id.setting_app_info_pip_standalone_mode_title_tv;
      TextView settingAppInfoPipStandaloneModeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoPipStandaloneModeTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_app_info_report_setting_title_tv;
      TextView settingAppInfoReportSettingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoReportSettingTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_app_info_report_setting_tv;
      TextView settingAppInfoReportSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoReportSettingTv == null) {
        break missingId;
      }

      id = R.id.setting_app_info_tutk_version_title_tv;
      TextView settingAppInfoTutkVersionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoTutkVersionTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_app_info_tutk_version_tv;
      TextView settingAppInfoTutkVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoTutkVersionTv == null) {
        break missingId;
      }

      id = R.id.setting_app_info_version_title_tv;
      TextView settingAppInfoVersionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoVersionTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_app_info_version_tv;
      TextView settingAppInfoVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAppInfoVersionTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detect_sensitivity_title_tv;
      TextView settingCryDetectSensitivityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectSensitivityTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_bypass_energy_level_title_tv;
      TextView settingCryDetectionBypassEnergyLevelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionBypassEnergyLevelTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_bypass_energy_level_tv;
      TextView settingCryDetectionBypassEnergyLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionBypassEnergyLevelTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_dnn_confidence_level_title_tv;
      TextView settingCryDetectionDnnConfidenceLevelTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionDnnConfidenceLevelTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_dnn_confidence_level_tv;
      TextView settingCryDetectionDnnConfidenceLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionDnnConfidenceLevelTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_hit_percentage_title_tv;
      TextView settingCryDetectionHitPercentageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionHitPercentageTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_hit_percentage_tv;
      TextView settingCryDetectionHitPercentageTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionHitPercentageTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_model_version_title_tv;
      TextView settingCryDetectionModelVersionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionModelVersionTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_model_version_tv;
      TextView settingCryDetectionModelVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionModelVersionTv == null) {
        break missingId;
      }

      // The value view for the sensitivity title checked at
      // setting_cry_detect_sensitivity_title_tv; the two are far apart in this sequence because of
      // the different spelling.
      id = R.id.setting_cry_detection_sensitivity_tv;
      TextView settingCryDetectionSensitivityTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionSensitivityTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_status_title_tv;
      TextView settingCryDetectionStatusTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionStatusTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_cry_detection_status_tv;
      TextView settingCryDetectionStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (settingCryDetectionStatusTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_ai_service_available_title_tv;
      TextView settingDeviceInfoAiServiceAvailableTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoAiServiceAvailableTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_ai_service_available_tv;
      TextView settingDeviceInfoAiServiceAvailableTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoAiServiceAvailableTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_ai_service_sufficient_title_tv;
      TextView settingDeviceInfoAiServiceSufficientTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoAiServiceSufficientTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_ai_service_sufficient_tv;
      TextView settingDeviceInfoAiServiceSufficientTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoAiServiceSufficientTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_camera_angle_title_tv;
      TextView settingDeviceInfoCameraAngleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoCameraAngleTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_camera_angle_tv;
      TextView settingDeviceInfoCameraAngleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoCameraAngleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_connection_mode_title_tv;
      TextView settingDeviceInfoConnectionModeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoConnectionModeTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_connection_mode_tv;
      TextView settingDeviceInfoConnectionModeTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoConnectionModeTv == null) {
        break missingId;
      }

      // The second Switch lookup, with the same type rule as the app-info switch above.
      id = R.id.setting_device_info_float_debug_window_sw;
      Switch settingDeviceInfoFloatDebugWindowSw = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFloatDebugWindowSw == null) {
        break missingId;
      }

      id = R.id.setting_device_info_float_debug_window_title_tv;
      TextView settingDeviceInfoFloatDebugWindowTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFloatDebugWindowTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_fps_title_tv;
      TextView settingDeviceInfoFpsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFpsTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_fps_tv;
      TextView settingDeviceInfoFpsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFpsTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_frame_incomplete_title_tv;
      TextView settingDeviceInfoFrameIncompleteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFrameIncompleteTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_frame_incomplete_tv;
      TextView settingDeviceInfoFrameIncompleteTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFrameIncompleteTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_frame_loss_title_tv;
      TextView settingDeviceInfoFrameLossTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFrameLossTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_frame_loss_tv;
      TextView settingDeviceInfoFrameLossTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFrameLossTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_fw_version_title_tv;
      TextView settingDeviceInfoFwVersionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFwVersionTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_fw_version_tv;
      TextView settingDeviceInfoFwVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoFwVersionTv == null) {
        break missingId;
      }

      // A TextView with no matching title id; "high" sorts before "id", so it is checked ahead of
      // the id pair.
      id = R.id.setting_device_info_high_fps_tv;
      TextView settingDeviceInfoHighFpsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoHighFpsTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_id_title_tv;
      TextView settingDeviceInfoIdTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoIdTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_id_tv;
      TextView settingDeviceInfoIdTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoIdTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_low_fps_tv;
      TextView settingDeviceInfoLowFpsTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoLowFpsTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_nat_type_title_tv;
      TextView settingDeviceInfoNatTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoNatTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_nat_type_tv;
      TextView settingDeviceInfoNatTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoNatTypeTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_ssid_title_tv;
      TextView settingDeviceInfoSsidTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoSsidTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_ssid_tv;
      TextView settingDeviceInfoSsidTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoSsidTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_stand_type_title_tv;
      TextView settingDeviceInfoStandTypeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoStandTypeTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_stand_type_tv;
      TextView settingDeviceInfoStandTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoStandTypeTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_throughput_title_tv;
      TextView settingDeviceInfoThroughputTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoThroughputTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_throughput_tv;
      TextView settingDeviceInfoThroughputTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoThroughputTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_total_audio_frame_title_tv;
      TextView settingDeviceInfoTotalAudioFrameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoTotalAudioFrameTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_total_audio_frame_tv;
      TextView settingDeviceInfoTotalAudioFrameTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoTotalAudioFrameTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_total_key_frame_title_tv;
      TextView settingDeviceInfoTotalKeyFrameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoTotalKeyFrameTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_total_key_frame_tv;
      TextView settingDeviceInfoTotalKeyFrameTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoTotalKeyFrameTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_total_video_frame_title_tv;
      TextView settingDeviceInfoTotalVideoFrameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoTotalVideoFrameTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_device_info_total_video_frame_tv;
      TextView settingDeviceInfoTotalVideoFrameTv = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceInfoTotalVideoFrameTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_bit_rate_title_tv;
      TextView settingWifiInfoBitRateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoBitRateTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_bit_rate_tv;
      TextView settingWifiInfoBitRateTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoBitRateTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_channel_num_title_tv;
      TextView settingWifiInfoChannelNumTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoChannelNumTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_channel_num_tv;
      TextView settingWifiInfoChannelNumTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoChannelNumTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_frequency_title_tv;
      TextView settingWifiInfoFrequencyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoFrequencyTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_frequency_tv;
      TextView settingWifiInfoFrequencyTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoFrequencyTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_ip_title_tv;
      TextView settingWifiInfoIpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoIpTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_ip_tv;
      TextView settingWifiInfoIpTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoIpTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_mac_address_title_tv;
      TextView settingWifiInfoMacAddressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoMacAddressTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_mac_address_tv;
      TextView settingWifiInfoMacAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoMacAddressTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_noise_title_tv;
      TextView settingWifiInfoNoiseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoNoiseTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_noise_tv;
      TextView settingWifiInfoNoiseTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoNoiseTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_quality_title_tv;
      TextView settingWifiInfoQualityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoQualityTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_quality_tv;
      TextView settingWifiInfoQualityTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoQualityTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_ssid_title_tv;
      TextView settingWifiInfoSsidTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoSsidTitleTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_ssid_tv;
      TextView settingWifiInfoSsidTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoSsidTv == null) {
        break missingId;
      }

      id = R.id.setting_wifi_info_strength_title_tv;
      TextView settingWifiInfoStrengthTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoStrengthTitleTv == null) {
        break missingId;
      }

      // The last lookup. Passing it means every id was found, so control reaches the constructor
      // call below.
      id = R.id.setting_wifi_info_strength_tv;
      TextView settingWifiInfoStrengthTv = ViewBindings.findChildViewById(rootView, id);
      if (settingWifiInfoStrengthTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to ScrollView comes after all
      // lookups, so a non-ScrollView root with every id present throws ClassCastException, while a
      // root lacking any id throws the NullPointerException below instead.
      return new LayoutDebugItemListBinding((ScrollView) rootView, btnConnect, btnLivestream,
          btnPlayback, debugAppInfoContentLayout, debugAppInfoFcmTokenLayout, debugAppInfoLayout,
          debugAppInfoPipStandaloneModeLayout, debugAppInfoReportSettingLayout,
          debugAppInfoTutkContentLayout, debugCommandActionLayout, debugContent,
          debugCryDetectionInfoBypassEnergyLevelLayout, debugCryDetectionInfoDnnConfidenceLayout,
          debugCryDetectionInfoHitPercentageLayout, debugCryDetectionInfoLayout,
          debugCryDetectionInfoModelVersionLayout, debugCryDetectionInfoSensitivityLayout,
          debugCryDetectionInfoStatusLayout, debugDeviceInfoAiServiceAvailableLayout,
          debugDeviceInfoAiServiceSufficientLayout, debugDeviceInfoCameraAngleLayout,
          debugDeviceInfoConnectionModeLayout, debugDeviceInfoContentLayout,
          debugDeviceInfoFloatDebugWindowLayout, debugDeviceInfoFpsLayout,
          debugDeviceInfoFrameIncompleteLayout, debugDeviceInfoFrameLossLayout,
          debugDeviceInfoFwVersionLayout, debugDeviceInfoIdLayout, debugDeviceInfoKeyFrameLayout,
          debugDeviceInfoLayout, debugDeviceInfoNatTypeLayout, debugDeviceInfoStandTypeLayout,
          debugDeviceInfoThroughputLayout, debugDeviceInfoTitle,
          debugDeviceInfoTotalAudioFrameLayout, debugDeviceInfoTotalVideoFrameLayout,
          debugWifiInfoBitRateLayout, debugWifiInfoChannelNumLayout, debugWifiInfoFrequencyLayout,
          debugWifiInfoIpLayout, debugWifiInfoLayout, debugWifiInfoMacAddressLayout,
          debugWifiInfoNoiseLayout, debugWifiInfoQualityLayout, debugWifiInfoSsidLayout,
          debugWifiInfoStrengthLayout, settingAppInfoFcmTokenTitleTv, settingAppInfoFcmTokenTv,
          settingAppInfoPipStandaloneModeSw, settingAppInfoPipStandaloneModeTitleTv,
          settingAppInfoReportSettingTitleTv, settingAppInfoReportSettingTv,
          settingAppInfoTutkVersionTitleTv, settingAppInfoTutkVersionTv,
          settingAppInfoVersionTitleTv, settingAppInfoVersionTv, settingCryDetectSensitivityTitleTv,
          settingCryDetectionBypassEnergyLevelTitleTv, settingCryDetectionBypassEnergyLevelTv,
          settingCryDetectionDnnConfidenceLevelTitleTv, settingCryDetectionDnnConfidenceLevelTv,
          settingCryDetectionHitPercentageTitleTv, settingCryDetectionHitPercentageTv,
          settingCryDetectionModelVersionTitleTv, settingCryDetectionModelVersionTv,
          settingCryDetectionSensitivityTv, settingCryDetectionStatusTitleTv,
          settingCryDetectionStatusTv, settingDeviceInfoAiServiceAvailableTitleTv,
          settingDeviceInfoAiServiceAvailableTv, settingDeviceInfoAiServiceSufficientTitleTv,
          settingDeviceInfoAiServiceSufficientTv, settingDeviceInfoCameraAngleTitleTv,
          settingDeviceInfoCameraAngleTv, settingDeviceInfoConnectionModeTitleTv,
          settingDeviceInfoConnectionModeTv, settingDeviceInfoFloatDebugWindowSw,
          settingDeviceInfoFloatDebugWindowTitleTv, settingDeviceInfoFpsTitleTv,
          settingDeviceInfoFpsTv, settingDeviceInfoFrameIncompleteTitleTv,
          settingDeviceInfoFrameIncompleteTv, settingDeviceInfoFrameLossTitleTv,
          settingDeviceInfoFrameLossTv, settingDeviceInfoFwVersionTitleTv,
          settingDeviceInfoFwVersionTv, settingDeviceInfoHighFpsTv, settingDeviceInfoIdTitleTv,
          settingDeviceInfoIdTv, settingDeviceInfoLowFpsTv, settingDeviceInfoNatTypeTitleTv,
          settingDeviceInfoNatTypeTv, settingDeviceInfoSsidTitleTv, settingDeviceInfoSsidTv,
          settingDeviceInfoStandTypeTitleTv, settingDeviceInfoStandTypeTv,
          settingDeviceInfoThroughputTitleTv, settingDeviceInfoThroughputTv,
          settingDeviceInfoTotalAudioFrameTitleTv, settingDeviceInfoTotalAudioFrameTv,
          settingDeviceInfoTotalKeyFrameTitleTv, settingDeviceInfoTotalKeyFrameTv,
          settingDeviceInfoTotalVideoFrameTitleTv, settingDeviceInfoTotalVideoFrameTv,
          settingWifiInfoBitRateTitleTv, settingWifiInfoBitRateTv,
          settingWifiInfoChannelNumTitleTv, settingWifiInfoChannelNumTv,
          settingWifiInfoFrequencyTitleTv, settingWifiInfoFrequencyTv, settingWifiInfoIpTitleTv,
          settingWifiInfoIpTv, settingWifiInfoMacAddressTitleTv, settingWifiInfoMacAddressTv,
          settingWifiInfoNoiseTitleTv, settingWifiInfoNoiseTv, settingWifiInfoQualityTitleTv,
          settingWifiInfoQualityTv, settingWifiInfoSsidTitleTv, settingWifiInfoSsidTv,
          settingWifiInfoStrengthTitleTv, settingWifiInfoStrengthTv);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, whose entry is the missing id, such as btn_connect, so the message names the view and
    // not a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported. After adding it to the layout, bind
    // may fail again on the next absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
