/*
 * Decodes a 12-byte cough-setting reply: id from bytes 0–3, result from bytes 4–7 (read through a
 * buffer named tempStatus) and four reserved bytes from offset 8. A null or short buffer makes
 * System.arraycopy throw.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlSetCoughSettingResp(buf: ByteArray?) : Serializable {
    var id: Int = 0
    var result: Int = 0
    var reserved: ByteArray = ByteArray(reserved_size)

    init {
        val tempId = ByteArray(4)
        val tempStatus = ByteArray(4)

        System.arraycopy(buf, 0, tempId, 0, 4)
        System.arraycopy(buf, 4, tempStatus, 0, 4)
        System.arraycopy(buf, 8, reserved, 0, reserved_size)

        id = BytesUtil.byteArrayToLeInt(tempId)
        result = BytesUtil.byteArrayToLeInt(tempStatus)
    }

    companion object {
        const val reserved_size = 4

        fun getSize(): Int = 4 + 4 + reserved_size
    }
}
