package cloud.vellafen.cubo.camera.profile.video

/**
 * Initializer
 */
class Gen2DeviceVideoProfile(type: Int) :
    VideoProfileFactory(type) {
    /**
     * Default sd profile
     */
    override fun sd(): VideoProfile {
        return VideoProfile(78, 1920, 1080, 10, 800000)
    }

    /**
     * Default hd profile
     */
    override fun hd(): VideoProfile {
        return VideoProfile(78, 1920, 1080, 15, 1200000)
    }

    /**
     * Default playback profile
     */
    override fun playback(): VideoProfile {
        // Playback shares the hd values, so changing hd also changes what type 0 builds.
        return hd()
    }
}
