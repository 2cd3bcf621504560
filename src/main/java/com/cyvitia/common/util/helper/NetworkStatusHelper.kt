package com.cyvitia.common.util.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

object NetworkStatusHelper {

    /**
     * The app must declare ACCESS_NETWORK_STATE, or these calls throw SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

        val network = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(network)

        // With no active network the capabilities are null, which reports false.
        return capabilities?.hasConnectivity() ?: false
    }

    /**
     * The name of the Wi-Fi network the phone is on, without the quotes Android adds; empty when
     * it is on none or the name is hidden (Android needs location permission to tell it).
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun getWifiSsid(context: Context): String {
        val ssid = context.applicationContext.getSystemService(WifiManager::class.java)
            ?.connectionInfo?.ssid ?: return ""
        return if (ssid == WifiManager.UNKNOWN_SSID) "" else ssid.removeSurrounding("\"")
    }

    fun isWifiOpened(context: Context): Boolean =
        context.applicationContext.getSystemService(WifiManager::class.java)?.isWifiEnabled == true

    /**
     * Needs validated internet over Wi-Fi, cellular or Ethernet. Any other transport counts as
     * disconnected.
     */
    private fun NetworkCapabilities.hasConnectivity() = when {
        hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) -> true

        else -> false
    }
}
