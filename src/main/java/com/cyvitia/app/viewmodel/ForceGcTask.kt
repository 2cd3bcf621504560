/*
 * Timer task that logs its own hash-based code and requests garbage collection on each run,
 * ignoring exceptions.
 */
package com.cyvitia.app.viewmodel

import cloud.vellafen.cubo.camera.util.LogUtil
import java.util.TimerTask

class ForceGcTask : TimerTask() {

    val code: Int = hashCode()

    override fun run() {
        LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "<$code> PeriodForceGCTask start [force gc / 15 sec]")

        try {
            Runtime.getRuntime().gc()
        } catch (e: Exception) {
        }
    }
}
