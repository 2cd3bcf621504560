/*
 * Shows the saved Wi-Fi networks carried in the current navigation route and lets the user pick
 * one, passing its name to the caller through onSsidSelected when Continue is pressed. Back does
 * not leave directly: it opens a confirmation popup whose text and leave action depend on
 * stopPairing. Selection lives in two remembered states that the list's onSelected updates
 * together and that the Continue button reads.
 */
package com.cyvitia.topic.pairing.wifi.screens

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.toRoute
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.wifi.components.RequestIdResult
import com.cyvitia.topic.pairing.wifi.components.WifiList

/**
 * The defaults let it run without arguments, as the preview below does, with the nav controller
 * taken from LocalNavController.
 */
@Composable
internal fun CachedWifiScreen(
    onSsidSelected: (String) -> Unit = {},
    requestIdResult: () -> RequestIdResult = { RequestIdResult.IDLE },
    stopPairing: Boolean = false,
    controller: NavController = LocalNavController.current,
) {
    val context = LocalContext.current
    // The popup's texts are re-applied on each recomposition, so they always match the current
    // stopPairing value.
    val popupState = rememberTextPopupState().apply {
        setText(
            title = stringResource(
                if (stopPairing) R.string.popup_setup_title_stop_pairing
                else R.string.setup_popup_title_leave_change_wifi
            ),
            description = stringResource(
                if (stopPairing) R.string.popup_setup_body_stop_pairing
                else R.string.setup_popup_body_leave_change_wifi
            ),
            actionBtnText = stringResource(
                if (stopPairing) R.string.popup_setup_confirm_stop_pairing
                else R.string.general_leave
            ),
            skipBtnText = stringResource(R.string.general_cancel),
        )
        // dismiss is passed as the first handler and the block as the second; whatever path the
        // block takes, it ends by dismissing.
        setAction(::dismiss) {
            // Stopping goes back to Pairing.Beginning, removing everything up to and including
            // CameraSelection from the back stack. Otherwise the host Activity is finished; if the
            // context is not an Activity, only the dismiss below runs.
            if (stopPairing) controller.navigate(
                Pairing.Beginning,
                NavOptions.Builder()
                    .setPopUpTo<Pairing.CameraSelection>(inclusive = true)
                    .build(),
            ) else if (context is Activity) context.finish()
            dismiss()
        }
    }
    // The caller's requestIdResult is handed on as a lambda, so it is read when RequestIdResult
    // calls it rather than here.
    RequestIdResult { requestIdResult() }
    TextPopup(popupState)
    Screen(
        showBackButton = true,
        onBackClick = popupState::open
    ) {
        val entry = controller.currentBackStackEntryAsState().value
        // The SSIDs come from the back stack entry's typed route, and an empty list is used when
        // there is no entry or the route has no ssidList.
        val list = entry?.toRoute<Pairing.CachedWifi>()?.ssidList.orEmpty()
        var selectedItem by remember { mutableStateOf(false) }
        // -1 marks "nothing picked". It is replaced only together with selectedItem becoming true.
        var selectedItemIndex by remember { mutableStateOf(-1) }
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BrandText(
                text = stringResource(R.string.setup_connect_to_wifi_nav_title),
                modifier = Modifier.padding(bottom = Px(8).toDp(true)),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(Primary.green900)
            )
            BrandText(
                text = stringResource(R.string.setup_connect_to_wifi_description),
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100)
            )
            // Tapping the list's extra entry opens manual Wi-Fi input instead of selecting.
            // Negative indices are ignored, so the previous selection stays.
            WifiList(
                modifier = Modifier
                    .padding(top = Px(32).toDp(true)),
                items = list,
                clickHandler = { controller.navigate(Pairing.WifiInput()) },
                onSelected = { index ->
                    if (index >= 0) {
                        selectedItem = true
                        selectedItemIndex = index
                    }
                }
            )
        }
        // Continue is disabled until some index has been selected, and while disabled the list
        // lookup in onClick is not meant to run. For example, picking the second network sets the
        // index to 1, so list[1] is sent.
        FilledButton(
            text = stringResource(R.string.general_continue),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            hierarchy = ButtonHierarchy.High,
            status = { if (selectedItem) FilledButtonStatus.enable else FilledButtonStatus.disable },
            onClick = { onSsidSelected(list[selectedItemIndex]) }
        )
    }
}

/**
 * Renders the screen with all defaults, so the leave-change-Wi-Fi popup texts and the IDLE result
 * are used.
 */
@PreviewInLocale
@PreviewInScreen
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        CachedWifiScreen()
    }
}
