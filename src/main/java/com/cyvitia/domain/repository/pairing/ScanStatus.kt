/*
 * Scan events: Scanning carries the device list, Completed carries no data, and Failure holds an
 * error code.
 */
package com.cyvitia.domain.repository.pairing

import com.cyvitia.domain.entity.pairing.BleDeviceEntity

sealed interface ScanStatus {
    data object Completed : ScanStatus
    data class Scanning(val bleDeviceList: List<BleDeviceEntity>) : ScanStatus
    data class Failure(val errorCode: Int) : ScanStatus
}
