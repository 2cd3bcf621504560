/*
 * Builds a fixed-size pairing request. The layout is a little-endian id, then the MAC and serial
 * strings, each zero-padded to a fixed width, then a reserved block. toBytes pads mac_address and
 * sn in place, so after the first call those fields hold the padded arrays, not the original
 * encodings.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.CommandConstants.Companion.INT_SIZE
import java.io.Serializable

class SMsgAVIoctrlDoSmartTempPairReq(mac: String, sn: String) : Serializable {
    var id = 0
    /**
     * Kotlin's toByteArray() encodes with UTF-8, so non-ASCII characters take more than one byte
     * of the 32-byte field.
     */
    var mac_address = mac.toByteArray()
    var sn = sn.toByteArray()
    var reserved = ByteArray(reserved_size)
    /**
     * Writes id at offset 0, the MAC at 4, the serial at 36 and reserved at 52, for 164 bytes in
     * total.
     */
    fun toBytes(): ByteArray {
        val bytes = ByteArray(size)
        System.arraycopy(BytesUtil.leIntToByteArray(id), 0, bytes, 0, INT_SIZE)
        // A shorter MAC is widened to 32 bytes with trailing zeros, so a 17-byte text gets 15 zero
        // bytes. A longer one skips this branch and is cut to 32 bytes by the copy below.
        if (mac_address.size < MAX_MAC_ADDR_SIZE) {
            val tmpBuf = ByteArray(MAX_MAC_ADDR_SIZE)
            System.arraycopy(mac_address, 0, tmpBuf, 0, mac_address.size)
            mac_address = ByteArray(MAX_MAC_ADDR_SIZE)
            System.arraycopy(tmpBuf, 0, mac_address, 0, tmpBuf.size)
        }
        System.arraycopy(mac_address, 0, bytes, INT_SIZE, MAX_MAC_ADDR_SIZE)
        if (sn.size < MAX_SERIAL_NUMBER_SIZE) {
            val tmpBuf = ByteArray(MAX_SERIAL_NUMBER_SIZE)
            System.arraycopy(sn, 0, tmpBuf, 0, sn.size)
            sn = ByteArray(MAX_SERIAL_NUMBER_SIZE)
            System.arraycopy(tmpBuf, 0, sn, 0, tmpBuf.size)
        }
        System.arraycopy(
            sn,
            0,
            bytes,
            INT_SIZE + MAX_MAC_ADDR_SIZE,
            MAX_SERIAL_NUMBER_SIZE
        )
        // reserved must keep at least 112 bytes, because exactly reserved_size bytes are copied
        // from it.
        System.arraycopy(
            reserved,
            0,
            bytes,
            INT_SIZE + MAX_MAC_ADDR_SIZE + MAX_SERIAL_NUMBER_SIZE,
            reserved_size
        )
        return bytes
    }

    companion object {
        const val MAX_MAC_ADDR_SIZE = 32
        const val MAX_SERIAL_NUMBER_SIZE = 16
        const val reserved_size = 112

        /**
         * Works out to 4 + 32 + 16 + 112 = 164.
         */
        val size: Int
            get() = INT_SIZE + MAX_MAC_ADDR_SIZE + MAX_SERIAL_NUMBER_SIZE + reserved_size
    }
}
