/*
 * Holds two Int alert fields and two Float thresholds, and packs them with id and a reserved block
 * into one fixed-size byte array. toBytes reads the fields when it is called, so every change made
 * before that call is included.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

class SMsgAVIoctrlSetSmartTempConfigReq(
    var tempHighAlert: Int,
    var highThreshold: Float,
    var tempLowAlert: Int,
    var lowThreshold: Float
) :
    Serializable {
    var id = 0
    var reserved = ByteArray(reserved_size)

    /**
     * Each value lands at a fixed offset in a 148-byte array: id at 0, tempHighAlert at 4,
     * highThreshold at 8, tempLowAlert at 12, lowThreshold at 16, and reserved from 20 to 147.
     */
    fun toBytes(): ByteArray {
        val result = ByteArray(getSize())

        // Convert integer to little-endian byte array
        val idBytes: ByteArray = BytesUtil.leIntToByteArray(id)
        val highAlertBytes: ByteArray = BytesUtil.leIntToByteArray(tempHighAlert)
        val highThresholdBytes: ByteArray = BytesUtil.leFloatToByteArray(highThreshold)
        val lowAlertBytes: ByteArray = BytesUtil.leIntToByteArray(tempLowAlert)
        val lowThresholdBytes: ByteArray = BytesUtil.leFloatToByteArray(lowThreshold)

        // Copy byte arrays into the result byte array
        System.arraycopy(idBytes, 0, result, 0, Integer.BYTES)
        System.arraycopy(highAlertBytes, 0, result, Integer.BYTES, Integer.BYTES)
        System.arraycopy(highThresholdBytes, 0, result, 2 * Integer.BYTES, Integer.BYTES)
        System.arraycopy(lowAlertBytes, 0, result, 3 * Integer.BYTES, Integer.BYTES)
        System.arraycopy(lowThresholdBytes, 0, result, 4 * Integer.BYTES, Integer.BYTES)
        // If reserved has been replaced by an array shorter than 128 bytes, this copy throws. A
        // longer array is cut to its first 128 bytes.
        System.arraycopy(reserved, 0, result, 5 * Integer.BYTES, reserved_size)

        return result
    }

    companion object {
        const val reserved_size: Int = 128

        /**
         * Float.BYTES is also 4, so all five slots are the same width: 5 × 4 + 128 = 148.
         */
        fun getSize(): Int {
            return java.lang.Integer.BYTES + java.lang.Integer.BYTES + java.lang.Float.BYTES +
                    java.lang.Integer.BYTES + java.lang.Float.BYTES + reserved_size
        }
    }
}
