/*
 * Drives a BleManager to scan for setup devices, hold a GATT connection, read the cached Wi-Fi and
 * RSA key characteristics, and write Wi-Fi credentials. Scanning and connecting are callbackFlows
 * whose callbacks turn BleManager events into ScanStatus or GattStatus values, and closing either
 * flow stops the scan or disconnects. The read calls return nothing: their data arrives on the
 * connection flow as ReadCachedWifi or ReadRSAPublicKey, so connectToDevice must be collected
 * first. setWifiToDevice then encrypts the credentials with a supplied RSA public key.
 */
package com.cyvitia.data.repository

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.net.Uri
import com.cyvitia.data.source.remote.ble.BleManager
import com.cyvitia.data.source.remote.ble.GattStatusCallback
import com.cyvitia.data.source.remote.ble.ScanStatusCallback
import com.cyvitia.data.source.remote.ble.constant.Gen3Service
import com.cyvitia.domain.entity.pairing.BleDeviceEntity
import com.cyvitia.domain.repository.pairing.BleRepository
import com.cyvitia.domain.repository.pairing.GattStatus
import com.cyvitia.domain.repository.pairing.ScanStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import javax.inject.Inject

@SuppressLint("MissingPermission")
class BleRepositoryImpl @Inject constructor(
    private val bleManager: BleManager
) : BleRepository {
    /**
     * Found devices, unique by MAC address. Nothing in this class clears the list, so entries from
     * earlier scans carry over into later ones.
     */
    val deviceList = arrayListOf<BleDeviceEntity>()

    /**
     * The scanner gets the WifiSearch setup constant. The flow ends with Completed after
     * timeMillis, or earlier on a scan failure. On close, the scan is stopped only while Bluetooth
     * is still enabled.
     */
    override suspend fun searchForDevice(timeMillis: Long): Flow<ScanStatus> = callbackFlow {
        bleManager.scanner.scan(getScanStatusCallback(this), Gen3Service.Setup.WifiSearch)
        // This timer runs in the producer scope, so it is cancelled if the collector stops first.
        launch {
            delay(timeMillis)
            trySend(ScanStatus.Completed)
            close()
        }
        awaitClose {
            if (bleEnabled) stopSearchDevice()
        }
    }

    private fun getScanStatusCallback(scope: ProducerScope<ScanStatus>) = object : ScanStatusCallback {
        override fun onDeviceFound(
            bluetoothDevice: BluetoothDevice,
            advertisingPayload: ByteArray
        ) {
            // Callbacks that arrive after the timeout or a failure has closed the channel are
            // dropped.
            if (scope.isClosedForSend) return
            // Devices are de-duplicated by their MAC address
            if (deviceList.find { it.macAddress == bluetoothDevice.address } == null) {
                deviceList.add(BleDeviceEntity(
                    macAddress = bluetoothDevice.address,
                    displayName = bluetoothDevice.name,
                    advertisingPayload = advertisingPayload
                ))
            }
            // This sends even when the device was already listed, so every advertisement re-emits.
            // Each emission carries the same list instance.
            scope.trySend(ScanStatus.Scanning(deviceList))
        }

        override fun onFailed(errorCode: Int) {
            scope.trySend(ScanStatus.Failure(errorCode))
            // Closing here triggers awaitClose, which stops the scan.
            scope.close()
        }
    }

    override val bleEnabled: Boolean
        get() = bleManager.bleEnabled

    override fun stopSearchDevice() {
        bleManager.scanner.stopScan()
    }

    /**
     * Disconnect and failure events are only emitted and do not close this flow. The device is
     * disconnected only when the collector cancels.
     */
    override suspend fun connectToDevice(device: BleDeviceEntity): Flow<GattStatus> = callbackFlow {
        trySend(GattStatus.Connecting)
        bleManager.client.connectToDevice(bleManager.getBluetoothDevice(device.macAddress), getGattStatusCallback(this))
        awaitClose {
            disconnectDevice()
        }
    }

    override fun isDeviceConnected(device: BleDeviceEntity): Boolean {
        val bluetoothDevice = bleManager.getBluetoothDevice(device.macAddress)
        return bleManager.isDeviceConnected(bluetoothDevice)
    }

    override fun disconnectDevice() {
        bleManager.client.disconnect()
    }

    override fun readCachedWifi() {
        bleManager.client.readCharacteristic(
            Gen3Service.Setup,
            Gen3Service.Setup.WifiData
        )
    }

    override fun readRSAPublicKey() {
        bleManager.client.readCharacteristic(
            Gen3Service.Setup,
            Gen3Service.Setup.WifiRSAPublicKey
        )
    }

    private fun getGattStatusCallback(scope: ProducerScope<GattStatus>) = object : GattStatusCallback {
        override fun onGattConnected() {
            // WifiStatus notifications are enabled before Connected is reported, and their values
            // arrive later through onGattNotifying.
            bleManager.client.enableNotificationForCharacteristic(
                Gen3Service.Setup,
                Gen3Service.Setup.WifiStatus
            )
            scope.trySend(GattStatus.Connected)
        }

        override fun onGattDisconnected() {
            scope.trySend(GattStatus.Disconnected)
        }

        override fun onGattFailed(gattCode: Int) {
            scope.trySend(GattStatus.Failure(gattCode))
        }

        override fun onGattNotifying(data: ByteArray) {
            // Only the first byte is forwarded, so the payload must be non-empty.
            scope.trySend(GattStatus.Notifying(data[0]))
        }

        override fun onGattCharacteristicRead(
            data: ByteArray,
            characteristic: BluetoothGattCharacteristic
        ) {
            // Reads of any other characteristic are ignored.
            when (characteristic.uuid) {
                Gen3Service.Setup.WifiData.uuid -> {
                    scope.trySend(GattStatus.ReadCachedWifi(data))
                }
                Gen3Service.Setup.WifiRSAPublicKey.uuid -> {
                    scope.trySend(GattStatus.ReadRSAPublicKey(data))
                }
            }
        }
    }

    /**
     * The settings become JSON. SSID and password are percent-encoded first, so "My Wifi" is sent
     * as "My%20Wifi".
     */
    override fun setWifiToDevice(
        environmentMode: Int,
        setupType: Int,
        rsaPublicKey: ByteArray,
        languageCode: Int,
        requestId: Long,
        region: String,
        ssid: String,
        password: String
    ) {
        val data = JSONObject()
        data.put("mode", environmentMode)
        data.put("type", setupType)
        data.put("lang", languageCode)
        data.put("reqid", requestId)
        data.put("region", region)
        data.put("ssid", Uri.encode(ssid))
        data.put("pass", Uri.encode(password))
        val dataByteArray = data.toString().toByteArray()
        val encryptedData = bleManager.encryptData(dataByteArray, rsaPublicKey)

        // Without a public key the plain settings characteristic is written instead
        if (encryptedData.isEmpty()) {
            // A supplied key whose encryption came back empty ends the call with no write. This
            // means plaintext goes out only when the key itself is empty.
            if (rsaPublicKey.isNotEmpty()) return
            bleManager.client.writeCharacteristic(
                Gen3Service.Setup,
                Gen3Service.Setup.WifiSetting,
                dataByteArray
            )
        } else {
            bleManager.client.writeCharacteristic(
                Gen3Service.Setup,
                Gen3Service.Setup.WifiSettingWithSecurity,
                encryptedData
            )
        }
    }
}
