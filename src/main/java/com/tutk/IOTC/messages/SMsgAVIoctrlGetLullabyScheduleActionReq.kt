package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

/**
 * Encodes a 516-byte request: id goes into bytes 0..3 through BytesUtil.leIntToByteArray, then the
 * 512-byte reserved array fills bytes 4..515.
 */
class SMsgAVIoctrlGetLullabyScheduleActionReq : Serializable {
    var id: Int = 0 // data[0] - data[3]
    var reserved = ByteArray(reserved_size) // data[4] - data[515]

    fun toBytes(): ByteArray {
        val id = BytesUtil.leIntToByteArray(this.id)

        val buf = ByteArray(size)
        System.arraycopy(id, 0, buf, 0, 4)
        // reserved must hold at least 512 bytes if it is replaced, or this copy throws.
        System.arraycopy(reserved, 0, buf, 4, reserved_size)

        return buf
    }

    companion object {
        const val reserved_size = 512

        val size: Int
            get() = 4 + reserved_size
    }
}
