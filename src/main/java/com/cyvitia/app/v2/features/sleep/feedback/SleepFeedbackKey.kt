package com.cyvitia.app.v2.features.sleep.feedback

/**
 * Identifies a single feedback surface.
 *
 * @param reportId Id of the report the feedback belongs to.
 * @param type Feedback type of this surface.
 */
data class SleepFeedbackKey(
    val reportId: String,
    val type: FeedbackType,
)
