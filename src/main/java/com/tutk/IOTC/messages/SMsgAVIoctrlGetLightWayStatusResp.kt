/*
 * Decodes a fixed 856-byte status response into typed properties. The constructor copies the
 * buffer slice by slice. Each slice starts where the one before it ends, so its offset is the sum
 * of the widths of all earlier slices. After all copies are done, each slice is converted through
 * BytesUtil into an Int, Float, Double or String. Parsing happens once, in init, and nothing reads
 * the buffer again. toString renders the decoded values as multi-line text.
 */
package com.tutk.IOTC.messages

import cloud.vellafen.cubo.camera.util.BytesUtil
import java.io.Serializable

/**
 * buf must be non-null and at least size (856) bytes long. System.arraycopy throws
 * NullPointerException on null and IndexOutOfBoundsException if a slice runs past the end. Bytes
 * beyond offset 855 are ignored.
 */
class SMsgAVIoctrlGetLightWayStatusResp(buf: ByteArray?) : Serializable {
    var deviceId: String? = null
    var reserved = ByteArray(reserved_size)

    /**
     * The properties below follow wire order. Their byte widths come from the matching local
     * arrays in init, not from the Kotlin property types.
     */
    var id: Int = 0
    var result: Int = 0
    var version: Int = 0
    /**
     * Decoded from a 64-byte (MAX_UUID_SIZE) slice at offsets 12..75.
     */
    var lullabyUuid: String = ""
    var lullabyAction: Int = 0
    var lullabyListUpdate: Int = 0
    var fwUpdateStatus: Int = 0
    /**
     * temperature and humidity are 4-byte slices at offsets 88..91 and 92..95, decoded with
     * byteArrayToLeFloat.
     */
    var temperature: Float = 0f
    var humidity: Float = 0f
    var matCtrl: Int = 0
    var smartTempStatus: Int = 0
    var smartTempTemperature: Float = 0f
    /**
     * This is the only 8-byte slice, at offsets 108..115, so every later field moves by 8 rather
     * than 4.
     */
    var smartTempTemperatureDouble: Double = 0.0
    var smartTempBatteryLevel: Int = 0
    var privacyMode: Int = 0
    var nightLight: Int = 0
    var dongle: Int = 0
    var camera_angle: Int = 0
    var stand_type: Int = 0
    /**
     * Decoded from a 12-byte (P2P_MAX_FW_VERSION_LEN) slice at offsets 140..151.
     */
    var fw_version: String = ""
    var ai_service_available: Int = 0
    var ai_service_sufficient: Int = 0

    /**
     * These locals share names with the properties and hold the raw slices. Only the
     * this.-qualified assignments at the end write to the properties.
     */
    init {
        val id = ByteArray(4)
        val result = ByteArray(4)
        val version = ByteArray(4)
        val lullabyUuid = ByteArray(MAX_UUID_SIZE)
        val lullabyAction = ByteArray(4)
        val lullabyListUpdate = ByteArray(4)
        val fwUpdateStatus = ByteArray(4)
        val temperature = ByteArray(4)
        val humidity = ByteArray(4)
        val matCtrl = ByteArray(4)
        val smartTempStatus = ByteArray(4)
        val smartTempTemperature = ByteArray(4)
        val smartTempTemperatureDouble = ByteArray(8)
        val smartTempBatteryLevel = ByteArray(4)
        val privacyMode = ByteArray(4)
        val nightLight = ByteArray(4)
        val dongle = ByteArray(4)
        val camera_angle = ByteArray(4)
        val stand_type = ByteArray(4)
        val fw_version = ByteArray(P2P_MAX_FW_VERSION_LEN)
        val ai_service_available = ByteArray(4)
        val ai_service_sufficient = ByteArray(4)
        val reserved = ByteArray(reserved_size)

        // The offset of each copy is the running sum of earlier sizes. For example, version starts
        // at 4 + 4 = 8, lullabyUuid at 12, and lullabyAction at 12 + 64 = 76.
        System.arraycopy(buf, 0, id, 0, id.size)
        System.arraycopy(buf, id.size, result, 0, result.size)
        System.arraycopy(buf, id.size + result.size, version, 0, version.size)
        System.arraycopy(buf, id.size + result.size + version.size, lullabyUuid, 0, lullabyUuid.size)
        System.arraycopy(buf, id.size + result.size + version.size + lullabyUuid.size, lullabyAction, 0, lullabyAction.size)
        System.arraycopy(buf, id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size, lullabyListUpdate, 0, lullabyListUpdate.size)
        System.arraycopy(buf, id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size, fwUpdateStatus, 0, fwUpdateStatus.size)
        // temperature starts at offset 88, which is 76 plus three 4-byte fields.
        System.arraycopy(buf, id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size, temperature, 0, temperature.size)

        // humidity starts at offset 92.
        System.arraycopy(buf, id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size, humidity, 0, humidity.size)
        System.arraycopy(buf, id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size, matCtrl, 0, matCtrl.size)
        System.arraycopy(buf, id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size, smartTempStatus, 0, smartTempStatus.size)
        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size,
            smartTempTemperature,
            0,
            smartTempTemperature.size
        )

