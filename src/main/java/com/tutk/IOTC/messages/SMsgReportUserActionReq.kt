/*
 * Builds a 12-byte request that carries id and an action value, followed by 4 reserved bytes.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgReportUserActionReq : Serializable {
    var id: Int = 0
    var action: Int = 0
    var reserved: ByteArray

    init {
        this.reserved = ByteArray(reserved_size)
    }

    /**
     * The layout is id at 0–3, action at 4–7 and reserved at 8–11. The fields are read when
     * toBytes is called, so id and action must be set before calling it.
     */
    fun toBytes(): ByteArray {
        val result = ByteArray(getSize())

        // Convert integer to little-endian byte array
        val idBytes: ByteArray = BytesUtil.leIntToByteArray(id)
        val actionBytes: ByteArray = BytesUtil.leIntToByteArray(action)

        // Copy byte arrays into the result byte array
        System.arraycopy(idBytes, 0, result, 0, Integer.BYTES)
        System.arraycopy(actionBytes, 0, result, Integer.BYTES, Integer.BYTES)
        System.arraycopy(reserved, 0, result, 2 * Integer.BYTES, reserved_size)

        return result
    }

    companion object {
        const val reserved_size: Int = 4

        /**
         * 4 + 4 + 4 = 12.
         */
        fun getSize(): Int {
            return java.lang.Integer.BYTES + java.lang.Integer.BYTES + reserved_size
        }
    }
}
