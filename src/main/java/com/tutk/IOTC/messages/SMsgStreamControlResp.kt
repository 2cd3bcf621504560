/*
 * Decodes a stream-control response from buf. The first four bytes go into id and the next four
 * into result, both little-endian, so buf needs at least 8 bytes. reserved stays a zero-filled
 * 128-byte array.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgStreamControlResp(buf: ByteArray?) : Serializable {
    var id = 0
    var result = 0
    var reserved = ByteArray(reserved_size)
    private fun init(buf: ByteArray?) {
        val temp = ByteArray(4)
        System.arraycopy(buf, 0, temp, 0, 4)
        id = BytesUtil.byteArrayToLeInt(temp)
        System.arraycopy(buf, 4, temp, 0, 4)
        result = BytesUtil.byteArrayToLeInt(temp)
    }

    companion object {
        const val reserved_size = 128
        /**
         * Equals 8 + 128 = 136: the two 4-byte ints plus the reserved block.
         */
        val size: Int
            get() = 8 + reserved_size
    }

    init {
        init(buf)
    }
}
