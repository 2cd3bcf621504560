/*
 * Shows the camera-selection step of BLE pairing: the user picks one name from a list, and a Next
 * button, enabled only once a pick exists, navigates to the BLE connection destination with the
 * chosen index. The back action opens a confirmation popup whose texts and confirm behaviour
 * depend on stopPairing. Confirming either returns to the pairing start, removing this screen from
 * the back stack, or finishes the hosting Activity. The selection index lives in remembered state
 * shared by the list callback, the button status and the click handler.
 */
package com.cyvitia.topic.pairing.ble.screens

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.ble.components.CameraList

@SuppressLint("MissingPermission")
@Composable
internal fun CameraSelectionScreen(
    cameraNames: List<String>,
    stopPairing: Boolean = false,
    showProgress: Boolean = false,
    controller: NavController = LocalNavController.current
) {
    val context = LocalContext.current
    // The value -1 means nothing is selected and keeps Next disabled until CameraList reports an
    // index; tapping the second name, for example, sets it to 1.
    val cameraSelectionIndex = remember { mutableIntStateOf(-1) }

    val popupState = rememberTextPopupState()
    // The texts are set on every recomposition, so when stopPairing is true the title, body and
    // confirm label all come from the stop-pairing strings, while the cancel label stays the same
    // in both cases.
    popupState.setText(
        stringResource(
            if (stopPairing) R.string.popup_setup_title_stop_pairing else R.string.setup_popup_title_leave_change_wifi
        ),
        stringResource(
            if (stopPairing) R.string.popup_setup_body_stop_pairing else R.string.setup_popup_body_leave_change_wifi
        ),
        stringResource(if (stopPairing) R.string.popup_setup_confirm_stop_pairing else R.string.general_leave),
        stringResource(R.string.general_cancel)
    )

    popupState.setAction(
        onCancel = popupState::dismiss,
        onAction = {
            if (stopPairing) {
                // Popping up to CameraSelection with inclusive set removes this screen, so going
                // back from Beginning does not return here.
                controller.navigate(
                    Pairing.Beginning,
                    NavOptions.Builder()
                        .setPopUpTo<Pairing.CameraSelection>(inclusive = true)
                        .build()
                )
            } else {
                // The finish call runs only when the composition context is an Activity; in any
                // other context, confirming just dismisses the popup.
                if (context is Activity) {
                    context.finish()
                }
            }
            popupState.dismiss()
        }
    )

    // The popup is composed next to Screen, and it is opened only by the back click calling open.
    TextPopup(popupState)

    Screen(
        onBackClick = popupState::open,
        showBackButton = true,
        topBar = {
            if (showProgress) {
                // The progress bar appears only when showProgress is true; otherwise the top bar
                // has no content.
                ProgressBar(rememberProgressBarState(4, 4))
            }
        }
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BrandText(
                text = stringResource(R.string.setup_title_monitor_selection),
                color = BrandTheme.color(Primary.green900),
                style = BrandTheme.typography.h2Bold
            )
            CameraList(
                modifier = Modifier.padding(top = Px(32).toDp(true)),
                items = cameraNames,
                onItemSelected = {
                    cameraSelectionIndex.intValue = it
                }
            )
        }

        // The status lambda reads the index state, so the button's state is recomputed after a
        // selection. The onClick handler passes the index unchanged and relies on the disabled
        // state to keep -1 from being sent.
        FilledButton(
            text = stringResource(R.string.general_next),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            hierarchy = ButtonHierarchy.High,
            status = {
                if (cameraSelectionIndex.intValue >= 0) {
                    FilledButtonStatus.enable
                } else {
                    FilledButtonStatus.disable
                }
            },
            onClick = {
                controller.navigate(
                    Pairing.BleConnection(cameraSelectionIndex.intValue)
                )
            }
        )
    }
}

@PreviewInTheme
@PreviewInScreen
@PreviewInLocale
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // The preview uses three sample names and a locally remembered NavController. Because
        // stopPairing and showProgress keep their false defaults, it shows the leave texts in the
        // popup and no progress bar.
        CameraSelectionScreen(
            listOf("CB21BA402350", "CB21BA402351", "CB21BA402352"),
            controller = rememberNavController()
        )
    }
}
