/*
 * Builds a 132-byte request: a little-endian id in bytes 0–3 and the 128 reserved bytes after it.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetLullabyVolDurationReq : Serializable {
    var id: Int = 0
    var reserved = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val chId = BytesUtil.leIntToByteArray(id)
        // getSize is a function here rather than a size property, but it gives the same total the
        // two copies fill.
        val buf = ByteArray(getSize())
        System.arraycopy(chId, 0, buf, 0, chId.size)
        System.arraycopy(reserved, 0, buf, chId.size, reserved_size)
        return buf
    }

    companion object {
        const val reserved_size = 128

        fun getSize(): Int {
            return 4 + reserved_size
        }
    }
}
