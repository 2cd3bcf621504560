/*
 * Turns an alert record into the title, body text, icon, colour and label shown for it. The title
 * and message builders switch on the alert type string, look up the baby's name through
 * ProfileManager, read numbers or flags from the alert's extra-info map, and fill localized string
 * resources. Temperature wording also depends on the app-wide unit setting from CommonUtil. The
 * icon, colour and label lookups share one grouping of type strings into warning, danger and
 * notice tiers, so a type moved in one of them must be moved in all three to stay consistent.
 */
package com.cyvitia.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.ProfileManager;
import com.cyvitia.app.feature.babygate.BabyGateActivity;
import com.cyvitia.app.model.AlertItem;
import com.cyvitia.app.v2.features.notify.alert.AlertUtil;
import com.cyvitia.app.v2.utils.ResourcesUtils;

public class AlertMessage {

    @SuppressLint("StringFormatMatches")
    public static String localizeAlertTitle(Context context, AlertItem item) {
        String babyName = ProfileManager.getInstance().getProfileBabyName(context, item.device_id, item.profile);
        switch (item.tp) {
            case "CUBO_ALERT_CRY":
                return context.getResources().getString(R.string.notification_cried, babyName);
            case "CUBO_ALERT_COUGH":
                return context.getResources().getString(R.string.notification_cough, babyName);
            case "CUBO_ALERT_BABY_DETECTED":
                return context.getResources().getString(R.string.notification_detected, babyName);
            case "CUBO_ALERT_NOT_IN_BED":
                return context.getResources().getString(R.string.notification_not_detected, babyName);
            case "CUBO_ALERT_HUMIDITY":
                // Each missing value defaults to 0. A present value that is not a number makes
                // Float.valueOf throw NumberFormatException.
                float humid = item.getExtraInfo() != null && item.getExtraInfo().get("humid") != null ? Float.valueOf(item.getExtraInfo().get("humid")) : 0f;
                float low = item.getExtraInfo() != null && item.getExtraInfo().get("low") != null ? Float.valueOf(item.getExtraInfo().get("low")) : 0f;
                float high = item.getExtraInfo() != null && item.getExtraInfo().get("high") != null ? Float.valueOf(item.getExtraInfo().get("high")) : 0f;
                // A zero low or high bound counts as not set and gives the neutral abnormal
                // wording. Otherwise humidity at or above high reads as high and anything below
                // reads as low. For example, humid 72 with bounds 40 and 70 gives the high text
                // with 72, and humid 35.6 gives the low text with 36 after rounding.
                if (low == 0f)
                    return String.format(context.getResources().getString(R.string.notification_humidity_abnormal), babyName, Math.round(humid));
                if (high == 0f)
                    return String.format(context.getResources().getString(R.string.notification_humidity_abnormal), babyName, Math.round(humid));
                if (humid >= high)
                    return String.format(context.getResources().getString(R.string.notification_humidity_high), babyName, Math.round(humid));
                else
                    return String.format(context.getResources().getString(R.string.notification_humidity_low), babyName, Math.round(humid));
            case "CUBO_ALERT_TEMPERATURE":
                // Temperature is kept both as the raw string, which goes to the formatter, and as
                // a float for the comparison. A missing temp becomes "0".
                String tempValue = item.getExtraInfo() != null && item.getExtraInfo().get("temp") != null ? item.getExtraInfo().get("temp") : "0";
                float temp = Float.valueOf(tempValue);
                low = item.getExtraInfo() != null && item.getExtraInfo().get("low") != null ? Float.valueOf(item.getExtraInfo().get("low")) : 0f;
                high = item.getExtraInfo() != null && item.getExtraInfo().get("high") != null ? Float.valueOf(item.getExtraInfo().get("high")) : 0f;
                // The unit setting only picks the Celsius or Fahrenheit resource, and in both
                // branches the value passes through the same CommonUtil conversion call. The bound
                // rules match the humidity case: a zero bound gives the abnormal text, temp at or
                // above high gives the high text, and anything else gives the low text.
                if (CommonUtil.isCelsiusTemperatureUnit()) {
                    if (low == 0f)
                        return String.format(context.getResources().getString(R.string.notification_temperature_celsius_abnormal), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(tempValue));
                    if (high == 0f)
                        return String.format(context.getResources().getString(R.string.notification_temperature_celsius_abnormal), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(tempValue));
                    if (temp >= high)
                        return String.format(context.getResources().getString(R.string.notification_temperature_celsius_high), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(tempValue));
                    else
                        return String.format(context.getResources().getString(R.string.notification_temperature_celsius_low), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(tempValue));
                }
                if (low == 0f)
                    return String.format(context.getResources().getString(R.string.notification_temperature_fahrenheit_abnormal), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(tempValue));
                if (high == 0f)
                    return String.format(context.getResources().getString(R.string.notification_temperature_fahrenheit_abnormal), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(tempValue));
                if (temp >= high)
                    return String.format(context.getResources().getString(R.string.notification_temperature_fahrenheit_high), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(tempValue));
                else
                    return String.format(context.getResources().getString(R.string.notification_temperature_fahrenheit_low), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(tempValue));
            case "CUBO_ALERT_SMARTTEMP_LOW_POWER":
                String batteryLevel = item.getExtraInfo() != null && item.getExtraInfo().get("battery_level") != null ? item.getExtraInfo().get("battery_level") : "0";
                String title;
                // Only a battery level of exactly "1" selects the less-than-8-hours text. Any
                // other value, including a missing one that defaults to "0", selects the
                // less-than-3-hours text.
                if (batteryLevel.equals("1")) {
                    title = context.getResources().getString(R.string.notification_smart_temp_low_battery_less_8hr);
                } else {
                    title = context.getResources().getString(R.string.notification_smart_temp_low_battery_less_3hr);
                }
                return title;
            case "CUBO_ALERT_SMARTTEMP_DISCONNECT":
                return context.getResources().getString(R.string.notification_smart_temp_disconnected);
            case "CUBO_ALERT_SMARTTEMP_LOW":
                // Only the high bound is read here. When high is missing it defaults to 0, so any
                // temperature of 0 or more picks the high wording, even for this LOW type.
                float currentTemp = item.getExtraInfo() != null && item.getExtraInfo().get("temp") != null ? Float.valueOf(item.getExtraInfo().get("temp")) : 0f;
                float highAbnormalTemp = item.getExtraInfo() != null && item.getExtraInfo().get("high") != null ? Float.valueOf(item.getExtraInfo().get("high")) : 0f;
                String lowAbnormalTempString;
                if (CommonUtil.isCelsiusTemperatureUnit()) {
                    if (currentTemp >= highAbnormalTemp) {
                        lowAbnormalTempString = String.format(context.getResources().getString(R.string.notification_smart_temp_celsius_high), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(currentTemp));
                    } else {
                        lowAbnormalTempString = String.format(context.getResources().getString(R.string.notification_smart_temp_celsius_low), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(currentTemp));
                    }
                } else {
                    if (currentTemp >= highAbnormalTemp) {
                        lowAbnormalTempString = String.format(context.getResources().getString(R.string.notification_smart_temp_fahrenheit_high), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(currentTemp));
                    } else {
                        lowAbnormalTempString = String.format(context.getResources().getString(R.string.notification_smart_temp_fahrenheit_low), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(currentTemp));
                    }
                }
                return lowAbnormalTempString;
            case "CUBO_ALERT_DANGER_ZONE":
                // Extra info must be present here, as it is read without a null check. A zone name
                // equal to BabyGateActivity.DEFAULT_ZONE_NAME is replaced by the localized default
                // label. Any other name, including null, is passed through unchanged.
                String zoneName = item.getExtraInfo().get("zone_name");
                String deviceZone;
                if (BabyGateActivity.DEFAULT_ZONE_NAME.equals(zoneName)) {
                    deviceZone = context.getResources().getString(R.string.settings_danger_zone_default_name);
                } else {
                    deviceZone = zoneName;
                }
                return String.format(context.getResources().getString(R.string.notification_danger_zone), babyName, deviceZone);
            case "CUBO_ALERT_NO_MOVEMENT":
                // AlertUtil derives the safety type from the extra info. CRITICAL and
                // NO_MOVEMENT_DETECTED get their own titles, and any other value falls through to
                // the cry-alert title.
                switch (AlertUtil.Companion.getSafetyAlterType(item.getExtraInfo())) {
                    case CRITICAL:
                        return context.getResources().getString(R.string.notification_critical_alert);
                    case NO_MOVEMENT_DETECTED:
                        return context.getResources().getString(R.string.notification_no_movement_detected);
                }
                return context.getResources().getString(R.string.notification_cried, babyName);
            case "CUBO_ALERT_SMARTTEMP_HIGH":
                // Uses the same logic as the SMARTTEMP_LOW case, comparing against the high bound
                // alone and reusing that case's variables.
                currentTemp = item.getExtraInfo() != null && item.getExtraInfo().get("temp") != null ? Float.valueOf(item.getExtraInfo().get("temp")) : 0f;
                highAbnormalTemp = item.getExtraInfo() != null && item.getExtraInfo().get("high") != null ? Float.valueOf(item.getExtraInfo().get("high")) : 0f;
                if (CommonUtil.isCelsiusTemperatureUnit()) {
                    if (currentTemp >= highAbnormalTemp) {
                        lowAbnormalTempString = String.format(context.getResources().getString(R.string.notification_smart_temp_celsius_high), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(currentTemp));
                    } else {
                        lowAbnormalTempString = String.format(context.getResources().getString(R.string.notification_smart_temp_celsius_low), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(currentTemp));
                    }
                } else {
                    if (currentTemp >= highAbnormalTemp) {
                        lowAbnormalTempString = String.format(context.getResources().getString(R.string.notification_smart_temp_fahrenheit_high), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(currentTemp));
                    } else {
                        lowAbnormalTempString = String.format(context.getResources().getString(R.string.notification_smart_temp_fahrenheit_low), babyName, CommonUtil.convertCelsiusFloatToFahrenheitFloat(currentTemp));
                    }
                }
                return lowAbnormalTempString;
            case "CUBO_ALERT_FACE_COVER":
                // Extra info must be present. A cover_enabled value of exactly "1" gives the
                // face-covered title. Any other value, including a missing one, gives the combined
                // rollover-or-face-covered title.
                String coverEnabled = item.getExtraInfo().get("cover_enabled");
                if ("1".equals(coverEnabled)) {
                    return context.getResources().getString(R.string.notification_face_covered, babyName);
                } else {
                    return context.getResources().getString(R.string.notification_rollover_or_face_covered, babyName);
                }

        }
        // Types without a case here, such as CUBO_ALERT_SAFE_ZONE, keep the item's own title.
        return item.title;
    }

