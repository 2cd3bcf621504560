/*
 * Holds one shared object of fixed strings and a few enums, so that other code can name each key,
 * event, screen, source and value from a single place instead of retyping it. Most members are
 * compile-time string constants. The enums pair each case with one fixed string or integer, and
 * only that value carries the text. There is no state and no call order. The only logic is two
 * helpers: CmdResult turns a Boolean into a result case, and PairToConnectedResult compares its
 * code with an integer.
 */
package com.cyvitia.app.tracking

/**
 * Every const val here is a compile-time constant, so Kotlin copies its text into each place that
 * uses it. Changing a value therefore takes effect only in code that is rebuilt against this
 * object. All comparisons against these strings are exact and case-sensitive. Spaces, underscores,
 * hyphens and capital letters are part of each value, and the conventions differ from group to
 * group.
 */
object TrackDefinition {
    const val AI = "ai"
    const val AI_MODE = "ai_mode"
    const val ALERT = "alert"
    const val ALERT_ID = "alert_id"
    const val ALERT_SONG = "alert_song"
    const val ALERT_TYPE = "alert_type"
    const val ANDROID = "android"
    const val ANNOUNCE_ID = "announce_id"
    const val API_EVENT = "api_event"
    const val API_TYPE = "api_type"
    const val APP_RESUME = "app_resume"
    const val AUTO_RENEWAL = "auto_renewal"
    /**
     * The constant is named BABY_STATE but its value is "ai_state". Anything that matches on the
     * string must use "ai_state", not the constant's name.
     */
    const val BABY_STATE = "ai_state"
    const val BATTERY_LEVEL = "battery_level"
    const val BGAUDIO = "bgaudio"
    const val BODY_TEMP_COUNT = "body_temp_count"
    const val CATEGORY = "category"
    const val CLAIMED = "claimed"
    const val CODEC_FORMAT = "codec_format"
    const val CODEC_NAME = "codec_name"
    const val CODE = "code"
    const val COUNT = "count"
    const val COUNTRY = "country"
    const val COUNTRY_CODE = "country_code"
    /**
     * The value is "country_code_by_work". Code that reads this key must use that exact text,
     * whatever the constant is called.
     */
    const val COUNTRY_CODE_BY_NETWORK = "country_code_by_work"
    const val CSD0 = "csd0"
    const val CSD1 = "csd1"
    const val CUBO_MOMENTS = "cubo_moments"
    const val CURRENT_VERSION = "current_version"
    const val DASHBOARD = "dashboard"
    const val DAY_TIME_COUNT = "daytime_count"
    const val DEADLINE = "deadline"
    const val DETECT_STATE = "detect_state"
    const val DEVICE_COUNT = "device_count"
    const val DEVICE_ID = "device_id"
    const val DEVICE_TAG = "device_tag"
    const val DURATION = "duration"
    const val DURATION_STRING = "duration_string"
    const val EMAIL = "email"
    const val END = "end"
    /**
     * EVENT_APP_OPEN carries "app_open_day", so the stored text has a "_day" ending that the
     * constant name lacks.
     */
    const val EVENT_APP_OPEN = "app_open_day"
    const val EVENT_COUGH_GET_SETTING = "cough_get_setting"
    /**
     * These event values use spaces, for example "ffmpeg decode" and "hw codec result", while most
     * neighbouring events use underscores. Matching must keep the spaces.
     */
    const val EVENT_FFMPEG_DECODE = "ffmpeg decode"
    const val EVENT_FFMPEG_SUPPORT = "ffmpeg support"
    const val EVENT_HW_CODEC_RESULT = "hw codec result"
    /**
     * The value starts with a capital letter, "LullabySchedule_count", unlike the all-lowercase
     * event strings around it.
     */
    const val EVENT_LULLABY_SCHEDULE_COUNT = "LullabySchedule_count"
    const val EVENT_MAT_GET_CONFIG = "mat_get_config"
    const val EVENT_MAT_GET_INFO = "mat_get_info"
    const val EVENT_MAT_PAIR = "mat_pair"
    const val EVENT_MAT_SCAN = "mat_scan"
    const val EVENT_MAT_SET_AI_MODE = "mat_set_ai_mode"
    const val EVENT_MAT_SET_ALERT = "mat_set_alert"
    const val EVENT_MAT_SET_SENSITIVITY = "mat_set_sensitivity"
    const val EVENT_MAT_UNPAIR = "mat_unpair"
    const val EVENT_MAT_UPDATE = "mat_update"
    const val EVENT_MOBILE_UNIQUE_ID = "mobile_unique_id"
    const val EVENT_NEW_MOBILE_UNIQUE_ID_EMPTY_RETRY = "new_mobile_unique_id_empty_retry"
    const val EVENT_SAVE_MOBILE_UNIQUE_ID = "save_mobile_unique_id"
    /**
     * EVENT_SERVICE resolves to "service_api".
     */
    const val EVENT_SERVICE = "service_api"
    const val EVENT_SMART_TEMP_GET_CONFIG = "smart_temp_get_config"
    const val EVENT_SMART_TEMP_SCAN = "smart_temp_scan"
    /**
     * Each EVENT_SSP_* value carries an "ssp_event_" prefix, for example "ssp_event_set_alert".
     * The EVENT_MAT_* values have only "mat_".
     */
    const val EVENT_SSP_SEARCHING_CONNECT_FAIL = "ssp_event_search_connect_fail"
    const val EVENT_SSP_SET_AI_MODE = "ssp_event_set_ai_mode"
    const val EVENT_SSP_SET_ALERT = "ssp_event_set_alert"
    const val EVENT_SSP_SET_SENSITIVITY = "ssp_event_set_sensitivity"
    const val EVENT_VIDEO_UPLOAD = "video upload"
    /**
     * FAIL holds "Fail" with a capital F. That is the same text as CmdResult.FAIL.value, so the
     * plain constant and the enum value cannot be told apart once they are turned into strings.
     */
    const val FAIL = "Fail"
    const val FEEDBACK = "feedback"
    const val FEEDBACK_TYPE = "feedback_type"
    const val FFMPEG_LOG = "ffmpeg_log"
    const val FFMPEG_STATISTICS = "ffmpeg_statistics"
    const val FOREGROUND = "foreground"
    const val FPS = "fps"
    const val INCOMPLETE_FRAME = "incomplete_frame"
    const val INVITATION_ID = "invitation_id"
    const val INVITER = "inviter"
    const val KIND = "kind"
    const val LATEST_VERSION = "latest_version"
    const val LOST_FRAME = "lost_frame"
    const val MAC_ADDRESS = "mac_address"
    const val MEDIA_TYPE = "media_type"
    const val MEMBER_STATUS = "member_status"
    const val MENU = "menu"
    const val MESSAGE = "message"
    const val MOBILE_UUID_MD5 = "mobile_uuid_md5"
    const val MOBILE_UUID_SHA256 = "mobile_uuid_sha256"
    const val MOBILE_WIDEVINE_ID = "mobile_widevine_id"
    const val MODE = "mode"
    const val MUSIC_ID = "music_id"
    const val NAT_TYPE = "nat_type"
    const val NIGHT_TIME_COUNT = "nighttime_count"
    const val ONBOARDING = "onboarding"
    /**
     * OTHERS and SURVEY_OTHERS both hold "others". Anything that receives the string cannot tell
     * which constant produced it.
     */
    const val OTHERS = "others"
    /**
     * The value keeps the uppercase "P2P" prefix: "P2P_command".
     */
    const val P2P_COMMAND = "P2P_command"
    /**
     * The constant is spelled PALTFORM. Its value is "platform".
     */
    const val PALTFORM = "platform"
    const val PERIOD = "period"
    const val PHOTO = "photo"
    const val PLAYBACK = "playback"
    const val POST = "post"
    const val PRESS = "press"
    const val PRODUCT_ID = "product_id"
    const val PURCHASE_TOKEN = "purchase_token"
    const val PURCHASE_ULTIMATE_MULTIPLE_PLATFORM = "purchase_ultimate_multiple_platform"
    const val REASON = "reason"
    const val RECONNECT = "reconnect"
    const val REFERRER = "referrer"
    const val REPORT_ID = "report_id"
    const val REPORT_TYPE = "report_type"
    const val REQUIRE_CUBO_MOMENTS = "require_cubo_moments"
    const val REQ_ID = "req_id"
    const val RESEND = "resend"
    const val RESUME = "resume"
    const val SCHEDULE_COUNT = "schedule_count"
    const val SELECT_WEEK = "select_week"
    const val SERVICE_ID = "service_id"
    const val SETUP_START_TS = "setup_start_ts"
    const val SETUP_WIFI = "wifi setup"
    const val SOURCE = "source"
    const val SSID = "ssid"
    const val STARS = "stars"
    const val SUMMARY_COUNT = "summary_count"
    /**
     * The five SURVEY_* values are plain lowercase words joined by underscores. SURVEY_OTHERS
     * repeats the value of OTHERS.
     */
    const val SURVEY_DETECTION_ERROR = "detection_error"
    const val SURVEY_NO_NEED = "no_need"
    const val SURVEY_NO_WORRY = "no_worry"
    const val SURVEY_OTHERS = "others"
    const val SURVEY_TOO_NOISE = "too_noise"
    const val SWITCH = "switch"
    const val TEMPERATURE_UNIT = "temperature_unit"
    const val TIMEOUT = "timeout"
    /**
     * TIMESTAMP is the short key "ts", not "timestamp".
     */
    const val TIMESTAMP = "ts"
    const val TOTAL_AUDIO_FRAME = "total_audio_frame"
    const val TOTAL_KEY_FRAME = "total_key_frame"
    const val TOTAL_VIDEO_FRAME = "total_video_frame"
    const val TYPE = "type"
    const val UNIT = "unit"
    const val URL = "url"
    const val USER_ID = "user_id"
    const val VALUE = "value"
    const val VIDEO = "video"
    const val WIFI = "wifi"
    const val WIFI_RSSI = "wifi_rssi"
    const val BABY_GENDER = "baby_gender"
    const val BABY_BIRTH = "baby_birth"
    const val BABY_MONTH = "baby_month"

