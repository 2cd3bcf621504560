/*
 * States of the BLE pairing flow. Connecting records whether BLE or cached Wi-Fi is being tried,
 * and Connected whether discoverable Wi-Fi exists. Incomplete can carry a timeout flag,
 * cached-Wi-Fi availability and the setup result.
 */
package com.cyvitia.app.v2.viewmodel.pairing

import com.cyvitia.domain.usecase.pairing.BleSetupResult

sealed class BlePairingState {
    data object Idle: BlePairingState()
    data class Connected(
        val forBle: Boolean = false,
        val hasDiscoverableWifi: Boolean = false,
    ): BlePairingState()
    data class Connecting(
        val forBle: Boolean = false,
        val forCachedWifi: Boolean = false,
    ): BlePairingState()
    data class Incomplete(
        val isBleTimeout: Boolean = false,
        val hasCachedWifi: Boolean = false,
        val bleSetupResult: BleSetupResult? = null
    ): BlePairingState()
}
