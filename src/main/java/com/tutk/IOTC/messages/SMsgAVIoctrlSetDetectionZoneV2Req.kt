package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable
import kotlin.math.max
import kotlin.math.min

/**
 * Builds the set request from a get response, turning pixel coordinates on a fixed 1920x1080 frame
 * into fractions of that frame.
 */
class SMsgAVIoctrlSetDetectionZoneV2Req(detectionZone: SMsgAVIoctrlGetDetectionZoneResp) :
    Serializable {

    companion object {
        /**
         * 84 bytes: five 4-byte fields, the measurement, then 60 reserved bytes.
         */
        fun getSize(): Int {
            val size: Int =
                4 + 4 + 4 + 4 + 4 + reserved_size // id + x_max + y_max + x_min + y_min + reserved
            return size
        }

        const val reserved_size = 64 // reserve 64

    }
    var id: Int = 0
    val width: Float = 1920f
    val height: Float = 1080f

    /**
     * Clamped to 0..1. For example, x_max 960 gives 0.5, 2500 gives 1, and a negative value gives
     * 0.
     */
    var x_max_normalized: Float =
        max(0f, min(1f, detectionZone.x_max / width))
    var y_max_normalized: Float =
        max(0f, min(1f, detectionZone.y_max / height))
    var x_min_normalized: Float =
        max(0f, min(1f, detectionZone.x_min / width))
    var y_min_normalized: Float =
        max(0f, min(1f, detectionZone.y_min / height))
    /** Mattress size index the zone was measured with; 0 when not set. */
    var measurement: Int = 0
    var reserved = ByteArray(reserved_size)

    constructor(xMax: Float, yMax: Float, xMin: Float, yMin: Float, measurement: Int) :
            this(SMsgAVIoctrlGetDetectionZoneResp()) {
        this.x_max_normalized = xMax
        this.y_max_normalized = yMax
        this.x_min_normalized = xMin
        this.y_min_normalized = yMin
        this.measurement = measurement
    }

    fun toBytes(): ByteArray {
        val out = ByteArray(getSize())
        val id = BytesUtil.leIntToByteArray(id)
        val x_max = BytesUtil.leFloatToByteArray(x_max_normalized)
        val y_max = BytesUtil.leFloatToByteArray(y_max_normalized)
        val x_min = BytesUtil.leFloatToByteArray(x_min_normalized)
        val y_min = BytesUtil.leFloatToByteArray(y_min_normalized)

        // Little-endian layout: id at 0, x_max at 4, y_max at 8, x_min at 12, y_min at 16,
        // measurement at 20, the rest of the reserved bytes from 24.
        System.arraycopy(id, 0, out, 0, 4)
        System.arraycopy(x_max, 0, out, 4, 4)
        System.arraycopy(y_max, 0, out, 8, 4)
        System.arraycopy(x_min, 0, out, 12, 4)
        System.arraycopy(y_min, 0, out, 16, 4)
        System.arraycopy(BytesUtil.leIntToByteArray(measurement), 0, out, 20, 4)
        System.arraycopy(reserved, 0, out, 24, reserved_size - 4)
        return out
    }


}
