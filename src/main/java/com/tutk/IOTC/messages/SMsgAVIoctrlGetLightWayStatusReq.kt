/*
 * Carries an int id, a service tag and a reserved tail as one Serializable request; toBytes
 * produces the wire form and size fixes its length.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil

import java.io.Serializable

class SMsgAVIoctrlGetLightWayStatusReq(var service: String) : Serializable {

    var id = 0
    var reserved = ByteArray(reserved_size)

    /**
     * Builds 84 bytes: id at 0, the first 4 UTF-8 bytes of service at 4 (zero-padded when
     * shorter), and reserved from 8.
     */
    fun toBytes(): ByteArray {
        val buffer = ByteArray(size)
        val servicebuf = if (service.isEmpty()) {
            // An empty service yields 4 zero bytes, so the tag slot stays all zeros.
            ByteArray(4)
        } else {
            service.toByteArray()
        }

        System.arraycopy(BytesUtil.leIntToByteArray(id), 0, buffer, 0, 4)
        System.arraycopy(servicebuf, 0, buffer, 4, minOf(servicebuf.size, 4))
        // reserved must stay at least 76 bytes long or this copy throws; a longer array is cut to
        // its first 76.
        System.arraycopy(reserved, 0, buffer, 8, reserved_size)
        return buffer
    }

    companion object {
        const val reserved_size = 76
        val size get() = 8 + reserved_size
    }
}
