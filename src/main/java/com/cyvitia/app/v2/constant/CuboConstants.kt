/*
 * Holds the app's shared argument keys, broadcast action names, fragment tags, numbered setup
 * steps and error types, server-side string values and small enums. Several enums wrap a string,
 * return it from toString and compare incoming strings with an equals helper that gives false for
 * null. MemberRole's helper ignores case, while AnnounceType and CameraHeartbeatState need an
 * exact match. Some string values are reused under different names, so such keys address the same
 * entry wherever both are used.
 */
package com.cyvitia.app.v2.constant

object CuboConstants {

    //Multi-type for Announce
    const val CUSTOM_TYPE_TUTORIAL_CARD = 9001
    /**
     * The custom types run 9001–9007, a range that none of the other integer codes in this object
     * use.
     */
    const val CUSTOM_TYPE_BABY_PROFILE = 9002
    const val CUSTOM_TYPE_OUT_OF_RANGE = 9003
    const val CUSTOM_TYPE_CUBO_PREMIUM_ACTIVATE = 9004
    const val CUSTOM_TYPE_SUBSCRIPTION_OPTION = 9005
    const val CUSTOM_TYPE_PREMIUM_ACTIVATED_CARD = 9006
    const val CUSTOM_TYPE_POST_IS_EMPTY = 9007

    enum class AnnounceType(private val type: String) {
        BANNER("BANNER"),
        FULLSCREEN_POP_UP("FULLSCREEN_POP_UP"),
        BOTTOM_POP_UP("BOTTOM_POP_UP");

        /**
         * Exact, case-sensitive match: "BANNER" matches BANNER, "banner" does not, and null gives
         * false.
         */
        fun equalsType(name: String?): Boolean {
            return name?.let { type == it } ?: false
        }

        override fun toString(): String = type
    }

    // <!-- For Local Notification -->
    const val ARG_DEVICE_ID = "device_id"
    const val ARG_DEVICE_ID_LIST = "device_id_list"
    const val ARG_FROM_NOTIFICATION = "from_notification"
    const val ARG_NOTIFICATION_TYPE = "notification_type"

    // <!-- For Schedule Notification for Family Library Notification -->
    const val ARG_DESTINATION = "destination"
    const val ARG_URL = "url"

    // <!-- For Development -->
    const val ARG_BRANCH = "branch"
    const val ARG_BRANCH_FORCE_NEW_SESSION = "branch_force_new_session"

    // <!-- For Account -->
    const val ARG_MEMBER_ROLE = "member_role"
    const val ARG_MEMBER_ITEM = "member_item"
    const val TYPE_CUBO_AI = "cuboai"
    const val TYPE_CUBO_AI_PLUS = "cuboai_plus"

    // <!-- For Settings Page -->
    const val ARG_SCHEDULE_SETTING_TYPE = "schedule_setting_type"

    // <!-- For Cubo Reset -->
    const val ARG_RESET_WIFI = "reset_wifi"
    const val ARG_WIFI_CONNECTED = "wifi_connected"
    const val ARG_ERROR_TYPE = "error_type"

    // <!-- Alert Data Object -->
    const val ARG_ALERT_DATA = "alert_data"

    // <!-- For JSON Value -->
    const val ARG_TOKEN = "token"
    const val ARG_ALERT_ITEM = "alert_item"
    const val ARG_POST_ITEM_TYPE = "post_item_type"
    const val ARG_ANNOUNCE_ITEM = "announce_item"
    const val ARG_SCHEDULE_ITEM = "schedule_item"
    const val ARG_BABY_NAME = "baby_name"
    const val ARG_MESSAGE = "message"

    // <!-- For Export Cough Recording -->
    const val ARG_IS_FIRST_COUGH = "is_first_cough"

    // <!-- For Show Rating Dialog -->
    const val ARG_FORCE_RATING = "force_rating"

    // <!-- For Show Website -->
    const val ARG_SOURCE = "source"
    const val ARG_RELATIONSHIP = "relationship"

    // <!-- For First Video Tutorial -->
    const val ARG_IS_NEW_USER = "is_new_user"

    // <!-- For Country List -->
    const val ARG_COUNTRY_CODE = "country_code"
    const val ARG_COUNTRY_NAME = "country_name"

    // <!-- For Include Cubo Premium -->
    const val ARG_IS_ALLOW_TRIAL = "is_allow_trial"

    // <!-- For Timezone Name -->
    const val ARG_TIMEZONE_NAME = "timezone_name"

    // <!-- For Memory Album-->
    const val ARG_MEMORY_POST_ID = "memory_post_id"

    // <!-- For Smart Temp-->
    const val ARG_SMART_TEMP_UI_STATE = "smart_temp_ui_state"
    const val ARG_SMART_TEMP_PAIR_SN = "smart_temp_pair_sn"

    // <!-- For Entry Point -->
    const val KEY_INSTANCE_ENTRY_TYPE_TO_SERVICE_PAGE = "entry_toServicePage"
    const val KEY_INSTANCE_STATE_DEVICE_ID = "device_id"
    const val KEY_INSTANCE_STATE_SERVICE = "service"
    const val KEY_INSTANCE_STATE_MEMBER_STATUS = "memberstatus"

    // <!-- content type -->
    const val CONTENT_TEXT_PLAIN = "text/plain"

    // <!-- Header Action -->
    const val ACTION_SYNC_USER_PROFILE = "com.cyvitia.SYNC_USER_PROFILE"
    const val ACTION_UPDATE_BADGE_COUNT = "com.cyvitia.UPDATE_BADGE_COUNT"

