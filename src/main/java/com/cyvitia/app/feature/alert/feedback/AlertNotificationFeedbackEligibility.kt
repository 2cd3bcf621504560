/*
 * Decides which alert type strings take part in alert feedback and which feedback tag string each
 * one maps to. Both methods match the same seven type constants, and the tag lookup may also read
 * the alert's extra info.
 */
package com.cyvitia.app.feature.alert.feedback

import com.cyvitia.app.v2.features.notify.alert.AlertUtil

/**
 * Alert types eligible for the alert feedback flow.
 */
object AlertNotificationFeedbackEligibility {
    private val ELIGIBLE_TYPES =
        setOf(
            "CUBO_ALERT_FACE_COVER",
            "CUBO_ALERT_BABY_DETECTED",
            "CUBO_ALERT_NOT_IN_BED",
            "CUBO_ALERT_NO_MOVEMENT",
            "CUBO_ALERT_CRY",
            "CUBO_ALERT_COUGH",
            "CUBO_ALERT_DANGER_ZONE",
        )

    /**
     * A null or unknown type is not in the set, so it yields false.
     */
    fun isEligible(alertType: String?): Boolean = alertType in ELIGIBLE_TYPES

    /**
     * Feedback type tag for the given alert type, or null when there is none.
     */
    fun feedbackTypeTag(alertType: String?, extraInfo: HashMap<String, String>): String? =
        when (alertType) {
            "CUBO_ALERT_FACE_COVER" -> "feedback_covered_face/rollover_detection__false/inaccurate_alert"
            "CUBO_ALERT_BABY_DETECTED", "CUBO_ALERT_NOT_IN_BED" -> "feedback_baby_in/out_crib_detection__inaccurate"
            "CUBO_ALERT_DANGER_ZONE" -> "feedback_danger_zone_detection__inaccurate/false_notification"
            "CUBO_ALERT_COUGH" -> "feedback_cough_detection_inaccurate_notification"
            "CUBO_ALERT_CRY" -> "feedback_cry_detection_inaccurate/false_notification"
            "CUBO_ALERT_NO_MOVEMENT" ->
                if (AlertUtil.getSafetyAlterType(extraInfo) ==
                    AlertUtil.Companion.SafetyAlterEnum.NO_MOVEMENT_DETECTED
                ) {
                    "feedback_sleep_sensor_pad__inaccurate_notification"
                } else {
                    // A NO_MOVEMENT alert whose extra info gives another safety type gets no tag,
                    // so an eligible type can still map to null.
                    null
                }
            else -> null
        }
}
