/*
 * Supplies the Zendesk support SDK with what a request carries: custom fields, tags and
 * help-center article ids. customField reads the user's id and email from AmplifyDataHelper and
 * the phone's make and model from Build, and getCustomFieldWithDeviceId adds a camera id to that
 * list. getDefaultTags joins fixed platform tags, phone details and one tag per kind of camera
 * among CameraManager's client ids. articleHelper picks the article set for a camera's generation.
 * Nothing is cached, so each call builds a new list from the current user, phone and cameras.
 */
package com.cyvitia.app.v2.constant

import android.os.Build
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.v2.constant.articles.ArticleConstants
import com.cyvitia.app.v2.constant.articles.Gen1ArticleConstants
import com.cyvitia.app.v2.constant.articles.Gen2ArticleConstants
import com.cyvitia.app.v2.constant.articles.Gen3ArticleConstants
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import zendesk.support.CustomField

object ZendeskConstants {
    /**
     * Field ids are kept as strings and turned into Long by toLong() wherever a CustomField is
     * built.
     */
    private const val FIELD_EMAIL = "360000103041"
    private const val FIELD_USER_ID = "360007431833"
    private const val FIELD_MOBILE_DEVICE_MODEL = "360000106022"
    private const val FIELD_DEVICE_ID = "360007503814"

    /**
     * Tags for callers to add themselves; getDefaultTags never adds them.
     */
    const val TAG_AUTO_TICKET = "auto_ticket"
    const val TAG_STARS = "-star"
    const val TAG_SSP_NOT_CONNECT = "sleep_sensor_pad_cannot_connect"
    const val TAG_AI_FEEDBACK = "ai_feedback"
    const val TAG_PREMIUM_BABY_NOT_BORN_YET = "premium_baby_not_born_yet"

    private const val TAG_MOBILE = "mobile"
    private const val TAG_ANDROID = "android"
    private const val TAG_ANGEL_DEVICE = "cuboplus"
    private const val TAG_CUBO_DEVICE = "cubo1"
    private const val TAG_SWALLOW_DEVICE = "cubo3"
    private const val TAG_SSP_DEVICE = "ssp"

    /**
     * Help-center article ids kept as Long values; names ending in GEN1 and GEN2 hold separate ids
     * for the two generations.
     */
    const val FAQ_CUBO_PREMIUM = 900000366226
    const val HELP_CENTER_REST_GEN1 = 37021527521561
    const val HELP_CENTER_REST_GEN2 = 36401463496345
    const val DAYTIME_SLEEP_REPORT = 6676569780249
    const val SETUP_LULLABY_SCHEDULE = 6676887810073
    const val NIGHTTIME_SLEEP_REPORT_GEN1 = 36975494152985
    const val NIGHTTIME_SLEEP_REPORT_GEN2 = 36562243235865
    const val SLEEP_REPORT_IMPROVEMENT_GEN1 = 37061908845849
    const val SLEEP_REPORT_IMPROVEMENT_GEN2 = 36403791256345
    const val FAQ_SERVICE_LEARN_MORE = 900001969346
    const val FW_UPDATE_VERSION_PLUS = 900002040646
    const val HELP_CENTER_TERM = 900001976426
    /**
     * The only String here, a store page address rather than an article id.
     */
    const val REVIEW_CUBO_PAGE = "https://play.google.com/store/apps/details?id=com.cyvitia.app"
    const val TROUBLE_SHOOTING_CONNECTION_GEN1 = 37171546394393
    const val TROUBLE_SHOOTING_CONNECTION_GEN2 = 36450674150937
    const val TROUBLE_SHOOTING_SETUP_QRCODE_GEN1 = 37170968301849
    const val TROUBLE_SHOOTING_SETUP_QRCODE_GEN2 = 36556763496089
    const val TROUBLE_SHOOTING_SETUP_WIFI_GEN1 = 37172734954521
    const val TROUBLE_SHOOTING_SETUP_WIFI_GEN2 = 36557094425625
    const val TROUBLE_SHOOTING_SETUP_INTRO_GEN1 = 37066525041945
    const val TROUBLE_SHOOTING_SETUP_INTRO_GEN2 = 36402381372953
    const val TROUBLE_SHOOTING_TEMP_HUMID_FOR_ANGEL = 36404350714777
    const val TROUBLE_SHOOTING_FAMILY_SHARING = 360000480401
    const val TROUBLE_SHOOTING_MFA_SETTING = 900000242666
    const val TROUBLE_SHOOTING_TEMP_HUMID_FOR_GEN1 = 36874529469593
    const val TROUBLE_SHOOTING_SIGN_UP_FOR_ANGEL = 36405796851481
    const val FAQ_CONNECTION_LOGS = 20859313696409
    const val FAQ_ADD_SMART_TEMP = 14456249067417
    const val FAQ_SMART_TEMP_NO_LIGHT = 14456374151833
    const val FAQ_SMART_TEMP_DISCONNECTED = 14456462322969
    const val SSP_LIGHT_IS_NOT_BLUE = 36617999573913
    const val SSP_SEARCH_NOT_WORKING = 36617999573913
    const val FAQ_AI_STATUS_GEN1 = 37061908845849
    const val FAQ_AI_STATUS_GEN2 = 36403791256345
    const val SLEEP_ROUTINE = 6676569780249

