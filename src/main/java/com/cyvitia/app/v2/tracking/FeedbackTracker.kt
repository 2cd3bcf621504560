/*
 * Logs feedback-flow analytics events tagged with the source fixed at construction. Every event
 * carries source and location from baseParams; clicked and result events add the feedback value,
 * and result events also add the ending action and an optional content flag. Callers pass the
 * companion constants as plain strings.
 */
package com.cyvitia.app.v2.tracking

class FeedbackTracker(private val source: String) {

    companion object {
        const val SOURCE_SLEEP_REPORT = "sleep_report"
        const val SOURCE_NOTIFICATION = "notification"
        const val SOURCE_MOMENTS      = "moments"

        const val FEEDBACK_POSITIVE = "positive"
        const val FEEDBACK_NEGATIVE = "negative"

        const val ACTION_DISMISS   = "dismiss"
        const val ACTION_REMIND    = "remind"
        const val ACTION_RATE      = "rate"
        const val ACTION_SUBMIT    = "submit"
        const val ACTION_CANCEL    = "cancel"
        const val ACTION_ABANDON   = "abandon"
    }

    /**
     * Pairs added later with + override these keys if they repeat.
     */
    private fun baseParams(location: String): Map<String, String> = mapOf(
        "source" to source,
        "location" to location
    )

    /** Logs that a feedback option was clicked. */
    fun trackClicked(location: String, feedback: String) {
        AnalyticsManager.logEvent(
            "ev_feedback_clicked",
            baseParams(location) + ("feedback" to feedback)
        )
    }

    /**
     * Logs how the feedback flow ended.
     * @param hasContent  logged only when non-null.
     */
    fun trackResult(
        location: String,
        feedback: String,
        action: String,
        hasContent: Boolean? = null
    ) {
        // listOfNotNull drops has_content when hasContent is null; true becomes the string "true",
        // so every value stays a string.
        val params = baseParams(location) + listOfNotNull(
            "feedback"    to feedback,
            "action"      to action,
            hasContent?.let { "has_content" to it.toString() }
        )
        AnalyticsManager.logEvent("ev_feedback_result", params)
    }

    /** Logs that a feedback question was shown. */
    fun trackShown(location: String) {
        AnalyticsManager.logEvent(
            "ev_feedback_shown",
            baseParams(location)
        )
    }
}
