/*
 * Decodes the set-light-style reply, keeping only the id and result code from its first eight
 * bytes.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlSetLightStyleResp : Serializable {
    var id: Int = 0
    var result: Int = -1
    var reserved: ByteArray = ByteArray(reserved_size)

    companion object {
        const val reserved_size = 16
        val size: Int = reserved_size + 8
    }

    constructor() {

    }

    /**
     * buf must hold at least eight bytes. reserved is never read from it, so it stays zeroed.
     */
    constructor(buf: ByteArray?) {
        val id = ByteArray(4)
        val result = ByteArray(4)
        java.lang.System.arraycopy(buf, 0, id, 0, 4)
        java.lang.System.arraycopy(buf, 4, result, 0, 4)
        this.id = BytesUtil.byteArrayToLeInt(id)
        this.result = BytesUtil.byteArrayToLeInt(result)
    }
}
