/*
 * Decodes a mat configuration response. A running index reads the fields in a fixed order: id and
 * result, a 20-byte mat address, four ints for AI mode and the action's kind, state and timestamp,
 * a 20-byte result address, three more ints, then 64 reserved bytes. Every int is little-endian.
 * The two 20-byte address fields become strings through MacAddressUtil.checkMacValid. The
 * MAT_ACTION_STATE constants give names to action_state values.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import cloud.vellafen.cubo.camera.util.MacAddressUtil
import java.io.Serializable

class SMsgAVIoctrlGetMatConfigResp(buf: ByteArray?) : Serializable {
    /**
     * These fields have no initializers and are each assigned at the end of init, after all copies
     * succeed; a short buf throws before any of them is set.
     */
    var id: Int
    var result: Int
    var mat_address: String
    var ai_mode: Int
    var action: Int
    var action_state: Int
    var action_ts: Int
    var action_result_addr: String
    var mat_addr_ts: Int //mat_address set success timestamp
    var sensitivity: Int //mat sensitivity value
    var alert_disabled: Int //absence alert in application disabled
    var reserved = ByteArray(reserved_size)
    /**
     * deviceId is not part of the byte layout and stays null until a caller sets it.
     */
    var deviceId: String? = null

    init {
        var index = 0
        val chId = ByteArray(4)
        val chResult = ByteArray(4)
        val bytMatAddr = ByteArray(20)
        val chAiMode = ByteArray(4)
        val chAction = ByteArray(4)
        val chActionStatus = ByteArray(4)
        val chActionTs = ByteArray(4)
        val bytMatResultAddr = ByteArray(20)
        val chMatTs = ByteArray(4)
        val chMatSensitivity = ByteArray(4)
        val chMatAlertDisabled = ByteArray(4)
        System.arraycopy(buf, index, chId, 0, 4)
        index += 4
        System.arraycopy(buf, index, chResult, 0, 4)
        index += 4
        // The mat address starts at offset 8, after id and result.
        System.arraycopy(buf, index, bytMatAddr, 0, bytMatAddr.size)
        index += bytMatAddr.size
        System.arraycopy(buf, index, chAiMode, 0, chAiMode.size)
        index += chAiMode.size
        System.arraycopy(buf, index, chAction, 0, chAction.size)
        index += chAction.size
        System.arraycopy(buf, index, chActionStatus, 0, chActionStatus.size)
        index += chActionStatus.size
        System.arraycopy(buf, index, chActionTs, 0, chActionTs.size)
        index += chActionTs.size
        // The result address begins at offset 44: 8 bytes of id and result, 20 of mat address and
        // four 4-byte ints.
        System.arraycopy(buf, index, bytMatResultAddr, 0, bytMatResultAddr.size)
        index += bytMatResultAddr.size
        System.arraycopy(buf, index, chMatTs, 0, chMatTs.size)
        index += chMatTs.size
        System.arraycopy(buf, index, chMatSensitivity, 0, chMatSensitivity.size)
        index += chMatSensitivity.size
        System.arraycopy(buf, index, chMatAlertDisabled, 0, chMatAlertDisabled.size)
        index += chMatAlertDisabled.size
        // index is now 76, that is 44 + 20 + 3 * 4, which is where reserved starts.
        System.arraycopy(buf, index, reserved, 0, reserved_size)
        id = BytesUtil.byteArrayToLeInt(chId)
        result = BytesUtil.byteArrayToLeInt(chResult)
        mat_address = MacAddressUtil.checkMacValid(bytMatAddr)
        ai_mode = BytesUtil.byteArrayToLeInt(chAiMode)
        action = BytesUtil.byteArrayToLeInt(chAction)
        action_state = BytesUtil.byteArrayToLeInt(chActionStatus)
        action_ts = BytesUtil.byteArrayToLeInt(chActionTs)
        action_result_addr = MacAddressUtil.checkMacValid(bytMatResultAddr)
        mat_addr_ts = BytesUtil.byteArrayToLeInt(chMatTs)
        sensitivity = BytesUtil.byteArrayToLeInt(chMatSensitivity)
        alert_disabled = BytesUtil.byteArrayToLeInt(chMatAlertDisabled)
    }

    /**
     * Returns the same value as the result property.
     */
    fun getCmdResult(): Int {
        return result
    }

    /**
     * Lists every decoded field except reserved and deviceId.
     */
    override fun toString(): String {
        return "id = " + id +
                ", result = " + result +
                ", mat_address = " + mat_address +
                ", ai_mode = " + ai_mode +
                ", action = " + action +
                ", action_state = " + action_state +
                ", action_ts = " + action_ts +
                ", action_result_addr = " + action_result_addr + "" +
                ",mat_addr_ts = " + mat_addr_ts + "" +
                ",sensitivity = " + sensitivity + "" +
                ",alert_disabled = " + alert_disabled

    }

    companion object {
        fun getSize(): Int {
            // Nine 4-byte ints (id, result, ai_mode, action, action_state, action_ts, mat_addr_ts,
            // sensitivity, alert_disabled), two 20-byte addresses and 64 reserved bytes: 36 + 40 +
            // 64 = 140, which matches the 76 + 64 reached by init.
            return 4 * 9 + 20 * 2 + reserved_size
        }

        const val reserved_size = 64

        /**
         * Named values for action_state: 0 none, 1 a scan running, 2 a scan done.
         */
        const val MAT_ACTION_STATE_NONE = 0
        const val MAT_ACTION_STATE_SCAN_RUNNING = 1
        const val MAT_ACTION_STATE_SCAN_DONE = 2

    }
}
