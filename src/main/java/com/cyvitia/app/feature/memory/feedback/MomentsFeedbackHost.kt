package com.cyvitia.app.feature.memory.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.cyvitia.app.R
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.component.feedback.FeedbackUiState
import com.cyvitia.common.ui.component.feedback.LikeFeedbackBottomSheet
import com.cyvitia.common.ui.component.feedback.RateOrReviewPopup
import com.cyvitia.common.ui.component.feedback.TextChoiceFeedbackSection
import com.cyvitia.common.ui.component.popup.PopupStyle
import com.cyvitia.common.ui.component.popup.rememberTextPopupState

/** Hosts the feedback bottom sheet and the rate-or-review popup for the active feedback key. */
@Composable
fun MomentsFeedbackHost(
    controller: MomentsFeedbackController,
    onShowThanksToast: () -> Unit,
) {
    // Reading .value here makes the host recompose whenever the active key changes.
    val activeKey = controller.activeKey.value
    // With no active key the state falls back to Hidden, so the effect below closes any open sheet
    // or popup.
    val uiState = activeKey?.let { controller.stateFor(it) } ?: FeedbackUiState.Hidden

    val bottomSheetState = rememberBottomSheetState()
    val popupState = rememberTextPopupState(
        style = PopupStyle.TwoButtons(),
    )

    // Bridge controller uiState -> sheet/dialog imperative open/close.
    // When uiState is Default or Hidden, drive the sheet/popup closed too.
    LaunchedEffect(uiState) {
        when (uiState) {
            // Default also closes both, because in that state the feedback is shown inline by
            // MomentsFeedbackRow instead.
            FeedbackUiState.Default, FeedbackUiState.Hidden -> {
                bottomSheetState.closeSheet()
                popupState.dismiss()
            }
            FeedbackUiState.BottomSheetOpen -> bottomSheetState.openSheet()
            FeedbackUiState.PopupOpen -> popupState.open()
        }
    }

    // Reverse bridge — when the user closes the bottom sheet or dismisses
    // the popup externally, tell the controller to clean up. Guarded by
    // current uiState so events don't fire when the close came from a
    // controller-driven uiState change.
    LaunchedEffect(bottomSheetState.show) {
        if (!bottomSheetState.show && uiState == FeedbackUiState.BottomSheetOpen) {
            controller.onBottomSheetDismiss()
        }
    }
    // isShown() is read during composition, so this effect restarts each time the popup opens or
    // closes.
    LaunchedEffect(popupState.isShown()) {
        if (!popupState.isShown() && uiState == FeedbackUiState.PopupOpen) {
            controller.onPopupDismiss()
        }
    }

    // Both the sheet and the popup are always composed; the state objects alone decide whether
    // they are visible.
    LikeFeedbackBottomSheet(
        state = bottomSheetState,
        question = stringResource(R.string.moments_feedback_feedback_title),
        placeholder = stringResource(R.string.feedback_feedback_placeholder),
        cancelLabel = stringResource(R.string.general_cancel),
        submitLabel = stringResource(R.string.general_submit),
        onCancel = controller::onBottomSheetCancel,
        onSubmit = { text ->
            controller.onBottomSheetSubmit(text)
            onShowThanksToast()
        },
    )

    RateOrReviewPopup(
        state = popupState,
        onRate = controller::onPopupRate,
        onRemind = controller::onPopupRemind,
    )
}

/** Shows the text-choice feedback section for the key while it is in the Default or BottomSheetOpen state. */
@Composable
fun MomentsFeedbackRow(
    controller: MomentsFeedbackController,
    key: MomentsFeedbackKey,
) {
    // Keyed on key, so a row reused for another key attaches that key too.
    LaunchedEffect(key) { controller.attach(key) }
    val state = controller.stateFor(key)
    // The inline section stays visible while the bottom sheet is open and disappears only for
    // Hidden or PopupOpen.
    if (state != FeedbackUiState.Default && state != FeedbackUiState.BottomSheetOpen) return
    TextChoiceFeedbackSection(
        title = stringResource(R.string.moments_feedback_title),
        positiveLabel = stringResource(R.string.moments_feedback_button_positive),
        negativeLabel = stringResource(R.string.moments_feedback_button_negative),
        onPositive = { controller.onPositiveTap(key) },
        onNegative = { controller.onNegativeTap(key) },
    )
}
