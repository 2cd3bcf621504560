/*
 * Immutable snapshot that the screen renders; its defaults describe a disconnected camera with
 * empty Wi-Fi info and both optional rows hidden.
 */
package com.cyvitia.app.v2.features.setting.wifi

data class WifiSettingsUiState(
    val connectionStatus: ConnectionStatus = ConnectionStatus.Disconnected,
    val wifiInfo: WifiInfo = WifiInfo(),
    val isChangeWifiVisible: Boolean = false,
    val isConnectionHistoryVisible: Boolean = false
)
