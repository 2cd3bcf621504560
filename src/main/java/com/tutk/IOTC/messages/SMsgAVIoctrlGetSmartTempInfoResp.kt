/*
 * Decodes a smart-temperature info reply from a fixed-size byte block, or builds the same object
 * by merging fields from a light-way status or config reply. The byte constructor cuts the buffer
 * at fixed offsets around an embedded SMsgSmartTempScanData block and turns each 4-byte field into
 * an Int with BytesUtil. The other two constructors take id and result from the light-way reply
 * and fill the remaining fields from that reply or from an earlier info reply. getSize gives the
 * byte length the byte constructor reads.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.data.SMsgSmartTempScanData
import java.io.Serializable

class SMsgAVIoctrlGetSmartTempInfoResp : Serializable {
    var id: Int = 0
    var result: Int = 0
    var smartTempInfo: SMsgSmartTempScanData = SMsgSmartTempScanData()
    var status: Int = 0
    var batteryLevel: Int = 3
    var reserved: ByteArray = ByteArray(reserved_size)
    var deviceId: String? = null

    override fun toString(): String {
        return "SMsgAVIoctrlGetSmartTempInfoResp(result=$result, smartTempInfo=$smartTempInfo, status=$status, batteryLevel=$batteryLevel)"
    }

    /**
     * Layout, with S = SMsgSmartTempScanData.getSize(): id at 0, result at 4, scan data at 8,
     * status at 8+S, battery at 12+S, and 127 reserved bytes at 16+S; a null buffer or one shorter
     * than getSize() makes System.arraycopy throw.
     */
    constructor(buf: ByteArray?) {
        val idByte = ByteArray(4)
        val resultByte = ByteArray(4)
        val smartTempInfoDataBuf = ByteArray(SMsgSmartTempScanData.getSize())
        val status = ByteArray(4)
        val batteryLavel = ByteArray(4)

        System.arraycopy(buf, 0, idByte, 0, 4)
        System.arraycopy(buf, 4, resultByte, 0, 4)
        System.arraycopy(buf, 8, smartTempInfoDataBuf, 0, SMsgSmartTempScanData.getSize())
        System.arraycopy(buf, 8 + SMsgSmartTempScanData.getSize(), status, 0, 4)
        System.arraycopy(
            buf,
            12 + SMsgSmartTempScanData.getSize(),
            batteryLavel,
            0,
            4,
        )
        System.arraycopy(buf, 16 + SMsgSmartTempScanData.getSize(), reserved, 0, reserved_size)

        id = BytesUtil.byteArrayToLeInt(idByte)
        result = BytesUtil.byteArrayToLeInt(resultByte)
        smartTempInfo = SMsgSmartTempScanData(smartTempInfoDataBuf)
        // The local array named status shadows the property, so this. is needed to assign the
        // field rather than the byte array.
        this.status = BytesUtil.byteArrayToLeInt(status)
        this.batteryLevel = BytesUtil.byteArrayToLeInt(batteryLavel)
    }

    constructor(
        currentDeviceId: String,
        smartTempInfoResp: SMsgAVIoctrlGetSmartTempInfoResp?,
        lightWayStatusResp: SMsgAVIoctrlGetLightWayStatusResp,
    ) {
        result = lightWayStatusResp.result
        id = lightWayStatusResp.id
        smartTempInfo.temperature = lightWayStatusResp.smartTempTemperature
        status = lightWayStatusResp.smartTempStatus
        batteryLevel = lightWayStatusResp.smartTempBatteryLevel
        deviceId = currentDeviceId
        // When an earlier reply is given, its scan data object is shared by reference and its
        // temperature is overwritten, so that earlier reply sees the new temperature as well.
        if (smartTempInfoResp != null) {
            smartTempInfo = smartTempInfoResp.smartTempInfo
            smartTempInfo.temperature = lightWayStatusResp.smartTempTemperature
        }
    }

    constructor(
        currentDeviceId: String,
        smartTempInfoResp: SMsgAVIoctrlGetSmartTempInfoResp,
        lightWayConfigResp: SMsgAVIoctrlGetLightWayConfigResp,
    ) {
        result = lightWayConfigResp.result
        id = lightWayConfigResp.id
        smartTempInfo = SMsgSmartTempScanData()
        status = lightWayConfigResp.smartTempStatus
        batteryLevel = 0
        deviceId = currentDeviceId
        // Scan data and battery level come from the info reply, while status, id and result come
        // from the config reply.
        smartTempInfo = smartTempInfoResp.smartTempInfo
        batteryLevel = smartTempInfoResp.batteryLevel
    }

    companion object {
        const val reserved_size = 127

        /**
         * Adds the scan block, four 4-byte integers and the reserved tail; for example, a 20-byte
         * scan block gives 20 + 16 + 127 = 163 bytes.
         */
        fun getSize(): Int = SMsgSmartTempScanData.getSize() + 4 + 4 + 4 + 4 + reserved_size
    }
}
