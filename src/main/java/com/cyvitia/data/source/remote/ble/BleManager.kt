/*
 * Gives one entry point to the phone's Bluetooth stack from the application context. It obtains
 * the system BluetoothManager and adapter once and exposes a scanner, a BleClient and encryption.
 * Construction throws when the system has no Bluetooth service or adapter, because both lookups
 * use !!.
 */
package com.cyvitia.data.source.remote.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import androidx.annotation.RequiresPermission
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class BleManager @Inject constructor(@ApplicationContext context: Context) {

    private val bluetoothManager = context.getSystemService(BluetoothManager::class.java)!!
    private val bluetoothAdapter: BluetoothAdapter = bluetoothManager.adapter!!
    private val encryption = BleEncryption(context)

    val scanner = BleScanner(bluetoothAdapter)

    val client = BleClient(context)

    fun encryptData(data: ByteArray, rsaPublicKey: ByteArray): ByteArray {
        // Any parsing or encryption exception is swallowed and yields an empty array, so callers
        // must treat a zero-length result as failure.
        return try {
            encryption.encryptData(data = data, rsaPublicKey= rsaPublicKey)
        } catch (_: Exception) {
            byteArrayOf()
        }
    }

    val bleEnabled: Boolean
        get() = bluetoothAdapter.isEnabled

    fun getBluetoothDevice(macAddress: String): BluetoothDevice {
        // Android's getRemoteDevice throws IllegalArgumentException for a string that is not a
        // valid MAC address.
        return bluetoothAdapter.getRemoteDevice(macAddress)
    }

    @RequiresPermission(android.Manifest.permission.BLUETOOTH_CONNECT)
    fun isDeviceConnected(bleDevice: BluetoothDevice): Boolean {
        // Only the GATT profile is checked, so a device linked through another profile still
        // reports false.
        return bluetoothManager.getConnectionState(bleDevice, BluetoothProfile.GATT) ==
                BluetoothProfile.STATE_CONNECTED
    }
}