    /**
     * Returns the body text for an alert. Types without a case get the literal "default msg", and
     * the cry alert gets a single space rather than an empty string. The baby name is looked up by
     * device only.
     */
    public static String localizeAlertMsg(Context context, AlertItem item) {
        String babyName = ProfileManager.getInstance().getProfileBabyName(context, item.device_id);
        switch (item.tp) {
            case "CUBO_ALERT_BABY_DETECTED":
                return context.getResources().getString(R.string.notification_detected_description);
            case "CUBO_ALERT_CRY":
                return " ";
            case "CUBO_ALERT_COUGH":
                return context.getResources().getString(R.string.notification_cough_description);
            case "CUBO_ALERT_NOT_IN_BED":
                return context.getResources().getString(R.string.notification_not_detected_description);
            // Both low and high must be present in extra info, as they are read without null
            // checks.
            case "CUBO_ALERT_HUMIDITY":
                // The text before the first dot of low and high is shown, so "40.5" becomes "40".
                // Without a dot, the whole value is shown. The baby name comes last here, after
                // both bounds.
                return String.format(context.getResources().getString(R.string.notification_humidity_description), item.getExtraInfo().get("low").split("\\.")[0], item.getExtraInfo().get("high").split("\\.")[0], babyName);
            case "CUBO_ALERT_TEMPERATURE":
                // Both bounds must be present. Each goes through the CommonUtil conversion and is
                // turned to text with String.valueOf, and the unit setting only picks the
                // resource. Here the bounds come before the baby name, while the smart-temp cases
                // put the name first.
                if (CommonUtil.isCelsiusTemperatureUnit()) {
                    return String.format(context.getResources().getString(R.string.notification_temperature_celsius_description), String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(item.getExtraInfo().get("low"))), String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(item.getExtraInfo().get("high"))), babyName);
                }
                return String.format(context.getResources().getString(R.string.notification_temperature_fahrenheit_description), String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(item.getExtraInfo().get("low"))), String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(item.getExtraInfo().get("high"))), babyName);
            case "CUBO_ALERT_FACE_COVER":
                return context.getResources().getString(R.string.notification_face_covered_description);
            case "CUBO_ALERT_SMARTTEMP_HIGH":
                // Only the high threshold is shown for this type, and only the low one for
                // SMARTTEMP_LOW below. Each must be present in extra info.
                String thresholdTemp;
                if (CommonUtil.isCelsiusTemperatureUnit()) {
                    thresholdTemp = String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(item.getExtraInfo().get("high")));
                    return String.format(context.getResources().getString(R.string.notification_smart_temp_celsius_high_description), babyName, thresholdTemp);
                } else {
                    thresholdTemp = String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(item.getExtraInfo().get("high")));
                    return String.format(context.getResources().getString(R.string.notification_smart_temp_fahrenheit_high_description), babyName, thresholdTemp);
                }
            case "CUBO_ALERT_SMARTTEMP_LOW":
                if (CommonUtil.isCelsiusTemperatureUnit()) {
                    thresholdTemp = String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(item.getExtraInfo().get("low")));
                    return String.format(context.getResources().getString(R.string.notification_smart_temp_celsius_low_description_android), babyName, thresholdTemp);
                } else {
                    thresholdTemp = String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(item.getExtraInfo().get("low")));
                    return String.format(context.getResources().getString(R.string.notification_smart_temp_fahrenheit_low_description_android), babyName, thresholdTemp);
                }
            case "CUBO_ALERT_DANGER_ZONE":
                // The body is built exactly as the title is, with the same resource and zone-name
                // substitution. It differs only in how the baby name is looked up.
                String zoneName = item.getExtraInfo().get("zone_name");
                String deviceZone;
                if (BabyGateActivity.DEFAULT_ZONE_NAME.equals(zoneName)) {
                    deviceZone = context.getResources().getString(R.string.settings_danger_zone_default_name);
                } else {
                    deviceZone = zoneName;
                }
                return String.format(context.getResources().getString(R.string.notification_danger_zone), babyName, deviceZone);
            case "CUBO_ALERT_NO_MOVEMENT":
                // Unlike the title, any safety type other than the two named ones gives a
                // single-space body.
                switch (AlertUtil.Companion.getSafetyAlterType(item.getExtraInfo())) {
                    case CRITICAL:
                        return context.getString(R.string.notification_critical_alert_description);
                    case NO_MOVEMENT_DETECTED:
                        return context.getResources().getString(R.string.notification_no_movement_detected_description);
                    default:
                        return " ";
                }
        }
        return "default msg";
    }

    /**
     * Maps a type to its tier icon: warning for seven types, danger for six, and a notice icon for
     * every other string. The type must not be null.
     */
    public static Drawable getAlertIcon(Context context, String alertType) {
        switch (alertType) {
            case "CUBO_ALERT_TEMPERATURE":
            case "CUBO_ALERT_COUGH":
            case "CUBO_ALERT_CRY":
            case "CUBO_ALERT_NOT_IN_BED":
            case "CUBO_ALERT_SMARTTEMP_LOW_POWER":
            case "CUBO_ALERT_SMARTTEMP_DISCONNECT":
            case "CUBO_ALERT_HUMIDITY":
                return ResourcesUtils.getDrawable(context, R.drawable.ic_icon_warning);
            case "CUBO_ALERT_NO_MOVEMENT":
            case "CUBO_ALERT_SMARTTEMP_HIGH":
            case "CUBO_ALERT_SMARTTEMP_LOW":
            case "CUBO_ALERT_DANGER_ZONE":
            case "CUBO_ALERT_SAFE_ZONE":
            case "CUBO_ALERT_FACE_COVER":
                return ResourcesUtils.getDrawable(context, R.drawable.ic_icon_danger);
            default:
                return ResourcesUtils.getDrawable(context, R.drawable.ic_icon_notice);
        }
    }

    /**
     * Uses the same three tiers as the icon, mapped to the warning, error and secondary text
     * colours.
     */
    public static int getAlertHintColor(Context context, String alertType) {
        switch (alertType) {
            case "CUBO_ALERT_TEMPERATURE":
            case "CUBO_ALERT_COUGH":
            case "CUBO_ALERT_CRY":
            case "CUBO_ALERT_NOT_IN_BED":
            case "CUBO_ALERT_SMARTTEMP_LOW_POWER":
            case "CUBO_ALERT_SMARTTEMP_DISCONNECT":
            case "CUBO_ALERT_HUMIDITY":
                return ResourcesUtils.getColor(context, R.color.colorWarningText);
            case "CUBO_ALERT_NO_MOVEMENT":
            case "CUBO_ALERT_SMARTTEMP_HIGH":
            case "CUBO_ALERT_SMARTTEMP_LOW":
            case "CUBO_ALERT_DANGER_ZONE":
            case "CUBO_ALERT_SAFE_ZONE":
            case "CUBO_ALERT_FACE_COVER":
                return ResourcesUtils.getColor(context, R.color.colorErrorText);
            default:
                return ResourcesUtils.getColor(context, R.color.colorSecondaryDarkText);
        }
    }

    /**
     * Uses the same three tiers again, mapped to the alert, risk and notice labels.
     */
    public static String getAlertHintText(Context context, String alertType) {
        switch (alertType) {
            case "CUBO_ALERT_TEMPERATURE":
            case "CUBO_ALERT_COUGH":
            case "CUBO_ALERT_CRY":
            case "CUBO_ALERT_NOT_IN_BED":
            case "CUBO_ALERT_SMARTTEMP_LOW_POWER":
            case "CUBO_ALERT_SMARTTEMP_DISCONNECT":
            case "CUBO_ALERT_HUMIDITY":
                return context.getResources().getString(R.string.general_alert);
            case "CUBO_ALERT_NO_MOVEMENT":
            case "CUBO_ALERT_SMARTTEMP_HIGH":
            case "CUBO_ALERT_SMARTTEMP_LOW":
            case "CUBO_ALERT_DANGER_ZONE":
            case "CUBO_ALERT_SAFE_ZONE":
            case "CUBO_ALERT_FACE_COVER":
                return context.getResources().getString(R.string.general_risk);
            default:
                return context.getResources().getString(R.string.general_notice);
        }
    }
}
