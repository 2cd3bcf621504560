/*
 * Defines the object detector contract, whose instances are obtained through ObjectDetectionEntry.
 */
package com.cyvitia.objectdetection.api

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * 物件偵測處理器，透過 [ObjectDetectionEntry] 提供。
 */
interface IObjectDetectionProcessor {
    /**
     * Returns the detection results for one bitmap as strings.
     */
    fun process(
        isGen3Device: Boolean,
        measurement: Int,
        detectionZonePoints: List<PointF>,
        bitmap: Bitmap,
    ): List<String>

    fun release()
}
