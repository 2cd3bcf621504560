/*
 * Decodes a fixed-size reply buffer into two integers and a 128-byte reserved block. The
 * constructor does all the parsing, so a built instance already holds the decoded values.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable
import java.nio.charset.StandardCharsets

class SMsgAVIoctrlSetMatConfigResp(buf: ByteArray?) :
    Serializable {
    var id: Int
    var result: Int
    var reserved = ByteArray(reserved_size)

    /**
     * buf must be non-null and at least 136 bytes long, or System.arraycopy throws. Any bytes past
     * 136 are ignored.
     */
    init {
        val idBytes = ByteArray(4)
        val resultBytes = ByteArray(4)
        System.arraycopy(buf, 0, idBytes, 0, 4)
        System.arraycopy(buf, 4, resultBytes, 0, 4)
        System.arraycopy(buf, 8, reserved, 0, reserved_size)

        id = BytesUtil.byteArrayToLeInt(idBytes)
        result = BytesUtil.byteArrayToLeInt(resultBytes)
    }

    private fun bytesToString(byteArray: ByteArray): String {
        var length = byteArray.size
        for (i in byteArray.indices) {
            if (byteArray[i] == 0.toByte()) {
                length = i
                break
            }
        }

        val charset = StandardCharsets.UTF_8
        val result = ByteArray(length)
        System.arraycopy(byteArray, 0, result, 0, length)

        return String(result, charset)
    }

    companion object {
        const val reserved_size: Int = 128

        /**
         * 4 + 4 + 128 = 136, which matches the last offset read in init (8 + 128).
         */
        fun getSize(): Int {
            return java.lang.Integer.BYTES + java.lang.Integer.BYTES + reserved_size
        }
    }
}
