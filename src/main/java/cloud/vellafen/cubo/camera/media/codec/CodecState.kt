package cloud.vellafen.cubo.camera.media.codec

/**
 * Life cycle of a decoder in the RTSP player: created and started on the first key frame (or the
 * first audio frame), released on stop.
 */
enum class CodecState {
    UNINITIALIZED,
    RUNNING,
}
