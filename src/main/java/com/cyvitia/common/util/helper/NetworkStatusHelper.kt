package com.cyvitia.common.util.helper

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkStatusHelper {

    /**
     * The app must declare ACCESS_NETWORK_STATE, or these calls throw SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // With no active network the capabilities are null, which reports false.
        return capabilities?.hasConnectivity() ?: false
    }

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