    /**
     * These two use the "st_" prefix. EVENT_ST_GET_INFO is "st_getinfo" with no underscore inside,
     * unlike "mat_get_info" for the mat.
     */
    const val EVENT_ST_GET_INFO = "st_getinfo"
    const val EVENT_ST_PAIR = "st_pair"

    /**
     * Each case carries its text in value. The case name is uppercase (GOOGLE), while value is
     * lowercase ("google"), so callers must read value rather than name or toString().
     */
    enum class ApiType (val value: String) {
        GOOGLE("google"),
        CLOUD("cloud")
    }

    /**
     * The case names and their values differ. For example, GOOGLE_SUBSCRIBE gives
     * "subscribed_product" and CLOUD_SERVICE_PAID gives "paid_service", so only value yields the
     * stored text. The GOOGLE_ and CLOUD_ prefixes of the case names match the ApiType cases, but
     * no code here links the two enums.
     */
    enum class ApiEvent (val value: String) {
        GOOGLE_ACKNOWLEDGE("google_acknowledge"),
        GOOGLE_SUBSCRIBE("subscribed_product"),
        GOOGLE_GET_PRODUCT_INFO("get_product_data"),
        CLOUD_SERVICE_PAID("paid_service"),
        CLOUD_ACTIVATED_PREMIUM_FOR_FREE("active_premium_free"),
        CLOUD_GET_SUBSCRIBED_SERVICES("get_subscribed_service"),
        CLOUD_GET_ULTIMATE_TRIAL_HISTORY("get_ultimate_trial_history")
    }

