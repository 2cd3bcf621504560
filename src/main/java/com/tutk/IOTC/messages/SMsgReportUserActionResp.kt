/*
 * Decodes the user action reply in the constructor: bytes 0–3 of buf become id and bytes 4–7
 * become result.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgReportUserActionResp(buf: ByteArray?) :
    Serializable {
    var id: Int
    var result: Int
    var reserved = ByteArray(reserved_size)

    /**
     * Reads only 8 of the 12 bytes that getSize reports. reserved is not filled from buf, and a
     * null or shorter buf throws.
     */
    init {
        val result_buf = ByteArray(4)
        val action_buf = ByteArray(4)

        System.arraycopy(buf, 0, result_buf, 0, 4)
        System.arraycopy(buf, 4, action_buf, 0, 4)

        id = BytesUtil.byteArrayToLeInt(result_buf)
        result = BytesUtil.byteArrayToLeInt(action_buf)
    }

    companion object {
        const val reserved_size: Int = 4

        fun getSize(): Int {
            return java.lang.Integer.BYTES + java.lang.Integer.BYTES + reserved_size
        }
    }
}
