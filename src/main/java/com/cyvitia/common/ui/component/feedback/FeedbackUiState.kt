/*
 * Defines four exclusive feedback display states; sealed, so an exhaustive when must cover each.
 */
package com.cyvitia.common.ui.component.feedback

sealed interface FeedbackUiState {
    data object Hidden : FeedbackUiState
    data object Default : FeedbackUiState
    data object PopupOpen : FeedbackUiState
    data object BottomSheetOpen : FeedbackUiState
}
