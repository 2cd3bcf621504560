/*
 * Builds the 140-byte little-endian lullaby volume and duration request from its public fields via
 * toBytes.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlSetLullabyVolDurationReq : Serializable {

    companion object {
        fun getSize(): Int {
            val size: Int = 4 + 4 + 4 + reserved_size // id + duration + volume + reserved
            return size
        }

        const val reserved_size = 128 // reserve 128
    }

    var id: Int = 0
    var volume: Int = 0
    var duration: Int = 0
    var reserved = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val out = ByteArray(getSize())
        val id = BytesUtil.leIntToByteArray(id)
        // The wire order is id, duration, volume, the reverse of how the fields are declared, so
        // duration lands at offset 4 and volume at 8.
        val duration = BytesUtil.leIntToByteArray(duration)
        val volume = BytesUtil.leIntToByteArray(volume)

        System.arraycopy(id, 0, out, 0, 4)
        System.arraycopy(duration, 0, out, 4, 4)
        System.arraycopy(volume, 0, out, 4 + 4, 4)
        // Reserved fills offsets 12 through 139.
        System.arraycopy(reserved, 0, out, 4 + 4 + 4, reserved_size)
        return out
    }
}
