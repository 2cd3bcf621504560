/*
 * Shows the pairing step that asks the user to turn on location, and moves on to BLE scanning once
 * the view model reports location as enabled. LocationSettingsScreen takes the nav controller from
 * a composition local and creates or reuses a PermissionViewModel built with the application
 * context. It passes one click handler down to the stateless ScreenContent, which only draws the
 * screen and navigates. The same enabled check runs on each button click and on each
 * location-providers-changed broadcast, so the screen can advance without a second tap. The
 * preview renders ScreenContent with a throwaway nav controller.
 */
package com.cyvitia.topic.pairing.permission.screens

import android.content.Intent
import android.location.LocationManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.tooling.SystemBroadcastReceiver
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.permission.stateholders.PermissionViewModel

@Composable
fun LocationSettingsScreen(
    loading: Boolean,
) {
    // Both lambdas below capture this controller, so every navigation from this screen goes
    // through the host's controller.
    val controller = LocalNavController.current
    val context = LocalContext.current

    // The factory lambda runs only when no PermissionViewModel exists yet in the current
    // ViewModelStoreOwner; applicationContext keeps the view model from holding on to the
    // activity.
    val permissionViewModel =
        viewModel<PermissionViewModel> {
            PermissionViewModel(
                context = context.applicationContext,
            )
        }

    // Keyed on the view model and controller, so ScreenContent gets the same lambda across
    // recompositions and a new one only when either key changes.
    val onClick =
        remember(permissionViewModel, controller) {
            {
                // locationEnabled is read at click time rather than captured, so each tap sees the
                // current value.
                if (permissionViewModel.locationEnabled) {
                    controller.navigate(Pairing.BleScanning)
                } else {
                    // With location off, the button does not navigate; moving on is then left to
                    // the providers-changed handler below.
                    permissionViewModel.openLocationSettings()
                }
            }
        }

    ScreenContent(
        controller = controller,
        loading = loading,
        onClick = onClick,
    )

    // The Intent is ignored; each broadcast just re-reads locationEnabled, and if location is
    // still off nothing happens and the screen stays.
    val onLocationProvidersChanged =
        remember(permissionViewModel, controller) {
            { _: Intent ->
                if (permissionViewModel.locationEnabled) {
                    controller.navigate(Pairing.BleScanning)
                }
            }
        }
    SystemBroadcastReceiver(
        action = LocationManager.PROVIDERS_CHANGED_ACTION,
        onSystemReceive = onLocationProvidersChanged,
    )
}

@Composable
private fun ScreenContent(
    controller: NavController,
    loading: Boolean = false,
    onClick: () -> Unit = {},
) {
    Screen(
        showBackButton = true,
        onBackClick = { controller.navigate(Pairing.Beginning) },
        topBar = {
            if (loading) {
                // Drawn only while loading is true; otherwise the top bar is empty.
                ProgressBar(state = rememberProgressBarState(4, 4))
            }
        },
    ) {
        Column(
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BrandText(
                modifier = Modifier.padding(bottom = Px(8).toDp(true)),
                text = stringResource(id = R.string.setup_title_location_turn_on),
                style = BrandTheme.typography.h2Bold,
                color = BrandTheme.color(light = Primary.green900),
            )

            BrandText(
                text = stringResource(id = R.string.setup_body_location_turn_on),
                color = BrandTheme.color(
                    light = Neutral.grey900,
                    dark = Neutral.grey100,
                ),
            )

            // weight(1F) gives the image the Column height left between the texts and the button,
            // which pushes the button and the QR link toward the bottom.
            Image(
                painter = painterResource(id = R.drawable.ic_figure_permission_location),
                contentDescription = "Allow bluetooth permission figure",
                modifier =
                    Modifier
                        .size(Px(240).toDp(true))
                        .weight(weight = 1F)
                        .align(alignment = Alignment.CenterHorizontally),
                contentScale = ContentScale.FillWidth,
            )

            FilledButton(
                text = stringResource(id = R.string.setup_title_location_turn_on),
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                onClick = onClick,
            )

            // The QR route navigates to WifiInput with useBle = false whether or not location is
            // enabled, so it bypasses the location check.
            BrandText(
                modifier =
                    Modifier
                        .padding(top = Px(16).toDp(true))
                        .align(Alignment.CenterHorizontally)
                        .clickable(
                            onClick = {
                                controller.navigate(Pairing.WifiInput(useBle = false))
                            },
                        ),
                text = stringResource(R.string.general_setup_use_qr_code),
                style = BrandTheme.typography.h5Bold,
                color = BrandTheme.color(light = Primary.green900),
            )
        }
    }
}

@PreviewInScreen
@PreviewInLocale
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // onClick keeps its empty default here, so the preview's button does nothing.
        ScreenContent(
            controller = rememberNavController(),
            loading = false,
        )
    }
}
