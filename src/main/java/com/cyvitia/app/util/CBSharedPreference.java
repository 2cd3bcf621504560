package com.cyvitia.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvitia.app.model.DevicePreference;
import com.cyvitia.app.model.NotificationVersionPreference;
import com.cyvitia.app.v2.model.DeviceService;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.google.gson.Gson;

/**
 * Every value lives in one private preferences file. wipeUserData clears all of it, including
 * tokens, device objects and the PiP mode.
 */
public class CBSharedPreference {
    private static final String SHARED_PREF_FILE = "com.cyvitia.app";
    public static final String PREF_KEY_USER_ID = "user_id";
    public static final String PREF_KEY_USER_ACCOUNT = "user_account";
    public static final String PREF_KEY_DEVICE_ID = "device_id";
    public static final String PREF_KEY_APP_OPEN_DAY = "open_day";
    public static final String PREF_KEY_FW_VERSION = "fw_version";
    public static final String PREF_KEY_TEMPERATURE_UNIT = "temperature_unit";
    public static final String PREF_KEY_SIGN_UP_TIMESTAMP = "sign_up_time";
    public static final String PREF_KEY_SIGN_UP_DATETIME = "sign_up_date";
    public static final String PREF_KEY_ANDROID_ID = "android_id";
    public static final String PREF_KEY_WEEKLY_REPORT = "weekly_report";
    public static final String PREF_KEY_ASK_FOR_RATING_RATE_STARS = "ask_for_rating_rate_stars";
    public static final String PREF_KEY_ASK_FOR_RATING_APP_OPEN_TIMES = "ask_for_rating_app_open_times_times";
    public static final String PREF_KEY_ASK_FOR_RATING_LAST_DISPLAY_DATE = "ask_for_rating_last_display_date";
    public static final String PREF_KEY_ASK_FOR_RATING_FINISH_ACTION = "ask_for_rating_finish_action";
    public static final String PREF_KEY_ASK_FOR_RATING_APP_SKIP_TIMES = "ask_for_rating_app_skip_times_times";
    public static final String PREF_KEY_ASK_FOR_RATING_FIRST_APP_OPENED_DATE = "ask_for_rating_first_app_opened_date";
    public static final String PREF_KEY_REFERRER_URL = "referrer_url";
    public static final String PREF_KEY_ASK_FOR_RATING_RECEIVE_ALERT_TIMES = "ask_for_rating_receive_alert_times";
    public static final String PREF_KEY_AWS_ACCESS_TOKEN = "aws_access_token";
    public static final String PREF_KEY_AWS_REFRESH_TOKEN_EXPIRED_TS = "aws_refresh_token_expired_ts";
    public static final String PREF_KEY_AWS_REFRESH_TOKEN_EXPIRED_DIALOG_SHOWN = "aws_refresh_token_expired_dialog_shown";
    public static final String PREF_KEY_PUSH_TOKEN = "mobile_push_token";

    public static final String PREF_KEY_DEVICE_SERVICE = "device_service";
    public static final String PREF_KEY_DEVICE_PREFERENCE = "device_preference";
    public static final String PREF_KEY_NOTIFICATION_VERSION_PREFERENCE = "notification_version_preference";
    public static final String PREF_KEY_RECONNECT_TROUBLESHOOT = "reconnect_troubleshoot";
    public static final String PREF_KEY_SHOW_PREMIUM_ACTIVATED_CARD = "show_premium_activated_card";
    public static final String PREF_KEY_FINISH_PAIR = "finish_pair";
    public static final String PREF_KEY_SPLIT_SCREEN_RUNNING = "split_screen_running";
    public static final String PREF_KEY_DIM_MODE_HINT = "dim_mode_hint";
    public static final String PREF_KEY_PRIVACY_MODE_PASSPHRASE = "privacy_mode_passphrase";
    public static final String PREF_KEY_ASK_FOR_AGREE_GDPR_TERMS = "ask_for_gdpr_terms";
    public static final String PREF_KEY_DIM_MODE = "dim_mode";
    public static final String PREF_KEY_SLEEP_SAFETY_DETECTION_TYPE = "sleep_safety_detection_type";
    public static final String PREF_KEY_RECORD_TUTORIAL = "record_tutorial";
    public static final String PREF_KEY_BACKGROUND_AUDIO_DESCRIBE_HIDE = "background_audio_describe_hide";
    public static final String PREF_KEY_DIM_MODE_DESCRIBE_HIDE = "dim_mode_describe_hide";
    public static final String PREF_KEY_BABYGATE_GUILD_FIRST_TIME = "babygate_guide_first_time";
    public static final String PREF_KEY_BABYZONE_GUILD_FIRST_TIME = "babyzone_guide_first_time";
    public static final String PREF_KEY_PIP_MODE = "pip_mode";

