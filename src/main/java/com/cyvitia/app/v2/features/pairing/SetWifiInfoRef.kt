/*
 * Function object forwarding its two strings, in order, to BlePairingViewModel.setWifiInfo.
 */
package com.cyvitia.app.v2.features.pairing

import com.cyvitia.app.v2.viewmodel.pairing.BlePairingViewModel

internal class SetWifiInfoRef(private val receiver: BlePairingViewModel) :
    (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = receiver.setWifiInfo(p1, p2)
}
