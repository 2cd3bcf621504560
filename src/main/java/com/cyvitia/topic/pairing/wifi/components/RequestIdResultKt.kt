/*
 * Shows a loading indicator while the request is LOADING and hides it on SUCCESS or FAILURE. On
 * FAILURE it also opens a one-button error popup that OK dismisses. IDLE leaves only the closed
 * popup.
 */
package com.cyvitia.topic.pairing.wifi.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.Loading
import com.cyvitia.common.ui.component.popup.PopupStyle
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.topic.pairing.R

@Composable
fun RequestIdResult(result: () -> RequestIdResult) {
    val popupState = rememberTextPopupState(style = PopupStyle.OneButton()).apply {
        setText(
            title = stringResource(R.string.general_unknown_error),
            description = stringResource(R.string.general_unknown_error),
            actionBtnText = stringResource(R.string.general_ok)
        )
        // Keyed on the popup state, this keeps the same dismiss callback across recompositions.
        setAction(onAction = remember(this) { { dismiss() } })
    }
    TextPopup(state = popupState)
    when (result()) {
        RequestIdResult.LOADING -> {
            Loading { true }
        }

        RequestIdResult.SUCCESS -> {
            Loading { false }
        }

        RequestIdResult.FAILURE -> {
            Loading { false }
            // Because the key is Unit, the popup opens once each time FAILURE enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) { popupState.open() }
        }

        else -> Unit
    }
}
