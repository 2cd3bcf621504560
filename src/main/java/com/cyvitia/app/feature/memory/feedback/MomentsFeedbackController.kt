package com.cyvitia.app.feature.memory.feedback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.cyvitia.app.v2.tracking.FeedbackTracker
import com.cyvitia.common.ui.component.feedback.FeedbackUiState
import java.util.function.BiConsumer

/**
 * Holds the feedback UI state for Moments, keyed per [MomentsFeedbackKey].
 *
 * One instance is shared by the host overlay and every row; at most one surface
 * (bottom sheet or popup) is open at a time, tracked by [activeKey].
 */
class MomentsFeedbackController(
    private val storage: MomentsFeedbackStorage,
    private val onCreateSupportTicket: BiConsumer<MomentsFeedbackKey, String>,
    private val onOpenReviewPage: Runnable,
    private val tracker: FeedbackTracker,
) {
    /**
     * Current UI state per [MomentsFeedbackKey].
     */
    private val stateMap = mutableStateMapOf<MomentsFeedbackKey, FeedbackUiState>()

    /**
     * The key whose surface is currently open, or null if none is open.
     */
    private val _activeKey: MutableState<MomentsFeedbackKey?> = mutableStateOf(null)

    /** The currently-open surface's key, or null if no surface is open. */
    val activeKey: State<MomentsFeedbackKey?> = _activeKey

    /**
     * Initial state for a key not yet in [stateMap]: `Hidden` if feedback for that
     * post and placement was already submitted (persisted via [storage]); `Default` otherwise.
     */
    private fun initialStateFor(key: MomentsFeedbackKey): FeedbackUiState {
        val postId = key.postId
        // A null postId never counts as submitted, so such a key always starts `Default`;
        // [persistSubmission] also skips it, so its hiding is not persisted.
        return if (postId != null && storage.hasSubmitted(postId, key.placement)) {
            FeedbackUiState.Hidden
        } else {
            FeedbackUiState.Default
        }
    }

    /**
     * Closes the bottom sheet without submitting: the row goes back to `Default`
     * and nothing is persisted.
     */
    private fun closeBottomSheet(action: String) {
        // No-op when nothing is open, so a dismiss arriving after cancel or submit tracks nothing
        // twice.
        val key = _activeKey.value ?: return
        tracker.trackResult(key.placement.trackLocation, "negative", action)
        stateMap[key] = FeedbackUiState.Default
        _activeKey.value = null
    }

    /**
     * Closes the popup: the submission is persisted and the row is hidden.
     */
    private fun closePopup(action: String) {
        val key = _activeKey.value ?: return
        tracker.trackResult(key.placement.trackLocation, "positive", action)
        // Persisted before hiding; after that, the state comes back `Hidden` for a new controller,
        // if postId is non-null.
        persistSubmission(key)
        stateMap[key] = FeedbackUiState.Hidden
        _activeKey.value = null
    }

    private fun persistSubmission(key: MomentsFeedbackKey) {
        val postId = key.postId ?: return
        storage.markSubmitted(postId, key.placement)
    }

    /**
     * Makes sure [key] has a state entry, loading the initial value from persisted
     * state and tracking an impression when the row starts out `Default`.
     * Does nothing if [key] is already known.
     */
    fun attach(key: MomentsFeedbackKey) {
        // Idempotent: the impression is tracked at most once per key per controller, and never for
        // rows that start `Hidden`.
        if (key in stateMap) return
        val initial = initialStateFor(key)
        stateMap[key] = initial
        if (initial == FeedbackUiState.Default) {
            tracker.trackShown(key.placement.trackLocation)
        }
    }

    fun onBottomSheetCancel() {
        closeBottomSheet("cancel")
    }

    fun onBottomSheetDismiss() {
        closeBottomSheet("dismiss")
    }

    /**
     * Submits the bottom sheet: creates a support ticket with [text], persists the
     * submission and hides the row.
     */
    fun onBottomSheetSubmit(text: String) {
        val key = _activeKey.value ?: return
        // Only whether the text is non-blank is tracked; a blank text still creates a ticket.
        tracker.trackResult(key.placement.trackLocation, "negative", "submit", text.isNotBlank())
        onCreateSupportTicket.accept(key, text)
        persistSubmission(key)
        stateMap[key] = FeedbackUiState.Hidden
        _activeKey.value = null
    }

    /**
     * Negative-side tap: opens the bottom sheet for [key] unless any surface is already
     * open.
     */
    fun onNegativeTap(key: MomentsFeedbackKey) {
        // While any surface is open, taps on every row are ignored without tracking or state
        // change.
        if (_activeKey.value != null) return
        tracker.trackClicked(key.placement.trackLocation, "negative")
        stateMap[key] = FeedbackUiState.BottomSheetOpen
        _activeKey.value = key
    }

    fun onPopupDismiss() {
        closePopup("dismiss")
    }

    /**
     * Positive-side popup, primary action: opens the review page, persists the
     * submission and hides the row.
     */
    fun onPopupRate() {
        val key = _activeKey.value ?: return
        tracker.trackResult(key.placement.trackLocation, "positive", "rate")
        // The review page opens before the submission is persisted and the row hidden.
        onOpenReviewPage.run()
        persistSubmission(key)
        stateMap[key] = FeedbackUiState.Hidden
        _activeKey.value = null
    }

    fun onPopupRemind() {
        closePopup("remind")
    }

    /**
     * Positive-side tap: opens the popup for [key] unless any surface is already
     * open.
     */
    fun onPositiveTap(key: MomentsFeedbackKey) {
        if (_activeKey.value != null) return
        tracker.trackClicked(key.placement.trackLocation, "positive")
        stateMap[key] = FeedbackUiState.PopupOpen
        _activeKey.value = key
    }

    /**
     * Current state for [key], falling back to its initial state if it has no entry yet.
     */
    fun stateFor(key: MomentsFeedbackKey): FeedbackUiState = stateMap[key] ?: initialStateFor(key)
}
