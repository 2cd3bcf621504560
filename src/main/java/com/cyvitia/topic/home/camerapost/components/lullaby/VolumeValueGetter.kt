/*
 * Returns the sheet state's current volume as the stored integer, read each time it is invoked.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState

private class VolumeValueGetter(
    private val state: LullabyListSheetState
) : () -> Int {

    override fun invoke(): Int {
        return state.currentVolumeValue
    }
}
