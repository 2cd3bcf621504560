/*
 * Four states of the camera scan screen: idle, scanning with QR and found-camera flags, success
 * with cameras, or failure with a message.
 */
package com.cyvitia.topic.pairing.ble.stateholders

import com.cyvitia.domain.entity.pairing.BleDeviceEntity

sealed class ScanState {
  data object Idle : ScanState()
  data class Scanning(val showQrCodeOption: Boolean = false, val foundCamera: Boolean = false) : ScanState()
  data class Success(val cameras: List<BleDeviceEntity>) : ScanState()
  data class Failure(val errorMessage: String) : ScanState()
}
