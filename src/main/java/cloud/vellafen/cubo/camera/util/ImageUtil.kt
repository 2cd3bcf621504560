/*
 * Rearranges a planar frame laid out as Y, then U, then V into NV21. Y is copied unchanged, then V
 * and U are interleaved with V first.
 */
package cloud.vellafen.cubo.camera.util

class ImageUtil {
    companion object Functions {
        fun YUV420_888toNV21(input: ByteArray, width: Int, height: Int): ByteArray {
            val ySize = width.times(height)
            val uvSize = width * height / 4
            val nv21 = ByteArray(input.size)
            // Copy Y
            System.arraycopy(input, 0, nv21, 0, ySize)
            // Copy VU
            for (uvIndex in 0 until uvSize) {
                // For 4x2, ySize is 8 and uvSize is 2, so V is read from 10-11 and U from 8-9.
                nv21[ySize + uvIndex * 2] = input[ySize + uvSize + uvIndex] // V
                nv21[ySize + uvIndex * 2 + 1] = input[ySize + uvIndex] // U
            }
            return nv21
        }
    }
}
