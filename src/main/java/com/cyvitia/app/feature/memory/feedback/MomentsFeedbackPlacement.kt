package com.cyvitia.app.feature.memory.feedback

/**
 * Identifies the surface from which feedback is requested.
 *
 * [zendeskTag] is the tag attached to the Zendesk feedback.
 * [trackLocation] is the placement name used for tracking.
 */
enum class MomentsFeedbackPlacement(val zendeskTag: String, val trackLocation: String) {
    /**
     * trackLocation does not set the storage key; MomentsFeedbackStorage maps each placement to
     * its own key.
     */
    POST("feedback_auto_photo/video_capture", "post"),
    DAILY("feedback_moments_wall__daily_highlights", "daily"),
    MONTHLY("feedback_moments_wall__monthly_highlights", "monthly"),
}
