package cloud.vellafen.cubo.camera.media.codec.format

/**
 * The stream formats the RTSP player decodes, with their MediaCodec mime types.
 */
enum class CodecFormat(val mime: String) {
    VIDEO_AVC("video/avc"),
    VIDEO_HEVC("video/hevc"),
    AUDIO_AAC_LC("audio/mp4a-latm"),
}
