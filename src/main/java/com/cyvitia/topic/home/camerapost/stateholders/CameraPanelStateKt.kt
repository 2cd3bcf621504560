/*
 * Keeps one CameraPanelState per composition slot across recompositions.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberCameraPanelState(): CameraPanelState {
    return remember { CameraPanelState() }
}
