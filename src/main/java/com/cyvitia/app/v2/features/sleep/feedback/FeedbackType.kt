/*
 * Distinguishes the nighttime and daytime reports that feedback targets.
 */
package com.cyvitia.app.v2.features.sleep.feedback

enum class FeedbackType {
    NIGHTTIME,
    DAYTIME,
}
