/*
 * Packs id and bandwidth_qos into a 136-byte request, followed by 128 reserved bytes. toBytes
 * reads the fields when it is called, so they must be set first.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgStreamControlReq : Serializable {
    var id: Int = 0
    var bandwidth_qos: Int = 0
    var reserved: ByteArray = ByteArray(reserved_size)

    /**
     * id fills bytes 0–3, bandwidth_qos fills bytes 4–7 and reserved fills bytes 8–135. A reserved
     * array shorter than 128 bytes makes the last copy throw.
     */
    fun toBytes(): ByteArray {
        val result = ByteArray(getSize())

        val idBytes = BytesUtil.leIntToByteArray(id)
        val qosBytes = BytesUtil.leIntToByteArray(bandwidth_qos)

        System.arraycopy(idBytes, 0, result, 0, Integer.BYTES)
        System.arraycopy(qosBytes, 0, result, Integer.BYTES, Integer.BYTES)
        System.arraycopy(reserved, 0, result, 2*Integer.BYTES, reserved_size)

        return result
    }

    companion object {
        const val reserved_size: Int = 128

        fun getSize(): Int {
            return java.lang.Integer.BYTES + java.lang.Integer.BYTES + reserved_size
        }
    }
}
