package com.cyvitia.topic.pairing.wifi.stateholders

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings

import androidx.lifecycle.ViewModel

import com.cyvitia.common.util.helper.NetworkStatusHelper

/**
 * A [ViewModel] responsible for managing Wi-Fi related settings.
 *
 * @param context The context used to query system services and open settings screens.
 */
@SuppressLint("StaticFieldLeak")
class WifiInputViewModel(
    private val context: Context,
) : ViewModel() {
    /**
     * Retrieves the current Wi-Fi SSID.
     *
     * @return The current Wi-Fi SSID.
     */
    val wifiSsid: String get() = NetworkStatusHelper.getWifiSsid(context)

    /**
     * Checks if Wi-Fi is enabled.
     *
     * @return `true` if Wi-Fi is enabled, `false` otherwise.
     */
    val wifiOpened: Boolean get() = NetworkStatusHelper.isWifiOpened(context)

    /**
     * Checks if location services are enabled.
     *
     * @return `true` if location services are enabled, `false` otherwise.
     */
    val locationEnabled: Boolean get() {
        // Only the GPS provider is checked, so a device with only network-based location enabled
        // reports false.
        val locationManager = context.getSystemService(LocationManager::class.java)!!
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Opens the application settings screen for this app.
     */
    fun openAppSettings() {
        // The package: URI built from this app's package name opens this app's own details page,
        // not a generic settings list.
        context.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${context.packageName}"),
            ),
        )
    }

    /**
     * Opens the Wi-Fi settings screen.
     */
    fun openWifiSettings() {
        // No result comes back from the settings screen, so Wi-Fi state must be queried again
        // after the user returns.
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Opens the location settings screen.
     */
    fun openLocationSettings() {
        // Like the Wi-Fi screen, this returns nothing, so getLocationEnabled must be called again
        // afterwards.
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
