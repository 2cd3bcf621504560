/*
 * Shows the pairing screen for a failed setup. It reads its flags from the Pairing.SetupIncomplete
 * route of the current back stack entry and passes them to the title, description and buttons. A
 * confirmation popup, whose wording depends on isStopPairing, is opened from the buttons.
 * Confirming it runs onLeave, navigates to Home.Activity and finishes the host Activity. Every
 * callback defaults to a no-op, so the preview can render the screen with no arguments.
 */
package com.cyvitia.topic.pairing.setup.screens

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.toRoute
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.setup.components.IncompleteButtons
import com.cyvitia.topic.pairing.setup.components.IncompleteDescription
import com.cyvitia.topic.pairing.setup.components.IncompleteTitle

/**
 * Renders with all defaults, so no callback does anything and navController is taken from
 * LocalNavController.
 */
@PreviewInScreen
@PreviewInLocale
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        SetupIncompleteScreen()
    }
}

@Composable
fun SetupIncompleteScreen(
    onLeave: () -> Unit = {},
    onRetry: () -> Unit = {},
    onHelp: () -> Unit = {},
    onDetails: () -> Unit = {},
    onClose: () -> Unit = {},
    onConfirm: () -> Unit = {},
    showProgress: Boolean = false,
    isStopPairing: Boolean = false,
    navController: NavController = LocalNavController.current
) {
    val context = LocalContext.current
    // The popup state object is remembered, but this apply block runs on every recomposition. That
    // keeps the title, body and button texts in step with the current isStopPairing value.
    val popupState = rememberTextPopupState().apply {
        setText(
            title = stringResource(
                if (isStopPairing) R.string.popup_setup_title_stop_pairing else R.string.setup_popup_title_leave_change_wifi
            ),
            description = stringResource(
                if (isStopPairing) R.string.popup_setup_body_stop_pairing else R.string.setup_popup_body_leave_change_wifi
            ),
            actionBtnText = stringResource(
                if (isStopPairing) R.string.popup_setup_confirm_stop_pairing else R.string.general_leave
            ),
            skipBtnText = stringResource(R.string.general_cancel)
        )
        // onCancel is keyed on the state itself, so the same dismiss reference is reused while the
        // state lives. onAction is rebuilt whenever onLeave, navController or context changes, so
        // it never calls an outdated one.
        setAction(
            onCancel = remember(this) { this::dismiss },
            // Leaving returns to the home activity and closes the current one
            onAction = remember(onLeave, navController, context) {
                {
                    // The caller's onLeave runs first, before navigation changes the back stack.
                    // Finishing happens only when the composition context is an Activity instance;
                    // otherwise the navigation still happens and nothing is finished.
                    onLeave()
                    navController.navigate(Home.Activity)
                    if (context is Activity) context.finish()
                }
            }
        )
    }
    // Collecting the entry as state recomposes the screen when the back stack changes; the value
    // is null when there is no current entry.
    val backStackEntry = navController.currentBackStackEntryAsState().value
    // Decodes the entry's arguments into the route type; a null entry gives null here, and the
    // defaults below take over.
    val incompleteArgs = backStackEntry?.toRoute<Pairing.SetupIncomplete>()
    // With no route arguments, retry stays enabled (useBle true), the generic failure wording is
    // used, and no OK button is requested.
    val useBle = incompleteArgs?.useBle ?: true
    val wifiReset = incompleteArgs?.wifiReset ?: false
    val wifiPasswordError = incompleteArgs?.wifiPasswordError ?: false
    val cameraPairedError = incompleteArgs?.cameraPairedError ?: false
    // The popup is declared once outside the layout; popupState alone decides whether it is
    // visible.
    TextPopup(popupState)
    Screen(
        topBar = {
            if (showProgress) ProgressBar(rememberProgressBarState(5, 5))
        }) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weight 1f lets this column take all height left over by the buttons and centers the
            // figure, title and description within it, so the buttons sit below.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(Px(240).toDp(true)),
                    painter = painterResource(R.drawable.ic_figure_status_failed),
                    contentScale = ContentScale.FillWidth,
                    contentDescription = "Pairing failed figure"
                )
                // The title and the description receive the same two error flags, so both show the
                // same failure variant.
                IncompleteTitle(
                    modifier = Modifier
                        .padding(bottom = Px(8).toDp(true))
                        .align(Alignment.CenterHorizontally),
                    isWifiPasswordError = wifiPasswordError,
                    isAlreadyPaired = cameraPairedError
                )
                IncompleteDescription(
                    wifiPasswordError = wifiPasswordError,
                    alreadyPaired = cameraPairedError,
                    onInstructionOneClick = onHelp,
                    onInstructionTwoClick = onDetails
                )
            }
            // The buttons' onLeave is wired to onClose, not to this screen's onLeave. That one
            // runs only through the popup action, which onLeaveClick reaches by opening the popup.
            IncompleteButtons(
                navController = navController,
                canRetry = useBle,
                showOkButton = wifiReset,
                isPaired = cameraPairedError,
                onLeave = onClose,
                onOk = onConfirm,
                onLeaveClick = remember(popupState) { popupState::open },
                onRetry = onRetry
            )
        }
    }
}
