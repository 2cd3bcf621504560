/*
 * Holds the feedback widget's Compose state and records a tracking event for each user action.
 * setAlertType must run first, because it decides whether the widget is visible and sets the
 * location that every later handler tracks with. The handlers then move state among Hidden,
 * Default, PopupOpen and BottomSheetOpen. A positive tap opens a popup, and a negative tap opens a
 * bottom sheet. Cancelling or dismissing the sheet returns to Default, while rating or submitting
 * calls the Java callback and hides the widget.
 */
package com.cyvitia.app.feature.alert.feedback

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cyvitia.app.v2.tracking.FeedbackTracker
import com.cyvitia.common.ui.component.feedback.FeedbackUiState
import java.util.function.Consumer

class AlertFeedbackController(
    private val onNegativeSubmit: Consumer<String>,
    private val onPositiveRate: Runnable,
    private val tracker: FeedbackTracker,
) {

    companion object {
        private const val ALERT_TYPE_PREFIX = "CUBO_ALERT_"
    }

    private val _state = mutableStateOf<FeedbackUiState>(FeedbackUiState.Hidden)
    val state: State<FeedbackUiState> = _state

    private var location: String = ""

    fun setAlertType(alertType: String?) {
        // A null or ineligible type hides the widget without tracking and leaves location as it
        // was set by the previous eligible call.
        if (alertType == null || !AlertNotificationFeedbackEligibility.isEligible(alertType)) {
            _state.value = FeedbackUiState.Hidden
            return
        }
        // For example, "CUBO_ALERT_LOW_BATTERY" becomes "low_battery"; a type without the prefix
        // is only lowercased.
        location = alertType.removePrefix(ALERT_TYPE_PREFIX).lowercase()
        _state.value = FeedbackUiState.Default
        tracker.trackShown(location)
    }

    /*
     * Bridge Java ↔ Compose: cada handler traza su propio evento de V2.
     * On*Tap: trackClicked (antes del transition). On*Dismiss: trackResult
     * con action="dismiss". Los outcomes positivos (popup rate) trackResult
     * con action="rate" ANTES de salir al navigation explícito.
     */
    fun onPositiveTap() {
        tracker.trackClicked(location, "positive")
        _state.value = FeedbackUiState.PopupOpen
    }

    fun onPopupRate() {
        tracker.trackResult(location, "positive", "rate")
        onPositiveRate.run()
        _state.value = FeedbackUiState.Hidden
    }

    fun onPopupRemind() {
        closePopup("remind")
    }

    fun onPopupDismiss() {
        closePopup("dismiss")
    }

    private fun closePopup(action: String) {
        tracker.trackResult(location, "positive", action)
        _state.value = FeedbackUiState.Hidden
    }

    fun onNegativeTap() {
        tracker.trackClicked(location, "negative")
        _state.value = FeedbackUiState.BottomSheetOpen
    }

    fun onBottomSheetSubmit(text: String) {
        // Tracking receives only whether the text is non-blank, while the callback still gets the
        // raw text, even when it is blank.
        tracker.trackResult(location, "negative", "submit", text.isNotBlank())
        onNegativeSubmit.accept(text)
        _state.value = FeedbackUiState.Hidden
    }

    fun onBottomSheetCancel() {
        closeBottomSheet("cancel")
    }

    fun onBottomSheetDismiss() {
        closeBottomSheet("dismiss")
    }

    private fun closeBottomSheet(action: String) {
        tracker.trackResult(location, "negative", action)
        _state.value = FeedbackUiState.Default
    }
}
