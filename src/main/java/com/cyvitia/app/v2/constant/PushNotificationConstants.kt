/*
 * Defines notification channels, notification ids, notification type strings and broadcast actions
 * as shared constants. Each channel id exists twice: as a const string, and as a getter that looks
 * the same string up in the mutable map CID. The getter falls back to that literal when the key is
 * missing. CID starts with every id mapped to itself, so both forms agree until something edits
 * the map; after an edit, only the getter reflects the change. The type strings and action names
 * are plain constants with no logic.
 */
package com.cyvitia.app.v2.constant

object PushNotificationConstants {
    /**
     * The *_ID_NAME strings are the same as the CID keys; only four channels (alert, warning,
     * happy, notice) have a display name defined here.
     */
    const val ALERT_NOTIFICATION_CHANNEL_ID_NAME = "cubo_alert_notify_channel"
    const val ALERT_NOTIFICATION_CHANNEL_NAME = "Cubo Alert"
    /**
     * Ids are grouped by hundreds per category, with critical alert at 102 beside alert at 101,
     * and SSP at 1001. On Android, notifying again with an id that is already showing updates that
     * notification rather than adding another, so reusing one of these ids for a different
     * category would overwrite it.
     */
    const val ALERT_NOTIFICATION_ID = 101

    const val CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID_NAME =
        "cubo_critical_alert_notify_channel"
    const val CRITICAL_ALERT_NOTIFICATION_ID = 102

    const val WARNING_NOTIFICATION_CHANNEL_ID_NAME = "cubo_warning_notify_channel"
    const val WARNING_NOTIFICATION_CHANNEL_NAME = "Cubo Warning"
    const val WARNING_NOTIFICATION_ID = 201

    const val HAPPY_NOTIFICATION_CHANNEL_ID_NAME = "cubo_happy_notify_channel"
    const val HAPPY_NOTIFICATION_CHANNEL_NAME = "Cubo Moment"
    const val HAPPY_NOTIFICATION_ID = 301

    const val NOTICE_NOTIFICATION_CHANNEL_ID_NAME = "cubo_notice_notify_channel"
    const val NOTICE_NOTIFICATION_CHANNEL_NAME = "Cubo Notice"
    const val NOTICE_NOTIFICATION_ID = 401

    const val BACKGROUND_AUDIO_NOTIFICATION_CHANNEL_ID_NAME =
        "cubo_background_audio_notify_channel"
    const val BACKGROUND_AUDIO_NOTIFICATION_NOTIFICATION_ID = 501

    const val SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID_NAME =
        "cubo_sleep_safety_notify_channel"
    const val SLEEP_SAFETY_NOTIFICATION_ID = 601

    const val DANGER_ZONE_NOTIFICATION_CHANNEL_ID_NAME = "cubo_danger_zone_notify_channel"
    const val DANGER_ZONE_NOTIFICATION_ID = 701

    const val CRY_NOTIFICATION_CHANNEL_ID_NAME = "cubo_cry_notify_channel"
    const val CRY_NOTIFICATION_ID = 801

    const val COUGH_NOTIFICATION_CHANNEL_ID_NAME = "cubo_cough_notify_channel"
    const val COUGH_NOTIFICATION_ID = 901

    const val SSP_NOTIFICATION_CHANNEL_ID_NAME = "cubo_ssp_notify_channel"
    const val SSP_NOTIFICATION_ID = 1001

    /**
     * Because CID is both a var and a mutable map, replacing the map or changing one entry takes
     * effect on the next getter read. Example: after CID["cubo_cry_notify_channel"] = "x",
     * CRY_NOTIFICATION_CHANNEL_ID returns "x", while CRY_NOTIFICATION_CHANNEL_ID_NAME is still
     * "cubo_cry_notify_channel"; removing the key makes the getter return the literal again.
     */
    var CID: MutableMap<String, String> = mutableMapOf<String, String>(
        "cubo_alert_notify_channel" to "cubo_alert_notify_channel",
        "cubo_critical_alert_notify_channel" to "cubo_critical_alert_notify_channel",
        "cubo_warning_notify_channel" to "cubo_warning_notify_channel",
        "cubo_happy_notify_channel" to "cubo_happy_notify_channel",
        "cubo_notice_notify_channel" to "cubo_notice_notify_channel",
        "cubo_background_audio_notify_channel" to "cubo_background_audio_notify_channel",
        "cubo_sleep_safety_notify_channel" to "cubo_sleep_safety_notify_channel",
        "cubo_danger_zone_notify_channel" to "cubo_danger_zone_notify_channel",
        "cubo_cry_notify_channel" to "cubo_cry_notify_channel",
        "cubo_cough_notify_channel" to "cubo_cough_notify_channel",
        "cubo_ssp_notify_channel" to "cubo_ssp_notify_channel"
    )

