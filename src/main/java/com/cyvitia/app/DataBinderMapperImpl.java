/*
 * Turns a layout resource id and an inflated root view into the matching binding object, and turns
 * a view tag string back into that layout's resource id. A resource id is first mapped through a
 * sparse table to a small internal number, that number selects a switch case, and the case checks
 * the root view's tag text before building the binding. A second table keyed by the same tag
 * strings serves the reverse lookup, and a third maps the small integer ids 0 to 4 to binding
 * variable names. All tables are static, filled once in static initializers and only read
 * afterwards, and the class has no instance fields, so every instance behaves the same.
 */
package com.cyvitia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.databinding.ActivityTimelineBindingImpl;
import com.cyvitia.app.databinding.FragmentSettingsGeneralItemBindingImpl;
import com.cyvitia.app.databinding.FragmentSettingsItemBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempAlertSettingsBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempSettingsBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempTutorialBodyTempRangeBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempTutorialConnectFailBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempTutorialConnectedBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempTutorialIntroBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempTutorialPairBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempTutorialPairConflictBindingImpl;
import com.cyvitia.app.databinding.FragmentSmartTempTutorialPairFailBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingAccountBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingCameraBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingChangeEmailBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingChangePasswordBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingConnectionBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingConnectionHistoryBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingCoughAlertBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingCryAlertBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingDangerZoneAlertBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingFamilySharingBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingGoodbyeCuboBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingMemberDetailBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingMemberInviteBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingMemberPermissionBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingMemberRoleBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingMfaPhoneSettingBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingMfaVerifyBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingSleepReportSettingBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingSleepSafetyAlertBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingSleepSafetyDetectionBindingImpl;
import com.cyvitia.app.databinding.FragmentSubsettingSspAlertBindingImpl;
import com.cyvitia.app.databinding.View2faOptionBindingImpl;
import com.cyvitia.app.databinding.ViewConnectedUserListBindingImpl;
import com.cyvitia.app.databinding.ViewHomeCameraControlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes, both by resource id with a view tag check,
 * and by tag string back to resource id. The constants, the two lookup tables and the switch cases
 * must list the same 36 layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder treats 0 as "not one of this module's layouts", so no layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYTIMELINE = 1;

  private static final int LAYOUT_FRAGMENTSETTINGSGENERALITEM = 2;

  private static final int LAYOUT_FRAGMENTSETTINGSITEM = 3;

  private static final int LAYOUT_FRAGMENTSMARTTEMPALERTSETTINGS = 4;

  private static final int LAYOUT_FRAGMENTSMARTTEMPSETTINGS = 5;

  private static final int LAYOUT_FRAGMENTSMARTTEMPTUTORIALBODYTEMPRANGE = 6;

  /**
   * Numbered 8 although declared before CONNECTFAIL, which is 7; only the values matter, not
   * declaration order. Each value must be unique within 1 to 36, because two equal constants would
   * become duplicate case labels in getDataBinder's switch and the class would not compile.
   */
  private static final int LAYOUT_FRAGMENTSMARTTEMPTUTORIALCONNECTED = 8;

  private static final int LAYOUT_FRAGMENTSMARTTEMPTUTORIALCONNECTFAIL = 7;

  private static final int LAYOUT_FRAGMENTSMARTTEMPTUTORIALINTRO = 9;

  private static final int LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIR = 10;

  private static final int LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIRCONFLICT = 11;

  private static final int LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIRFAIL = 12;

  private static final int LAYOUT_FRAGMENTSUBSETTINGACCOUNT = 13;

  private static final int LAYOUT_FRAGMENTSUBSETTINGCAMERA = 14;

  private static final int LAYOUT_FRAGMENTSUBSETTINGCHANGEEMAIL = 15;

  private static final int LAYOUT_FRAGMENTSUBSETTINGCHANGEPASSWORD = 16;

  private static final int LAYOUT_FRAGMENTSUBSETTINGCONNECTION = 17;

  private static final int LAYOUT_FRAGMENTSUBSETTINGCONNECTIONHISTORY = 18;

  private static final int LAYOUT_FRAGMENTSUBSETTINGCOUGHALERT = 19;

  private static final int LAYOUT_FRAGMENTSUBSETTINGCRYALERT = 20;

  private static final int LAYOUT_FRAGMENTSUBSETTINGDANGERZONEALERT = 21;

  private static final int LAYOUT_FRAGMENTSUBSETTINGFAMILYSHARING = 22;

  private static final int LAYOUT_FRAGMENTSUBSETTINGGOODBYECUBO = 23;

  private static final int LAYOUT_FRAGMENTSUBSETTINGMEMBERDETAIL = 24;

  private static final int LAYOUT_FRAGMENTSUBSETTINGMEMBERINVITE = 25;

  private static final int LAYOUT_FRAGMENTSUBSETTINGMEMBERPERMISSION = 26;

  private static final int LAYOUT_FRAGMENTSUBSETTINGMEMBERROLE = 27;

  private static final int LAYOUT_FRAGMENTSUBSETTINGMFAPHONESETTING = 28;

  private static final int LAYOUT_FRAGMENTSUBSETTINGMFAVERIFY = 29;

  private static final int LAYOUT_FRAGMENTSUBSETTINGSLEEPREPORTSETTING = 30;

  private static final int LAYOUT_FRAGMENTSUBSETTINGSLEEPSAFETYALERT = 31;

  private static final int LAYOUT_FRAGMENTSUBSETTINGSLEEPSAFETYDETECTION = 32;

  private static final int LAYOUT_FRAGMENTSUBSETTINGSSPALERT = 33;

  /**
   * The three view layouts take the top numbers 34 to 36. Adding a layout means a new constant
   * (37), a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup; the capacity hints of 36 are then only starting sizes and the tables grow
   * to fit.
   */
  private static final int LAYOUT_VIEW2FAOPTION = 34;

  private static final int LAYOUT_VIEWCONNECTEDUSERLIST = 35;

  private static final int LAYOUT_VIEWHOMECAMERACONTROL = 36;

  /**
   * Keys are layout resource ids and values are the internal numbers 1 to 36. A capacity of 36
   * matches the 36 entries, so filling the array in the static block does not grow it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Keys are R.layout resource ids and values are the internal numbers. SparseIntArray.put
    // replaces the value of a key already present, so a repeated key would keep only the last
    // number. Insertion order does not matter, because the array keeps its keys sorted and finds
    // them by binary search.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timeline, LAYOUT_ACTIVITYTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_general_item, LAYOUT_FRAGMENTSETTINGSGENERALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_item, LAYOUT_FRAGMENTSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_alert_settings, LAYOUT_FRAGMENTSMARTTEMPALERTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_settings, LAYOUT_FRAGMENTSMARTTEMPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_tutorial_body_temp_range, LAYOUT_FRAGMENTSMARTTEMPTUTORIALBODYTEMPRANGE);
    // connect_fail is stored with 7 and connected with 8 on the next line, matching the constants
    // even though the constants are declared in the other order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_tutorial_connect_fail, LAYOUT_FRAGMENTSMARTTEMPTUTORIALCONNECTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_tutorial_connected, LAYOUT_FRAGMENTSMARTTEMPTUTORIALCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_tutorial_intro, LAYOUT_FRAGMENTSMARTTEMPTUTORIALINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_tutorial_pair, LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_tutorial_pair_conflict, LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIRCONFLICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart_temp_tutorial_pair_fail, LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIRFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_account, LAYOUT_FRAGMENTSUBSETTINGACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_camera, LAYOUT_FRAGMENTSUBSETTINGCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_change_email, LAYOUT_FRAGMENTSUBSETTINGCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_change_password, LAYOUT_FRAGMENTSUBSETTINGCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_connection, LAYOUT_FRAGMENTSUBSETTINGCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_connection_history, LAYOUT_FRAGMENTSUBSETTINGCONNECTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_cough_alert, LAYOUT_FRAGMENTSUBSETTINGCOUGHALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_cry_alert, LAYOUT_FRAGMENTSUBSETTINGCRYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_danger_zone_alert, LAYOUT_FRAGMENTSUBSETTINGDANGERZONEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_family_sharing, LAYOUT_FRAGMENTSUBSETTINGFAMILYSHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_goodbye_cubo, LAYOUT_FRAGMENTSUBSETTINGGOODBYECUBO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_member_detail, LAYOUT_FRAGMENTSUBSETTINGMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_member_invite, LAYOUT_FRAGMENTSUBSETTINGMEMBERINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_member_permission, LAYOUT_FRAGMENTSUBSETTINGMEMBERPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_member_role, LAYOUT_FRAGMENTSUBSETTINGMEMBERROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_mfa_phone_setting, LAYOUT_FRAGMENTSUBSETTINGMFAPHONESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_mfa_verify, LAYOUT_FRAGMENTSUBSETTINGMFAVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_sleep_report_setting, LAYOUT_FRAGMENTSUBSETTINGSLEEPREPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_sleep_safety_alert, LAYOUT_FRAGMENTSUBSETTINGSLEEPSAFETYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_sleep_safety_detection, LAYOUT_FRAGMENTSUBSETTINGSLEEPSAFETYDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subsetting_ssp_alert, LAYOUT_FRAGMENTSUBSETTINGSSPALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_2fa_option, LAYOUT_VIEW2FAOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_connected_user_list, LAYOUT_VIEWCONNECTEDUSERLIST);
    // After this last put the array holds 36 keys, the same count as the switch cases and the tag
    // table entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_camera_control, LAYOUT_VIEWHOMECAMERACONTROL);
  }

  /**
   * Builds the binding for a layout with a single root view: resource id, then internal number,
   * then tag check, then constructor. component is handed unchanged to the binding constructor and
   * is not inspected here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Maps the resource id to 1..36, or to 0 when the id is not one of this module's layouts; for
    // 0 the tag is never read and control falls through to the final return. Example:
    // R.layout.fragment_subsetting_camera gives 14.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here, before any case runs, so a known layout whose root has no tag
      // fails with the same RuntimeException whichever case would have matched. view must be
      // non-null, since getTag is called on it.
      final Object tag = view.getTag();
      if(tag == null) {
        // A plain RuntimeException, while a tag with the wrong text gets IllegalArgumentException
        // below, so the two failures differ by exact exception type and by message.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag text, "layout/" plus the layout name plus "_0", which is
      // also that layout's key in InnerLayoutIdLookup. Cases are ordered by constant name, so the
      // connect-fail case (7) comes before the connected case (8).
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTIMELINE: {
          // equals is called on the literal with the tag as argument, so a tag that is not a
          // String, or a String with other text, compares false instead of throwing, and control
          // reaches the IllegalArgumentException below.
          if ("layout/activity_timeline_0".equals(tag)) {
            return new ActivityTimelineBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, which calls its
          // toString, so it shows what was actually on the view, for example
          // "layout/fragment_settings_item_0" arriving in the activity_timeline case.
          throw new IllegalArgumentException("The tag for activity_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSGENERALITEM: {
          if ("layout/fragment_settings_general_item_0".equals(tag)) {
            return new FragmentSettingsGeneralItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_general_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSITEM: {
          if ("layout/fragment_settings_item_0".equals(tag)) {
            return new FragmentSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPALERTSETTINGS: {
          if ("layout/fragment_smart_temp_alert_settings_0".equals(tag)) {
            return new FragmentSmartTempAlertSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_alert_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPSETTINGS: {
          if ("layout/fragment_smart_temp_settings_0".equals(tag)) {
            return new FragmentSmartTempSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPTUTORIALBODYTEMPRANGE: {
          if ("layout/fragment_smart_temp_tutorial_body_temp_range_0".equals(tag)) {
            return new FragmentSmartTempTutorialBodyTempRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_tutorial_body_temp_range is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPTUTORIALCONNECTFAIL: {
          if ("layout/fragment_smart_temp_tutorial_connect_fail_0".equals(tag)) {
            return new FragmentSmartTempTutorialConnectFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_tutorial_connect_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPTUTORIALCONNECTED: {
          if ("layout/fragment_smart_temp_tutorial_connected_0".equals(tag)) {
            return new FragmentSmartTempTutorialConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_tutorial_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPTUTORIALINTRO: {
          if ("layout/fragment_smart_temp_tutorial_intro_0".equals(tag)) {
            return new FragmentSmartTempTutorialIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_tutorial_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIR: {
          if ("layout/fragment_smart_temp_tutorial_pair_0".equals(tag)) {
            return new FragmentSmartTempTutorialPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_tutorial_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIRCONFLICT: {
          if ("layout/fragment_smart_temp_tutorial_pair_conflict_0".equals(tag)) {
            return new FragmentSmartTempTutorialPairConflictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_tutorial_pair_conflict is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMARTTEMPTUTORIALPAIRFAIL: {
          if ("layout/fragment_smart_temp_tutorial_pair_fail_0".equals(tag)) {
            return new FragmentSmartTempTutorialPairFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_temp_tutorial_pair_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGACCOUNT: {
          if ("layout/fragment_subsetting_account_0".equals(tag)) {
            return new FragmentSubsettingAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_account is invalid. Received: " + tag);
        }
        // Worked path: layoutId R.layout.fragment_subsetting_camera maps to 14, this case runs,
        // and a root tagged "layout/fragment_subsetting_camera_0" yields a new
        // FragmentSubsettingCameraBindingImpl. A root tagged
        // "layout/fragment_subsetting_account_0" throws here instead, even though that tag is
        // valid for case 13.
        case  LAYOUT_FRAGMENTSUBSETTINGCAMERA: {
          if ("layout/fragment_subsetting_camera_0".equals(tag)) {
            return new FragmentSubsettingCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGCHANGEEMAIL: {
          if ("layout/fragment_subsetting_change_email_0".equals(tag)) {
            return new FragmentSubsettingChangeEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_change_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGCHANGEPASSWORD: {
          if ("layout/fragment_subsetting_change_password_0".equals(tag)) {
            return new FragmentSubsettingChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGCONNECTION: {
          if ("layout/fragment_subsetting_connection_0".equals(tag)) {
            return new FragmentSubsettingConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGCONNECTIONHISTORY: {
          if ("layout/fragment_subsetting_connection_history_0".equals(tag)) {
            return new FragmentSubsettingConnectionHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_connection_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGCOUGHALERT: {
          if ("layout/fragment_subsetting_cough_alert_0".equals(tag)) {
            return new FragmentSubsettingCoughAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_cough_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGCRYALERT: {
          if ("layout/fragment_subsetting_cry_alert_0".equals(tag)) {
            return new FragmentSubsettingCryAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_cry_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGDANGERZONEALERT: {
          if ("layout/fragment_subsetting_danger_zone_alert_0".equals(tag)) {
            return new FragmentSubsettingDangerZoneAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_danger_zone_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGFAMILYSHARING: {
          if ("layout/fragment_subsetting_family_sharing_0".equals(tag)) {
            return new FragmentSubsettingFamilySharingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_family_sharing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGGOODBYECUBO: {
          if ("layout/fragment_subsetting_goodbye_cubo_0".equals(tag)) {
            return new FragmentSubsettingGoodbyeCuboBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_goodbye_cubo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGMEMBERDETAIL: {
          if ("layout/fragment_subsetting_member_detail_0".equals(tag)) {
            return new FragmentSubsettingMemberDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_member_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGMEMBERINVITE: {
          if ("layout/fragment_subsetting_member_invite_0".equals(tag)) {
            return new FragmentSubsettingMemberInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_member_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGMEMBERPERMISSION: {
          if ("layout/fragment_subsetting_member_permission_0".equals(tag)) {
            return new FragmentSubsettingMemberPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_member_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGMEMBERROLE: {
          if ("layout/fragment_subsetting_member_role_0".equals(tag)) {
            return new FragmentSubsettingMemberRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_member_role is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGMFAPHONESETTING: {
          if ("layout/fragment_subsetting_mfa_phone_setting_0".equals(tag)) {
            return new FragmentSubsettingMfaPhoneSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_mfa_phone_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGMFAVERIFY: {
          if ("layout/fragment_subsetting_mfa_verify_0".equals(tag)) {
            return new FragmentSubsettingMfaVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_mfa_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGSLEEPREPORTSETTING: {
          if ("layout/fragment_subsetting_sleep_report_setting_0".equals(tag)) {
            return new FragmentSubsettingSleepReportSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_sleep_report_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGSLEEPSAFETYALERT: {
          if ("layout/fragment_subsetting_sleep_safety_alert_0".equals(tag)) {
            return new FragmentSubsettingSleepSafetyAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_sleep_safety_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGSLEEPSAFETYDETECTION: {
          if ("layout/fragment_subsetting_sleep_safety_detection_0".equals(tag)) {
            return new FragmentSubsettingSleepSafetyDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_sleep_safety_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSETTINGSSPALERT: {
          if ("layout/fragment_subsetting_ssp_alert_0".equals(tag)) {
            return new FragmentSubsettingSspAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subsetting_ssp_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW2FAOPTION: {
          if ("layout/view_2fa_option_0".equals(tag)) {
            return new View2faOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_2fa_option is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONNECTEDUSERLIST: {
          if ("layout/view_connected_user_list_0".equals(tag)) {
            return new ViewConnectedUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_connected_user_list is invalid. Received: " + tag);
        }
        // Last of the 36 cases; 36 is also the largest value stored in INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_VIEWHOMECAMERACONTROL: {
          if ("layout/view_home_camera_control_0".equals(tag)) {
            return new ViewHomeCameraControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_camera_control is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from the lookup. The switch covers all 36 internal
    // numbers, and every case either returns a binding or throws.
    return null;
  }

  /**
   * Variant for layouts whose content is passed as several root views. Its result comes only from
   * the checks below: for every input it either throws or returns null, so none of the 36 layouts
   * yields a binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which keeps views[0] below from
    // failing with a null or out-of-bounds access.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the other entries in views are never read. For
      // an id absent from the lookup no tag is read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and type as the single-view method, so a known layout with an untagged
        // first view fails the same way on both paths.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids and for known ids whose first view carries a tag, whatever that
    // tag's text is.
    return null;
  }

  /**
   * Lists the mappers this one depends on. Each call builds a new ArrayList sized for its single
   * entry, so callers may change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because its simple name is the same as this class; it is the mapper
    // from the data binding library's baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/view_2fa_option_0" gives
   * R.layout.view_2fa_option, which can then be passed as layoutId to getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key and simply miss, so this early return gives the same 0
    // without reading InnerLayoutIdLookup, whose table is therefore not built for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null, which becomes 0 instead of being unboxed, since unboxing null
    // would throw NullPointerException. 0 is never a valid Android resource id, so callers can
    // read it as not found.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for ids 0 to 4, for example 4 gives "viewModel". SparseArray.get
   * returns null for any other id, such as 5 or -1, and that null goes straight back to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keeps its table in a nested class so it is built only when convertBrIdToString first reads
   * sKeys. The JVM runs a class's static initializer once and under its own lock, so concurrent
   * first calls see a fully filled table.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 5 fits the five keys 0 to 4 exactly, so the puts below never grow the array.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Keys must stay unique, since SparseArray.put on an existing key replaces its name; ids 1
      // to 4 follow in the sorted order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "handler");
      sKeys.put(3, "handlers");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Same holder arrangement as InnerBrLookup: the tag table is built on the first getLayoutId call
   * with a non-null tag, not when this mapper is created.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 36 up to a table of 64. At the default 0.75 load factor its
     * resize threshold is 48, so the 36 entries below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key must match, character for character, the literal that getDataBinder compares for
      // the same layout, and each value must be that layout's R.layout id; otherwise getLayoutId
      // returns 0 or the wrong id for a tag that getDataBinder accepts. HashMap.put with a
      // repeated key keeps only the last value.
      sKeys.put("layout/activity_timeline_0", R.layout.activity_timeline);
      sKeys.put("layout/fragment_settings_general_item_0", R.layout.fragment_settings_general_item);
      sKeys.put("layout/fragment_settings_item_0", R.layout.fragment_settings_item);
      sKeys.put("layout/fragment_smart_temp_alert_settings_0", R.layout.fragment_smart_temp_alert_settings);
      sKeys.put("layout/fragment_smart_temp_settings_0", R.layout.fragment_smart_temp_settings);
      sKeys.put("layout/fragment_smart_temp_tutorial_body_temp_range_0", R.layout.fragment_smart_temp_tutorial_body_temp_range);
      sKeys.put("layout/fragment_smart_temp_tutorial_connect_fail_0", R.layout.fragment_smart_temp_tutorial_connect_fail);
      sKeys.put("layout/fragment_smart_temp_tutorial_connected_0", R.layout.fragment_smart_temp_tutorial_connected);
      sKeys.put("layout/fragment_smart_temp_tutorial_intro_0", R.layout.fragment_smart_temp_tutorial_intro);
      sKeys.put("layout/fragment_smart_temp_tutorial_pair_0", R.layout.fragment_smart_temp_tutorial_pair);
      sKeys.put("layout/fragment_smart_temp_tutorial_pair_conflict_0", R.layout.fragment_smart_temp_tutorial_pair_conflict);
      sKeys.put("layout/fragment_smart_temp_tutorial_pair_fail_0", R.layout.fragment_smart_temp_tutorial_pair_fail);
      sKeys.put("layout/fragment_subsetting_account_0", R.layout.fragment_subsetting_account);
      sKeys.put("layout/fragment_subsetting_camera_0", R.layout.fragment_subsetting_camera);
      sKeys.put("layout/fragment_subsetting_change_email_0", R.layout.fragment_subsetting_change_email);
      sKeys.put("layout/fragment_subsetting_change_password_0", R.layout.fragment_subsetting_change_password);
      sKeys.put("layout/fragment_subsetting_connection_0", R.layout.fragment_subsetting_connection);
      sKeys.put("layout/fragment_subsetting_connection_history_0", R.layout.fragment_subsetting_connection_history);
      sKeys.put("layout/fragment_subsetting_cough_alert_0", R.layout.fragment_subsetting_cough_alert);
      sKeys.put("layout/fragment_subsetting_cry_alert_0", R.layout.fragment_subsetting_cry_alert);
      sKeys.put("layout/fragment_subsetting_danger_zone_alert_0", R.layout.fragment_subsetting_danger_zone_alert);
      sKeys.put("layout/fragment_subsetting_family_sharing_0", R.layout.fragment_subsetting_family_sharing);
      sKeys.put("layout/fragment_subsetting_goodbye_cubo_0", R.layout.fragment_subsetting_goodbye_cubo);
      sKeys.put("layout/fragment_subsetting_member_detail_0", R.layout.fragment_subsetting_member_detail);
      sKeys.put("layout/fragment_subsetting_member_invite_0", R.layout.fragment_subsetting_member_invite);
      sKeys.put("layout/fragment_subsetting_member_permission_0", R.layout.fragment_subsetting_member_permission);
      sKeys.put("layout/fragment_subsetting_member_role_0", R.layout.fragment_subsetting_member_role);
      sKeys.put("layout/fragment_subsetting_mfa_phone_setting_0", R.layout.fragment_subsetting_mfa_phone_setting);
      sKeys.put("layout/fragment_subsetting_mfa_verify_0", R.layout.fragment_subsetting_mfa_verify);
      sKeys.put("layout/fragment_subsetting_sleep_report_setting_0", R.layout.fragment_subsetting_sleep_report_setting);
      sKeys.put("layout/fragment_subsetting_sleep_safety_alert_0", R.layout.fragment_subsetting_sleep_safety_alert);
      sKeys.put("layout/fragment_subsetting_sleep_safety_detection_0", R.layout.fragment_subsetting_sleep_safety_detection);
      sKeys.put("layout/fragment_subsetting_ssp_alert_0", R.layout.fragment_subsetting_ssp_alert);
      sKeys.put("layout/view_2fa_option_0", R.layout.view_2fa_option);
      sKeys.put("layout/view_connected_user_list_0", R.layout.view_connected_user_list);
      // Last of 36 entries, matching the 36 cases in getDataBinder and the 36 keys in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_home_camera_control_0", R.layout.view_home_camera_control);
    }
  }
}
