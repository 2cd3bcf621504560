/*
 * Renders the Wi-Fi settings page as one column built from a WifiSettingsUiState, turning each
 * field into a labelled row and passing taps back through the caller's callbacks. It keeps no
 * state of its own: status, network info and the visibility of the optional rows all come from the
 * state object. Any value that is missing or blank is shown as a dash. The quality row depends on
 * the connection status, and shows a number only when the camera is connected and has reported a
 * quality.
 */
package com.cyvitia.app.v2.features.setting.wifi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cyvitia.app.R
import com.cyvitia.app.v2.features.setting.wifi.components.SettingRow
import com.cyvitia.app.v2.features.setting.wifi.components.SettingSectionHeader
import com.cyvitia.app.v2.features.setting.wifi.components.SettingsTopBar
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral

/**
 * Shown in place of a blank SSID, a frequency with no band label, or a connected camera that has
 * no quality reading.
 */
private const val EMPTY_VALUE = "-"

@Composable
fun WifiSettingsScreen(
    uiState: WifiSettingsUiState,
    onBackClick: () -> Unit,
    onNetworkDetailsClick: () -> Unit,
    onChangeWifiClick: () -> Unit,
    onConnectionHistoryClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BrandTheme.color(Neutral.grey100, DarkMode.BG))
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsTopBar(
            title = stringResource(R.string.settings_wifi),
            onBackClick = onBackClick
        )
        SettingSectionHeader(
            stringResource(R.string.wifi_camera_connection_to_wifi_sub_title)
        )
        SettingRow(
            title = stringResource(R.string.settings_wifi_status),
            value = uiState.connectionStatus.label()
        )
        SettingRow(
            title = stringResource(R.string.wifi_ssid),
            value = uiState.wifiInfo.ssid.ifBlank { EMPTY_VALUE }
        )
        SettingRow(
            title = stringResource(R.string.wifi_connection_quality),
            value = uiState.connectionQualityLabel()
        )
        SettingRow(
            title = stringResource(R.string.wifi_band),
            value = WifiBandFormatter.bandLabelRes(uiState.wifiInfo.frequencyMhz)
                ?.let { stringResource(it) } ?: EMPTY_VALUE
        )
        // This flag is set in bind only when the user is an admin or partner member of the device.
        if (uiState.isChangeWifiVisible) {
            SettingRow(
                title = stringResource(R.string.general_change_wifi),
                showArrow = true,
                onClick = onChangeWifiClick
            )
        }
        SettingRow(
            title = stringResource(R.string.wifi_more_details),
            showArrow = true,
            onClick = onNetworkDetailsClick
        )
        // The spacer is painted in the page background colour, so the history row appears as a
        // separate group rather than as part of the Wi-Fi list above it.
        if (uiState.isConnectionHistoryVisible) {
            Spacer(
                modifier = Modifier.fillMaxWidth().height(24.dp)
                    .background(BrandTheme.color(Neutral.grey100, DarkMode.BG))
            )
            SettingRow(
                title = stringResource(R.string.connection_history),
                showArrow = true,
                onClick = onConnectionHistoryClick
            )
        }
    }
}

@Composable
private fun WifiSettingsUiState.connectionQualityLabel(): String {
    // While the camera is not connected, this row repeats the status text rather than showing a
    // dash, so it reads "not connected" or "connecting".
    return when (connectionStatus) {
        ConnectionStatus.Disconnected -> stringResource(R.string.general_not_connected)
        ConnectionStatus.Connecting -> stringResource(R.string.general_connecting)
        // The quality number is passed as a string into the resource's format argument; a null
        // quality while connected falls through to the dash.
        ConnectionStatus.Connected -> wifiInfo.quality?.let {
            stringResource(R.string.settings_wifi_connection_quality_range, it.toString())
        } ?: EMPTY_VALUE
    }
}

@Composable
private fun ConnectionStatus.label(): String {
    // The when covers three statuses with no else branch, so a new ConnectionStatus value will not
    // compile until it gets its own label here.
    return when (this) {
        ConnectionStatus.Disconnected -> stringResource(R.string.general_not_connected)
        ConnectionStatus.Connecting -> stringResource(R.string.general_connecting)
        ConnectionStatus.Connected -> stringResource(R.string.general_connected)
    }
}
