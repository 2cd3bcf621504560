package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

/**
 * mac is kept as the raw UTF-8 bytes of the string, not parsed into address octets.
 */
class SMsgAVIoctrlSetMatConfigReq(action: Int, mac: String, aiMode: Int, sensitivity: Int, alert: Int) : Serializable {

    companion object {
        fun getSize(): Int {
            // 136 bytes: id at 0, action at 4, address at 8..27, ai mode at 28, sensitivity at 32,
            // alert at 36, reserved from 40.
            val size: Int = 4 + 4 + MAX_MAT_ADDR_SIZE + 4 + 4 + 4 + reserved_size // id + action + mac address + ai mode + sensitivity + alert + reserved
            return size
        }

        const val reserved_size = 96 // reserve 96
        const val MAX_MAT_ADDR_SIZE = 20
        /**
         * Each action code is a distinct single bit.
         */
        const val MAT_ACTION_PAIR = 0x01 // pair with a mat
        const val MAT_ACTION_UNPAIR = 0x02 // unpair a mat
        const val MAT_ACTION_SET_AI_MODE = 0x04 // set ai mode
        const val MAT_ACTION_SCAN = 0x08  // scan for mats
        const val MAT_ACTION_UPDATE = 0x10 // update mat settings
        const val MAT_ACTION_SENSITIVITY = 0x20 // change the sensitivity of a mat
        const val MAT_ACTION_ALERT = 0x40 // toggle alert triggers

        /**
         * Sensitivity levels run from 0 (none) to 3 (high).
         */
        const val MAT_SENSITIVITY_NONE = 0x00
        const val MAT_SENSITIVITY_LOW = 0x01
        const val MAT_SENSITIVITY_MIDDLE = 0x02
        const val MAT_SENSITIVITY_HIGH = 0x03
    }

    var id: Int = 0
    var action: Int = action
    var mat_address: ByteArray =
        mac.toByteArray()
    var ai_mode: Int = aiMode
    var sensitivity: Int =
        sensitivity // sensitivity of the mat : MAT_SENSITIVITY_NONE, MAT_SENSITIVITY_LOW, MAT_SENSITIVITY_MIDDLE, MAT_SENSITIVITY_HIGH
    var alert: Int = alert // trigger the alert
    var reserved = ByteArray(reserved_size)

    fun toBytes(): ByteArray {
        val out = ByteArray(getSize())
        val id = BytesUtil.leIntToByteArray(id)
        val action = BytesUtil.leIntToByteArray(action)
        val ai_mode = BytesUtil.leIntToByteArray(ai_mode)
        val sensitivity = BytesUtil.leIntToByteArray(sensitivity)
        val alert = BytesUtil.leIntToByteArray(alert)
        System.arraycopy(id, 0, out, 0, 4)
        System.arraycopy(action, 0, out, 4, 4)

        // Ensure mat_address has a proper size
        if (mat_address.size < MAX_MAT_ADDR_SIZE) {
            // A short address is zero-padded to 20 bytes and written back to mat_address, so the
            // field is 20 bytes long after the first call. An address longer than 20 bytes is left
            // as it is, and only its first 20 bytes are sent.
            val fixedMat = ByteArray(MAX_MAT_ADDR_SIZE)
            System.arraycopy(mat_address, 0, fixedMat, 0, mat_address.size)
            mat_address = ByteArray(MAX_MAT_ADDR_SIZE)
            System.arraycopy(fixedMat, 0, mat_address, 0, mat_address.size)
        }

        // Copy mat_address into the buffer
        System.arraycopy(mat_address, 0, out, 8, MAX_MAT_ADDR_SIZE)

        // Copy other fields sequentially
        System.arraycopy(ai_mode, 0, out, 8 + MAX_MAT_ADDR_SIZE, 4)
        // Every field after the address sits 20 bytes further on than it would with no address.
        System.arraycopy(sensitivity, 0, out, 8 + MAX_MAT_ADDR_SIZE + 4, 4)
        System.arraycopy(alert, 0, out, 8 + MAX_MAT_ADDR_SIZE + 4 + 4, 4)
        System.arraycopy(reserved, 0, out, 8 + MAX_MAT_ADDR_SIZE + 4 + 4 + 4, reserved_size)

        return out
    }

}
