/*
 * Plays a chosen VibrationStyle's waveform through the system Vibrator service.
 */
package com.cyvitia.common.util.manager

import android.content.Context
import android.os.Vibrator

class VibrationManager(
    context: Context
) {

    private val vibrator: Vibrator = context.getSystemService(Vibrator::class.java)!!

    fun vibrate(style: VibrationStyle) {
        // Stops any effect still running before the new one starts.
        vibrator.cancel()
        vibrator.vibrate(style.effect)
    }
}
