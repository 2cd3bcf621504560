/*
 * Runs a BLE scan and reports only devices whose advertised name begins with CCAM_, passing each
 * one with its raw advertising bytes to a ScanStatusCallback. scan builds that callback and stores
 * it in scanCallback, and stopScan stops the scan registered with the stored object. stopScan must
 * therefore follow scan, since the lateinit field is otherwise unset and throws. A second scan
 * replaces the stored callback, so stopScan acts on the most recent scan.
 */
package com.cyvitia.data.source.remote.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import androidx.annotation.RequiresPermission
import com.cyvitia.data.source.remote.ble.constant.BleGattCharacteristic
import java.util.UUID

class BleScanner(private val adapter: BluetoothAdapter) {

    private lateinit var scanCallback: ScanCallback

    companion object {
        private const val PREFIX = "CCAM_"
    }

    private fun createCallbackWithStatus(statusCallback: ScanStatusCallback): ScanCallback {
        return object : ScanCallback() {

            /**
             * Failures bypass any filtering and pass the system error code straight through.
             */
            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                statusCallback.onFailed(errorCode)
            }

            @RequiresPermission(android.Manifest.permission.BLUETOOTH_CONNECT)
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)

                val bluetoothDevice = result?.device
                val advertisingPayload = result?.scanRecord?.bytes

                // Results lacking either a device or a raw scan record are dropped without a
                // report.
                if (bluetoothDevice != null && advertisingPayload != null) {
                    // Devices that advertise no name give null here and so never match.
                    val name = bluetoothDevice.name
                    if (!name.isNullOrEmpty() && name.startsWith(PREFIX)) {
                        statusCallback.onDeviceFound(bluetoothDevice, advertisingPayload)
                    }
                }
            }
        }
    }

    @RequiresPermission(android.Manifest.permission.BLUETOOTH_SCAN)
    fun scan(
        callback: ScanStatusCallback,
        targetCharacteristic: BleGattCharacteristic? = null
    ) {
        val serviceUuid: UUID? = targetCharacteristic?.uuid

        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .build()

        // With no characteristic the filter list is empty and every nearby device is scanned,
        // leaving the name prefix as the only filter.
        val scanFilter = if (serviceUuid == null) listOf() else listOf(
            ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(serviceUuid))
                .build()
        )

        scanCallback = createCallbackWithStatus(callback)

        // Android's getBluetoothLeScanner returns null while Bluetooth is off, so a scan started
        // then throws.
        adapter.bluetoothLeScanner.startScan(scanFilter, scanSettings, scanCallback)
    }

    @RequiresPermission(android.Manifest.permission.BLUETOOTH_SCAN)
    fun stopScan() {
        adapter.bluetoothLeScanner.stopScan(scanCallback)
    }
}
