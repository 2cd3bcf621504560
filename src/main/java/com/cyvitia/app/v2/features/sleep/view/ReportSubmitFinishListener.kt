/*
 * Handles the result of sending a sleep report rating. On success it hides the feedback prompt
 * that was just answered and dismisses the review sheet. On failure it dismisses the sheet and
 * shows a network error. Both paths log an "SA_click submit rating" event with the report id, the
 * rating and the feedback type, and a failure also logs the message.
 */
package com.cyvitia.app.v2.features.sleep.view

import com.cyvitia.app.R
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.sleep.widget.ReviewBottomSheet
import com.cyvitia.app.v2.features.sleep.widget.SleepFeedbackLayout
import com.cyvitia.app.v2.model.SleepItem
import com.cyvitia.app.v2.repository.listener.OnFinishListener

class ReportSubmitFinishListener(
  private val fragment: ItemReportsFragment,
  private val sheet: ReviewBottomSheet,
  private val item: SleepItem,
  private val rating: Int
) : OnFinishListener {

  override fun onSuccess() {
    // A feedbackType of 1 selects the nighttime prompt. Any other value is treated as daytime.
    // That prompt's flag is turned off before the layout is refreshed with the matching type.
    val newFeedbackType = if (fragment.feedbackType == 1) {
      fragment.llSleepFeedback?.setShowNightTimeFeedback(false)
      SleepFeedbackLayout.FeedbackType.NIGHTTIME
    } else {
      fragment.llSleepFeedback?.setShowDayTimeFeedback(false)
      SleepFeedbackLayout.FeedbackType.DAYTIME
    }
    fragment.llSleepFeedback?.setShowFeedbackLayout(newFeedbackType)
    sheet.dismiss()

    val track = Track()
    track.setName("SA_click submit rating")
    track.put("result", "Ok")
    track.put("report_id", item.reportId)
    track.put("rating", rating)
    track.put("feedback_type", fragment.feedbackType)
    TrackingManager.trackAction(track)
  }

  override fun onFailed(message: String) {
    sheet.dismiss()
    val errorResId: String = fragment.getString(R.string.general_internet_error_description)
    CommonUtil.showErrorView(fragment.baseActivity, errorResId, null, 0, null)

    val track = Track()
    track.setName("SA_click submit rating")
    track.put("result", "Fail")
    track.put("message", message)
    track.put("report_id", item.reportId)
    track.put("rating", rating)
    track.put("feedback_type", fragment.feedbackType)
    TrackingManager.trackAction(track)
  }

}
