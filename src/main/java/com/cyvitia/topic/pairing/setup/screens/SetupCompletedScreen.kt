/*
 * Shows the final pairing-setup success screen: a figure, heading and description on a green
 * background, with a continue button that either navigates home or finishes the hosting activity.
 * When checkInstruction is set, a launched effect reads the option chosen on the
 * Pairing.Instruction back-stack entry. Option index 0 raises an overlay flag that, on Android
 * 12+, hides the continue button and calls onTimeout after 2.5 seconds. The progress bar in the
 * top bar appears only on the navigateHome path.
 */
package com.cyvitia.topic.pairing.setup.screens

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import androidx.navigation.toRoute
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.setup.components.ContinueButton
import kotlinx.coroutines.delay

@Composable
fun SetupCompletedScreen(
    navigateHome: Boolean = false,
    checkInstruction: Boolean = false,
    onFinished: () -> Unit = {},
    onTimeout: () -> Unit = {},
    controller: NavController = LocalNavController.current
) {
    val context = LocalContext.current
    // Remembered so the flag survives recomposition; it starts false, so the button is visible
    // until the effect decides otherwise.
    val isOverlayOpen = remember { mutableStateOf(false) }
    val isBluetoothPair = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S // Android 12+

    // Keyed on checkInstruction, so a change to the flag cancels any pending delay and reruns the
    // check.
    LaunchedEffect(key1 = checkInstruction) {
        if (checkInstruction) {
            // getBackStackEntry throws if no Pairing.Instruction destination is on the back stack,
            // so checkInstruction must only be true when that screen was visited.
            val route = controller.getBackStackEntry<Pairing.Instruction>().toRoute<Pairing.Instruction>()
            // For example, selectedOptionIndex 0 sets the flag to true, while 1 leaves it false.
            isOverlayOpen.value = route.selectedOptionIndex == 0

            if (isOverlayOpen.value) {
                // Below Android 12 the flag is still set, but no timeout fires and the button
                // stays visible.
                if (isBluetoothPair) {
                    // Time out the overlay after a short delay.
                    delay(2500) // ~2.5 Sec
                    onTimeout()
                }
            }
        }
    }

    Screen(
        modifier = Modifier.background(
            color = BrandTheme.color(Primary.green900)
        ),
        topBar = {
            if (navigateHome) {
                // Step 5 of 6 is shown only when this screen leads on to Home.
                ProgressBar(
                    state = rememberProgressBarState(currentStep = 5, totalSteps = 6),
                    color = BrandTheme.color(Neutral.white)
                )
            }
        },
        color = BrandTheme.color(Primary.green900),
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier.size(size = Px(240).toDp(true)),
                    painter = painterResource(id = R.drawable.ic_figure_status_success),
                    contentDescription = "Pairing success figure",
                    contentScale = ContentScale.FillWidth,
                )

                BrandText(
                    color = BrandTheme.color(Neutral.white),
                    text = stringResource(id = R.string.general_setup_success),
                    style = BrandTheme.typography.h2Bold,
                    textAlign = TextAlign.Center,
                )

                BrandText(
                    modifier = Modifier.padding(top = Px(8).toDp(true)),
                    color = BrandTheme.color(Neutral.grey100),
                    text = stringResource(id = R.string.setup_success_desc),
                    textAlign = TextAlign.Center,
                )
            }

            // Visibility table: without checkInstruction the button is visible. With it on Android
            // 12+ and option 0 chosen, the button is hidden. On Android 11 or lower it is visible.
            ContinueButton(
                isVisible = {
                    when {
                        !checkInstruction -> true
                        isBluetoothPair -> !isOverlayOpen.value
                        else -> true
                    }
                },
                onClick = {
                    when {
                        // navigateHome wins over finishing, and onFinished is not called on this
                        // path. If neither branch matches, the click does nothing.
                        navigateHome -> {
                            controller.navigate(Home.Activity)
                        }
                        context is Activity -> {
                            // The callback runs before finish(), so the caller sees it while the
                            // activity is still alive.
                            onFinished()
                            context.finish()
                        }
                    }
                }
            )
        }
    }
}

@PreviewInLocale
@PreviewInScreen
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // Uses every default, so no progress bar is shown and no back-stack lookup happens.
        SetupCompletedScreen()
    }
}