        // Offset 108 (104 + 4). Because this slice is 8 bytes, smartTempBatteryLevel below starts
        // at 116, not 112.
        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size,
            smartTempTemperatureDouble,
            0,
            smartTempTemperatureDouble.size
        )

        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size,
            smartTempBatteryLevel,
            0,
            smartTempBatteryLevel.size
        )

        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size,
            privacyMode,
            0,
            privacyMode.size
        )

        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size + privacyMode.size,
            nightLight,
            0,
            nightLight.size
        )

        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size + privacyMode.size + nightLight.size,
            dongle,
            0,
            dongle.size
        )

        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size + privacyMode.size + nightLight.size + dongle.size,
            camera_angle,
            0,
            camera_angle.size
        )

        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size + privacyMode.size + nightLight.size + dongle.size + camera_angle.size,
            stand_type,
            0,
            stand_type.size
        )

        // Offset 140. The 12-byte width puts ai_service_available at 152 and ai_service_sufficient
        // at 156.
        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size + privacyMode.size + nightLight.size + dongle.size + camera_angle.size + stand_type.size,
            fw_version,
            0,
            fw_version.size
        )

        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size + privacyMode.size + nightLight.size + dongle.size + camera_angle.size + stand_type.size + fw_version.size,
            ai_service_available,
            0,
            ai_service_available.size
        )

        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size + privacyMode.size + nightLight.size + dongle.size + camera_angle.size + stand_type.size + fw_version.size + ai_service_available.size,
            ai_service_sufficient,
            0,
            ai_service_sufficient.size
        )

        // Starts at offset 160 and runs 696 bytes to 855, which gives the total of 856. If any
        // width above changes, this slice moves, and size and reserved_size must be changed to
        // match.
        System.arraycopy(buf,
            id.size + result.size + version.size + lullabyUuid.size + lullabyAction.size + lullabyListUpdate.size + fwUpdateStatus.size + temperature.size + humidity.size + matCtrl.size + smartTempStatus.size + smartTempTemperature.size + smartTempTemperatureDouble.size + smartTempBatteryLevel.size + privacyMode.size + nightLight.size + dongle.size + camera_angle.size + stand_type.size + fw_version.size + ai_service_available.size + ai_service_sufficient.size,
            reserved,
            0,
            reserved.size
        )

        // Conversion runs only after every copy has succeeded. A buffer that is too short
        // therefore fails before any decoding happens.
        this.id = BytesUtil.byteArrayToLeInt(id)
        this.result = BytesUtil.byteArrayToLeInt(result)
        this.version = BytesUtil.byteArrayToLeInt(version)
        // Both strings, lullabyUuid and fw_version, are decoded by BytesUtil.toString from their
        // full fixed-width slices of 64 and 12 bytes.
        this.lullabyUuid = BytesUtil.toString(lullabyUuid)
        this.lullabyAction = BytesUtil.byteArrayToLeInt(lullabyAction)
        this.lullabyListUpdate = BytesUtil.byteArrayToLeInt(lullabyListUpdate)
        this.fwUpdateStatus = BytesUtil.byteArrayToLeInt(fwUpdateStatus)
        this.temperature = BytesUtil.byteArrayToLeFloat(temperature)
        this.humidity = BytesUtil.byteArrayToLeFloat(humidity)
        this.matCtrl = BytesUtil.byteArrayToLeInt(matCtrl)
        this.smartTempStatus = BytesUtil.byteArrayToLeInt(smartTempStatus)
        this.smartTempTemperature = BytesUtil.byteArrayToLeFloat(smartTempTemperature)
        // These are two separate wire fields, a 4-byte float at 104 and an 8-byte double at 108,
        // and each is decoded on its own.
        this.smartTempTemperatureDouble = BytesUtil.byteArrayToLeDouble(smartTempTemperatureDouble)
        this.smartTempBatteryLevel = BytesUtil.byteArrayToLeInt(smartTempBatteryLevel)
        this.privacyMode = BytesUtil.byteArrayToLeInt(privacyMode)
        this.nightLight = BytesUtil.byteArrayToLeInt(nightLight)
        this.dongle = BytesUtil.byteArrayToLeInt(dongle)
        this.camera_angle = BytesUtil.byteArrayToLeInt(camera_angle)
        this.stand_type = BytesUtil.byteArrayToLeInt(stand_type)
        this.fw_version = BytesUtil.toString(fw_version)
        this.ai_service_available = BytesUtil.byteArrayToLeInt(ai_service_available)
        this.ai_service_sufficient = BytesUtil.byteArrayToLeInt(ai_service_sufficient)
    }

    /**
     * Shows every decoded value except id, deviceId and reserved, with line breaks after
     * lullabyUuid, temperature, smartTempTemperature, nightLight and fw_version.
     */
    override fun toString(): String {
        return ("SMsgAVIoctrlGetLightWayStatusResp(" +
                "result=$result, " +
                "version=$version, " +
                "lullabyUuid='$lullabyUuid',\n" +
                "lullabyAction=$lullabyAction, " +
                "lullabyListUpdate=$lullabyListUpdate, " +
                "fwUpdateStatus=$fwUpdateStatus, " +
                "temperature=$temperature,\n" +
                "humidity=$humidity, " +
                "matCtrl=$matCtrl, " +
                "smartTempStatus=$smartTempStatus, " +
                "smartTempTemperature=$smartTempTemperature,\n" +
                "smartTempTemperatureDouble=$smartTempTemperatureDouble, " +
                "smartTempBatteryLevel=$smartTempBatteryLevel, " +
                "privacyMode=$privacyMode, " +
                "nightLight=$nightLight,\n" +
                "dongle=$dongle, " +
                "camera_angle=$camera_angle, " +
                "stand_type=$stand_type, " +
                "fw_version=$fw_version," + " \n" +
                "ai_service_available=$ai_service_available, " +
                "ai_service_sufficient=$ai_service_sufficient)"
                )
    }

    companion object {
        /**
         * Width of the trailing slice. Added to the 160 bytes of named fields, it gives size.
         */
        const val reserved_size = 696
        private const val P2P_MAX_FW_VERSION_LEN = 12
        private const val MAX_UUID_SIZE = 64

        /**
         * Constant 856, equal to 160 bytes of named fields plus 696 reserved. This is the minimum
         * buffer length the constructor accepts.
         */
        val size: Int
            get() = 856
    }
}
