package com.cyvitia.app.v2.features.sleep.feedback

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyvitia.app.R
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.component.feedback.FeedbackUiState
import com.cyvitia.common.ui.component.feedback.LikeFeedbackBottomSheet
import com.cyvitia.common.ui.component.feedback.LikeFeedbackSection
import com.cyvitia.common.ui.component.feedback.RateOrReviewPopup
import com.cyvitia.common.ui.component.popup.PopupStyle
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.unit.Px

/**
 * Composable host for a sleep feedback section.
 *
 * Wraps [LikeFeedbackSection] + [LikeFeedbackBottomSheet] + [RateOrReviewPopup]
 * and drives them from the [SleepFeedbackController]. One instance per feedback
 * type; it only reacts to the controller's active key when that key's type
 * matches [type].
 *
 * Whenever the controller state moves into Default, the host bumps a local
 * counter that is passed to [LikeFeedbackSection] as its resetSignal.
 */
@Composable
fun SleepFeedbackHost(
    controller: SleepFeedbackController,
    type: FeedbackType,
    onShowThanksToast: () -> Unit,
) {
    val activeKey by controller.activeKey
    val sheetState = rememberBottomSheetState()

    // Only the host whose feedback type matches the active key should render.
    val key = activeKey?.let { if (it.type == type) it else null }

    val popupState = rememberTextPopupState(
        style = PopupStyle.TwoButtons(),
    )

    // Counter bumped on every transition into Default. LikeFeedbackSection
    // resets its thumb-selection when this value changes.
    val resetSignal = remember { mutableIntStateOf(0) }

    // No active key, or a key of another type, maps to Hidden, which closes this host's sheet and
    // popup.
    val uiState = key?.let { controller.stateFor(it).value } ?: FeedbackUiState.Hidden

    // Keyed on uiState, so each branch runs once per transition; staying in the same state does
    // not reopen a sheet or popup the user closed.
    LaunchedEffect(uiState) {
        when (uiState) {
            FeedbackUiState.BottomSheetOpen -> sheetState.openSheet()
            FeedbackUiState.PopupOpen -> popupState.open()
            FeedbackUiState.Default -> {
                sheetState.closeSheet()
                popupState.dismiss()
                // This also runs on the first composition when the state starts in Default, moving
                // 0 to 1; only a change in the value matters.
                resetSignal.intValue++
            }
            FeedbackUiState.Hidden -> {
                sheetState.closeSheet()
                popupState.dismiss()
            }
        }
    }

    // If the sheet was swiped away, report it as a dismiss.
    LaunchedEffect(sheetState.show) {
        // Requiring uiState to still be BottomSheetOpen skips closes made by the effect above, so
        // a close driven by the reducer is not reported back as a dismiss. It also skips the first
        // run, where show starts false.
        if (key != null && !sheetState.show && uiState == FeedbackUiState.BottomSheetOpen) {
            controller.onBottomSheetDismiss(key)
        }
    }

    // If the popup was dismissed (tap outside / back), drive the reducer so it
    // doesn't stay stuck in PopupOpen.
    LaunchedEffect(popupState.isShown()) {
        // Same guard as for the sheet: only a popup closed while the reducer still says PopupOpen
        // is reported.
        if (key != null && !popupState.isShown() && uiState == FeedbackUiState.PopupOpen) {
            controller.onPopupDismiss(key)
        }
    }

    // Show the feedback buttons for an active report while the reducer is in
    // Default or BottomSheetOpen.
    if (key != null && (uiState == FeedbackUiState.Default || 
                        uiState == FeedbackUiState.BottomSheetOpen)) {
        // Not shown in PopupOpen or Hidden. The sheet and popup below stay composed in every state
        // so the effects can close them.
        LikeFeedbackSection(
            title = stringResource(R.string.sleep_feedback_title),
            positiveLabel = stringResource(R.string.sleep_feedback_button_positive),
            negativeLabel = stringResource(R.string.sleep_feedback_button_negative),
            onPositive = { controller.onPositiveTap(key) },
            onNegative = { controller.onNegativeTap(key) },
            resetKey = resetSignal.intValue,
            padding = PaddingValues(0.dp),
            buttonSize = Px(76).toDp(),
            titleStyle = BrandTheme.typography.body2Bold,
        )
    }

    // Bottom sheet for written feedback.
    LikeFeedbackBottomSheet(
        state = sheetState,
        question = stringResource(R.string.sleep_feedback_feedback_title),
        placeholder = stringResource(R.string.feedback_feedback_placeholder),
        cancelLabel = stringResource(R.string.general_cancel),
        submitLabel = stringResource(R.string.general_submit),
        onCancel = { key?.let { controller.onBottomSheetCancel(it) } },
        onSubmit = { text ->
            key?.let {
                // With no matching key, submit does nothing, so the thanks toast shows only after
                // the controller receives the text.
                controller.onBottomSheetSubmit(it, text)
                onShowThanksToast()
            }
        },
    )

    // Rate-or-review popup, opened when the reducer is in PopupOpen.
    RateOrReviewPopup(
        state = popupState,
        onRate = { key?.let { controller.onPopupRate(it) } },
        onRemind = { key?.let { controller.onPopupRemind(it) } },
    )
}
