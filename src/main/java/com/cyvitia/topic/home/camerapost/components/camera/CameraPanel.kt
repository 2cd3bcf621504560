/*
 * Renders the camera control strip: a rounded background slab with a row of video, light, photo,
 * talk and more items drawn on top, each enabled or shown according to flags read from the shared
 * CameraPanelState. Taps on most items go straight to the caller's callbacks, while the talk item
 * runs its own press handling. A short press there shows a tooltip, and a long hold starts the
 * permission check and clears talking when the finger lifts. The video item also reports its
 * window bounds back into the state after each placement.
 */
package com.cyvitia.topic.home.camerapost.components.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.zIndex

import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.dp
import com.cyvitia.common.ui.unit.px
import com.cyvitia.topic.home.camerapost.components.camera.item.CameraControlItem
import com.cyvitia.topic.home.camerapost.components.camera.item.CameraLightItem
import com.cyvitia.topic.home.camerapost.components.camera.item.CameraTalkItem
import com.cyvitia.topic.home.camerapost.components.camera.item.CameraVideoItem
import com.cyvitia.topic.home.camerapost.stateholders.CameraPanelState
import com.cyvitia.topic.home.camerapost.stateholders.rememberCameraPanelState

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Press length that separates a tap from a hold on the talk item. For example, a release at 250 ms
 * counts as a tap and a hold reaching 400 ms counts as a hold.
 */
private const val TALK_LONG_PRESS_THRESHOLD_MS = 400L

/**
 * A composable that represents the camera panel in the UI.
 *
 * The camera panel includes items for controlling the camera, such as video recording, light control,
 * photo capture, and talking (microphone usage). It handles user interactions for these features.
 *
 * # [itemTalk Gestures]
 * - If the touch is released within [TALK_LONG_PRESS_THRESHOLD_MS] → the tooltip is shown for one second.
 * - Otherwise → the audio permission check runs, and talking stops when the touch is released.
 */
