/*
 * Decodes the 136-byte lullaby action reply: a little-endian id and result code, then 128 reserved
 * bytes copied as is.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlSetLullabyActionResp(buf: ByteArray?) : Serializable {

    companion object {
        fun getSize(): Int {
            val size: Int = 4 + 4 + reserved_size // id + result + reserved
            return size
        }

        const val reserved_size = 128 // reserve 128
    }

    var id: Int = 0
    var result: Int = 0
    var reserved = ByteArray(reserved_size)

    init {
        val id = ByteArray(4)
        val result = ByteArray(4)
        System.arraycopy(buf, 0, id, 0, 4)
        System.arraycopy(buf, 4, result, 0, 4)
        // Copies bytes 8 through 135, so buf needs at least 136 bytes or System.arraycopy throws.
        System.arraycopy(buf, 4 + 4, reserved, 0, reserved_size)
        this.id = BytesUtil.byteArrayToLeInt(id)
        this.result = BytesUtil.byteArrayToLeInt(result)
    }
}
