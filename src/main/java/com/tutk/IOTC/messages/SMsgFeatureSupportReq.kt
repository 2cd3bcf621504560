/*
 * Builds a 244-byte request: id fills the first four bytes and the 240-byte reserved block follows
 * it.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgFeatureSupportReq : Serializable {
    var id: Int = 0
    var reserved = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val result =
            ByteArray(getSize())

        // Convert integer to little-endian byte array
        val idBytes: ByteArray = BytesUtil.leIntToByteArray(id)

        // Copy byte arrays into the result byte array
        System.arraycopy(idBytes, 0, result, 0, Integer.BYTES)
        // reserved is sent exactly as the caller left it. An array shorter than 240 bytes makes
        // this copy throw.
        System.arraycopy(reserved, 0, result, Integer.BYTES, reserved_size)

        return result
    }

    companion object {
        const val reserved_size: Int = 240

        fun getSize(): Int {
            return java.lang.Integer.BYTES + reserved_size
        }
    }
}
