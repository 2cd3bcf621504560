/*
 * Publishes the camera id paired with the flag's value at call time to trackingFrameRate.
 */
package com.cyvitia.app.viewmodel

import kotlin.jvm.internal.Ref

suspend fun CameraViewModel.updateTrackingFrameRate(cameraId: String, live: Ref.BooleanRef) {
    trackingFrameRate.apply {
        this.value = Pair(cameraId, live.element)
    }
}
