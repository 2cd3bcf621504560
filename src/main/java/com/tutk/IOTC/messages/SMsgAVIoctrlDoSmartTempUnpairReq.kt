/*
 * Builds the unpair request: a little-endian id followed by 128 reserved bytes, 132 bytes in all.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.CommandConstants.Companion.INT_SIZE
import java.io.Serializable

class SMsgAVIoctrlDoSmartTempUnpairReq : Serializable {
    var id = 0
    var reserved = ByteArray(reserved_size)
    fun toBytes(): ByteArray {
        val bytes = ByteArray(size)
        System.arraycopy(
            BytesUtil.leIntToByteArray(id),
            0,
            bytes,
            0,
            INT_SIZE
        )
        // reserved must keep at least 128 bytes, since exactly reserved_size bytes are copied from
        // it into offset 4.
        System.arraycopy(
            reserved,
            0,
            bytes,
            INT_SIZE,
            reserved_size
        )
        return bytes
    }

    companion object {
        const val reserved_size = 128

        val size: Int
            get() = INT_SIZE + reserved_size
    }
}
