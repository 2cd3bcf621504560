/*
 * Renders a full-screen list of details for the current Wi-Fi connection, read from the wifiInfo
 * in uiState. A top bar with a back action sits above a 12 dp gap, followed by one SettingRow per
 * field: IP address, channel, frequency, strength, noise and MAC address. A blank string or null
 * value shows a dash instead. Only the MAC row takes a click, and it hands the address text to the
 * caller.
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
import com.cyvitia.app.v2.features.setting.wifi.components.SettingsTopBar
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral

/**
 * Placeholder used for any detail that is blank or null, so every row always shows some value.
 */
private const val EMPTY_VALUE = "-"

@Composable
fun NetworkDetailsScreen(
    uiState: WifiSettingsUiState,
    onBackClick: () -> Unit,
    onMacAddressClick: (String) -> Unit
) {
    val wifiInfo = uiState.wifiInfo
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BrandTheme.color(Neutral.grey100, DarkMode.BG))
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsTopBar(
            title = stringResource(R.string.wifi_more_details),
            onBackClick = onBackClick
        )
        // Painted with the same background as the Column, so it reads as a plain 12 dp gap below
        // the top bar.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(12.dp)
                .background(BrandTheme.color(Neutral.grey100, DarkMode.BG))
        )

        SettingRow(
            title = stringResource(R.string.wifi_ip_address),
            value = wifiInfo.ipAddress.ifBlank { EMPTY_VALUE }
        )
        // Numeric fields are nullable and toString runs only when a value is present, so a missing
        // channel shows a dash rather than the text null.
        SettingRow(
            title = stringResource(R.string.wifi_channel_number),
            value = wifiInfo.channelNumber?.toString() ?: EMPTY_VALUE
        )
        SettingRow(
            title = stringResource(R.string.wifi_frequency),
            value = wifiInfo.frequencyMhz?.toString() ?: EMPTY_VALUE
        )
        SettingRow(
            title = stringResource(R.string.wifi_strength),
            value = wifiInfo.strength?.toString() ?: EMPTY_VALUE
        )
        SettingRow(
            title = stringResource(R.string.wifi_noise),
            value = wifiInfo.noise?.toString() ?: EMPTY_VALUE
        )
        // takeIf gives null for a blank address, which leaves onClick null; otherwise a lambda
        // that captures that address string is passed, and it forwards the string to
        // onMacAddressClick.
        SettingRow(
            title = stringResource(R.string.wifi_mac_address),
            value = wifiInfo.macAddress.ifBlank { EMPTY_VALUE },
            // The row is only clickable when a MAC address is known
            onClick = wifiInfo.macAddress.takeIf { it.isNotBlank() }?.let { mac -> { onMacAddressClick(mac) } }
        )
    }
}
