/*
 * Decodes the get-light-style reply from raw bytes into an id, a result code and two
 * SMsgLIGHTSTYLE records, status light first and night light second. The no-argument constructor
 * builds an empty reply instead, and all parsing happens inside the byte-array constructor.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.data.SMsgLIGHTSTYLE
import java.io.Serializable

class SMsgAVIoctrlGetLightStyleResp : Serializable {
    var id: Int
    var result: Int
    @JvmField
    var deviceId: String = ""
    var status_light: SMsgLIGHTSTYLE
    var night_light: SMsgLIGHTSTYLE
    var reserved: ByteArray = ByteArray(reserved_size)

    companion object {
        const val reserved_size = 128
        val size: Int = reserved_size + 8 + 2 * (SMsgLIGHTSTYLE.size)
    }

    constructor() {
        id = 0
        // A result of -1 marks a reply that has not been filled from device bytes.
        result = -1
        status_light = SMsgLIGHTSTYLE()
        night_light = SMsgLIGHTSTYLE()
    }

    /**
     * Reads id at offset 0, result at 4, status_light at 8 and night_light right after it. A null
     * buf, or one shorter than 8 + 2 * SMsgLIGHTSTYLE.size bytes, makes arraycopy throw. deviceId
     * and reserved keep their defaults.
     */
    constructor(buf: ByteArray?) {
        val id = ByteArray(4)
        val result = ByteArray(4)
        val status_light = ByteArray(SMsgLIGHTSTYLE.size)
        val night_light = ByteArray(SMsgLIGHTSTYLE.size)
        java.lang.System.arraycopy(buf, 0, id, 0, 4)
        java.lang.System.arraycopy(buf, 4, result, 0, 4)
        java.lang.System.arraycopy(buf, 8, status_light, 0, SMsgLIGHTSTYLE.size)
        java.lang.System.arraycopy(buf, 8 + SMsgLIGHTSTYLE.size, night_light, 0, SMsgLIGHTSTYLE.size)
        this.id = BytesUtil.byteArrayToLeInt(id)
        this.result = BytesUtil.byteArrayToLeInt(result)
        this.status_light = SMsgLIGHTSTYLE(status_light)
        this.night_light = SMsgLIGHTSTYLE(night_light)
    }

    override fun toString(): String {
        return " Light Style Resp => result=" + this.result + ", id=" + this.id + ", status_light=(" + status_light.toString() + " ), night_light=("+ night_light.toString() + " )"
    }
}
