/*
 * Gathers the Android permission names the app requests for audio, storage, location and
 * Bluetooth, and checks whether the location and Bluetooth sets are granted. The Bluetooth request
 * list and the Bluetooth grant check both branch on API level 31 (S), so on any device the list
 * from getBluetoothPermissions matches exactly what isBluetoothGranted tests.
 */
package com.cyvitia.common.util.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionHelper {
    /**
     * Only this member is a static method from Java; the others need PermissionHelper.INSTANCE
     * there.
     */
    @JvmStatic
    fun getAudioPermission(): String = Manifest.permission.RECORD_AUDIO

    fun getMediaPermission(): String = Manifest.permission.WRITE_EXTERNAL_STORAGE

    fun getLocationPermissions(): Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Each call builds a fresh array, so a caller changing it does not affect later calls.
     */
    fun getBluetoothPermissions(): Array<String> {
            val BLE_PERMISSION = arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )

            val LESS_BLE_PERMISSION = arrayOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
            // API 31 and above gets four permissions, older devices only the two legacy ones.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) BLE_PERMISSION else LESS_BLE_PERMISSION
        }

    fun isBluetoothGranted(context: Context): Boolean {
        val bt = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH
        ) == PackageManager.PERMISSION_GRANTED
        val btAdmin = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_ADMIN
        ) == PackageManager.PERMISSION_GRANTED

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val btScan = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
            val btConnect = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
            // All four must be granted; any single denial yields false.
            return bt && btAdmin && btScan && btConnect
        }

        return bt && btAdmin
    }

    fun isLocationGranted(context: Context): Boolean {
        val location = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val locationCoarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Both must be granted, so a user who allowed only approximate location gets false.
        return location && locationCoarse
    }
}