    /**
     * Each of these getters has no backing field, so it reads CID on every access and the value is
     * never cached.
     */
    val ALERT_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_alert_notify_channel"] ?: "cubo_alert_notify_channel"

    val CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_critical_alert_notify_channel"] ?: "cubo_critical_alert_notify_channel"

    val WARNING_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_warning_notify_channel"] ?: "cubo_warning_notify_channel"

    val HAPPY_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_happy_notify_channel"] ?: "cubo_happy_notify_channel"

    val NOTICE_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_notice_notify_channel"] ?: "cubo_notice_notify_channel"

    val BACKGROUND_AUDIO_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_background_audio_notify_channel"]
            ?: "cubo_background_audio_notify_channel"

    val SLEEP_SAFETY_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_sleep_safety_notify_channel"] ?: "cubo_sleep_safety_notify_channel"

    val DANGER_ZONE_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_danger_zone_notify_channel"] ?: "cubo_danger_zone_notify_channel"

    val CRY_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_cry_notify_channel"] ?: "cubo_cry_notify_channel"

    val COUGH_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_cough_notify_channel"] ?: "cubo_cough_notify_channel"

    val SSP_NOTIFICATION_CHANNEL_ID: String
        get() = CID["cubo_ssp_notify_channel"] ?: "cubo_ssp_notify_channel"

    /**
     * Holds the short key "tp"; the TYPE_ strings that follow are separate values, and where a
     * constant name and its value differ, only the value is what any comparison sees.
     */
    const val NOTIFICATION_TYPE = "tp"

