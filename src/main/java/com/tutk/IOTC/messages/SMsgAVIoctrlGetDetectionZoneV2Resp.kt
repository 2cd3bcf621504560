package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil

import java.io.Serializable

class SMsgAVIoctrlGetDetectionZoneV2Resp : Serializable {

    var deviceId: String? = null
    var id = 0
    var result = -1
    var x_max_normalized = 0f
    var y_max_normalized = 0f
    var x_min_normalized = 0f
    var y_min_normalized = 0f
    /** Mattress size index the zone was measured with; 0 when not set. */
    var measurement = 0
    var reserved = ByteArray(reserved_size)

    constructor()

    /**
     * Reads seven little-endian 4-byte fields from offsets 0 to 27, the last being the
     * measurement. buf must be non-null and at least 28 bytes long, or arraycopy throws. Parsing leaves reserved and deviceId at their
     * defaults.
     */
    constructor(buf: ByteArray?) {

        val id = ByteArray(4)
        val result = ByteArray(4)
        val x_max = ByteArray(4)
        val y_max = ByteArray(4)
        val x_min = ByteArray(4)
        val y_min = ByteArray(4)

        System.arraycopy(buf, 0, id, 0, id.size)
        System.arraycopy(buf, 4, result, 0, result.size)
        System.arraycopy(buf, 8, x_max, 0, x_max.size)
        System.arraycopy(buf, 12, y_max, 0, y_max.size)
        System.arraycopy(buf, 16, x_min, 0, x_min.size)
        System.arraycopy(buf, 20, y_min, 0, y_min.size)

        this.id = BytesUtil.byteArrayToLeInt(id)
        this.result = BytesUtil.byteArrayToLeInt(result)
        this.x_max_normalized = BytesUtil.byteArrayToLeFloat(x_max)
        this.y_max_normalized = BytesUtil.byteArrayToLeFloat(y_max)
        this.x_min_normalized = BytesUtil.byteArrayToLeFloat(x_min)
        this.y_min_normalized = BytesUtil.byteArrayToLeFloat(y_min)
        val measurement = ByteArray(4)
        System.arraycopy(buf, 24, measurement, 0, measurement.size)
        this.measurement = BytesUtil.byteArrayToLeInt(measurement)
    }

    /**
     * A zone with zero width or zero height is rejected. A default-constructed response has all
     * coordinates at zero, so it is never valid.
     */
    fun isValid(): Boolean {
        return (x_max_normalized != x_min_normalized) && (y_max_normalized != y_min_normalized)
    }

    /**
     * No zone set by the user: none at all, or the whole frame.
     */
    val isDefault: Boolean
        get() = !isValid() || (x_min_normalized == 0f && y_min_normalized == 0f
                && x_max_normalized == 1f && y_max_normalized == 1f)

    override fun toString(): String {
        return " Get DetectionZoneV2 Resp => result=${result}, id=${id}, x_max_normalized=${x_max_normalized}, y_max_normalized=${y_max_normalized}, x_min_normalized=${x_min_normalized}, y_min_normalized=${y_min_normalized}"
    }

    companion object {
        const val reserved_size = 64
        val size get() = 24 + reserved_size
    }
}
