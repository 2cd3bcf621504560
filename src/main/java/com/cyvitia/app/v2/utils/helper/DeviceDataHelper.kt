/*
 * Stores and reads per-device settings keyed by device id, with each setting in its own nested
 * object. Every getter reads the device's stored entry through getPref and returns a fixed default
 * when the entry or field is absent. Every updater goes through updateDevice, which reloads and
 * rewrites the whole device map, so each update is its own read-modify-write.
 */
package com.cyvitia.app.v2.utils.helper

import com.cyvitia.app.v2.model.AudioOption

object DeviceDataHelper {
    object Resolution {
        private const val DEFAULT_VALUE = 0

        fun get(deviceId: String): Int {
            return getPref(deviceId)?.resolution ?: DEFAULT_VALUE
        }

        fun update(deviceId: String, resolution: Int) {
            updateDevice(deviceId) { it.resolution = resolution }
        }
    }

    object GraphicsAcceleration {
        private const val DEFAULT_VALUE = true

        fun get(deviceId: String): Boolean {
            return getPref(deviceId)?.isGraphicsAcceleration ?: DEFAULT_VALUE
        }

        fun update(deviceId: String, isGraphicsAcceleration: Boolean) {
            updateDevice(deviceId) { it.isGraphicsAcceleration = isGraphicsAcceleration }
        }
    }

    object Gdpr {
        private const val DEFAULT_VALUE = false

        fun getIsAgree(deviceId: String): Boolean {
            return getPref(deviceId)?.isAgreeGdpr ?: DEFAULT_VALUE
        }

        fun updateIsAgree(deviceId: String, isAgreeGdpr: Boolean) {
            updateDevice(deviceId) { it.isAgreeGdpr = isAgreeGdpr }
        }
    }

    object Audio {
        fun get(deviceId: String): AudioOption {
            val rawValue = getPref(deviceId)?.audioOption
            // A stored raw value is decoded with AudioOption.init; a device with nothing stored
            // gets AudioOption.default().
            return if (rawValue != null) AudioOption.init(rawValue) else AudioOption.default()
        }

        fun isBackgroundAudio(deviceId: String): Boolean {
            // Each call reloads preferences through get.
            return get(deviceId).isBackgroundAudio
        }

        fun isMute(deviceId: String): Boolean {
            return get(deviceId).isMuteAudio
        }

        fun update(deviceId: String, audioOption: AudioOption) {
            // Saved as the enum ordinal, so reordering AudioOption constants would change what
            // previously stored values decode to.
            updateDevice(deviceId) { it.audioOption = audioOption.ordinal }
        }
    }

    object CalibrateAi {
        private const val DEFAULT_VALUE = 0L

        fun getCloseTs(deviceId: String): Long {
            return getPref(deviceId)?.calibrateAiCloseTs ?: DEFAULT_VALUE
        }

        fun updateCloseTs(deviceId: String, ts: Long) {
            updateDevice(deviceId) { it.calibrateAiCloseTs = ts }
        }
    }
}
