/*
 * Records which IDs have already given feedback, kept separately for each placement as a string
 * set in shared preferences. hasSubmitted reads that set and markSubmitted adds to it, so an ID
 * counts as submitted only for the placement it was marked under.
 */
package com.cyvitia.app.feature.memory.feedback

import android.content.Context
import android.content.SharedPreferences

/**
 * Storage for Moments Wall feedback submissions.
 *
 * Tracks submissions independently per [MomentsFeedbackPlacement].
 *
 * Storage key: `moments_feedback_{placement}_submitted` →
 * `StringSet<String>` of IDs that have submitted feedback from that placement.
 */
class MomentsFeedbackStorage(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("com.cyvitia.app", Context.MODE_PRIVATE)

    private fun keyFor(placement: MomentsFeedbackPlacement) = when (placement) {
        MomentsFeedbackPlacement.POST    -> "moments_feedback_post_submitted"
        MomentsFeedbackPlacement.DAILY   -> "moments_feedback_daily_submitted"
        MomentsFeedbackPlacement.MONTHLY -> "moments_feedback_monthly_submitted"
    }

    fun hasSubmitted(postId: String, placement: MomentsFeedbackPlacement): Boolean =
        prefs.getStringSet(keyFor(placement), emptySet())?.contains(postId) ?: false

    fun markSubmitted(postId: String, placement: MomentsFeedbackPlacement) {
        val k = keyFor(placement)
        // Copies into a new mutable set before adding, because the set returned by getStringSet
        // must not be modified in place. Adding a duplicate ID leaves the set unchanged.
        val set = (prefs.getStringSet(k, emptySet()) ?: emptySet<String>()).toMutableSet()
        set.add(postId)
        prefs.edit().putStringSet(k, set).apply()
    }
}
