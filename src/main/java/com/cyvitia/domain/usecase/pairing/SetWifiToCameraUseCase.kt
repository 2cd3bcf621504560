/*
 * Sends Wi-Fi credentials to the camera through the repository, adding an environment mode, a
 * language code from the default locale and a region string chosen from the default time zone.
 */
package com.cyvitia.domain.usecase.pairing

import com.cyvitia.domain.repository.pairing.BleRepository
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class SetWifiToCameraUseCase @Inject constructor(private val repository: BleRepository) {
    /**
     * With environment fixed to "c", this returns 0.
     */
    private fun getEnvironmentMode() : Int {
        val environment = "c"
        return if (environment == "c") {
            0
        } else {
            1
        }
    }

    /**
     * Uses the first two letters of the default locale's language: en 0, zh 1, fr 2, de 3, ja 4,
     * anything else 0.
     */
    private fun getLanguageCodeForCamera() : Int {
        return when (Locale.getDefault().language.substring(0, 2)) {
            "en" -> 0
            "zh" -> 1
            "fr" -> 2
            "de" -> 3
            "ja" -> 4
            else -> 0
        }
    }

    /**
     * Checks the time zone id in order and keeps the first match, else "US/242"; for example
     * Asia/Taipei gives "TW/71", Canada/Eastern "CA/83", Asia/Tokyo "JP/104", Europe/Paris
     * "DE/35".
     */
    private fun getWifiRegion() : String {
        val currentTimeZone = TimeZone.getDefault()
        val timeZone = currentTimeZone.id
        var regionInfo = String.format("%s/242", Locale.US.country)
        if (timeZone.equals("Asia/Taipei", true)) {
            regionInfo = String.format("%s/71", Locale.TAIWAN.country)
        } else if (timeZone.lowercase(Locale.getDefault()).startsWith("canada")) {
            regionInfo = String.format("%s/83", Locale.CANADA.country)
        } else if (timeZone.lowercase(Locale.getDefault()).equals("Japan", true) || timeZone.lowercase(Locale.getDefault()).equals("Asia/Tokyo", true)) {
            regionInfo = String.format("%s/104", Locale.JAPAN.country)
        } else if (timeZone.lowercase(Locale.getDefault()).startsWith("australia")) {
            regionInfo = "AU/56"
        } else if (timeZone.startsWith("Europe")) {
            regionInfo = "DE/35"
        }

        return regionInfo
    }

    /**
     * The derived values are rebuilt on every call, so a changed locale or time zone applies to
     * the next send.
     */
    operator fun invoke(ssid: String, password: String, requestId: Long, setupType: Int, rsaPublicKey: ByteArray) {
        repository.setWifiToDevice(
            getEnvironmentMode(), // app_env
            setupType, // type
            rsaPublicKey, // public key
            getLanguageCodeForCamera(), // language code
            requestId,
            getWifiRegion(), // region_info
            ssid,
            password,
        )
    }
}
