/*
 * Packs an id and a short service tag into an 8-byte request with no reserved tail; reserved_size
 * here is the width of the service slot.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil

class SMsgAVIoctrlGetHWControlReq(var service: String) {

    var id = 0

    /**
     * Builds 8 bytes: id at 0, then the first 4 UTF-8 bytes of service, zero-padded when
     * shorter.
     */
    fun toBytes(): ByteArray {

        val idbuf = BytesUtil.leIntToByteArray(id)

        var servicebuf: ByteArray
        servicebuf = if (service.length == 0) {
            ByteArray(reserved_size)
        } else {
            service.toByteArray()
        }

        val buf = ByteArray(size)

        System.arraycopy(idbuf, 0, buf, 0, 4)
        // minOf stops a short tag such as "ab" from reading past its 2-byte array, leaving the
        // last 2 slot bytes zero.
        System.arraycopy(servicebuf, 0, buf, 4, minOf(servicebuf.size, 4))
        return buf
    }

    companion object {
        const val reserved_size = 4
        val size get() = 4 + reserved_size
    }
}