    /**
     * SUCCESS and FAIL carry "Ok" and "Fail". These are the same strings as the OK and FAIL
     * constants in this object.
     */
    enum class CmdResult(val value: String) {
        SUCCESS("Ok"),
        FAIL("Fail");

        companion object {
            /**
             * Maps a Boolean to one of exactly two cases: true gives SUCCESS (value "Ok") and
             * false gives FAIL (value "Fail"). No other outcome is possible.
             */
            fun booleanConvert(isSuccess: Boolean): CmdResult {
                return if (isSuccess) CmdResult.SUCCESS else CmdResult.FAIL
            }
        }
    }

    /**
     * SUCCESS is 0, and each failure case has its own negative code from -996 down to -999.
     * Because no two cases share a number, an integer code matches at most one case.
     */
    enum class PairToConnectedResult (val value: Int) {
        SUCCESS(0),
        GET_REQUEST_ID_FAIL(-996),
        CHECK_WIFI_SETUP_STATUS_FAIL(-997),
        PAIR_TIME_OUT(-998),
        UNKNOWN(-999);

        /**
         * Compares only the integer value with the argument; it does not look up a case. For
         * example, PAIR_TIME_OUT.equalsVolume(-998) is true, while PAIR_TIME_OUT.equalsVolume(998)
         * and SUCCESS.equalsVolume(-998) are false.
         */
        fun equalsVolume(vol: Int): Boolean {
            return this.value == vol
        }
    }

    /**
     * MOMENT_WALL and SLEEP_ANALYZE use the short forms "mw" and "sa". The case named PLACKBACK
     * holds "playback", which is the same text as the PLAYBACK constant.
     */
    enum class TriggerClickType(val value: String) {
        MOMENT_WALL("mw"),
        SLEEP_ANALYZE("sa"),
        EVENT("event"),
        PLACKBACK("playback"),
    }

    const val NAME = "name"
    const val ROLE = "role"
    const val JOIN = "join"
    const val JOINED = "joined"
    const val ACCEPTED = "accepted"
    const val EXPIRED = "expired"
    const val OWNED = "owned"
    const val STATUS = "status"
    /**
     * The three connection states are "connected", "connecting" and "notconnected". The last one
     * is a single word with no separator.
     */
    const val STATUS_CONNECTED = "connected"
    const val STATUS_CONNECTING = "connecting"
    const val STATUS_DISCONNECTED = "notconnected"
    /**
     * Most ACTION_CLICK_* values are readable phrases with spaces, such as "click mute". A few,
     * such as "ai_status_check_tap", use underscores instead.
     */
    const val ACTION_CLICK_ACTIVATE_BUNDLE = "click activate bundle"
    const val ACTION_CLICK_AI_STATUS_CHECK_TAP = "ai_status_check_tap"
    const val ACTION_CLICK_ANNOUNCEMENT = "click announcement"
    const val ACTION_CLICK_AUDIO_LOCK = "click audio lock button"
    const val ACTION_CLICK_BABYGATE_NAME = "click babygate name"
    const val ACTION_CLICK_BABYGATE_SAVE = "click babygate save"
    const val ACTION_CLICK_BABYZONE_ROTATION = "rotate\u00A0detection zone"
    const val ACTION_CLICK_BABYZONE_SAVE = "click detection zone save"
    const val ACTION_CLICK_BABY_PROFILE_SAVE = "click baby profile save"
    const val ACTION_CLICK_CRY_SENSITIVITY = "click cry sensitivity"
    const val ACTION_CLICK_DEMO_ALERT = "click sample alert"
    const val ACTION_CLICK_FW_CHANGELOG = "click fw changelog"
    const val ACTION_CLICK_FW_UPDATE_MANUAL = "click firmware update manual"
    const val ACTION_CLICK_HUMIDITY = "click humidity"
    const val ACTION_CLICK_MUTE = "click mute"
    const val ACTION_CLICK_PLAYBACK_PAUSE = "click playback pause"
    const val ACTION_CLICK_PLAYBACK_PLAY = "click playback play"
    const val ACTION_CLICK_PLAYBACK_REWIND = "click playback rewind"
    const val ACTION_CLICK_PRIVACY_MODE = "click privacy mode"
    const val ACTION_CLICK_RECONNECT = "click reconnect"
    const val ACTION_CLICK_RECONNECT_CUBO = "click reconnect while connecting"
    const val ACTION_CLICK_RECOMMENDATION = "click recommendation"
    const val ACTION_CLICK_RESET_WIFI = "click reset wifi"
    const val ACTION_CLICK_SLEEP_DETECTION_SURVEY = "click sleep detection survey"
    const val ACTION_CLICK_SLEEP_SAFETY_DETECTION_TYPE = "click safety detection type"
    const val ACTION_CLICK_SNAPSHOT = "click snapshot"
    const val ACTION_CLICK_STATUS_LIGHT_COLOR = "click status light color"
    const val ACTION_CLICK_TALK_BUTTON = "click talk button"
    const val ACTION_CLICK_TEMPERATURE = "click temperature"
    const val ACTION_CLICK_UNMUTE = "click unmute"
    const val ACTION_CLICK_UNPAIR = "click unpair"
    const val ACTION_CLICK_WIFI_SETTINGS = "click wifi settings"
    const val ACTION_SET_TEMP_UNIT = "temp_unit_set"
    const val ACTION_GET_DEEPLINK = "get deeplink"
    /**
     * These three values end with a trailing space, for example "scan mat mac ". Text appended to
     * them is separated by that space, and an exact comparison must include it.
     */
    const val ACTION_SCAN_MAT_MAC = "scan mat mac "
    const val ACTION_SET_MAT_MAC = "set mat mac "
    const val ACTION_SET_MAT_AI_MODE = "set mat ai mode "
    const val ACTION_DEEPLINK = "deeplink"
    /**
     * The value mixes cases inside one token: "deeplink_to_servicePage".
     */
    const val EVENT_OPEN_SERVICE_DEEP_LINK = "deeplink_to_servicePage"
    const val ACTION_ST_LINK_TAP = "st_link_tap"
    const val ACTION_ST_CONFIG_SET = "st_body_temp_alerts_set"
    const val ACTION_ST_CONFIG_SWITCH = "st_body_temp_alerts_switch"
    const val ACTION_ST_DISCONNECT = "st_disconnect"

