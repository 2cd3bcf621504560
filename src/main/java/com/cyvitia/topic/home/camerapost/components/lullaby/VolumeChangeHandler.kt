/*
 * Handles a volume slider move. It marks the state as mid-change if it isn't already, then stores
 * the value as a whole percent.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import kotlin.math.roundToInt

private class VolumeChangeHandler(
    private val state: LullabyListSheetState
) : (Float) -> Unit {

    override fun invoke(volume: Float) {

        if (!state.isVolumeChanging) {

            state.isVolumeChanging = true
        }

        // Scales the fraction to a percent and rounds it, so 0.456 becomes 46.
        state.updateVolumeValue((volume * 100).roundToInt())
    }
}
