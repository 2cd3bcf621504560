package com.cyvitia.app.feature.memory.feedback

/**
 * Composite key identifying a feedback target:
 * - the [MomentsFeedbackPlacement] the feedback is requested from
 * - the optional postId and deviceId it refers to
 *
 * Each key is scoped to one [MomentsFeedbackPlacement]; the same postId can
 * produce one key per placement (post / daily / monthly).
 */
data class MomentsFeedbackKey(
    val placement: MomentsFeedbackPlacement,
    val postId: String?,
    val deviceId: String?,
)
