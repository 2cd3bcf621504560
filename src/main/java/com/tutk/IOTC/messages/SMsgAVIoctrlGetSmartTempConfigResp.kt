/*
 * Decodes a 152-byte temperature configuration reply. It reads six 4-byte slices for id, result,
 * two alert flags and two thresholds, then 128 reserved bytes from offset 24. The flags are
 * decoded as Int and the thresholds as Float through BytesUtil. deviceId is left null for the
 * caller to set.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlGetSmartTempConfigResp constructor(buf: ByteArray?) : Serializable {

    var deviceId: String? = null
    var reserved: ByteArray = ByteArray(reserved_size)
    var id = 0
    var result = 0
    var tempHighAlert: Int
    var highThreshold: Float
    var tempLowAlert: Int
    var lowThreshold: Float

    companion object {
        const val reserved_size = 128
        val size: Int
            get() = 4 + 4 + 4 + 4 + 4 + 4 + reserved_size
    }

    /**
     * buf needs at least size (24 + 128 = 152) bytes; otherwise System.arraycopy throws before the
     * fields are decoded.
     */
    init {
        val b_id = ByteArray(4)
        val b_result = ByteArray(4)
        val b_tempHighAlert = ByteArray(4)
        val b_highThreshold = ByteArray(4)
        val b_tempLowAlert = ByteArray(4)
        val b_lowThreshold = ByteArray(4)

        System.arraycopy(buf, 0, b_id, 0, 4)
        System.arraycopy(buf, 4, b_result, 0, 4)
        System.arraycopy(buf, 8, b_tempHighAlert, 0, 4)
        System.arraycopy(buf, 12, b_highThreshold, 0, 4)
        System.arraycopy(buf, 16, b_tempLowAlert, 0, 4)
        System.arraycopy(buf, 20, b_lowThreshold, 0, 4)
        System.arraycopy(buf, 24, reserved, 0, reserved_size)

        id = BytesUtil.byteArrayToLeInt(b_id)
        result = BytesUtil.byteArrayToLeInt(b_result)
        tempHighAlert = BytesUtil.byteArrayToLeInt(b_tempHighAlert)
        // The threshold slices go through byteArrayToLeFloat, unlike the alert flags beside them,
        // so swapping these calls would misread the values.
        highThreshold = BytesUtil.byteArrayToLeFloat(b_highThreshold)
        tempLowAlert = BytesUtil.byteArrayToLeInt(b_tempLowAlert)
        lowThreshold = BytesUtil.byteArrayToLeFloat(b_lowThreshold)
    }

    override fun toString(): String {
        return "id = $id, result = $result, tempHighAlert = $tempHighAlert, " +
                "highThreshold = $highThreshold, tempLowAlert = $tempLowAlert, " +
                "lowThreshold = $lowThreshold"
    }
}
