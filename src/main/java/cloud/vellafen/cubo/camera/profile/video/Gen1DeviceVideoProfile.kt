/*
 * Supplies fixed sd, hd and playback profiles for one device generation. The inherited build()
 * picks one of the three from the type passed to the constructor.
 */
package cloud.vellafen.cubo.camera.profile.video

/**
 * Initializer
 */
class Gen1DeviceVideoProfile(type: Int) :
    VideoProfileFactory(type) {
    /**
     * Default sd profile
     */
    override fun sd(): VideoProfile {
        // The playback profile below uses a different codec id and a higher frame rate and bitrate
        // than sd and hd.
        return VideoProfile(80, 1280, 720, 15, 400000)
    }

    /**
     * Default hd profile
     */
    override fun hd(): VideoProfile {
        return VideoProfile(80, 1920, 1080, 15, 600000)
    }

    /**
     * Default playback profile
     */
    override fun playback(): VideoProfile {
        return VideoProfile(78, 1920, 1080, 20, 1600000)
    }
}
