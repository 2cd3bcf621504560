/*
 * Decodes a 144-byte response: four little-endian ints in the order id, result, duration and
 * volume, then 128 reserved bytes copied unchanged. A running index walks the fields, so each copy
 * starts where the previous one ended.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetLullabyVolDurationResp(buf: ByteArray?) : Serializable {
    var id: Int = 0
    var result: Int = 0
    var duration: Int = 0
    var volume: Int = 0
    /**
     * deviceId is not read from buf; it stays null unless a caller sets it.
     */
    var deviceId: String? = null
    var reserved = ByteArray(reserved_size)

    init {
        val chId = ByteArray(4)
        val chResult = ByteArray(4)
        val chDuration = ByteArray(4)
        val chVolume = ByteArray(4)
        var index = 0
        System.arraycopy(buf, index, chId, 0, 4)
        index += chId.size
        System.arraycopy(buf, index, chResult, 0, 4)
        index += chResult.size
        System.arraycopy(buf, index, chDuration, 0, 4)
        index += chDuration.size
        System.arraycopy(buf, index, chVolume, 0, 4)
        index += chVolume.size
        // index is 16 here, after the four ints, so reserved covers bytes 16–143.
        System.arraycopy(buf, index, reserved, 0, reserved_size)
        id = BytesUtil.byteArrayToLeInt(chId)
        result = BytesUtil.byteArrayToLeInt(chResult)
        duration = BytesUtil.byteArrayToLeInt(chDuration)
        volume = BytesUtil.byteArrayToLeInt(chVolume)
    }

    companion object {
        const val reserved_size = 128

        val size: Int
            get() {
                return 4 + 4 + 4 + 4 + reserved_size
            }
    }
}
