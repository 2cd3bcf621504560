/*
 * Shows the alert feedback flow for the state the controller holds: a like/dislike section, a
 * bottom sheet for written feedback and a rate-or-review popup. One effect turns each state into
 * opening or closing the sheet and popup, and two more report user dismissals back to the
 * controller. Taps and submits call controller methods, and any new state they set flows back
 * through the first effect.
 */
package com.cyvitia.app.feature.alert.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.cyvitia.app.R
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.component.feedback.FeedbackUiState
import com.cyvitia.common.ui.component.feedback.LikeFeedbackBottomSheet
import com.cyvitia.common.ui.component.feedback.LikeFeedbackSection
import com.cyvitia.common.ui.component.feedback.RateOrReviewPopup
import com.cyvitia.common.ui.component.popup.PopupDismissBehavior
import com.cyvitia.common.ui.component.popup.PopupStyle
import com.cyvitia.common.ui.component.popup.rememberTextPopupState

@Composable
fun AlertFeedbackHost(
    controller: AlertFeedbackController,
    onShowThanksToast: () -> Unit,
) {
    val state by controller.state
    val sheetState = rememberBottomSheetState()
    // First style argument keeps its default, the second is set explicitly.
    val popupState = rememberTextPopupState(PopupStyle.TwoButtons(), PopupDismissBehavior.AllowAll)
    // Counter bumped on each return to Default and passed to the section as resetKey; remember
    // keeps it across recompositions.
    val feedbackFlowKey = remember { mutableIntStateOf(0) }

    // Keyed on state, so it reruns on every change; Hidden and Default both close the sheet and
    // popup, but only Default bumps the key.
    LaunchedEffect(state) {
        when (state) {
            FeedbackUiState.Default -> {
                sheetState.closeSheet()
                popupState.dismiss()
                feedbackFlowKey.intValue++
            }
            FeedbackUiState.BottomSheetOpen -> {
                sheetState.openSheet()
            }
            FeedbackUiState.PopupOpen -> {
                popupState.open()
            }
            FeedbackUiState.Hidden -> {
                sheetState.closeSheet()
                popupState.dismiss()
            }
        }
    }

    LaunchedEffect(sheetState.show) {
        // The state check keeps a close done by Default or Hidden from being reported; only a
        // close while state is still BottomSheetOpen reaches the controller.
        if (!sheetState.show && state == FeedbackUiState.BottomSheetOpen) {
            controller.onBottomSheetDismiss()
        }
    }
    LaunchedEffect(popupState.isShown()) {
        // Same rule for the popup: a dismiss counts only while state is still PopupOpen.
        if (!popupState.isShown() && state == FeedbackUiState.PopupOpen) {
            controller.onPopupDismiss()
        }
    }

    // The section stays on screen under the open sheet and leaves in PopupOpen and Hidden.
    if (state == FeedbackUiState.Default || state == FeedbackUiState.BottomSheetOpen) {
        LikeFeedbackSection(
            title = stringResource(R.string.alert_feedback_title),
            positiveLabel = stringResource(R.string.alert_feedback_button_positive),
            negativeLabel = stringResource(R.string.alert_feedback_button_negative),
            onPositive = { controller.onPositiveTap() },
            onNegative = { controller.onNegativeTap() },
            resetKey = feedbackFlowKey.intValue,
        )
    }

    // Sheet and popup are always composed, so their states alone decide visibility; a submit tells
    // the controller first, then shows the thanks toast.
    LikeFeedbackBottomSheet(
        state = sheetState,
        question = stringResource(R.string.alert_feedback_feedback_title),
        placeholder = stringResource(R.string.feedback_feedback_placeholder),
        cancelLabel = stringResource(R.string.general_cancel),
        submitLabel = stringResource(R.string.general_submit),
        onCancel = { controller.onBottomSheetCancel() },
        onSubmit = { text ->
            controller.onBottomSheetSubmit(text)
            onShowThanksToast()
        },
    )

    RateOrReviewPopup(
        state = popupState,
        onRate = { controller.onPopupRate() },
        onRemind = { controller.onPopupRemind() },
    )
}
