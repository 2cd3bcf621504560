/*
 * Sends a submitted review score and message to the view model as sleep report feedback. It passes
 * along a finish listener that carries the fragment, sheet, item and score for handling the
 * result.
 */
package com.cyvitia.app.v2.features.sleep.view

import com.cyvitia.app.v2.features.sleep.listener.OnSubmitListener
import com.cyvitia.app.v2.features.sleep.widget.ReviewBottomSheet
import com.cyvitia.app.v2.model.SleepItem

class ReviewSubmitListener(
  private val fragment: ItemReportsFragment,
  private val item: SleepItem,
  private val sheet: ReviewBottomSheet
) : OnSubmitListener {

  override fun submit(currentScore: Int, message: String?) {
    // A null message is sent as an empty string.
    fragment.sleepViewModel?.sendSleepReportFeedback(
      item.reportId,
      currentScore,
      fragment.feedbackType,
      message ?: "",
        ReportSubmitFinishListener(
            fragment,
            sheet,
            item,
            currentScore
        )
    )
  }
}
