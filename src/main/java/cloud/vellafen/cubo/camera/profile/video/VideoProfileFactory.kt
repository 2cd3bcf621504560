package cloud.vellafen.cubo.camera.profile.video

/**
 * Factory of video profile
 */
abstract class VideoProfileFactory(val type: Int = 2) {
    /**
     * Build the video profile
     */
    fun build(): VideoProfile {
        // Types 1 and 4 both give sd, 0 gives playback; 2 and any unlisted value, negatives
        // included, give hd.
        return when (type) {
            0 -> playback()
            1 -> sd()
            2 -> hd()
            4 -> sd()
            else -> hd()
        }
    }

    /**
     * Default Standard Definition profile
     */
    abstract fun sd(): VideoProfile

    /**
     * Default High Definition profile
     */
    abstract fun hd(): VideoProfile

    /**
     * Default Playback profile
     */
    abstract fun playback(): VideoProfile
}
