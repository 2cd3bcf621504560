/*
 * Decodes a 24-byte set-account-info reply: id and result as 4-byte integers at offsets 0 and 4
 * through BytesUtil, then 16 reserved bytes copied unchanged. A null or shorter buffer makes
 * System.arraycopy throw.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlSetAccountInfoResp(
    buf: ByteArray?,
) : Serializable {
    var id: Int = 0
    var result: Int = 0
    var reserved: ByteArray = ByteArray(reserved_size)

    init {
        val tempId = ByteArray(4)
        val tempResult = ByteArray(4)

        System.arraycopy(buf, 0, tempId, 0, 4)
        System.arraycopy(buf, 4, tempResult, 0, 4)
        System.arraycopy(buf, 8, reserved, 0, reserved_size)

        id = BytesUtil.byteArrayToLeInt(tempId)
        result = BytesUtil.byteArrayToLeInt(tempResult)
    }

    companion object {
        const val reserved_size = 16

        fun getSize(): Int = 4 + 4 + reserved_size
    }
}
