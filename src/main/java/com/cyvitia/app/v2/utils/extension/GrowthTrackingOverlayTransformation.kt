/*
 * A Glide transformation that paints the growth-tracking overlay onto the incoming bitmap and
 * returns a filtered copy scaled to the requested output size.
 */
package com.cyvitia.app.v2.utils.extension

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.cyvitia.app.model.MemoryAssetGrowthHeight
import java.nio.charset.Charset
import java.security.MessageDigest

class GrowthTrackingOverlayTransformation
    (
    private val keyPoints: List<MemoryAssetGrowthHeight.KeyPoint>,
    private val heightString: String
) : BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // The overlay is drawn on toTransform itself before scaling, so the drawn lines are scaled
        // together with the image.
        toTransform.growthTrackingOverlay(keyPoints, heightString)
        return Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true)
    }

    // Equality, hash and disk cache key come from the constant ID together with the key points
    // and height text, so Glide treats instances with different parameters as distinct.
    override fun equals(other: Any?): Boolean {
        return other is GrowthTrackingOverlayTransformation &&
                other.keyPoints == keyPoints &&
                other.heightString == heightString
    }

    override fun hashCode(): Int {
        return 31 * (31 * ID.hashCode() + keyPoints.hashCode()) + heightString.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(keyPoints.toString().toByteArray(Charset.forName("UTF-8")))
        messageDigest.update(heightString.toByteArray(Charset.forName("UTF-8")))
    }

    companion object {
        private const val ID = "com.bumptech.glide.transformations.GrowthTrackingOverlayTransformation"
        private val ID_BYTES = ID.toByteArray(Charset.forName("UTF-8"))
    }
}
