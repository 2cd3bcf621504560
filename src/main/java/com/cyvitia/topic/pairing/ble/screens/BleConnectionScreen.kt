/*
 * Runs the final pairing step: on first composition it reads the selected camera index from the
 * Pairing.BleConnection back-stack entry and hands it to onCameraSelected, then draws a screen
 * with an empty body.
 */
package com.cyvitia.topic.pairing.ble.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme

@Composable
fun BleConnectionScreen(
    showProgress: Boolean,
    onCameraSelected: (selectedCameraIndex: Int) -> Unit = {},
    navController: NavController = LocalNavController.current
) {
    // Keyed on Unit, so the callback fires once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // getBackStackEntry throws if no Pairing.BleConnection entry is on the back stack, so this
        // screen must be reached through that route.
        navController.getBackStackEntry<Pairing.BleConnection>().toRoute<Pairing.BleConnection>()
            .let {
                onCameraSelected(it.selectedCameraIndex)
            }
    }
    // Step 4 of 4 fills the bar, marking this as the last pairing step.
    Screen(
        topBar = {
            if (showProgress) ProgressBar(rememberProgressBarState(currentStep = 4, totalSteps = 4))
        }
    ) {
    }
}

@PreviewInLocale
@PreviewInTheme
@PreviewInScreen
@Composable
private fun ScreenPreview() {
    BrandTheme {
        BleConnectionScreen(showProgress = true)
    }
}
