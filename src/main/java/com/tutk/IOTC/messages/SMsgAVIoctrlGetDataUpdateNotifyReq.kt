/*
 * Builds the data-update-notify query: a little-endian id followed by 4 reserved bytes, 8 bytes in
 * all.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.CommandConstants.Companion.INT_SIZE
import java.io.Serializable

class SMsgAVIoctrlGetDataUpdateNotifyReq : Serializable {
    var id = 0
    var reserved = ByteArray(reserved_size)
    fun toBytes(): ByteArray {
        val tmpBuf = BytesUtil.leIntToByteArray(id)
        val bytes = ByteArray(size)
        System.arraycopy(tmpBuf, 0, bytes, 0, INT_SIZE)
        // reserved must keep at least INT_SIZE bytes, since exactly reserved_size bytes are copied
        // from it.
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
        const val reserved_size = INT_SIZE

        val size: Int
            get() = INT_SIZE + reserved_size
    }
}
