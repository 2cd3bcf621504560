/*
 * Receives each matching device with its raw advertising bytes, or a scan error code.
 */
package com.cyvitia.data.source.remote.ble

import android.bluetooth.BluetoothDevice

interface ScanStatusCallback {
    fun onDeviceFound(bluetoothDevice: BluetoothDevice, advertisingPayload: ByteArray)

    fun onFailed(errorCode: Int)
}
