/*
 * Decodes a fixed-layout config reply into typed fields when the object is constructed. The init
 * block first slices buf into per-field arrays at fixed offsets, then converts each slice: ints
 * through byteArrayToLeInt, the four temperature and humidity bounds through byteArrayToLeFloat,
 * and the two 64-byte text slots through BytesUtil.toString. The layout spans 370 bytes, matching
 * size, and the last slice ends exactly there, so a shorter buf fails with an index exception and
 * a null one with a NullPointerException. deviceId is not set by parsing.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil

import java.io.Serializable

class SMsgAVIoctrlGetLightWayConfigResp(buf: ByteArray?) : Serializable {

    /**
     * Not read from buf; stays null unless assigned from outside.
     */
    var deviceId: String? = null
    var id = 0
    var result = 0
    var version = 0
    var nightLight = 0
    var statusLight = 0
    /**
     * Declared without an initializer, which Kotlin accepts because init always assigns it, as it
     * does dangerZoneName.
     */
    var wifiSsid: String
    var sleepSafetyMode = 0
    var sleepSafetyStatus = 0
    var dangerZoneEnable = 0
    var dangerZoneName: String
    var cryAlertMode = 0
    var cryAlertSensitivity = 0
    var autoSnapshotMode = 0
    /**
     * The four bound fields are floats, decoded with byteArrayToLeFloat rather than the int
     * reader.
     */
    var tempLowBound = 0F
    var tempHighBound = 0F
    var humiLowBound = 0F
    var humiHighBound = 0F
    var fwUpdateStatus = 0
    var coughAlertMode = 0
    var smartTempStatus = 0
    var matAlertDisabled = 0
    var reserved = ByteArray(reserved_size)

    init {
        val id = ByteArray(4)
        val result = ByteArray(4)
        val version = ByteArray(4)
        val night_light = ByteArray(4)
        val status_light = ByteArray(4)
        val wifi_ssid = ByteArray(MAX_WIFI_SSID_PASSWORD_SIZE)
        val sleep_safety_mode = ByteArray(4)
        val sleep_safety_status = ByteArray(4)
        val danger_zone_enable = ByteArray(4)
        val danger_zone_name = ByteArray(P2P_DZONE_RULE_NAME_SIZE)
        val cry_alert_mode = ByteArray(4)
        val cry_alert_sensitivity = ByteArray(4)
        val auto_snapshot_mode = ByteArray(4)
        val temp_low_bound = ByteArray(4)
        val temp_high_bound = ByteArray(4)
        val humi_low_bound = ByteArray(4)
        val humi_high_bound = ByteArray(4)
        val fw_update_status = ByteArray(4)
        val cough_alert_mode = ByteArray(4)
        val smart_temp_status = ByteArray(4)
        val mat_alert_disabled = ByteArray(4)
        val reserved = ByteArray(reserved_size)

        // Offsets 0 to 19 hold five int fields; the SSID slot starts at 20 and runs 64 bytes, so
        // the next field sits at 84.
        System.arraycopy(buf, 0, id, 0, id.size)
        System.arraycopy(buf, 4, result, 0, result.size)
        System.arraycopy(buf, 8, version, 0, version.size)
        System.arraycopy(buf, 12, night_light, 0, night_light.size)
        System.arraycopy(buf, 16, status_light, 0, status_light.size)
        System.arraycopy(buf, 20, wifi_ssid, 0, wifi_ssid.size)
        // sleep_safety_mode, sleep_safety_status and danger_zone_enable are three consecutive ints
        // at 84, 88 and 92.
        System.arraycopy(buf, 84, sleep_safety_mode, 0, sleep_safety_mode.size)
        System.arraycopy(buf, 88, sleep_safety_status, 0, sleep_safety_status.size)
        System.arraycopy(buf, 92, danger_zone_enable, 0, danger_zone_enable.size)
        // The name slot covers 96 to 159; 96 + 64 = 160 is where cry_alert_mode begins.
        System.arraycopy(buf, 96, danger_zone_name, 0, danger_zone_name.size)
        System.arraycopy(buf, 160, cry_alert_mode, 0, cry_alert_mode.size)
        System.arraycopy(buf, 164, cry_alert_sensitivity, 0, cry_alert_sensitivity.size)
        System.arraycopy(buf, 168, auto_snapshot_mode, 0, auto_snapshot_mode.size)
        System.arraycopy(buf, 172, temp_low_bound, 0, temp_low_bound.size)
        System.arraycopy(buf, 176, temp_high_bound, 0, temp_high_bound.size)
        System.arraycopy(buf, 180, humi_low_bound, 0, humi_low_bound.size)
        System.arraycopy(buf, 184, humi_high_bound, 0, humi_high_bound.size)
        System.arraycopy(buf, 188, fw_update_status, 0, fw_update_status.size)
        System.arraycopy(buf, 192, cough_alert_mode, 0, cough_alert_mode.size)
        System.arraycopy(buf, 196, smart_temp_status, 0, smart_temp_status.size)
        System.arraycopy(buf, 200, mat_alert_disabled, 0, mat_alert_disabled.size)
        // Last slice: 204 + 166 = 370, the full size, so this copy is what requires buf to hold
        // the whole layout.
        System.arraycopy(buf, 204, reserved, 0, reserved_size)
        this.id = BytesUtil.byteArrayToLeInt(id)
        this.result = BytesUtil.byteArrayToLeInt(result)
        this.version = BytesUtil.byteArrayToLeInt(version)
        this.nightLight = BytesUtil.byteArrayToLeInt(night_light)
        this.statusLight = BytesUtil.byteArrayToLeInt(status_light)
        // Both text slots are decoded whole from their 64-byte arrays by BytesUtil.toString.
        this.wifiSsid = BytesUtil.toString(wifi_ssid)
        this.sleepSafetyMode = BytesUtil.byteArrayToLeInt(sleep_safety_mode)
        this.sleepSafetyStatus = BytesUtil.byteArrayToLeInt(sleep_safety_status)
        this.dangerZoneEnable = BytesUtil.byteArrayToLeInt(danger_zone_enable)
        this.dangerZoneName = BytesUtil.toString(danger_zone_name)
        this.cryAlertMode = BytesUtil.byteArrayToLeInt(cry_alert_mode)
        this.cryAlertSensitivity = BytesUtil.byteArrayToLeInt(cry_alert_sensitivity)
        this.autoSnapshotMode = BytesUtil.byteArrayToLeInt(auto_snapshot_mode)
        this.tempLowBound = BytesUtil.byteArrayToLeFloat(temp_low_bound)
        this.tempHighBound = BytesUtil.byteArrayToLeFloat(temp_high_bound)
        this.humiLowBound = BytesUtil.byteArrayToLeFloat(humi_low_bound)
        this.humiHighBound = BytesUtil.byteArrayToLeFloat(humi_high_bound)
        this.fwUpdateStatus = BytesUtil.byteArrayToLeInt(fw_update_status)
        this.coughAlertMode = BytesUtil.byteArrayToLeInt(cough_alert_mode)
        this.smartTempStatus = BytesUtil.byteArrayToLeInt(smart_temp_status)
        this.matAlertDisabled = BytesUtil.byteArrayToLeInt(mat_alert_disabled)
    }

    /**
     * Leaves out id, deviceId and reserved; the embedded line breaks split the output across five
     * lines.
     */
    override fun toString(): String {
        return "SMsgAVIoctrlGetLightWayConfigResp(result=$result, version=$version, nightLight=$nightLight, statusLight=$statusLight,\n" +
                "wifiSsid='$wifiSsid', sleepSafetyMode=$sleepSafetyMode, sleepSafetyStatus=$sleepSafetyStatus, dangerZoneEnable=$dangerZoneEnable,\n"+
                "dangerZoneName='$dangerZoneName', cryAlertMode=$cryAlertMode, cryAlertSensitivity=$cryAlertSensitivity, autoSnapshotMode=$autoSnapshotMode,\n" +
                "tempLowBound=$tempLowBound, tempHighBound=$tempHighBound, humiLowBound=$humiLowBound, humiHighBound=$humiHighBound,\n" +
                "fwUpdateStatus=$fwUpdateStatus, coughAlertMode=$coughAlertMode, smartTempStatus=$smartTempStatus, matAlertDisabled=$matAlertDisabled)"
    }

    companion object {
        /**
         * Only the wifi_ssid slot uses this width here.
         */
        private const val MAX_WIFI_SSID_PASSWORD_SIZE = 64
        private const val P2P_DZONE_RULE_NAME_SIZE = 64
        /**
         * 166 makes the tail end at 370 when read from offset 204.
         */
        const val reserved_size = 166
        // 19 four-byte fields plus the two string fields and the reserved tail
        val size get() = 76 + MAX_WIFI_SSID_PASSWORD_SIZE + P2P_DZONE_RULE_NAME_SIZE + reserved_size
    }

}
