/*
 * Shows a two-button rate-or-remind popup by configuring the given state's style, texts and
 * callbacks, then rendering it.
 */
package com.cyvitia.common.ui.component.feedback

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.component.popup.PopupStyle
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.TextPopupState

@Composable
fun RateOrReviewPopup(
    state: TextPopupState,
    onRate: () -> Unit,
    onRemind: () -> Unit
) {
    // Reconfigured on every recomposition, since stringResource needs composition; this must
    // precede TextPopup, which reads the configured state.
    state.setStyle(PopupStyle.TwoButtons())
        .setText(
            title = stringResource(R.string.rating_call_to_review_title),
            description = stringResource(R.string.rating_call_to_review_description),
            actionBtnText = stringResource(R.string.rating_rate_cubo_button),
            skipBtnText = stringResource(R.string.general_later)
        )
        .setAction(
            onRemind,
            onRate
        )
    TextPopup(state)
}
