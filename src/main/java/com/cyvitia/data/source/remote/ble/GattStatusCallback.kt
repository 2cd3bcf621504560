/*
 * Receives connection changes, GATT error codes, notification payloads and characteristic read
 * results.
 */
package com.cyvitia.data.source.remote.ble

import android.bluetooth.BluetoothGattCharacteristic

interface GattStatusCallback {
    fun onGattConnected()

    fun onGattDisconnected()

    fun onGattFailed(gattCode: Int)

    fun onGattNotifying(data: ByteArray)

    fun onGattCharacteristicRead(data: ByteArray, characteristic: BluetoothGattCharacteristic)
}
