/*
 * Decodes a 132-byte mat information reply into typed fields. The constructor copies each fixed
 * slice of buf into a scratch array, then converts it with BytesUtil or MacAddressUtil and stores
 * the result. The companion holds the expected buffer size and the named codes that the numeric
 * fields are compared against. deviceId is never set here, so callers that need it must assign it
 * after construction. toString reports every decoded field except deviceId and reserved.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import cloud.vellafen.cubo.camera.util.MacAddressUtil
import java.io.Serializable

class SMsgAVIoctrlGetMatInfoResp constructor(buf: ByteArray?) : Serializable {

    var deviceId: String? = null
    var reserved: ByteArray = ByteArray(reserved_size)
    var id: Int = 0
    var result: Int = 0
    var state: Int = 0
    var battery: Int = 0
    var irssi: Int = 0
    var detect_state: Int = 0
    var bpm: Int = 0
    var ai_mode: Int = 0
    var baby_state: Int = 0
    var update_state: Int = 0
    var update_result: Int = 0
    var revision: Int = 0
    /**
     * There is no initializer; init assigns this from MacAddressUtil.checkMacValid over the 20 raw
     * bytes at offsets 48..67.
     */
    var mat_address: String
    var sensitivity: Int = 0
    var model_rev: Int = 0
    var alert_disabled: Int = 0

    companion object {
        const val reserved_size = 52
        /**
         * The named fields take 80 bytes (fifteen 4-byte integers plus the 20-byte address), and
         * the 52 reserved bytes bring the total to 132.
         */
        val size: Int
            get() = 80 + reserved_size

        const val MAT_STATE_NONE = 0
        const val MAT_STATE_LOOKING = 1
        const val MAT_STATE_READY = 2

        /**
         * These update codes reuse 0..3, which overlap the MAT_STATE values above, so compare a
         * field only against the group meant for it.
         */
        const val MAT_STATE_UPDATE_UPTODATED = 0
        const val MAT_STATE_UPDATE_READY = 1
        const val MAT_STATE_UPDATE_UPDATING = 2
        const val MAT_STATE_UPDATE_WAITING = 3

        const val MAT_UPDATE_RESULT_IDLE = 0
        const val MAT_UPDATE_RESULT_PREPARING = 1
        const val MAT_UPDATE_RESULT_TIMEOUT = 2
        const val MAT_UPDATE_RESULT_LOW_BATTERY = 3

        const val MAT_DETECT_STATE_INIT = 0
        const val MAT_DETECT_STATE_MEASURING = 1
        const val MAT_DETECT_STATE_MOVEMENT = 2
        const val MAT_DETECT_STATE_BREATHING = 3
        const val MAT_DETECT_STATE_NOMOVEMENT = 4

        const val MAT_AI_MODE_ENABLE = 1
        const val MAT_AI_MODE_DISABLE = 0

        const val MAT_BABY_STATE_NO_BABY = 0
        const val MAT_BABY_STATE_DETECTED = 1
        const val MAT_BABY_STATE_MEASURING = 2

        /**
         * The sense is inverted: an alert_disabled of 0 means alerts are on, and 1 means they are
         * off.
         */
        const val MAT_ALERT_ENABLE = 0
        const val MAT_ALERT_DISABLE = 1
    }

    /**
     * buf must hold at least size (132) bytes. A null buf makes System.arraycopy throw
     * NullPointerException, and a shorter one throws IndexOutOfBoundsException, both before any
     * field is decoded.
     */
    init {
        val b_id = ByteArray(4)
        val b_result = ByteArray(4)
        val b_state = ByteArray(4)
        val b_battery = ByteArray(4)
        val b_irssi = ByteArray(4)
        val b_detect_state = ByteArray(4)
        val b_bpm = ByteArray(4)
        val b_ai_mode = ByteArray(4)
        val b_baby_state = ByteArray(4)
        val b_update_state = ByteArray(4)
        val b_update_result = ByteArray(4)
        val b_revision = ByteArray(4)
        val b_mac_address = ByteArray(20)
        val b_sensitivity = ByteArray(4)
        val b_model_rev = ByteArray(4)
        val b_alert_disabled = ByteArray(4)

        System.arraycopy(buf, 0, b_id, 0, 4)
        System.arraycopy(buf, 4, b_result, 0, 4)
        System.arraycopy(buf, 8, b_state, 0, 4)
        System.arraycopy(buf, 12, b_battery, 0, 4)
        System.arraycopy(buf, 16, b_irssi, 0, 4)
        System.arraycopy(buf, 20, b_detect_state, 0, 4)
        System.arraycopy(buf, 24, b_bpm, 0, 4)
        System.arraycopy(buf, 28, b_ai_mode, 0, 4)
        System.arraycopy(buf, 32, b_baby_state, 0, 4)
        System.arraycopy(buf, 36, b_update_state, 0, 4)
        System.arraycopy(buf, 40, b_update_result, 0, 4)
        System.arraycopy(buf, 44, b_revision, 0, 4)
        // The address slice is 20 bytes wide, so every field after it is shifted: sensitivity
        // starts at 48 + 20 = 68, not 52.
        System.arraycopy(buf, 48, b_mac_address, 0, 20)
        System.arraycopy(buf, 68, b_sensitivity, 0, 4)
        System.arraycopy(buf, 72, b_model_rev, 0, 4)
        System.arraycopy(buf, 76, b_alert_disabled, 0, 4)
        // The trailing 52 bytes fill offsets 80..131, the last bytes a buffer of exactly size
        // holds.
        System.arraycopy(buf, 80, reserved, 0, reserved_size)

        // Each 4-byte slice becomes an Int through BytesUtil.byteArrayToLeInt, in the same order
        // the slices were copied.
        id = BytesUtil.byteArrayToLeInt(b_id)
        result = BytesUtil.byteArrayToLeInt(b_result)
        state = BytesUtil.byteArrayToLeInt(b_state)
        battery = BytesUtil.byteArrayToLeInt(b_battery)
        irssi = BytesUtil.byteArrayToLeInt(b_irssi)
        detect_state = BytesUtil.byteArrayToLeInt(b_detect_state)
        bpm = BytesUtil.byteArrayToLeInt(b_bpm)
        ai_mode = BytesUtil.byteArrayToLeInt(b_ai_mode)
        baby_state = BytesUtil.byteArrayToLeInt(b_baby_state)
        update_state = BytesUtil.byteArrayToLeInt(b_update_state)
        update_result = BytesUtil.byteArrayToLeInt(b_update_result)
        revision = BytesUtil.byteArrayToLeInt(b_revision)
        mat_address = MacAddressUtil.checkMacValid(b_mac_address)
        sensitivity = BytesUtil.byteArrayToLeInt(b_sensitivity)
        model_rev = BytesUtil.byteArrayToLeInt(b_model_rev)
        alert_disabled = BytesUtil.byteArrayToLeInt(b_alert_disabled)
    }

    override fun toString(): String {
        return "id = $id, result = $result, state = $state, battery = $battery, irssi = $irssi, detect_state = $detect_state, bpm = $bpm, ai_mode = $ai_mode, baby_state = $baby_state, update_state=$update_state,update_result=$update_result,revision=$revision, mat_address = $mat_address, sensitivity = $sensitivity, model_rev = $model_rev, alert_disabled = $alert_disabled"
    }
}
