package cloud.vellafen.cubo.camera.media.codec.data

/**
 * One encoded video frame for the decoder: deltaPtsMs is the time since the previous frame (0
 * when the stream carries no millisecond timestamps), fwPtsMs the camera's own timestamp.
 */
class FrameData(
    val data: ByteArray,
    val isKeyFrame: Boolean,
    val isLive: Boolean,
    val deltaPtsMs: Long,
    val fwPtsMs: Long,
    val frameIndex: String,
)
