package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyvitia.common.ui.R as CommonR
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.Tooltip
import com.cyvitia.common.ui.component.TooltipPosition
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.util.manager.VibrationManager
import com.cyvitia.common.util.manager.VibrationStyle
import com.cyvitia.topic.home.R
import com.cyvitia.topic.home.camerapost.stateholders.LullabyButtonStatus
import com.cyvitia.topic.home.camerapost.stateholders.LullabyPanelState
import com.cyvitia.topic.home.camerapost.stateholders.rememberLullabyPanelState
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A button component that controls the lullaby audio playback with animation effects.
 *
 * This composable provides:
 * - Visual animations for short and long press interactions
 * - Tooltip display for user feedback
 * - Loading animation during command processing
 *
 * @param state [LullabyPanelState] instance controlling the button's behavior and state
 * @param modifier Modifier for customizing the button's appearance and layout
 * @param onLongClick Invoked when a long press is released
 */
@Composable
internal fun LullabyControlButton(
    state: LullabyPanelState,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        // Spacing between elements in the row
        horizontalArrangement = Arrangement.spacedBy(Px(8).toDp()),
        // Center elements vertically
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val context = LocalContext.current
        // Remembered so that recomposition does not create a new VibrationManager.
        val manager = remember { VibrationManager(context) }

        // Animated size for short click effect
        val shortClickExpandedSize by animateDpAsState(
            targetValue = if (state.shortClickCompleted) {
                // Expand size on short click
                Px(44).toDp(true)
            } else {
                // Return to base size when complete
                Px(40).toDp(true)
            },
            animationSpec = tween(
                // Fast animation for immediate feedback
                durationMillis = 200,
                easing = EaseOut,
            ),
            label = "shortClickExpandedSize",
            finishedListener = {
                // Reset the short click once the expansion animation has finished
                if (state.shortClickCompleted) {
                    // Clearing the flag retargets the size to 40, so a short click pulses 40 → 44
                    // → 40. The guard skips the reset when the listener fires again after the
                    // shrink back to 40.
                    state.completeShortClick(false)
                }
            }
        )

        // Animated size for long click effect
        val longClickExpandedSize by animateDpAsState(
            targetValue = if (state.longClickCompleted) {
                // Expand size on long click
                Px(52).toDp(true)
            } else {
                // Return to base size when complete
                Px(40).toDp(true)
            },
            animationSpec = tween(
                durationMillis = 200, easing = EaseOut
            ),
            // Debug/reference label
            label = "longClickExpandedSize",
        )

        // The loading animation occupies its own slot in the row, ahead of the button box, and is
        // spaced 8 units from it.
        if (state.waitingCommand) {
            // Show loading animation while processing command
            WaitingCommandAnimation()
        }

        // Handle tooltip visibility with auto-hide
        LaunchedEffect(state.tooltipVisible) {
            // The effect is keyed on tooltipVisible, so hiding the tooltip early cancels the
            // pending delay. Each time it is shown again, a fresh one-second timer starts.
            if (state.tooltipVisible) {
                // Auto-hide after showing
                delay(1_000)
                state.showTooltip(false)
            }
        }

        // Show tooltip if visible state is enabled
        if (state.tooltipVisible) {
            // This `when` is used as an expression, so every LullabyButtonStatus needs a branch. A
            // new status requires a tooltip string here.
            val tooltip = when (state.buttonStatus) {
                LullabyButtonStatus.Idle -> {
                    // Initial state tooltip
                    stringResource(id = R.string.lullaby_press_to_play)
                }

                LullabyButtonStatus.Playing -> {
                    // Playing state tooltip
                    stringResource(id = R.string.lullaby_press_to_stop)
                }
            }
            Tooltip(
                contentText = tooltip,
                position = TooltipPosition.EndCenter,
            )
        }

        // Container for concentric elements and controls
        Box(
            modifier = Modifier
                // Fixed size for the control button container
                .size(Px(52).toDp(true)),
            // Center child elements
            contentAlignment = Alignment.Center
        ) {

            // While the short-click flag is set, the short-click size drives the icon. Otherwise
            // the long-click size does, and it rests at 40 when neither flag is set.
            Icon(
                // Get icon based on current state
                painter = painterResource(id = state.buttonStatus.enableIconRes),
                modifier = Modifier.pointerInput(Unit) {
                    // Set up gesture detection for the button
                    detectTapGestures(
                        onPress = { offset ->
                            // Only handle interaction if the state is interactable and
                            // command is not being executed
                            if (state.interactable.not() || state.waitingCommand) return@detectTapGestures

                            // Detect a long press: a timeout means the pointer is still held
                            val longClickDetected = withTimeoutOrNull(
                                timeMillis = 400L,
                            ) {
                                // Resolves to false if the pointer is released or the gesture is
                                // cancelled within 400 ms. It resolves to null, and so true, if
                                // the timeout expires while the pointer is still down. A press
                                // shorter than 400 ms is handled as a short click.
                                tryAwaitRelease()
                                false
                            } ?: true

                            if (longClickDetected) {
                                // The tooltip is hidden before the button expands for a long
                                // press.
                                state.showTooltip(false)

                                // Long press detected
                                state.completeLongClick(true)
                                // Provide haptic feedback
                                manager.vibrate(VibrationStyle.Bounce)

                                // Wait for release before enabling a callback
                                val completed = tryAwaitRelease()
                                // Resets on every exit path, including a cancelled gesture, so the
                                // button always shrinks back from 52 to 40.
                                state.completeLongClick(false)

                                // tryAwaitRelease returns false when the gesture is cancelled
                                // rather than released, so onLongClick only fires on a real lift
                                // after the 400 ms hold.
                                if (completed) {
                                    // Provide haptic feedback
                                    manager.vibrate(VibrationStyle.Bounce)
                                    onLongClick()
                                }
                            } else {
                                // Short press: pulse the button and show the tooltip
                                state.completeShortClick(true)
                                state.showTooltip(true)
                            }
                        })
                }.size(if (state.shortClickCompleted) shortClickExpandedSize else longClickExpandedSize))

            // Declared after the icon, so it draws on top and dims the whole 52-unit box at 70%
            // alpha while a command runs. Presses are also ignored in that state.
            if (state.waitingCommand) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = BrandTheme.color(
                                Neutral.white.withAlpha(0.7f),
                                DarkMode.cards.withAlpha(0.7f)
                            )
                        )
                )
            }
        }
    }
}

@PreviewInTheme
@Composable
private fun LullabyControlButtonPreview() {
    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd
    ) {
        val state = rememberLullabyPanelState("", "")
        LullabyControlButton(
            state = state,
            onLongClick = {}
        )
    }
}

/**
 * Displays a looping loading animation while a command is being executed.
 *
 * @param modifier Modifier for customizing the animation's size, padding, and positioning
 */
@Composable
private fun WaitingCommandAnimation(
    modifier: Modifier = Modifier,
) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(CommonR.raw.anim_loading),
    )

    // Loop the animation indefinitely
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever,
    )

    // Progress is passed as a lambda, so each animation frame is read when drawing instead of
    // recomposing this function.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier.size(Px(32).toDp()),
    )
}