    /**
     * Each case carries its text in id, not value. The ids mix spaces and casing, for example "SA
     * Trigger" and "LullabyTrigger". NONE gives "none". SETTINGS_ENTRY gives "Settings", which is
     * also the value of SOURCE_CAMERA_SETTINGS.
     */
    enum class UltimateEntry(val id: String) {
        SA_ENTRY("SA Trigger"),
        SETTINGS_ENTRY("Settings"),
        LULLABY_ENTRY("LullabyTrigger"),
        SCHEDULE_ENTRY("Schedule Trigger"),
        DEEP_LINK_ENTRY("Deeplink"),
        MONTHLY_JOURNEY_ENTRY("MonthlyJourney"),
        NONE("none")
    }

    /**
     * Each case carries its text in a property called event, and every case maps to a different
     * string. Several strings contain mixed case, such as "home_Level3_activated_card" and
     * "lullabySchedule_add_tap", and must be kept exactly.
     */
    enum class Source(val event: String) {
        SETTING("settings"),
        PREMIUM_FREE("home_Level3_activated_card"),
        MEMORY_WALL("home_momentsWall_bottomTrigger_tap"),
        SA_NIGHT_TIME("analytics_sa_nighttime_mockupReport"),
        SA_DAY_TIME("analytics_sa_daytime_mockupReport"),
        SA_DAILY_SUMMARY("analytics_sa_summary_mockupReport"),
        NOTIFICATION_SAVE("notification_video_save_tap"),
        PLAYBACK_RECORD("playback_video_record_tap"),
        LULLABY_PLAYLIST_LINK("playlist_link_tap"),
        LULLABY_EXPERT_SONG("playlist_Level4_song_tap"),
        LULLABY_SCHEDULE_ADD("lullabySchedule_add_tap"),
        LULLABY_SCHEDULE_EDIT("lullabySchedule_edit_tap"),
        LULLABY_SCHEDULE_ON("lullabySchedule_enable_tap"),
        SLEEP_SAFETY("settings_coveredFaceAndRollover_tap"),
        DANGER_ZONE("settings_dangerZone_tap"),
        AUTO_CAPTURE("settings_autoPhotoCapture_tap"),
        SSP_AI_MODE("settings_ssp_aiMode_tap")
    }

