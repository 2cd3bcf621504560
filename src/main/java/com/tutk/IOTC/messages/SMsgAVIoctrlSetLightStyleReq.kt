/*
 * Serializes a set-light-style request into one buffer of size bytes. It packs the id, then the
 * status light and night light records from SMsgLIGHTSTYLE.toBytes, then 128 reserved bytes, back
 * to back.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.data.SMsgLIGHTSTYLE
import java.io.Serializable

class SMsgAVIoctrlSetLightStyleReq : Serializable {
    var id: Int = 0
    var status_light: SMsgLIGHTSTYLE = SMsgLIGHTSTYLE()
    var night_light: SMsgLIGHTSTYLE = SMsgLIGHTSTYLE()
    var reserved: ByteArray = ByteArray(reserved_size)

    companion object {
        const val reserved_size = 128
        val size: Int = reserved_size + 4 + 2 * (SMsgLIGHTSTYLE.size)
    }

    fun toBytes(): ByteArray {
        val ret = ByteArray(size)
        val byteId = BytesUtil.leIntToByteArray(this.id)
        val byteStatusLgiht = this.status_light.toBytes()
        val byteNightlgiht = this.night_light.toBytes()

        // The offsets are 0, 4, 4 + SMsgLIGHTSTYLE.size and 4 + 2 * SMsgLIGHTSTYLE.size, which
        // adds up to size. Each source array, including a replaced reserved, must be at least as
        // long as its copy length or arraycopy throws.
        java.lang.System.arraycopy(byteId, 0, ret, 0, 4)
        java.lang.System.arraycopy(byteStatusLgiht, 0, ret, 4, SMsgLIGHTSTYLE.size)
        java.lang.System.arraycopy(byteNightlgiht, 0, ret, 4 + SMsgLIGHTSTYLE.size, SMsgLIGHTSTYLE.size)
        java.lang.System.arraycopy(reserved, 0, ret, 4 + 2 * (SMsgLIGHTSTYLE.size), reserved_size)

        return ret
    }

    override fun toString(): String {
        return " Light Style Req => id=" + this.id + ", status_light=(" + status_light.toString() + " ), night_light=("+ night_light.toString() + " )"
    }
}
