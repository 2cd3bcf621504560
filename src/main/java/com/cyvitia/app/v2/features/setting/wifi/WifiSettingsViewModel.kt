/*
 * Holds the Wi-Fi settings state for one camera and exposes it to the screen as a StateFlow. bind
 * must run first, because it stores the device id and sets row visibility from CameraManager
 * membership checks. After that, integer camera states are mapped to a connection status, and the
 * first move to connected sends a single Wi-Fi info request. The reply comes in through
 * onWifiInfoReceived, which replaces the stored info. Leaving the connected state or resuming
 * clears the info and the request flag, so the next connection asks again.
 */
package com.cyvitia.app.v2.features.setting.wifi

import androidx.lifecycle.ViewModel

import com.cyvitia.app.camera.CameraManager
import com.tutk.IOTC.messages.SMsgAVIoctrlGetYunWifiResp

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WifiSettingsViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(WifiSettingsUiState())
    val uiState: StateFlow<WifiSettingsUiState> = _uiState.asStateFlow()

    /**
     * Empty until bind is called; requestWifiInfo sends it without checking.
     */
    private var deviceId: String = ""
    /**
     * Stops repeated requests while the camera keeps reporting connected states.
     */
    private var hasRequestedWifi: Boolean = false

    fun bind(deviceId: String) {
        this.deviceId = deviceId
        val cameraManager = CameraManager.getInstance()
        _uiState.update { current ->
            current.copy(
                isChangeWifiVisible = cameraManager.isAdminMember(deviceId) || cameraManager.isPartnerMember(deviceId),
                isConnectionHistoryVisible = cameraManager.isConnectionHistoryVisible(deviceId)
            )
        }
    }

    /**
     * For example, 0 maps to Disconnected, 2 to Connecting, and 4 or higher to Connected; negative
     * values also fall into Connecting.
     */
    fun onCameraStateChanged(state: Int) {
        // 0 means no connection, values below 4 are intermediate connecting states
        val connectionStatus = when {
            state == 0 -> ConnectionStatus.Disconnected
            state < 4 -> ConnectionStatus.Connecting
            else -> ConnectionStatus.Connected
        }
        _uiState.update { current ->
            current.copy(connectionStatus = connectionStatus)
        }
        if (connectionStatus == ConnectionStatus.Connected) {
            requestWifiInfo()
        } else {
            // Clearing the flag and the stale info means a later reconnection fetches fresh data.
            hasRequestedWifi = false
            _uiState.update { current -> current.copy(wifiInfo = WifiInfo()) }
        }
    }

    fun onResume(currentState: Int) {
        // Reset before re-evaluating the state, so resuming while already connected still sends a
        // new request.
        hasRequestedWifi = false
        _uiState.update { current -> current.copy(wifiInfo = WifiInfo()) }
        onCameraStateChanged(currentState)
    }

    fun onWifiInfoReceived(resp: SMsgAVIoctrlGetYunWifiResp) {
        // Null strings become empty here, so the screen's blank check turns them into dashes; the
        // numeric fields are copied as given.
        _uiState.update { current ->
            current.copy(
                wifiInfo = WifiInfo(
                    ssid = resp.ssid.orEmpty(),
                    quality = resp.quality,
                    ipAddress = resp.ipAddress.orEmpty(),
                    channelNumber = resp.channelNum,
                    frequencyMhz = resp.frequency,
                    strength = resp.strength,
                    noise = resp.noise,
                    macAddress = resp.macAddress.orEmpty()
                )
            )
        }
    }

    private fun requestWifiInfo() {
        if (hasRequestedWifi) return
        CameraManager.getInstance().sendWifiGetCommand(deviceId)
        // The flag is set only after the send call returns.
        hasRequestedWifi = true
    }
}
