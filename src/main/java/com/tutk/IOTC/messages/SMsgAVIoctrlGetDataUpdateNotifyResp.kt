/*
 * Decodes the data-update-notify reply. It reads four little-endian ints (id, result, duration,
 * volume) at offsets 0, 4, 8 and 12, then copies 128 bytes into reserved. buf must therefore be at
 * least 144 bytes. deviceId is not filled here.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.CommandConstants.Companion.INT_SIZE
import java.io.Serializable

class SMsgAVIoctrlGetDataUpdateNotifyResp(buf: ByteArray?) : Serializable {
    /**
     * Declared above the init block, so the array is already allocated when init copies into it.
     */
    var reserved = ByteArray(reserved_size)
    var id = 0
    var result = 0
    var duration = 0
    var volume = 0
    var deviceId: String? = null

    companion object {
        const val reserved_size = 128

        val size: Int
            get() = INT_SIZE * 4 + reserved_size
    }

    init {
        val res_id = ByteArray(INT_SIZE)
        val res_result = ByteArray(INT_SIZE)
        val res_duration = ByteArray(INT_SIZE)
        val res_volume = ByteArray(INT_SIZE)
        System.arraycopy(buf, 0, res_id, 0, res_id.size)
        System.arraycopy(buf, INT_SIZE, res_result, 0, res_result.size)
        System.arraycopy(buf, INT_SIZE * 2, res_duration, 0, res_duration.size)
        System.arraycopy(buf, INT_SIZE * 3, res_volume, 0, res_volume.size)
        // Unlike the connected-user reply, this one copies the reserved bytes from buf, starting
        // at offset 16.
        System.arraycopy(buf, INT_SIZE * 4, reserved, 0, reserved_size)
        id = BytesUtil.byteArrayToLeInt(res_id)
        result = BytesUtil.byteArrayToLeInt(res_result)
        duration = BytesUtil.byteArrayToLeInt(res_duration)
        volume = BytesUtil.byteArrayToLeInt(res_volume)
    }
}
