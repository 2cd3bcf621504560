/*
 * Holds one Wi-Fi connection's details. Unknown text fields default to empty strings and unknown
 * numeric fields to null.
 */
package com.cyvitia.app.v2.features.setting.wifi

data class WifiInfo(
    val ssid: String = "",
    val quality: Int? = null,
    val ipAddress: String = "",
    val channelNumber: Int? = null,
    val frequencyMhz: Int? = null,
    val strength: Int? = null,
    val noise: Int? = null,
    val macAddress: String = ""
)
