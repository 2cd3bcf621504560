/*
 * Defines the fixed set of non-repeating waveform effects that VibrationManager plays.
 */
package com.cyvitia.common.util.manager

import android.os.VibrationEffect

sealed class VibrationStyle(internal val effect: VibrationEffect) {
    data object Bounce : VibrationStyle(
        VibrationEffect.createWaveform(
            longArrayOf(100),
            intArrayOf(200),
            -1
        )
    )

    /**
     * Rises in amplitude from 40 to 200 twice in 50 ms steps, split by a 100 ms silence.
     */
    data object Shaky : VibrationStyle(
        VibrationEffect.createWaveform(
            longArrayOf(50, 50, 50, 100, 50, 50, 50),
            intArrayOf(40, 100, 200, 0, 40, 100, 200),
            -1
        )
    )
}