    /**
     * Several screen names equal source names elsewhere in this object. "Alert", "QRCodeScan",
     * "FamilySharing", "FullScreen", "SleepAnalyticsBedtime" and "SleepAnalyticsZone" each appear
     * under both a SCREEN_ and a SOURCE_ constant, so the string alone does not say which one was
     * used.
     */
    const val SCREEN_CUBO_CONNECTING = "CuboConnecting"
    const val SCREEN_INTRO = "Intro"
    const val SCREEN_CAMERA_SELECTION = "CameraSelection"
    const val SCREEN_QRCODE_SCAN = "QRCodeScan"
    const val SCREEN_TERMS_PRIVACY = "TermsPrivacy"
    const val SCREEN_WIFI_SETTINGS = "WifiSettings"
    const val SCREEN_CUBO_RESET = "CuboReset"
    const val SCREEN_FULLSCREEN = "FullScreen"
    const val SCREEN_MEMBER_INVITE = "InviteMember"
    const val SCREEN_FAMILY_SHARING = "FamilySharing"
    const val SCREEN_MEMBER_DETAIL = "MemberDetail"
    const val SCREEN_MEMBER_ROLE = "ChooseMemberRole"
    const val SCREEN_CHANGE_PASSWORD = "ChangePassword"
    const val SCREEN_DEBUG = "Debug"
    /**
     * SCREEN_ALERT ("Alert") and SCREEN_ALERTS ("Alerts", further down) differ only by the final
     * "s".
     */
    const val SCREEN_ALERT = "Alert"
    const val SCREEN_MEMBER_PERMISSION = "MemberPermission"
    const val SCREEN_MAT_SCAN = "MatScan"
    const val SCREEN_SCAN_INVITATION_QRCODE = "ScanInvitationQRCode"
    /**
     * Not every MFA screen value carries the MFA prefix. This one is "CountryList", and
     * SCREEN_MFA_VERIFY_PHONE_NUMBER is "VerifyPhoneNumber".
     */
    const val SCREEN_MFA_COUNTRY_LIST = "CountryList"
    const val SCREEN_MFA_ENABLE = "MFAEnable"
    const val SCREEN_MFA_PHONE_NUMBER = "MFAPhoneNumber"
    const val SCREEN_MFA_PHONE_SETTING = "MFAPhoneSetting"
    const val SCREEN_MFA_SETTING = "MFASetting"
    const val SCREEN_MFA_VERIFICATION_CODE = "MFAVerificationCode"
    const val SCREEN_MFA_VERIFY = "MFAVerify"
    const val SCREEN_MFA_VERIFY_PHONE_NUMBER = "VerifyPhoneNumber"
    const val SCREEN_SLEEP = "Sleep"
    const val SCREEN_SLEEP_ANALYTICS = "SleepAnalytics"
    /**
     * Here the value differs from the constant name. DETECTION gives "SleepAnalyticsZone",
     * SETTINGS gives "SleepAnalyticsBedtime" and TUTORIAL gives "SleepAnalyticsFinish".
     */
    const val SCREEN_SLEEP_ANALYTICS_DETECTION = "SleepAnalyticsZone"
    const val SCREEN_SLEEP_ANALYTICS_SETTINGS = "SleepAnalyticsBedtime"
    const val SCREEN_SLEEP_ANALYTICS_TIMEZONE_LIST = "TimezoneList"
    const val SCREEN_SLEEP_ANALYTICS_TUTORIAL = "SleepAnalyticsFinish"
    const val SCREEN_SLEEP_SAFETY_DETECTION = "SleepSafetyDetection"
    const val SCREEN_SLEEP_SAFETY_DETECTION_ZONE = "SleepSafetyDetectionZone"
    const val ACTION_CLICK_SPLIT_SCREEN_ICON = "click_split_screen"
    const val ACTION_CLICK_PIP_SCREEN_ICON = "click_pip_screen"
    const val SCREEN_CAMERA_CONNECTION_HISTORY = "CameraConnectionHistory"
    const val SCREEN_CAMERA_OPTIONS = "CameraOptions"
    const val SCREEN_BABY_PROFILE = "BabyProfile"
    /**
     * The lullaby screens carry the generic values "Panel" and "MusicList", with no lullaby
     * prefix.
     */
    const val SCREEN_LULLABY_PANEL = "Panel"
    const val SCREEN_LULLABY_PLAYLIST = "MusicList"
    const val ACTION_CLICK_LULLABY_PLAYLIST_ICON = "Lullaby_panel_tap_playlist"
    const val ACTION_CLICK_LULLABY_SCHEDULE_ICON = "Lullaby_panel_tap_schedule"
    const val ACTION_CLICK_LULLABY_EXPERT_SONG = "ultimate_triggerpoint_lullaby_tap_expert_song"
    const val SCREEN_BABY_GATE = "Babygate"
    const val SCREEN_ALERTS = "Alerts"
    const val SCREEN_WIFI_SETUP = "WiFiSetup"
    const val SCREEN_WIFI_RESET = "WiFiReset"
    const val SCREEN_SLEEP_REPORT_SETTING = "SleepReportSetting"
    /**
     * These three are private. Code outside this object reaches them only through the ScreenSSP
     * enum below.
     */
    private const val SCREEN_SSP_SEARCHING = "SleepSensorPadSearching"
    private const val SCREEN_SSP_SEARCHING_NOT_FOUND = "SleepSensorPadSearchingNotFound"
    private const val SCREEN_SSP_SEARCHING_FOUND = "SleepSensorPadSearchingFound"

    /**
     * Wraps the three private search-screen strings. Each case's value is exactly one of them, so
     * the set of search screens is fixed to these three.
     */
    enum class ScreenSSP(val value: String) {
        SEARCHING(SCREEN_SSP_SEARCHING),
        SEARCHING_FOUND(SCREEN_SSP_SEARCHING_FOUND),
        SEARCHING_NOT_FOUND(SCREEN_SSP_SEARCHING_NOT_FOUND)
    }