    /**
     * Each entry holds a string resource id, so the page address is read from resources and can
     * differ by locale.
     */
    enum class WebViewType(val url: Int) {
        TERM(R.string.terms_url),
        PRIVACY(R.string.privacy_url),
        ULTIMATE_INFO(R.string.iap_ultimate_info_url)
    }

    val customField: List<CustomField>
        /**
         * The JVM name keeps this getter from clashing with getCustomField(), which would
         * otherwise compile to the same Java method.
         */
        @JvmName("customFieldList") get() {
            val _customFields = arrayListOf<CustomField>()

            //user id and email
            val userId = AmplifyDataHelper.getUserId()
            val userEmail = AmplifyDataHelper.getUserEmail()
            // Id and email go in together or not at all: if either is empty, neither is sent, so
            // an id with an empty email leaves only the model field.
            if (userId.isNotEmpty() && userEmail.isNotEmpty()) {
                _customFields.add(CustomField(FIELD_USER_ID.toLong(), userId))
                _customFields.add(CustomField(FIELD_EMAIL.toLong(), userEmail))
            }

            val manufacture = Build.MANUFACTURER
            val model = Build.MODEL
            if (manufacture != null && model != null) {
                // Make and model are joined by one space, so make A and model B give "A B".
                val deviceModel = "$manufacture $model"
                _customFields.add(CustomField(FIELD_MOBILE_DEVICE_MODEL.toLong(), deviceModel))
            }

            return _customFields
        }

    /**
     * Copies the shared fields into a new mutable list and appends the device id last; the id is
     * added even when it is empty.
     */
    fun getCustomFieldWithDeviceId(deviceId: String): List<CustomField> {
        val _customFields = customField.toMutableList()
        _customFields.add(CustomField(FIELD_DEVICE_ID.toLong(), deviceId))
        return _customFields
    }

    /**
     * The call form most callers use; the same list as customField.
     */
    fun getCustomField(): List<CustomField> = customField

    /**
     * The help-center article ids for the camera's generation; the selected camera when no id is
     * given.
     */
    fun articleHelper(
        deviceId: String = CuboApplication.getInstance().preferenceDeviceId,
    ): ArticleConstants = when {
        // Gen1 is tested before Gen3, so an id that both checks accept counts as Gen1; an id that
        // neither accepts, unknown ones included, gets the Gen2 set.
        CameraManager.getInstance().isGen1Device(deviceId) -> Gen1ArticleConstants
        CameraManager.getInstance().isGen3Device(deviceId) -> Gen3ArticleConstants
        else -> Gen2ArticleConstants
    }

    /**
     * The property form some callers use; the same list as getDefaultTags.
     */
    val defaultTags: List<String>
        /**
         * Named apart for Java so it does not clash with getDefaultTags(), which has the same JVM
         * signature.
         */
        @JvmName("defaultTagList") get() = getDefaultTags()

    /**
     * Tags come in a fixed order: mobile, android, the app version string, maker, model, Android
     * release, then camera tags.
     */
    fun getDefaultTags(): List<String> {
            val tags = arrayListOf<String>()
            tags.add(TAG_MOBILE)
            tags.add(TAG_ANDROID)
            tags.add("2.14.3")


            if (android.os.Build.MANUFACTURER != null) tags.add(
                android.os.Build.MANUFACTURER
            )
            // Spaces in the model become underscores, so a model "A B" gives the tag "A_B".
            if (android.os.Build.MODEL != null) tags.add(
                android.os.Build.MODEL.replace(
                    " ",
                    "_"
                )
            )
            if (android.os.Build.VERSION.RELEASE != null) tags.add("Android_" + android.os.Build.VERSION.RELEASE)

            // Each client id adds at most one kind tag, tested as swallow, then angel, then cubo1
            // for anything else; contains() keeps each tag single, so three cubo1 cameras add one
            // cubo1 tag.
            val clientIds = CameraManager.getInstance().clientIds
            for (i in clientIds.indices) {
                if (CameraManager.getInstance().isSwallowDevice(clientIds[i])) {
                    if (!tags.contains(TAG_SWALLOW_DEVICE)) tags.add(TAG_SWALLOW_DEVICE)

                    // The ssp tag comes only from swallow or angel ids whose isSspUser is true; a
                    // cubo1 id never adds it.
                    if (CameraManager.getInstance().isSspUser(clientIds[i]) && !tags.contains(
                            TAG_SSP_DEVICE
                        )
                    ) {
                        tags.add(TAG_SSP_DEVICE)
                    }
                } else if (CameraManager.getInstance().isAngelDevice(clientIds[i])) {
                    if (!tags.contains(TAG_ANGEL_DEVICE)) tags.add(TAG_ANGEL_DEVICE)

                    if (CameraManager.getInstance().isSspUser(clientIds[i]) && !tags.contains(
                            TAG_SSP_DEVICE
                        )
                    ) {
                        tags.add(TAG_SSP_DEVICE)
                    }
                } else if (!tags.contains(TAG_CUBO_DEVICE)) {
                    tags.add(TAG_CUBO_DEVICE)
                }
            }

            return tags
        }
}
