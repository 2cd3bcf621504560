package cloud.vellafen.cubo.camera.util

/**
 * Helpers for the hardware (MediaCodec) stream path.
 */
class RtspStreamUtil {

    /**
     * A slice of an encoded sample: the bytes from offset, length bytes long.
     */
    class IFrameRange(val offset: Int, val length: Int)

    companion object Functions {
        private const val H265_NAL_IDR_W_RADL = 19
        private const val H265_NAL_IDR_N_LP = 20

        /**
         * The live view decodes with MediaCodec on a TextureView; the app's platforms all have
         * H.264 and H.265 decoders, so this path is always taken.
         */
        fun supportHwDecode(): Boolean = true

        /**
         * Finds the IDR slice in an Annex-B H.265 sample that carries parameter sets in front of
         * it, and returns the range from the slice's start code to the end of the sample. Returns
         * null when the sample holds no IDR slice or starts with it.
         */
        fun findH265IFrameRange(data: ByteArray): IFrameRange? {
            var i = 0
            while (i + 4 < data.size) {
                val startCode = when {
                    data[i].toInt() == 0 && data[i + 1].toInt() == 0 && data[i + 2].toInt() == 1 -> 3
                    data[i].toInt() == 0 && data[i + 1].toInt() == 0 && data[i + 2].toInt() == 0
                            && data[i + 3].toInt() == 1 -> 4
                    else -> 0
                }
                if (startCode == 0) {
                    i++
                    continue
                }
                if (i + startCode >= data.size) return null
                val nalType = (data[i + startCode].toInt() shr 1) and 0x3F
                if (nalType == H265_NAL_IDR_W_RADL || nalType == H265_NAL_IDR_N_LP) {
                    return if (i == 0) null else IFrameRange(i, data.size - i)
                }
                i += startCode
            }
            return null
        }
    }
}