    const val ACTION_SYNC_SMART_TEMP_INFO = "com.cyvitia.SYNC_SMART_TEMP_INFO"
    const val ACTION_CHECK_ASK_FOR_RATING = "com.cyvitia.CHECK_ASK_FOR_RATING"

    // <!-- Tag -->
    const val FRG_TAG_SETTINGS = "frg_tag_settings"

    // <!-- Setup Camera Tag -->
    const val FRG_TAG_CAMERA_SELECTION = "frg_tag_camera_selection"
    const val FRG_TAG_INTRO = "frg_tag_intro"
    const val FRG_TAG_WIFI_INPUT = "frg_tag_wifi_input"
    const val FRG_TAG_QRCODE = "frg_tag_qrcode"
    const val FRG_TAG_CONNECTING = "frg_tag_connecting"
    const val FRG_TAG_WIFI_RESET = "frg_tag_wifi_reset"
    const val FRG_TAG_CUBO_RESET = "frg_tag_cubo_reset"
    const val FRG_TAG_TUTORIAL = "frg_tag_tutorial"
    const val FRG_TAG_DETECTION = "frg_tag_detection"

    // <!-- Setup Camera Step -->
    const val SETUP_CAMERA_SELECTION = 0
    const val SETUP_INTRO = 1
    const val SETUP_SSID_INPUT = 2
    const val SETUP_QRCODE = 3
    const val SETUP_CONNECTING = 4
    const val SETUP_WIFI_RESET = 5
    const val SETUP_WIFI_DIRECT_RESET = 6
    const val SETUP_CUBO_RESET = 7

    // <!-- Error type -->
    const val ERROR_TYPE_JOINED = 1
    const val ERROR_TYPE_CLAIMED = 2
    const val ERROR_TYPE_EXPIRED = 3
    const val ERROR_TYPE_ACCEPTED = 4
    const val ERROR_TYPE_OWNED = 5

    // <!-- Recommend Media Type -->
    const val TYPE_MEDIA_1 = 1001
    const val TYPE_MEDIA_2 = 1002
    const val TYPE_MEDIA_3 = 1003
    const val TYPE_MEDIA_4 = 1004
    const val TYPE_MEDIA_5 = 1005
    const val TYPE_MEDIA_9 = 1009

    // <!-- Recommend Milestone Type -->
    const val TYPE_MILESTONE_1 = 2001
    const val TYPE_MILESTONE_2 = 2002

    // <!-- alert section type -->
    const val TYPE_ALERT_SECTION_TITLE = 1
    const val TYPE_ALERT_SECTION_CONTENT = 2

    // <!-- devices tab -->
    const val SETTINGS = 0
    const val TUTORIAL = 2
    const val DETECTION = 1

    // <!-- action from notification -->
    const val ACTION_NONE = "NONE"
    const val ACTION_SHOW_WEBSITE = "SHOW_WEBSITE"
    const val ACTION_REDIRECT_TO_APP_STORE = "REDIRECT_TO_APP_STORE"
    /**
     * Unlike the three bare uppercase actions above, this one is a dotted name, so a comparison
     * must use this exact string.
     */
    const val ACTION_REDIRECT_TO_SIGN_IN = "cloud.vellafen.cubo.redirect_to_sign_in"

    // <!-- member status -->
    const val ERROR_JOINED = "accepted invitation on the same device"
    const val ERROR_CLAIMED = "already claimed"
    const val ERROR_EXPIRED = "expired"
    const val ERROR_ACCEPTED = "accepted invitation from another user"
    const val ERROR_OWNED = "has owned devices"

    // <!-- filter criteria -->
    const val CRITERIA_APP_PLATFORM = "APP_PLATFORM"
    const val CRITERIA_DEVICE_TAG = "DEVICE_TAG"
    const val CRITERIA_DATE_RANGE = "DATE_RANGE"
    const val CRITERIA_BABY_AGE = "BABY_AGE"
    const val CRITERIA_USER_EMAIL = "USER_EMAIL"
    const val CRITERIA_APP_VERSION = "APP_VERSION"
    const val CRITERIA_FIRMWARE_VERSION = "FIRMWARE_VERSION"

    // <!-- nav graph action key -->
    const val KEY_TICKET_ID = "ticket_id"

    const val PREPARE_VIDEO_TIME = 180

    enum class WiFiSetupStatus {
        SUCCESS,
        IN_PROGRESS,
        ERROR,
        UNKNOWN
    }

    enum class LoadingType {
        SWIPE_REFRESH_LAYOUT,
        PROGRESS_BAR
    }

    /**
     * ADMIN stores lowercase "admin" while PARTNER and OTHERS store uppercase, so toString returns
     * different casing across entries.
     */
    enum class MemberRole(private val role: String) {
        ADMIN("admin"),
        PARTNER("PARTNER"),
        OTHERS("OTHERS");

        /**
         * Case-insensitive: "ADMIN", "Admin" and "admin" all match ADMIN, and null gives false.
         */
        fun equalsRole(name: String?) = if (name == null) false else role.equals(name, ignoreCase = true)

        override fun toString(): String = role
    }

    enum class CameraHeartbeatState(private val state: String) {
        UPDATING("updating"),
        ONLINE("online"),
        OFFLINE("offline");

        /**
         * Case-sensitive: "online" matches ONLINE but "Online" does not; null gives false.
         */
        fun equalsState(name: String?) = name?.let { state == it } ?: false

        override fun toString(): String = state
    }

    enum class SmartHomeErrorType {
        PERMISSION_DENIED,
        DEVICE_DENIED,
        NONE
    }

    enum class UpdateInfoAction {
        AUTO,
        FORCE
    }

    enum class UpdateInfoStatus {
        UPDATED,
        FILE_READY,
        PREPARING,
        UPDATING
    }
}