    /**
     * The ACTION_SWITCH_* values are phrases with spaces, such as "switch audio". Two exceptions
     * use underscores: ACTION_CLICK_SWITCH_SLEEP_MODE ("sleep_mode_switch") and
     * ACTION_SWITCH_VIDEO_QUALITY.
     */
    const val ACTION_SWITCH_PLAYBACK = "switch playback"
    const val ACTION_SWITCH_AUDIO = "switch audio"
    const val ACTION_SWITCH_TWO_WAYS_TALK = "switch two ways talk"
    const val ACTION_SWITCH_STATUS_LIGHT = "switch status light"
    const val ACTION_SWITCH_AUTO_CAPTURE = "switch auto capture"
    const val ACTION_CLICK_SWITCH_SLEEP_MODE = "sleep_mode_switch"
    const val ACTION_SWITCH_VIDEO_QUALITY = "switch_video_quality"
    const val ACTION_SWITCH_DIM_MODE = "switch dim mode"
    const val ACTION_SWITCH_NOTIFICATIONS = "switch notifications"
    const val ACTION_SWITCH_CRY_DETECTION = "switch cry detection"
    const val ACTION_SWITCH_COUGHING_DETECTION = "switch coughing detection"
    const val ACTION_SWITCH_SAFETY_DETECTION = "switch safety detection"
    const val ACTION_SWITCH_CUBO_MOMENTS = "switch cubo moments"
    const val ACTION_SWITCH_SLEEP_REPORTS = "switch sleep reports"
    const val ACTION_SWITCH_BABYGATE_STATUS = "switch babygate status"
    const val ACTION_SWITCH_NIGHT_LIGHT = "switch night light"
    const val ACTION_SWITCH_FLIPPING = "switch flipping"
    const val ACTION_TAP_SOUND_BUTTON = "tap_sound_button"
    /**
     * RESET_WIFI is "reset wifi". This differs from SCREEN_WIFI_RESET ("WiFiReset") and from
     * SOURCE_WIFI_RESET ("WifiReset"), and those two also differ from each other in the casing of
     * "Fi".
     */
    const val RESET_WIFI = "reset wifi"
    const val ACTION_DELETE_INVITATION = "delete invitation"
    const val ACTION_CREATE_INVITE_LINK = "click invite link"
    const val ACTION_SHARE_INVITE_LINK = "share invite link"
    const val ACTION_CHANGE_VIEWER_PERMISSIONS = "change viewer permissions"
    const val ACTION_ONLINE_USER_TAP = "online_list_tap"
    const val ACTION_ONLINE_USER_REFRESH_TAP = "online_list_refresh_tap"
    const val ACTION_UPDATE_INVITATION = "update invitation"
    const val ACTION_SUBSCRIBE_SERVICE = "subscribe service"
    const val ACTION_START_LIVESTREAM = "start livestream"
    const val ACTION_START_PLAYBACK = "start playback"
    /**
     * ACTION_CLICK_RECORDING ("click recording button") and ACTION_CLICK_RECORD_BUTTON
     * ("playback_click_record") are separate strings, so matching on one never catches the other.
     */
    const val ACTION_CLICK_RECORDING = "click recording button"
    const val ACTION_CLICK_RECORD_BUTTON = "playback_click_record"
    const val FOOTER = "footer"
    const val GIRL = "girl"
    const val BOY = "boy"
    const val ICON = "icon"

    const val ACTION_CLICK_SAVE_BUTTON = "event_click_save"
    const val ACTION_CLICK_CONTACT_CS_ON_SERVICE = "service_click_contact"
    const val ACTION_CLICK_PURCHASE_ULTIMATE_SERVICE = "service_tap_purchase"
    const val ACTION_CLICK_SERVICE_TRIGGER_POINT = "servicePage_trigger_point_tap"
    const val ACTION_CLICK_CONNECTION_HISTORY_VIEW = "connection_history_view"
    const val ACTION_CLICK_TO_ULTIMATE_PURCHASE_PAGE = "ultimate_servicepage_tap_select_plan"

    const val EVENT_SLEEP_MODE_ENABLE = "sleep mode enable"
    const val MUTE = "mute"
    /**
     * The status-light values are hyphenated, for example "red-light". STATUS_LIGHT_OTHERS is
     * "other-colors-light", not "others".
     */
    const val STATUS_LIGHT_RED = "red-light"
    const val STATUS_LIGHT_YELLOW = "yellow-light"
    const val STATUS_LIGHT_GREEN = "green-light"
    const val STATUS_LIGHT_PULSING = "pulsing-light"
    const val STATUS_LIGHT_BLUE = "blue-light"
    const val STATUS_LIGHT_PURPLE = "purple-light"
    const val STATUS_LIGHT_NO_LIGHT = "no-light"
    const val STATUS_LIGHT_OTHERS = "other-colors-light"

    const val TIME = "time"

    const val RESULT = "result"

    const val TIMING = "timing"
    /**
     * The three ERROR_* values share the "error_" prefix and differ only in the verb: get, post or
     * pay.
     */
    const val ERROR_GET_SERVICE = "error_get_service"
    const val ERROR_POST_SERVICE = "error_post_service"
    const val ERROR_PAY_SERVICE = "error_pay_service"
    const val START = "start"
    const val LIVE = "live"
    const val STREAM_NO = "stream_no"
    const val STREAM_TYPE = "stream_type"
    const val DELAY_STRING = "delay_string"

