/*
 * Wraps one scanned BLE device and reads flags from fixed byte positions of its advertising
 * payload. Bytes 25 and 26 form a 16-bit service-type bitmask that the masks in the companion
 * object test. Bytes 24 and 27 are each compared with one whole value. Every one of these getters
 * indexes up to byte 27, so the payload must hold at least 28 bytes or the read throws. equals and
 * hashCode are overridden so the payload is compared by content.
 */
package com.cyvitia.domain.entity.pairing

data class BleDeviceEntity(
    val macAddress: String,
    val displayName: String,
    val advertisingPayload: ByteArray
) {
    /**
     * Byte 26 is the high byte and byte 25 the low byte. toUByte keeps values of 0x80 and above
     * from sign-extending. For example, byte 25 = 0x12 and byte 26 = 0x00 give 18, which sets bit
     * 1 (new Wi-Fi) and bit 4 (key exchange) but not bit 0.
     */
    val bleServiceType: Int
        get() = (advertisingPayload[26].toUByte().toInt() shl 8) or advertisingPayload[25].toUByte()
            .toInt()

    private val isNewWifiSupported: Boolean
        get() = (bleServiceType and ADV_SVCTYPE_NEWWIFI) != 0

    private val isWifiPairingSupported: Boolean
        get() = (bleServiceType and ADV_SVCTYPE_WIFIPAIR) != 0

    private val isSecuritySupported: Boolean
        get() = (bleServiceType and ADV_SVCTYPE_KEYEXCHG) != 0

    /**
     * This is an exact match of the whole byte, not a bit test: only the value 2 counts.
     */
    val isSwallowDevice: Boolean
        get() = advertisingPayload[24] == SWALLOW_DEVICE.toByte()

    val hasCachedWifi: Boolean
        get() = advertisingPayload[27] == NEW_WIFI_SETTINGS.toByte()

    /**
     * This only reflects bit 4 of the service type; no key bytes are read here.
     */
    val hasRSAPublicKey: Boolean
        get() = isSecuritySupported

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleDeviceEntity) return false

        if (macAddress != other.macAddress) return false
        if (displayName != other.displayName) return false
        // The payload is compared by content
        if (!advertisingPayload.contentEquals(other.advertisingPayload)) return false

        return true
    }

    /**
     * Uses the same three fields as equals, with the payload hashed by content, so equal objects
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = macAddress.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + advertisingPayload.contentHashCode()
        return result
    }

    companion object {
        /**
         * The ADV_SVCTYPE values are bit masks for bleServiceType. NEW_WIFI_SETTINGS and
         * SWALLOW_DEVICE are instead compared with whole payload bytes.
         */
        private const val ADV_SVCTYPE_WIFIPAIR: Int = 1 // bit 0

        private const val ADV_SVCTYPE_NEWWIFI: Int = 2 // bit 1
        private const val NEW_WIFI_SETTINGS: Int = 2

        private const val ADV_SVCTYPE_KEYEXCHG: Int = 16 // bit 4

        private const val SWALLOW_DEVICE: Int = 2
        private const val FIRST_TIME_SETUP: Int = 1
    }
}