@Composable
fun CameraPanel(
    state: CameraPanelState,
    onVideoStart: () -> Unit = {},
    onVideoStop: () -> Unit = {},
    onLightClick: () -> Unit = {},
    onPhotoClick: () -> Unit = {},
    onAudioPermissionCheck: () -> Unit = {},
    onTalkingStop: () -> Unit = {},
    onMoreClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {

    // Box stacks its children in order, so the background slab is drawn first and the Row of items
    // is laid over it, both anchored at the top start.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Launched timers for the tooltip and the debounce run in this scope, so they outlive the
        // press coroutine that starts them.
        val coroutineScope = rememberCoroutineScope()
        // A plain local captured by the gesture lambda, not Compose state, so changing it never
        // triggers recomposition.
        var debounce = remember { false }

        // Purely decorative: 44 of height plus 8 of padding above and below. The background is
        // applied before the padding, so it covers the full area with only the bottom corners
        // rounded.
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        bottomStart = 20.px.dp,
                        bottomEnd = 20.px.dp
                    )
                )
                .background(
                    BrandTheme.color(
                        light = Neutral.white,
                        dark = DarkMode.cards
                    )
                )
                .padding(vertical = 8.px.dp)
                .fillMaxWidth()
                .height(44.px.dp)
        )

        // Matches the slab's vertical padding so the items line up with it. Items taller than the
        // slab may extend below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.px.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top,
        ) {
            // Video
            CameraVideoItem(
                modifier = Modifier
                    .zIndex(1f)
                    .clickableWithoutRipple(
                        enable = state.itemVideoEnable,
                        onClick = {
                            if (state.isVideoRecording)
                                onVideoStop()
                            else
                                onVideoStart()
                        }
                    )
                    .onGloballyPositioned { layoutCoordinates ->
                        val boundsInWindow = layoutCoordinates.boundsInWindow()
                        // Called again whenever the item's placement changes, so the state always
                        // holds the latest rectangle in window coordinates.
                        state.updateItemVideoRect(boundsInWindow)
                    },
                isEnabled = { state.itemVideoEnable },
                isRecording = { state.isVideoRecording },
                duration = { state.elapsedRecordingTime },
            )

            // Light
            if (state.isItemLightVisible) {
                // Built only while the state marks the light as visible. When hidden, SpaceAround
                // spreads the remaining items across the width.
                CameraLightItem(
                    modifier = Modifier
                        .clickableWithoutRipple(
                            enable = state.itemLightEnable,
                            onClick = onLightClick
                        ),
                    isEnabled = { state.itemLightEnable },
                    isOn = { state.isNightLightTurnOn }
                )
            }

            // Photo
            CameraControlItem(
                item = CameraControlItem.Photo,
                isSelected = { state.itemPhotoEnable },
                modifier = Modifier
                    .clickableWithoutRipple(
                        enable = state.itemPhotoEnable,
                        onClick = onPhotoClick
                    )
            )

            // Talk
            if (state.isItemTalkVisible) {
                // Uses raw pointer input instead of a click modifier so that press duration can be
                // measured.
                CameraTalkItem(
                    modifier = Modifier
                        .pointerInput(Unit) {
                            // With the key Unit the gesture block is never restarted on
                            // recomposition, so it reads the enable flags from the state at each
                            // press.
                            detectTapGestures(
                                onPress = {
                                    if (!state.itemTalkEnable) return@detectTapGestures
                                    if (debounce) return@detectTapGestures

                                    // false when released before the threshold, null when held longer
                                    val isLongPress = withTimeoutOrNull(TALK_LONG_PRESS_THRESHOLD_MS) {
                                        // Resolves on a normal release and also when the gesture
                                        // is cancelled, so either case within the threshold counts
                                        // as a tap.
                                        tryAwaitRelease()
                                        false
                                    }

                                    if (isLongPress == false) {
                                        // Tap path: the tooltip is shown, then hidden 1000 ms
                                        // later by a separate coroutine, and no talking callbacks
                                        // fire.
                                        state.toggleTooltipVisibility(true)
                                        coroutineScope.launch {
                                            delay(1000)
                                            state.toggleTooltipVisibility(false)
                                        }
                                        return@detectTapGestures
                                    }

                                    state.checkItemTalkIsPressing(true)
                                    onAudioPermissionCheck()

                                    try {
                                        // Suspends for the whole hold. The finally block below
                                        // runs both on release and when this coroutine is
                                        // cancelled.
                                        tryAwaitRelease()
                                    } finally {
                                        // For 500 ms after a hold ends, new presses return
                                        // immediately, so a quick re-press cannot start another
                                        // talk cycle.
                                        debounce = true

                                        coroutineScope.launch {
                                            delay(500)
                                            debounce = false
                                        }

                                        // Runs after the debounce is armed, clearing the pressing
                                        // and talking flags in the state before the caller is told
                                        // to stop.
                                        state.checkItemTalkIsPressing(false)
                                        state.toggleTalkingStatus(false)
                                        onTalkingStop()
                                    }
                                }
                            )
                        },
                    onClick = { state.itemTalkEnable },
                    isTooltipVisible = { state.isTooltipVisible },
                    isTalking = { state.isTalking }
                )
            }

            // More
            if (state.isItemMoreVisible) {
                // Built only while the state marks it visible, and clickable only while its enable
                // flag is set.
                CameraControlItem(
                    item = CameraControlItem.More,
                    isSelected = { state.itemMoreEnable },
                    modifier = Modifier
                        .clickableWithoutRipple(
                            enable = state.itemMoreEnable,
                            onClick = onMoreClick
                        )
                )
            }
        }
    }

}

/**
 * A preview composable for the [CameraPanel].
 *
 * This method is used for rendering the [CameraPanel] in the Jetpack Compose preview mode,
 * allowing developers to visualize the camera panel's UI without running the application.
 */
@PreviewInTheme
@Composable
private fun CameraPanelPreview() {
    // Centres the panel on a full-size canvas for the preview.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Uses the default remembered state and leaves every callback as its no-op default.
        CameraPanel(
            state = rememberCameraPanelState()
        )
    }
}