    /**
     * The SA_ values keep an uppercase "SA_" prefix. Most of them are followed by a phrase with
     * spaces, such as "SA_click notify me", while the last four use underscores throughout.
     */
    const val ACTION_SELECT_SA_WEEK = "SA_select specific week"
    const val ACTION_CLICK_SA_ACTIVATE_BUNDLE = "SA_click activate bundle button"
    const val ACTION_CLICK_SA_SPECIFIC_REPORT_DATE = "SA_click specific report date"
    const val ACTION_CLICK_SA_FALL_ASLEEP_INDICATOR = "SA_click time to fall asleep indicator"
    const val ACTION_CLICK_SA_WAKEUP_INDICATOR = "SA_click wakeup indicator"
    const val ACTION_CLICK_SA_GET_STARTED = "SA_click get started button"
    const val ACTION_CLICK_SA_TIMEZONE_SETTINGS = "SA_click time zone settings"
    const val ACTION_CLICK_SA_SUBMIT_RATING = "SA_click submit rating"
    const val ACTION_CLICK_SA_FINISH_SETUP = "SA_click finish setup button"
    const val ACTION_CLICK_SA_BEDTIME_SETTINGS = "SA_click save bedtime settings button"
    const val ACTION_CLICK_SA_FAQ = "SA_click how to improve accuracy"
    const val ACTION_CLICK_SA_SWITCH_EVENT = "SA_click switch sleep event"
    const val ACTION_CLICK_SA_NOTIFY_ME = "SA_click notify me"
    const val ACTION_CLICK_SA_DAY_TIME_CS_LINK = "SA_daytime_tap_CSlink"
    const val ACTION_CLICK_SA_NIGHT_TIME_CS_LINK = "SA_nighttime_tap_CSlink"
    const val ACTION_CLICK_SA_SUMMARY_CS_LINK = "SA_summary_tap_CSlink"
    const val ACTION_CLICK_SA_TAP_REPORT_TAB = "SA_tap_report_bar"
    /**
     * These four values share the "mw_" prefix, which is the same text as
     * TriggerClickType.MOMENT_WALL's value.
     */
    const val ACTION_CLICK_DAILY_HIGHLIGHT_PLAY = "mw_daily_highlight_play_tap"
    const val ACTION_CLICK_MONTHLY_JOURNEY_PLAY = "mw_monthly_journey_play_tap"
    const val ACTION_CLICK_DAILY_HIGHLIGHT_SAVE = "mw_daily_highlight_save_tap"
    const val ACTION_CLICK_MONTHLY_JOURNEY_SAVE = "mw_monthly_journey_save_tap"

    const val ACTION_CLICK_CAMERA_CONTROL_MENU = "home_menu_tap"
    const val ACTION_CLICK_WAKE_UP = "home_wakeup_tap"
    const val ACTION_CLICK_SCHEDULE_ADD_BUTTON = "ultimate_triggerpoint_schedule_tap_add"
    const val ACTION_CLICK_PURCHASE_BUTTON = "service_click_purchase"
    const val ACTION_CLICK_ULTIMATE_INFO = "service_click_ultimate_intro"
    const val ACTION_CLICK_EXTEND_SERVICES_LINK = "service_click_extend_link"
    const val ACTION_CLICK_FAQ_ON_SERVICE = "service_click_faq"
    const val ACTION_CLICK_FAQ_ADD_SMART_TEMP = "add_smart_temp_faq"
    const val ACTION_CLICK_FAQ_TURN_OFF_SMART_TEMP = "turn_off_smart_temp_faq"
    const val ACTION_CLICK_TRIAL = "click beta"
    const val ACTION_CLICK_SUBSCRIPTION = "click subscription"
    const val ACTION_CLICK_SHARE_REFERRAL_LINK = "click share referral link"
    const val ACTION_CLICK_SUBSCRIPTION_MANAGEMENT = "click subscription management"

    /**
     * NAG and POS mark the two buttons of the same dialog. Their values end in "_negative" and
     * "_positive".
     */
    const val ACTION_CLICK_DIALOG_NAG_NULL_ACTIVATED = "null_activate_dialog_negative"
    const val ACTION_CLICK_DIALOG_POS_NULL_ACTIVATED = "null_activate_dialog_positive"
    const val ACTION_CLICK_DIALOG_POS_SERVICE_ERROR = "service_error_click_positive"

    const val VOLUME = "volume"
    const val LANG = "lang"
    const val OFFSET = "offset"
    const val RANGE = "range"
    const val SENSITIVITY = "sensitivity"
    const val ENTRY = "entry"
    const val STATE = "state"

    const val CREATE = "create"
    const val DESTINATION = "destination"

    const val TAP = "tap"
    const val TEMPERATURE_SETTINGS = "temperature_settings"

    const val TOKEN = "token"

    const val ACTION_CLICK_CANCEL_RATE = "click cancel rating"
    const val ACTION_CLICK_RATE = "click rate"
    const val ACTION_CLICK_RATING = "click rating"
    /**
     * SOURCE_ALERT equals SCREEN_ALERT ("Alert"), and SOURCE_SETUP_QRCODE equals
     * SCREEN_QRCODE_SCAN ("QRCodeScan").
     */
    const val SOURCE_ALERT = "Alert"
    const val SOURCE_SETUP_INTRO = "SetupIntro"
    const val SOURCE_SETUP_TIMEOUT = "SetupTimeout"
    const val SOURCE_SETUP_QRCODE = "QRCodeScan"
    const val SOURCE_SETUP_WIFI = "SetupWifi"

    const val HEADER = "header"
    const val ACTION_TYPE = "action_type"
    /**
     * Unlike most keys here, these two contain spaces and capital letters, for example "Pairing
     * done date".
     */
    const val PAIRING_DONE_DATE = "Pairing done date"
    const val ACCOUNT_CREATE_DATE = "Account create date"
    /**
     * Y and N are single uppercase letters.
     */
    const val Y = "Y"
    const val N = "N"
    const val CUBO_PREMIUM = "cubo_premium"

    const val SCREEN_IN_APP_REFERRAL = "InAppReferral"
    const val ACTION_CLICK_REFERRAL = "click referral"
    const val ACTION_SHARE_REFERRAL = "share referral"

    const val CLICK_COUNT = "click_count"
    const val EVENT_SET_CUSTOMIZE_ALERT = "set_customize_alert"
    const val ACTION_CLICK_ALERT_FEEDBACK = "click alert feedback"
    const val ACTION_CLICK_ALERT_SAVE = "click alert save"
    const val ACTION_CLICK_ALERT_DELETE = "click alert delete"
    const val ACTION_SHOW_ANNOUNCEMENT = "show announcement"

