/*
 * Builds a 132-byte request: the id as a little-endian int at offset 0, then reserved_size bytes
 * copied from reserved.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetMatInfoReq : Serializable {
    var id: Int = 0
    var reserved = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        // buf is sized from the companion size, so the two copies fill it exactly when reserved
        // holds 128 bytes.
        val buf = ByteArray(size)
        var index = 0
        System.arraycopy(BytesUtil.leIntToByteArray(id), 0, buf, index, 4)
        index += 4
        System.arraycopy(reserved, 0, buf, index, reserved_size)
        return buf
    }

    companion object {
        const val reserved_size = 128

        val size: Int
            get() {
                return 4 + reserved_size
            }
    }
}
