/*
 * Serializes a cough-setting request into 16 bytes: id, enable and sensitivity are each written as
 * four bytes by BytesUtil at offsets 0, 4 and 8, followed by the 4-byte reserved array.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlSetCoughSettingReq : Serializable {
    var id: Int = 0
    var enable: Int = 0
    var sensitivity: Int = 0
    var reserved: ByteArray = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val buf = ByteArray(getSize())
        var temp =
            BytesUtil.leIntToByteArray(id)
        System.arraycopy(temp, 0, buf, 0, 4)
        temp =
            BytesUtil.leIntToByteArray(enable)
        System.arraycopy(temp, 0, buf, 4, 4)
        temp =
            BytesUtil.leIntToByteArray(sensitivity)
        System.arraycopy(temp, 0, buf, 8, 4)
        // The literal 4 matches reserved_size, so any change to reserved_size needs the same
        // change to this length.
        System.arraycopy(reserved, 0, buf, 12, 4)

        return buf
    }

    companion object {
        const val reserved_size = 4

        fun getSize(): Int = 4 + 4 + 4 + reserved_size
    }
}
