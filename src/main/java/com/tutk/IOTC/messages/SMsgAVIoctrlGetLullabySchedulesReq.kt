/*
 * Builds a request: the id goes little-endian into bytes 0–3 and the 512-byte reserved block
 * follows, for 516 bytes in all.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetLullabySchedulesReq : Serializable {
    var id: Int = 0
    var reserved = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val chId = BytesUtil.leIntToByteArray(id)
        val buf = ByteArray(size)
        System.arraycopy(chId, 0, buf, 0, 4)
        // reserved must hold at least reserved_size bytes; if it is replaced by a shorter array,
        // arraycopy throws.
        System.arraycopy(reserved, 0, buf, 4, reserved_size)
        return buf
    }

    companion object {
        const val reserved_size = 512

        val size: Int
            get() {
                return 4 + reserved_size
            }
    }
}
