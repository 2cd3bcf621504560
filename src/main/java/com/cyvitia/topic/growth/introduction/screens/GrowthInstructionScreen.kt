/*
 * Shows a calibration instruction screen with a video area above fixed instruction text, a Next
 * button and a how-to-measure link. The screen collects the camera state from the mattress view
 * model, and that state both picks what the video area shows and decides when a local 60-second
 * counter starts. While the counter runs it calls onProgress every fifth second. The texture
 * callback and the hardware-decode check go to LiveFeed unchanged, and the buttons navigate
 * through the given NavController.
 */
package com.cyvitia.topic.growth.introduction.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Growth
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.NavigationButtonStyle
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.growth.R
import com.cyvitia.topic.growth.detectzone.stateholders.CameraState
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel
import com.cyvitia.topic.growth.introduction.componets.GrowthTrackingInstruction
import com.cyvitia.topic.growth.streaming.components.LiveFeed
import com.cyvitia.topic.growth.streaming.components.SmileLoadingAnimation
import kotlinx.coroutines.delay

@Composable
fun GrowthInstructionScreen(
    mattressViewModel: MattressViewModel,
    onClose: () -> Unit = {},
    onProgress: () -> Unit = {},
    onSurfaceTextureAvailable: (TextureView, SurfaceTexture?) -> Unit,
    onHowToMeasure: () -> Unit = {},
    navController: NavController = LocalNavController.current
) {
    // Each emission recomposes the screen and also restarts the LaunchedEffect keyed on this
    // value.
    val cameraState by mattressViewModel.cameraState.collectAsState()
    // Elapsed whole seconds of the current count. It is remembered across recompositions and is
    // reset to 0 only by the camera-state effect.
    var timeLimit by remember { mutableIntStateOf(0) }
    // Key of the counting effect: changing it cancels the running loop and starts the effect again
    // with the new value.
    var isCounting by remember { mutableStateOf(false) }

    fun navigateToBabyAiming() {
        navController.navigate(Growth.BabyAiming)
    }

    // Counts seconds while calibrating, reporting progress every 5 seconds, up to 60 seconds.
    LaunchedEffect(isCounting) {
        // Each pass waits one second and then increments. Starting from 0 with no interruption,
        // onProgress fires at 5, 10, …, 60, which is twelve calls, and the loop exits once
        // timeLimit reaches 60.
        while (isCounting && timeLimit < 60) {
            delay(1000)
            timeLimit++
            if (timeLimit % 5 == 0) {
                onProgress()
            }
        }
        // Clearing the flag after a full count is what lets the camera-state effect's !isCounting
        // guard allow a later restart. Without it the flag would stay true and no new count could
        // begin.
        if (timeLimit >= 60) {
            isCounting = false
        }
    }

    LaunchedEffect(cameraState) {
        // Counting starts for any state other than STATE_IDLE that compares below STATE_CONNECTED,
        // and only if no count is running, so state changes during a count do not reset it.
        // Reaching STATE_CONNECTED or later does not stop a running count.
        if (cameraState != CameraState.STATE_IDLE && cameraState < CameraState.STATE_CONNECTED && !isCounting) {
            // The reset comes first so that the loop's timeLimit < 60 test passes again after an
            // earlier count finished at 60.
            timeLimit = 0
            isCounting = true
        }
    }

    // onClose runs before navigating to Home.Activity.
    Screen(
        showBackButton = true,
        navigationButtonStyle = NavigationButtonStyle.Close,
        onBackClick = {
            onClose()
            navController.navigate(Home.Activity)
        }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all remaining height, which pushes the button column
            // below it to the bottom of the screen.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                BrandText(
                    text = stringResource(R.string.calibrate_ai),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.green900),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            top = Px(68).toDp(true),
                            bottom = Px(8).toDp(true)
                        )
                )
                BrandText(
                    text = stringResource(R.string.calibrate_ai_description),
                    style = BrandTheme.typography.body1Regular,
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = Px(32).toDp(true))
                )

                Box {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f),
                        contentAlignment = Alignment.Center
                    ) {
                        // The upper bound here is STATE_LIVESTREAM, not STATE_CONNECTED. States
                        // from STATE_CONNECTED up to STATE_LIVESTREAM still show the animation
                        // without starting the counter. STATE_IDLE and STATE_LIVESTREAM or later
                        // show LiveFeed.
                        if (cameraState != CameraState.STATE_IDLE && cameraState < CameraState.STATE_LIVESTREAM) {
                            SmileLoadingAnimation(
                                modifier = Modifier.size(Px(60).toDp())
                            )
                        } else {
                            // supportHwDecode is passed as a lambda, so the view model is asked
                            // only when LiveFeed invokes it.
                            LiveFeed(
                                onSurfaceTextureAvailable = onSurfaceTextureAvailable,
                                supportHwDecode = { mattressViewModel.supportHwDecode() },
                                modifier = Modifier
                                    .padding(top = Px(24).toDp(true))
                                    .fillMaxWidth(0.5f)
                                    .aspectRatio(16f / 9f)
                            )
                        }
                    }
                    // Because it is drawn after the video Box inside the same Box, the instruction
                    // is layered on top of the video area.
                    GrowthTrackingInstruction(
                        modifier = Modifier.fillMaxWidth()
                    )

                }

            }

            Column(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Next navigates to Growth.BabyAiming whatever the camera state or counter value
                // is.
                FilledButton(
                    text = stringResource(R.string.general_next),
                    hierarchy = ButtonHierarchy.High,
                    modifier = Modifier
                        .padding(bottom = Px(16).toDp(true))
                        .fillMaxWidth(),
                    onClick = { navigateToBabyAiming() }
                )
                BrandText(
                    text = stringResource(R.string.how_to_measure),
                    style = BrandTheme.typography.h5Bold,
                    color = BrandTheme.color(Primary.green900),
                    modifier = Modifier.clickable(onClick = onHowToMeasure)
                )
            }
        }
    }
}
