/*
 * Decodes one fixed-size little-endian binary record into MAC, RSSI, voltage, temperature and
 * serial number fields, and formats them as text. The byte-array constructor copies consecutive
 * slices at running offsets, then converts each slice with the byte and MAC helpers. getSize
 * reports the record length, so callers can step through packed records.
 */
package com.tutk.IOTC.messages.data

import cloud.vellafen.cubo.camera.util.BytesUtil
import cloud.vellafen.cubo.camera.util.MacAddressUtil
import java.io.Serializable

class SMsgSmartTempScanData : Serializable {
    var mac: String = ""
    var serialNumber: String = ""
    var rssi: Int = 0
    var voltage: Float = 0f
    var temperature: Float = 0f

    constructor()

    // Layout: mac, rssi (LE int), voltage (LE float), temperature (LE float), serial number
    constructor(buf: ByteArray?) {
        val macBuf = ByteArray(MAX_MAC_SIZE)
        val rssiBuf = ByteArray(4)
        val voltageBuf = ByteArray(4)
        val temperatureBuf = ByteArray(4)
        val serialNumber = ByteArray(MAX_SERIAL_SIZE)

        // The buffer must hold at least getSize() = 32 + 12 + 16 = 60 bytes, or arraycopy throws.
        // Slices start at 0 (MAC), 32 (RSSI), 36 (voltage), 40 (temperature) and 44 (serial).
        System.arraycopy(buf, 0, macBuf, 0, macBuf.size)
        System.arraycopy(buf, macBuf.size, rssiBuf, 0, rssiBuf.size)
        System.arraycopy(buf, macBuf.size + rssiBuf.size, voltageBuf, 0, voltageBuf.size)
        System.arraycopy(buf, macBuf.size + rssiBuf.size + voltageBuf.size, temperatureBuf, 0, temperatureBuf.size)
        System.arraycopy(buf, macBuf.size + rssiBuf.size + voltageBuf.size + temperatureBuf.size, serialNumber, 0,
            serialNumber.size)

        this.mac = MacAddressUtil.checkMacValid(macBuf)
        this.rssi = BytesUtil.byteArrayToLeInt(rssiBuf)
        this.voltage = BytesUtil.byteArrayToLeFloat(voltageBuf)
        this.temperature = BytesUtil.byteArrayToLeFloat(temperatureBuf)
        this.serialNumber = BytesUtil.toString(serialNumber)
    }

    override fun toString(): String {
        return "mac = $mac, rssi = $rssi, vol = $voltage, temp = $temperature, sn = $serialNumber"
    }

    companion object {
        private val MAX_MAC_SIZE = 32
        private val MAX_SERIAL_SIZE = 16

        /**
         * The 12 is the three 4-byte numeric fields.
         */
        fun getSize(): Int = MAX_MAC_SIZE + 12 + MAX_SERIAL_SIZE
    }


}