    // CUBO
    const val TYPE_FULLSCREEN_POP_UP = "FULLSCREEN_POP_UP"
    const val TYPE_CUBO_MOMENTS = "CUBO_MOMENTS"
    const val TYPE_CUBO_ALERT_SAFE_ZONE = "CUBO_ALERT_SAFE_ZONE"
    const val TYPE_CUBO_ALERT_DANGER_ZONE = "CUBO_ALERT_DANGER_ZONE"
    const val TYPE_CUBO_ALERT_BABY_DETECTED = "CUBO_ALERT_BABY_DETECTED"
    const val TYPE_CUBO_ALERT_CRY = "CUBO_ALERT_CRY"
    const val TYPE_CUBO_ALERT_COUGH = "CUBO_ALERT_COUGH"
    const val TYPE_CUBO_DAILY_HIGHLIGHTS = "CUBO_DAILY_HIGHLIGHTS"
    const val TYPE_CUBO_MONTHLY_HIGHLIGHTS = "CUBO_MONTHLY_HIGHLIGHTS"
    const val TYPE_CUBO_ALERT_FACE_COVER = "CUBO_ALERT_FACE_COVER"
    const val TYPE_CUBO_ALERT_NO_MOVEMENT = "CUBO_ALERT_NO_MOVEMENT"
    const val TYPE_CUBO_INVITATION_JOIN = "CUBO_INVITATION_JOIN"
    const val TYPE_CUBO_OFFLINE = "CUBO_OFFLINE"
    const val TYPE_CUBO_ALERT_TEMPERATURE = "CUBO_ALERT_TEMPERATURE"
    const val TYPE_CUBO_ALERT_HUMIDITY = "CUBO_ALERT_HUMIDITY"
    const val TYPE_CUBO_SERVICE_COMING_EXPIRED_L1_10_D = "CUBO_SERVICE_COMING_EXPIRED_L1_10_D"
    const val TYPE_CUBO_SERVICE_COMING_EXPIRED_L1_30_D = "CUBO_SERVICE_COMING_EXPIRED_L1_30_D"
    /**
     * From here on the names carry TYPE_CUBO_, but the values start with FW_ and lack the CUBO_
     * prefix; the same holds for FOREGROUND_SERVICE and the SSP_ values below.
     */
    const val TYPE_CUBO_FW_NEW_UPDATE_AVAILABLE = "FW_NEW_UPDATE_AVAILABLE"
    const val TYPE_CUBO_FW_WILL_AUTO_UPDATE = "FW_WILL_AUTO_UPDATE"
    const val TYPE_CUBO_FW_UPDATE_BEGINS = "FW_UPDATE_BEGINS"
    const val TYPE_CUBO_FW_BEGIN_AUTO_UPDATE = "FW_BEGIN_AUTO_UPDATE"
    const val TYPE_CUBO_FW_UPDATE_FINISH = "FW_UPDATE_FINISH"
    const val TYPE_CUBO_PREMIUM_SERVICE_BEGINS = "CUBO_PREMIUM_SERVICE_BEGINS"
    const val TYPE_CUBO_PREMIUM_SERVICE_WAS_STOPPED = "CUBO_PREMIUM_SERVICE_WAS_STOPPED"
    const val TYPE_CUBO_ULTIMATE_SERVICE_BEGINS = "CUBO_ULTIMATE_SERVICE_BEGINS"
    const val TYPE_CUBO_ULTIMATE_SERVICE_WAS_STOPPED = "CUBO_ULTIMATE_SERVICE_WAS_STOPPED"
    const val TYPE_CUBO_ALERT_SMARTTEMP_HIGH = "CUBO_ALERT_SMARTTEMP_HIGH"
    const val TYPE_CUBO_ALERT_SMARTTEMP_LOW = "CUBO_ALERT_SMARTTEMP_LOW"
    const val TYPE_CUBO_ALERT_SMARTTEMP_LOW_POWER = "CUBO_ALERT_SMARTTEMP_LOW_POWER"
    const val TYPE_CUBO_ALERT_SMARTTEMP_DISCONNECT = "CUBO_ALERT_SMARTTEMP_DISCONNECT"
    const val TYPE_CUBO_FOREGROUND_SERVICE = "FOREGROUND_SERVICE"
    const val TYPE_CUBO_ALERT_NOT_IN_BED = "CUBO_ALERT_NOT_IN_BED"

    // SSP
    const val TYPE_CUBO_SSP_OFFLINE = "SSP_OFFLINE"
    /**
     * Values drop the CUBO_ part of the name and begin with SSP_, so they stay distinct from the
     * FW_ values above that share the rest of their text, such as FW_UPDATE_FINISH and
     * SSP_FW_UPDATE_FINISH.
     */
    const val TYPE_CUBO_SSP_FW_NEW_UPDATE_AVAILABLE = "SSP_FW_NEW_UPDATE_AVAILABLE"
    const val TYPE_CUBO_SSP_FW_WILL_AUTO_UPDATE = "SSP_FW_WILL_AUTO_UPDATE"
    const val TYPE_CUBO_SSP_FW_UPDATE_FINISH = "SSP_FW_UPDATE_FINISH"

    // Sleep Agent
    const val TYPE_SLEEP_ANALYSIS_REPORT = "POST_SLEEP_ANALYSIS_REPORT"

    // Notice
    const val TYPE_SUPPORT_TICKET = "SUPPORT_TICKET"

    // Broadcast intent actions
    const val ACTION_SERVICE_UPDATED_NOTIFY =
        "com.cyvitia.app.SERVICE_UPDATED_NOTIFY"
    /**
     * All four actions use the com.cyvitia.app prefix rather than this file's v2 package. An
     * intent filter matches on the exact action string, so sender and receiver must both use these
     * values unchanged.
     */
    const val ACTION_FIRMWARE_UPDATED_NOTIFY =
        "com.cyvitia.app.FIRMWARE_UPDATED_NOTIFY"
    /**
     * Each const val in this object is inlined into its call sites at compile time, whereas the
     * channel id getters above are read when called.
     */
    const val ACTION_INVITATION_UPDATED_NOTIFY =
        "com.cyvitia.app.INVITATION_UPDATED_NOTIFY"
    const val ACTION_SLEEP_REPORT_UPDATED_NOTIFY =
        "com.cyvitia.app.SLEEP_REPORT_UPDATED_NOTIFY"
}
