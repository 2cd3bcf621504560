/*
 * Builds the 200-byte little-endian lullaby action request: callers set the public fields, then
 * toBytes packs id, a fixed 64-byte uuid, action, tagType and tagValue in that order.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable
import java.nio.charset.StandardCharsets

class SMsgAVIoctrlSetLullabyActionReq : Serializable {

    companion object {
        /**
         * Four ints (16) + 64 uuid + 120 reserved = 200 bytes.
         */
        fun getSize(): Int {
            val size: Int =
                4 + 4 + 4 + 4 + MAX_UUID_SIZE + reserved_size // id + action + tagType + tagValue + uuid + reserved

            return size
        }

        const val reserved_size = 120 // reserve 120
        private const val MAX_UUID_SIZE = 64
    }

    var id: Int = 0
    var uuid: String = ""
    var action: Int = 0
    var tagType: Int = 0
    var tagValue: Int = 0
    var reserved = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val out = ByteArray(getSize())
        val id = BytesUtil.leIntToByteArray(id)
        // The UTF-8 bytes are zero-padded or cut to exactly 64, so a long uuid loses its tail.
        val uuid = uuid.toByteArray(StandardCharsets.UTF_8).copyOf(MAX_UUID_SIZE)
        val action = BytesUtil.leIntToByteArray(action)
        val tagType = BytesUtil.leIntToByteArray(tagType)
        val tagValue = BytesUtil.leIntToByteArray(tagValue)

        System.arraycopy(id, 0, out, 0, 4)
        System.arraycopy(uuid, 0, out, 4, MAX_UUID_SIZE)
        // After the uuid come action at 68, tagType at 72, tagValue at 76 and reserved from 80.
        System.arraycopy(action, 0, out, 4 + MAX_UUID_SIZE, 4)
        System.arraycopy(tagType, 0, out, 4 + 4 + MAX_UUID_SIZE, 4)
        System.arraycopy(tagValue, 0, out, 4 + 4 + 4 + MAX_UUID_SIZE, 4)
        System.arraycopy(reserved, 0, out, 4 + 4 + 4 + 4 + MAX_UUID_SIZE, reserved_size)
        return out
    }


}
