/*
 * Integer codes for camera connection states, ordered by value because MattressViewModel compares
 * them with less-than.
 */
package com.cyvitia.topic.growth.detectzone.stateholders

object CameraState {
    const val STATE_IDLE = -1
    const val STATE_DISCONNECTED = 0
    const val STATE_CONNECTING = 1
    const val STATE_CONNECTED = 2
    const val STATE_START_LIVESTREAM = 3
    const val STATE_LIVESTREAM = 4
    const val STATE_START_PLAYBACK = 5
    const val STATE_PLAYBACK = 6
}
