/*
 * Decodes a 136-byte response. id comes from bytes 0..3 and result from bytes 4..7, and the
 * remaining 128 bytes are copied straight into reserved. buf must be non-null and at least 136
 * bytes long, or System.arraycopy throws.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetLullabyInfoResp(buf: ByteArray?) : Serializable {
    var id: Int = 0
    var result: Int = 0

    var reserved = ByteArray(reserved_size)

    init {
        val id = ByteArray(4)
        val result = ByteArray(4)

        System.arraycopy(buf, 0, id, 0, id.size)
        System.arraycopy(buf, id.size, result, 0, result.size)
        System.arraycopy(buf, id.size + result.size, reserved, 0, reserved.size)

        this.id = BytesUtil.byteArrayToLeInt(id)
        this.result = BytesUtil.byteArrayToLeInt(result)
    }

    companion object {
        const val reserved_size = 128

        val size: Int
            get() = 4 + 4 + reserved_size
    }
}
