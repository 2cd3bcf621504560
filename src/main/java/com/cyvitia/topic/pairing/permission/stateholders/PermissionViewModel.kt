/*
 * Exposes live checks of location, Bluetooth and the app's permissions, and opens the matching
 * system settings screens through the context the view model holds. Each status property queries
 * the system on every read, so callers see the current state rather than a cached one.
 * appSettingsOpened records that the app details screen was launched.
 */
package com.cyvitia.topic.pairing.permission.stateholders

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings

import androidx.lifecycle.ViewModel

import com.cyvitia.common.util.helper.PermissionHelper

@SuppressLint("StaticFieldLeak")
internal class PermissionViewModel(
    private val context: Context
) : ViewModel() {

    /**
     * Set only by openAppSettings and never reset in this class, so once set it stays true for the
     * life of the view model.
     */
    var appSettingsOpened: Boolean = false

    /**
     * Only the GPS provider counts here, and the non-null assertion throws if no location service
     * is available.
     */
    val locationEnabled: Boolean get() = context.getSystemService(
        LocationManager::class.java
    )!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

    val bleEnabled: Boolean get() = context.getSystemService(
        BluetoothManager::class.java
    )!!.adapter.isEnabled

    val locationPermissionsGranted: Boolean get() =
        PermissionHelper.isLocationGranted(context)

    val bluetoothPermissionsGranted: Boolean get() =
        PermissionHelper.isBluetoothGranted(context)

    fun openAppSettings() {
        appSettingsOpened = true
        // A new task, as the application context that the screens hand in needs.
        context.startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.packageName)
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun openLocationSettings() {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openBluetoothSettings() {
        context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
