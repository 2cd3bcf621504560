/*
 * Keeps the feedback stage of each sleep report and turns each user action into tracking events,
 * callbacks and the next stage. A positive tap submits score 5 and opens a popup, while a negative
 * tap opens a bottom sheet and submits score 1 only from that sheet. Action handlers write
 * whatever key they are given, and only the two active-report methods read the active key.
 */
package com.cyvitia.app.v2.features.sleep.feedback

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.cyvitia.app.v2.tracking.FeedbackTracker
import com.cyvitia.common.ui.component.feedback.FeedbackUiState

/**
 * Owner of the feedback state machine. Uses Compose snapshot state so a
 * ComposeView observing it recomposes automatically when the state changes.
 *
 * `setActiveReport`/`setNoActiveReport` track the single active report:
 * switching away from it cancels its in-flight feedback flow.
 */
class SleepFeedbackController(
    private val onSubmitApi: (reportId: String, rate: Int, type: Int, comment: String) -> Unit,
    private val onCreateSupportTicket: (comment: String) -> Unit,
    private val onOpenReviewPage: () -> Unit,
    private val tracker: FeedbackTracker,
) {

    /**
     * Keys are never removed, so a report that is shown again resumes its last stage instead of
     * starting over.
     */
    private val stateMap = SnapshotStateMap<SleepFeedbackKey, FeedbackUiState>()

    private val _activeKey = mutableStateOf<SleepFeedbackKey?>(null)
    val activeKey: State<SleepFeedbackKey?> = _activeKey

    /**
     * Reading the map inside derivedStateOf makes observers recompose when this key's entry
     * changes, and an unseen key reads as Default.
     */
    fun stateFor(key: SleepFeedbackKey): State<FeedbackUiState> = derivedStateOf {
        stateMap[key] ?: FeedbackUiState.Default
    }

    fun setActiveReport(key: SleepFeedbackKey, alreadyFedBack: Boolean) {
        val previous = _activeKey.value
        // Reselecting the current report returns early, so its flow is not cancelled and shown is
        // not tracked again.
        if (previous == key) return
        previous?.let { cancelInFlight(it) }
        _activeKey.value = key

        // Only a key seen for the first time is initialised, and trackShown fires only then and
        // only when the report has no feedback yet.
        if (key !in stateMap) {
            stateMap[key] = if (alreadyFedBack) FeedbackUiState.Hidden else FeedbackUiState.Default
            if (!alreadyFedBack) tracker.trackShown(key.type.toLocation())
        }
    }

    fun setNoActiveReport() {
        _activeKey.value?.let { cancelInFlight(it) }
        _activeKey.value = null
    }

    private fun cancelInFlight(key: SleepFeedbackKey) {
        // Leaving an open sheet counts as a negative abandon and brings the thumbs back. An open
        // popup closes to Hidden because the positive score was already sent on tap.
        when (stateMap[key]) {
            FeedbackUiState.BottomSheetOpen -> {
                tracker.trackResult(key.type.toLocation(), feedback = "negative", action = "abandon")
                stateMap[key] = FeedbackUiState.Default
            }
            FeedbackUiState.PopupOpen -> stateMap[key] = FeedbackUiState.Hidden
            else -> Unit
        }
    }

    /**
     * The score of 5 is sent at once, before the popup appears, so whatever the popup outcome, the
     * submission stands.
     */
    fun onPositiveTap(key: SleepFeedbackKey) {
        tracker.trackClicked(key.type.toLocation(), feedback = "positive")
        onSubmitApi(key.reportId, SCORE_POSITIVE, key.type.toApiType(), "")
        stateMap[key] = FeedbackUiState.PopupOpen
    }

    fun onNegativeTap(key: SleepFeedbackKey) {
        tracker.trackClicked(key.type.toLocation(), feedback = "negative")
        stateMap[key] = FeedbackUiState.BottomSheetOpen
    }

    fun onPopupRate(key: SleepFeedbackKey) {
        tracker.trackResult(key.type.toLocation(), feedback = "positive", action = "rate")
        onOpenReviewPage()
        stateMap[key] = FeedbackUiState.Hidden
    }

    fun onPopupRemind(key: SleepFeedbackKey) = closePopup(key, action = "remind")
    fun onPopupDismiss(key: SleepFeedbackKey) = closePopup(key, action = "dismiss")

    private fun closePopup(key: SleepFeedbackKey, action: String) {
        tracker.trackResult(key.type.toLocation(), feedback = "positive", action = action)
        stateMap[key] = FeedbackUiState.Hidden
    }

    /**
     * Sends score 1 with the message and opens a support ticket even when the message is blank. In
     * that case hasContent is tracked as false.
     */
    fun onBottomSheetSubmit(key: SleepFeedbackKey, message: String) {
        tracker.trackResult(key.type.toLocation(), feedback = "negative", action = "submit", hasContent = message.isNotBlank())
        onSubmitApi(key.reportId, SCORE_NEGATIVE, key.type.toApiType(), message)
        onCreateSupportTicket(message)
        stateMap[key] = FeedbackUiState.Hidden
    }

    fun onBottomSheetCancel(key: SleepFeedbackKey) = closeBottomSheet(key, action = "cancel")
    fun onBottomSheetDismiss(key: SleepFeedbackKey) = closeBottomSheet(key, action = "dismiss")

    /**
     * Unlike closing the popup, closing the sheet returns to Default, so the thumbs reappear and
     * the user can answer again.
     */
    private fun closeBottomSheet(key: SleepFeedbackKey, action: String) {
        tracker.trackResult(key.type.toLocation(), feedback = "negative", action = action)
        stateMap[key] = FeedbackUiState.Default
    }

    private fun FeedbackType.toApiType(): Int = when (this) {
        FeedbackType.NIGHTTIME -> API_TYPE_NIGHTTIME
        FeedbackType.DAYTIME -> API_TYPE_DAYTIME
    }

    private fun FeedbackType.toLocation(): String = when (this) {
        FeedbackType.NIGHTTIME -> LOCATION_NIGHTTIME
        FeedbackType.DAYTIME -> LOCATION_DAYTIME
    }

    companion object {
        private const val API_TYPE_NIGHTTIME = 1
        private const val API_TYPE_DAYTIME = 2

        private const val SCORE_NEGATIVE = 1
        private const val SCORE_POSITIVE = 5

        private const val LOCATION_NIGHTTIME = "nighttime"
        private const val LOCATION_DAYTIME = "daytime"
    }
}
