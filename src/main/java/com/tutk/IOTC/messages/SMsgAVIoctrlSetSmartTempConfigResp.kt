/*
 * Parses the reply to SMsgAVIoctrlSetSmartTempConfigReq once, in the constructor: id comes from
 * bytes 0–3, result from bytes 4–7, and reserved from bytes 8–135.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlSetSmartTempConfigResp(buf: ByteArray?) :
    Serializable {
    var id: Int
    var result: Int
    var reserved = ByteArray(reserved_size)

    /**
     * buf must be non-null and at least 136 bytes long, or System.arraycopy throws.
     */
    init {
        val idBuf = ByteArray(4)
        val resultBuf = ByteArray(4)
        System.arraycopy(buf, 0, idBuf, 0, 4)
        System.arraycopy(buf, 4, resultBuf, 0, 4)
        System.arraycopy(buf, 8, reserved, 0, reserved_size)

        id = BytesUtil.byteArrayToLeInt(idBuf)
        result = BytesUtil.byteArrayToLeInt(resultBuf)
    }

    companion object {
        const val reserved_size: Int = 128

        fun getSize(): Int {
            return java.lang.Integer.BYTES + java.lang.Integer.BYTES + reserved_size
        }
    }
}
