/*
 * Draws the growth-tracking overlay straight onto this bitmap's pixels through a Canvas, in order:
 * gray layer, ruler, key points, then the height watermark if there is one.
 */
package com.cyvitia.app.v2.utils.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import com.cyvitia.app.model.MemoryAssetGrowthHeight
import com.cyvitia.app.v2.utils.GrowthTrackingOverlayUtils

fun Bitmap.growthTrackingOverlay(
    keyPoints: List<MemoryAssetGrowthHeight.KeyPoint>,
    heightString: String,
) {
    val canvas = Canvas(this)
    val width = this.width
    // This is the height minus a 16:9 band of the width, so a 1080×1920 bitmap gives 1920 − 607.5
    // = 1312.5.
    val effectiveHeight =
        this.height - width.toFloat() * 9 / 16

    GrowthTrackingOverlayUtils
        .apply {
            drawGray(canvas)
            drawRuler(canvas, width, this@growthTrackingOverlay.height, effectiveHeight)
            drawKeyPoints(canvas, keyPoints, width, this@growthTrackingOverlay.height)
            if (heightString.isNotEmpty())
                drawWatermark(canvas, width, this@growthTrackingOverlay.height, heightString, effectiveHeight)
        }
}
