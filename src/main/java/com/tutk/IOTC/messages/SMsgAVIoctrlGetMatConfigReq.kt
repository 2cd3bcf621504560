/*
 * Builds a 132-byte request with the id as a little-endian int, followed by the reserved block.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetMatConfigReq : Serializable {
    var id: Int = 0
    var reserved = ByteArray(128)

    fun toBytes(): ByteArray {
        val buf = ByteArray(size)
        var index = 0
        System.arraycopy(BytesUtil.leIntToByteArray(id), 0, buf, index, 4)
        index += 4
        // Uses the literal 128 rather than reserved.size, so reserved must keep at least 128
        // bytes.
        System.arraycopy(reserved, 0, buf, index, 128)
        return buf
    }

    companion object {
        val size: Int
            get() {
                return 4 + 128
            }
    }
}
