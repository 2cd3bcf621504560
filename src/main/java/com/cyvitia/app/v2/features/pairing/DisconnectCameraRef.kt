/*
 * No-argument function object that calls disconnectCamera on the BLE pairing view model it holds.
 */
package com.cyvitia.app.v2.features.pairing

import com.cyvitia.app.v2.viewmodel.pairing.BlePairingViewModel

internal class DisconnectCameraRef(private val receiver: BlePairingViewModel) : () -> Unit {
    override fun invoke() = receiver.disconnectCamera()
}
