/*
 * Maps an alert type string to one of three severity levels, giving LEVEL_NORMAL for null or any
 * type not listed.
 */
package com.cyvitia.app.util

object AlertType {

    const val LEVEL_NORMAL = 0
    const val LEVEL_MEDIUM = 1
    const val LEVEL_HIGH = 2

    fun getAlertLevel(tp: String?): Int {
        if (tp == null) return LEVEL_NORMAL
        // Matching is exact and case-sensitive, so a differently cased or unlisted type falls
        // through to LEVEL_NORMAL.
        when (tp) {
            "CUBO_ALERT_SMARTTEMP_HIGH", "CUBO_ALERT_NO_MOVEMENT", "CUBO_ALERT_SAFE_ZONE",
            "CUBO_ALERT_DANGER_ZONE", "CUBO_ALERT_SMARTTEMP_LOW", "CUBO_ALERT_FACE_COVER" -> {
                return LEVEL_HIGH
            }
            "CUBO_ALERT_COUGH", "CUBO_ALERT_BABY_DETECTED", "CUBO_ALERT_CRY",
            "CUBO_ALERT_TEMPERATURE","CUBO_ALERT_NOT_IN_BED","CUBO_ALERT_HUMIDITY" -> {
                return LEVEL_MEDIUM
            }
        }
        return LEVEL_NORMAL
    }

}
