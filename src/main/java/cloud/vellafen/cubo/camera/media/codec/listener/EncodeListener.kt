package cloud.vellafen.cubo.camera.media.codec.listener

/**
 * Implementers must override both onEncode and onStop, because neither has a default body.
 */
interface EncodeListener {

    /**
     * 编码数据
     *
     * @param chunk 编码数据
     * @param length 编码数据大小
     */
    fun onEncode(chunk: ByteArray, length: Int)

    /**
     * 停止编码
     */
    fun onStop()
}