    /**
     * Missing keys read as false. A key stored under another type throws ClassCastException.
     */
    public static boolean getBooleanValueFromPref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }


    /**
     * Returns null when nothing has been stored. Gson throws on JSON that does not match
     * DevicePreference.
     */
    public static DevicePreference getDeviceFromPref(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString(PREF_KEY_DEVICE_PREFERENCE, null);
        if (json != null) {
            return gson.fromJson(json, DevicePreference.class);
        } else {
            return null;
        }
    }

    public static DeviceService getDeviceServiceFromPref(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString(PREF_KEY_DEVICE_SERVICE, null);
        if (json != null) {
            return gson.fromJson(json, DeviceService.class);
        } else {
            return null;
        }
    }

    /**
     * Missing keys read as 0, so a stored 0 and an absent key look the same.
     */
    public static int getIntValueFromPref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    /**
     * As with the int reader, an absent key returns 0.
     */
    public static long getLongValueFromPref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        return pref.getLong(key, 0);
    }

    public static NotificationVersionPreference getNotificationVersionFromPref(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString(PREF_KEY_NOTIFICATION_VERSION_PREFERENCE, null);
        if (json != null) {
            return gson.fromJson(json, NotificationVersionPreference.class);
        } else {
            return null;
        }
    }

    /**
     * Returns the raw JSON string, or null if absent; callers deserialize it themselves.
     */
    public static String getObjectToSharedPreference(Context context, String serializedObjectKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        String serializedObject = sharedPreferences.getString(serializedObjectKey, null);
        if(serializedObject != null){
            return serializedObject;
        }

        return null;
    }

    /**
     * A missing key and a stored empty string both fall back to the PIPUtils default, so writing
     * "" resets the mode.
     */
    public static String getPIPModeFromPref(Context context){
        String pipMode = getStringValueFromPref(context, PREF_KEY_PIP_MODE);
        if(pipMode.isEmpty()){
            return PIPUtils.INSTANCE.getPipModeDefault().toString();
        } else {
            return pipMode;
        }
    }

    /**
     * Missing keys read as "", never null, which getPIPModeFromPref relies on.
     */
    public static String getStringValueFromPref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * After removal the typed readers return their defaults again.
     */
    public static void removeValueFromPref(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        editor.apply();
    }

    public static void wipeUserData(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Removes every key in the file, not only user fields.
        editor.clear();
        editor.apply();

    }

    public static void writeBooleanValueToPref(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Overwrites the whole stored object. A null device is written as the JSON text "null", which
     * getDeviceServiceFromPref reads back as null.
     */
    public static void writeDeviceServiceToPref(Context context, DeviceService device) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        editor.putString(PREF_KEY_DEVICE_SERVICE, gson.toJson(device));
        editor.apply();
    }

    public static void writeDeviceToPref(Context context, DevicePreference device) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        editor.putString(PREF_KEY_DEVICE_PREFERENCE, gson.toJson(device));
        editor.apply();
    }

    public static void writeIntValueToPref(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void writeLongValueToPref(Context context, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void writeNotificationVersionToPref(Context context, NotificationVersionPreference notificationVersionPreference) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        editor.putString(PREF_KEY_NOTIFICATION_VERSION_PREFERENCE, gson.toJson(notificationVersionPreference));
        editor.apply();
    }

    /**
     * Any object is stored as Gson JSON under the given key; read it back with
     * getObjectToSharedPreference.
     */
    public static void writeObjectToSharedPreference(Context context, String keySerializationPref, Object item) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        editor.putString(keySerializationPref, gson.toJson(item));
        editor.apply();
    }

    /**
     * Read back through getPIPModeFromPref, which substitutes the default for an empty value.
     */
    public static void writePIPModeFromPref(Context context, String mode){
        CBSharedPreference.writeStringValueToPref(context, PREF_KEY_PIP_MODE, mode);
    }

    public static void writeStringValueToPref(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
