package cloud.vellafen.cubo.camera.media.codec.listener

import android.media.MediaFormat

/**
 * Implementers must provide both onFormatChanged overloads; only onDecode has a default, with
 * isChasing set to false.
 */
interface DecodeListener {

    /**
     * 解码数据
     *
     * @param chunk 解码数据
     * @param length 解码数据大小
     * @param isChasing 是否是追赶时间戳
     */
    fun onDecode(chunk: ByteArray, length: Int, isChasing: Boolean = false)

    /**
     * 格式变更回调 - 使用原始 MediaFormat
     */
    fun onFormatChanged(format: MediaFormat)

    /**
     * 格式变更回调 - 使用参数
     */
    fun onFormatChanged(mime: String, sampleRate: Int, channelCount: Int)
}
