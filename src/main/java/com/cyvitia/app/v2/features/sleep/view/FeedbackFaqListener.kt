/*
 * Routes the feedback FAQ callback to the reports fragment's improvement tracking, tagged with the
 * source "feedback".
 */
package com.cyvitia.app.v2.features.sleep.view

import com.cyvitia.app.v2.features.sleep.listener.OnFeedbackListener

class FeedbackFaqListener(
    private val fragment: ItemReportsFragment
) : OnFeedbackListener {

  override fun openFAQ() {
    fragment.trackSleepReportImprovement("feedback")
  }
}
