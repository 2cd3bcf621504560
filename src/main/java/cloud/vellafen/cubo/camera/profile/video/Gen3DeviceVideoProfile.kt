package cloud.vellafen.cubo.camera.profile.video

/**
 * Initializer
 */
class Gen3DeviceVideoProfile(type: Int) :
    VideoProfileFactory(type) {
    /**
     * Default sd profile
     */
    override fun sd(): VideoProfile {
        return VideoProfile(80, 2560, 1440, 15, 800000)
    }

    /**
     * Default hd profile
     */
    override fun hd(): VideoProfile {
        return VideoProfile(80, 2560, 1440, 30, 1200000)
    }

    /**
     * Default playback profile
     */
    override fun playback(): VideoProfile {
        // Playback shares the hd values, so changing hd also changes what type 0 builds.
        return hd()
    }
}
