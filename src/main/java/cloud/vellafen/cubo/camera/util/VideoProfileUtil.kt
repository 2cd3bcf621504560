package cloud.vellafen.cubo.camera.util

import cloud.vellafen.cubo.camera.profile.video.VideoProfile

/**
 * Compares and checks the video profiles a stream announces.
 */
class VideoProfileUtil {
    companion object {
        /**
         * Two profiles are the same stream when codec and picture size match; fps and bitrate are
         * the app's own output settings and are carried over, so they are not compared.
         */
        fun isSameVideoProfile(current: VideoProfile, other: VideoProfile): Boolean {
            return current.codec_id == other.codec_id
                    && current.width == other.width
                    && current.height == other.height
        }

        /**
         * Valid when the codec is H.264 (78) or H.265 (80) and the size is positive.
         */
        fun isVideoProfileValid(profile: VideoProfile): Boolean {
            return (profile.codec_id == 78 || profile.codec_id == 80)
                    && profile.width > 0 && profile.height > 0
        }
    }
}