    const val SOURCE_RATING = "Rating"
    const val SOURCE_AMAZON_REVIEW = "AMZReview"

    const val CLICK_TYPE = "click_type"

    const val CONNECTED_TS = "connected_ts"

    /**
     * ON and OFF are capitalized ("On", "Off"), while MUTE and UNMUTE are lowercase.
     */
    const val ON = "On"
    const val OFF = "Off"
    const val UNMUTE = "unmute"

    /**
     * OK is "Ok", the same text as CmdResult.SUCCESS.value.
     */
    const val OK = "Ok"

    const val SOURCE_GENERAL_SETTINGS = "GeneralSettings"
    const val SOURCE_ACCOUNT_SETTINGS = "AccountSettings"
    /**
     * SOURCE_CAMERA_SETTINGS is just "Settings". That is the same string as
     * UltimateEntry.SETTINGS_ENTRY.id.
     */
    const val SOURCE_CAMERA_SETTINGS = "Settings"
    const val SOURCE_CUBO_MOMENTS = "CuboMoments"
    const val SOURCE_CUBO_PREMIUM = "CuboPremium"
    const val SOURCE_FAMILY_SHARING = "FamilySharing"
    const val SOURCE_WIFI_RESET = "WifiReset"
    const val SOURCE_APP = "App"
    const val SOURCE_SERVICE_INFO = "ServiceInfo"
    const val SOURCE_MFA = "MFA"
    const val SOURCE_CHANGE_PHONE_NUMBER = "ChangePhoneNumber"
    const val SOURCE_REPORTS = "Reports"
    const val SOURCE_FULLSCREEN = "FullScreen"
    const val SOURCE_SPLITSCREEN = "SplitScreen"
    const val SOURCE_PIPSCREEN = "PipScreen"
    const val SOURCE_HOME = "Home"
    const val SOURCE_SLEEP_ANALYTICS_BEDTIME = "SleepAnalyticsBedtime"
    const val SOURCE_SLEEP_ANALYTICS_ZONE = "SleepAnalyticsZone"
    const val SOURCE_IN_APP_REVIEW = "InAppReview"
    /**
     * The review sources are "GoogleReview", "FBReview" and "AMZReview" (further up), next to
     * "InAppReview".
     */
    const val SOURCE_GOOGLE_REVIEW = "GoogleReview"
    const val SOURCE_FB_REVIEW = "FBReview"
    const val SOURCE_REGISTRATION = "Registration"
    const val SOURCE_ULTIMATE_PURCHASE = "UltimatePurchase"
    const val SOURCE_PUSH_NOTIFICATION = "PushNotification"
    const val SOURCE_MEMORY = "Memory"
    const val SOURCE_NOTIFICATION = "Notification"
    const val SOURCE_PAD_QRCODE = "PadScanQRCode"
    const val SOURCE_SMART_TEMP_PAIR_FAIL = "SmartTempPairFail"
    const val SOURCE_SMART_TEMP_PAIR_CONFLICT = "SmartTempPairConflict"

    const val APP_LAUNCH = "app_launch"
    const val RATING = "rating"

    const val SOURCE_ALBUM = "Album"

    const val BIND = "bind"

    const val DEBUG = "debug"

    /**
     * Where the service (subscription) page was opened from.
     */
    enum class ServicePageSource(val event: String) {
        /**
         * The lock cases name one settings item each, such as "settings_danger_zone_lock".
         * PLAYBACK_VIDEO_RECORD is "playback_video_record", while Source.PLAYBACK_RECORD is
         * "playback_video_record_tap", so the two enums never produce the same string.
         */
        SIDEBAR("sidebar"),
        SETTINGS_COVERED_FACE_LOCK("settings_covered_face_lock"),
        SETTINGS_DANGER_ZONE_LOCK("settings_danger_zone_lock"),
        SETTINGS_AUTO_PHOTO_LOCK("settings_auto_photo_lock"),
        SETTINGS_SSP_AI_MODE_LOCK("settings_ssp_ai_mode_lock"),
        SETTINGS_GROWTH_LOCK("settings_growth_lock"),
        PLAYBACK_VIDEO_RECORD("playback_video_record"),
    }

    /**
     * In each case the value is the case name in lowercase, for example ULTIMATE_YEARLY_TRIAL
     * gives "ultimate_yearly_trial". Renaming a case does not change value, so callers should
     * still read value.
     */
    enum class InAppPurchaseType(val value: String) {
        PREMIUM_MONTHLY("premium_monthly"),
        PREMIUM_YEARLY("premium_yearly"),
        ULTIMATE_MONTHLY("ultimate_monthly"),
        ULTIMATE_YEARLY("ultimate_yearly"),
        ULTIMATE_YEARLY_TRIAL("ultimate_yearly_trial"),
    }

    /**
     * As with InAppPurchaseType, each value is the lowercase form of its case name, such as
     * BILLING_CANCELLED giving "billing_cancelled". The value is kept in its own property, so it
     * stays fixed even if a case is renamed.
     */
    enum class InAppPurchaseReason(val value: String) {
        API_FAILED("api_failed"),
        BILLING_CANCELLED("billing_cancelled"),
        BILLING_ERROR("billing_error"),
        ACKNOWLEDGE_FAILED("acknowledge_failed"),
    }
}
