/*
 * Serializes a temperature configuration request into 132 bytes. toBytes writes id at offsets 0..3
 * through BytesUtil.leIntToByteArray, followed by the 128 reserved bytes.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetSmartTempConfigReq : Serializable {

    var id: Int = 0
    var reserved: ByteArray = ByteArray(reserved_size)

    companion object {
        const val reserved_size = 128
        val size: Int
            get() = 4 + reserved_size
    }

    fun toBytes(): ByteArray {
        val buff = ByteArray(size)
        System.arraycopy(BytesUtil.leIntToByteArray(id), 0, buff, 0, 4)
        System.arraycopy(reserved, 0, buff, 4, reserved_size)
        return buff
    }
}
