/*
 * Maps a Wi-Fi frequency in MHz to the string resource that names its band.
 */
package com.cyvitia.app.v2.features.setting.wifi

import androidx.annotation.StringRes

import com.cyvitia.app.R

object WifiBandFormatter {

    private val range2_4GHz = 2400..2499
    private val range5GHz = 4900..5999

    /**
     * Both ranges include their ends. A null frequency, or one outside both ranges, gives null.
     * For example, 2437 gives the 2.4 GHz label, 5180 gives the 5 GHz label, and 6000 gives null.
     */
    @StringRes
    fun bandLabelRes(frequencyMhz: Int?): Int? =
        when {
            frequencyMhz != null && range2_4GHz.contains(frequencyMhz) ->
                R.string.wifi_band_2_4ghz

            frequencyMhz != null && range5GHz.contains(frequencyMhz) ->
                R.string.wifi_band_5ghz

            else -> null
        }
}
