/*
 * Turns the stored whole-percent volume back into a fraction, so 46 becomes 0.46. The float
 * divisor avoids integer division.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState

private class VolumeFractionGetter(
    private val state: LullabyListSheetState
) : () -> Float {

    override fun invoke(): Float {
        return state.currentVolumeValue / 100f
    }
}
