/*
 * Holds cough-alert settings, either decoded from a 16-byte reply or copied from a
 * SMsgAVIoctrlGetLightWayConfigResp. coughAlert is a bit field: bit 0 (value 1) is the alert
 * switch and bit 1 (value 2) is the AI switch. Each setter changes only its own bit. deviceId is
 * filled only by the copying constructor.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.CommandConstants.Companion.INT_SIZE
import java.io.Serializable

class SMsgAVIoctrlGetCoughSettingResp() : Serializable {
    var id = 0
    var result = 0
    var coughAlert = 0
    var coughAlertSensitivity: Int = 0
    var deviceId: String? = null

    /**
     * Reads id, result, the alert flags and the sensitivity as little-endian ints at offsets 0, 4,
     * 8 and 12. buf therefore needs at least 16 bytes.
     */
    constructor(buf: ByteArray?) : this() {
        val res_id = ByteArray(INT_SIZE)
        val res_result = ByteArray(INT_SIZE)
        val res_coughConfig = ByteArray(INT_SIZE)
        val res_cryAlertSensitivity = ByteArray(INT_SIZE)
        System.arraycopy(buf, 0, res_id, 0, res_id.size)
        System.arraycopy(buf, INT_SIZE, res_result, 0, res_result.size)
        System.arraycopy(buf, INT_SIZE * 2, res_coughConfig, 0, res_coughConfig.size)
        System.arraycopy(
            buf,
            INT_SIZE * 3,
            res_cryAlertSensitivity,
            0,
            res_cryAlertSensitivity.size
        )
        id = BytesUtil.byteArrayToLeInt(res_id)
        result = BytesUtil.byteArrayToLeInt(res_result)
        coughAlert = BytesUtil.byteArrayToLeInt(res_coughConfig)
        coughAlertSensitivity = BytesUtil.byteArrayToLeInt(res_cryAlertSensitivity)
    }

    /**
     * Takes id, result, the flag bits from coughAlertMode and the sensitivity from
     * cryAlertSensitivity, all from lightWayConfigResp, then records the given device id.
     */
    constructor(
        currentDeviceId: String,
        coughSettingResp: SMsgAVIoctrlGetCoughSettingResp,
        lightWayConfigResp: SMsgAVIoctrlGetLightWayConfigResp
    ) : this() {
        id = lightWayConfigResp.id
        result = lightWayConfigResp.result
        coughAlert = lightWayConfigResp.coughAlertMode
        coughAlertSensitivity = lightWayConfigResp.cryAlertSensitivity
        deviceId = currentDeviceId
    }

    /**
     * Sets or clears bit 1 only. For example, 1 enabled gives 3, and 3 disabled gives 3 and ~2 =
     * 1.
     */
    fun setCoughAIEnabled(enable: Boolean) {
        if (enable) coughAlert = coughAlert or 2 else coughAlert =
            coughAlert and (1 shl 1).inv()
    }

    /**
     * The infix `and` binds tighter than `!=`, so this tests (coughAlert and 2) != 0. It is true
     * for 2 or 3.
     */
    val isCoughAIEnabled: Boolean
        get() = coughAlert and 2 != 0
    val isCoughAlertEnabled: Boolean
        get() = coughAlert and 1 != 0

    /**
     * Sets or clears bit 0 only. For example, 3 disabled gives 2, leaving the AI bit on.
     */
    fun setCoughAlertEnable(enable: Boolean) {
        if (enable) coughAlert = coughAlert or 1 else coughAlert = coughAlert and 1.inv()
    }

    companion object {
        /**
         * Sensitivity levels run from 0 to 3. COUGH_ALERT_SENSITIVITY_MAX_NUM equals the number of
         * levels.
         */
        const val COUGH_ALERT_SENSITIVITY_NONE = 0
        const val COUGH_ALERT_SENSITIVITY_LOW = 1
        const val COUGH_ALERT_SENSITIVITY_MEDIUM = 2
        const val COUGH_ALERT_SENSITIVITY_HIGH = 3
        const val COUGH_ALERT_SENSITIVITY_MAX_NUM = 4

        /**
         * Four ints, so 16 bytes, matching the four reads in the buffer constructor.
         */
        val size: Int
            get() = INT_SIZE + INT_SIZE + INT_SIZE + INT_SIZE
    }
}
