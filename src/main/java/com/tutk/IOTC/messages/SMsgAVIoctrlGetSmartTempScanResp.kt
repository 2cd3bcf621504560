/*
 * Parses a smart-temperature scan reply made of three 4-byte integers (id, result and device
 * count) followed by eight fixed-size SMsgSmartTempScanData slots. The init block advances an
 * offset from byte 12, copying one slot-sized chunk per entry and passing it to the
 * SMsgSmartTempScanData byte constructor. toString prints only as many slots as the count field
 * gives.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import com.tutk.IOTC.messages.data.SMsgSmartTempScanData
import java.io.Serializable

class SMsgAVIoctrlGetSmartTempScanResp(
    buf: ByteArray?,
) : Serializable {
    var id: Int = 0
    var result: Int = 0
    var numSmartTempDev: Int = 0

    var scans: Array<SMsgSmartTempScanData> = Array<SMsgSmartTempScanData>((MAX_SMART_TEMP_SCAN_SIZE)) {
        SMsgSmartTempScanData()
    }

    var reserved: ByteArray = ByteArray(reserved_size)
    var deviceId: String? = null

    override fun toString(): String {
        var ret = "numSmartTempDev = " + numSmartTempDev

        for (i in 0..<numSmartTempDev) {
            ret += ", scans[" + i + "] = " + scans[i] + "\n"
        }
        return ret
    }

    init {
        for (i in scans.indices) {
            scans[i] = SMsgSmartTempScanData()
        }
        val idByte = ByteArray(4)
        val resultByte = ByteArray(4)
        val numSmartTempDevByte = ByteArray(4)

        System.arraycopy(buf, 0, idByte, 0, 4)
        System.arraycopy(buf, 4, resultByte, 0, 4)
        System.arraycopy(buf, 8, numSmartTempDevByte, 0, 4)

        var offset = 4 + 4 + 4
        id = BytesUtil.byteArrayToLeInt(idByte)
        result = BytesUtil.byteArrayToLeInt(resultByte)
        numSmartTempDev = BytesUtil.byteArrayToLeInt(numSmartTempDevByte)

        // All eight slots are parsed whatever numSmartTempDev holds, so buf must hold at least 12
        // + 8 × slot size bytes; with a 20-byte slot, the last slot ends at byte 172.
        for (i in 0..<MAX_SMART_TEMP_SCAN_SIZE) {
            val smartTempInfoDataBuf = ByteArray(SMsgSmartTempScanData.getSize())
            System.arraycopy(buf, offset, smartTempInfoDataBuf, 0, SMsgSmartTempScanData.getSize())
            offset += SMsgSmartTempScanData.getSize()
            scans[i] = SMsgSmartTempScanData(smartTempInfoDataBuf)
        }
    }

    companion object {
        const val MAX_SMART_TEMP_SCAN_SIZE = 8
        const val reserved_size = 100

        fun getSize(): Int =
            4 + 4 + 4 + MAX_SMART_TEMP_SCAN_SIZE * SMsgSmartTempScanData.getSize() + reserved_size
    }
}
