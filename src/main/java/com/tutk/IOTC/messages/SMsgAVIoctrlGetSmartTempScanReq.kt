/*
 * Builds a scan request whose toBytes writes id as four bytes at offset 0 through BytesUtil,
 * followed by the 128 reserved bytes, for 132 bytes in all.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetSmartTempScanReq : Serializable {
    var id: Int = 0
    var reserved: ByteArray = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val buf = ByteArray(getSize())
        System.arraycopy(BytesUtil.leIntToByteArray(id), 0, buf, 0, 4)
        System.arraycopy(reserved, 0, buf, 4, reserved_size)

        return buf
    }

    companion object {
        const val reserved_size = 128

        fun getSize(): Int = 4 + reserved_size
    }
}
