/*
 * Contract for BLE pairing. Scanning emits ScanStatus through a Flow and is stopped by a separate
 * call, while connecting emits GattStatus through a Flow. The read and write calls return Unit,
 * and GattStatus has matching ReadRSAPublicKey, ReadCachedWifi and Notifying cases. bleEnabled is
 * exposed as a read-only property.
 */
package com.cyvitia.domain.repository.pairing

import com.cyvitia.domain.entity.pairing.BleDeviceEntity

import kotlinx.coroutines.flow.Flow

interface BleRepository {
    suspend fun searchForDevice(timeMillis: Long): Flow<ScanStatus>
    fun stopSearchDevice()

    suspend fun connectToDevice(device: BleDeviceEntity): Flow<GattStatus>
    fun disconnectDevice()
    fun isDeviceConnected(device: BleDeviceEntity): Boolean

    fun readRSAPublicKey()
    fun readCachedWifi()
    fun setWifiToDevice(
        environmentMode: Int,
        setupType: Int,
        rsaPublicKey: ByteArray,
        languageCode: Int,
        requestId: Long,
        region: String,
        ssid: String,
        password: String
    )

    val bleEnabled: Boolean
}
