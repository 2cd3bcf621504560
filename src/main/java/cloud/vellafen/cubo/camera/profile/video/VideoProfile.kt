/*
 * Holds one stream's codec id, size, frame rate and bitrate, plus the device tag and type that
 * choose them. Three constructors fill it in different ways. One takes a new codec id and size but
 * copies the rest from another profile. One sets the five numbers directly and keeps tag "NORMAL"
 * and type 2. One picks a generation factory by device tag and copies that factory's build()
 * result.
 */
package cloud.vellafen.cubo.camera.profile.video

import cloud.vellafen.cubo.camera.CameraDef

class VideoProfile {
    /**
     * Device tag
     */
    var deviceTag = "NORMAL"
    /**
     * current video type
     * 0 - playback, 1 and 4 - sd, 2 and others - hd
     */
    var type = 2
    /**
     * codec id of video
     */
    var codec_id = 0

    /**
     * width of video
     */
    var width = 0

    /**
     * height of video
     */
    var height = 0

    /**
     * fps
     */
    var fps = 0

    /**
     * bitrate of video
     */
    var bitrate = 0

    /**
     * fps, bitrate, deviceTag and type all come from videoProfile. Only codec_id, width and height
     * come from the arguments.
     */
    constructor(
        codec_id: Int = 0,
        width: Int = 0,
        height: Int = 0,
        videoProfile: VideoProfile
    ) {
        this.codec_id = codec_id
        this.width = width
        this.height = height
        this.fps = videoProfile.fps
        this.bitrate = videoProfile.bitrate
        this.deviceTag = videoProfile.deviceTag
        this.type = videoProfile.type
    }

    /**
     * Initializer
     */
    constructor(
        codec_id: Int = 0,
        width: Int = 0,
        height: Int = 0,
        fps: Int = 0,
        bitrate: Int = 0
    ) {
        this.codec_id = codec_id
        this.width = width
        this.height = height
        this.fps = fps
        this.bitrate = bitrate
    }

    /**
     * The factory gets this type, so a ZECZEC tag with type 4 yields Gen1 sd: 1280x720 at 15 fps
     * and bitrate 400000. A tag matching no branch leaves all five numbers at zero.
     */
    constructor(deviceTag: String = "NORMAL", type: Int = 2) {
        this.deviceTag = deviceTag
        this.type = type
        // check device tag and default video profile
        when (CameraDef.Tag.checkDeviceTag(deviceTag)) {
            CameraDef.Tag.ZECZEC -> {
                updateFromProfile(Gen1DeviceVideoProfile(type).build())
            }
            CameraDef.Tag.NORMAL -> {
                updateFromProfile(Gen1DeviceVideoProfile(type).build())
            }
            CameraDef.Tag.ANGEL -> {
                updateFromProfile(Gen2DeviceVideoProfile(type).build())
            }
            CameraDef.Tag.SWALLOW -> {
                updateFromProfile(Gen3DeviceVideoProfile(type).build())
            }
            else -> {}
        }
    }

    /**
     * update content from other profile
     */
    private fun updateFromProfile(videoProfile: VideoProfile) {
        // Only the five stream numbers are copied, because the factory's result carries its own
        // default deviceTag and type, which would overwrite the ones just set.
        this.codec_id = videoProfile.codec_id
        this.width = videoProfile.width
        this.height = videoProfile.height
        this.fps = videoProfile.fps
        this.bitrate = videoProfile.bitrate
    }
}
