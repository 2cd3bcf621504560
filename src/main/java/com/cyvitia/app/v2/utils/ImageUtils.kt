/*
 * Encodes a bitmap as PNG bytes, where the quality argument is ignored because PNG is lossless. It
 * then recycles the bitmap, so callers must not use that bitmap afterwards.
 */
package com.cyvitia.app.v2.utils

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred
import java.io.ByteArrayOutputStream

@StabilityInferred(parameters = 1)
object ImageUtils {
    fun convertBitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        bitmap.recycle()
        return byteArray
    }
}
