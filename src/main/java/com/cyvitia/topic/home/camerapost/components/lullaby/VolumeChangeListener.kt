/*
 * Handles the end of a volume change by launching a coroutine. After 400 ms, that coroutine clears
 * the changing flag and reports the volume as a rounded integer percent.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class VolumeChangeListener(
    private val state: LullabyListSheetState,
    private val scope: CoroutineScope,
    private val onVolumeChanged: (volume: Int) -> Unit
) : (Float) -> Unit {

    override fun invoke(volume: Float) {

        // If the flag is already set, the value was stored during the change, so only the delayed
        // report runs. Otherwise the coroutine first sets the flag and stores the value itself.
        if (state.isVolumeChanging) {

            scope.launch {

                delay(400L)

                state.isVolumeChanging = false
                onVolumeChanged((volume * 100).roundToInt())
            }

        } else {

            scope.launch {

                state.isVolumeChanging = true
                state.updateVolumeValue((volume * 100).roundToInt())

                delay(400L)

                state.isVolumeChanging = false
                onVolumeChanged((volume * 100).roundToInt())
            }
        }
    }
}
