/*
 * Serializes a get-light-style request into a buffer of size bytes: the four id bytes from
 * BytesUtil.leIntToByteArray go at offset 0, then the reserved bytes at offset 4.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetLightStyleReq : Serializable {
    var id: Int = 0
    var reserved: ByteArray = ByteArray(reserved_size)

    companion object {
        const val reserved_size = 16
        val size: Int = reserved_size + 4
    }

    fun toBytes(): ByteArray {
        val ret = ByteArray(size)
        val byteId = BytesUtil.leIntToByteArray(this.id)

        java.lang.System.arraycopy(byteId, 0, ret, 0, 4)
        java.lang.System.arraycopy(reserved, 0, ret, 4, reserved_size)

        return ret
    }
}
