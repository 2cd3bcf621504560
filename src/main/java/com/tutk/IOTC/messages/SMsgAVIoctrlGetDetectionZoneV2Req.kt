/*
 * Builds a 68-byte request: the id from leIntToByteArray at offset 0, then 64 reserved bytes, so
 * reserved must hold at least 64 or arraycopy throws.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil

import java.io.Serializable

class SMsgAVIoctrlGetDetectionZoneV2Req : Serializable {

    var id = 0
    var reserved = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val buffer = ByteArray(size)
        System.arraycopy(BytesUtil.leIntToByteArray(id), 0, buffer, 0, 4)
        System.arraycopy(reserved, 0, buffer, 4, reserved_size)
        return buffer
    }

    companion object {
        const val reserved_size = 64
        val size get() = 4 + reserved_size
    }
}
