/*
 * Function object passing its two strings, in the same order, to
 * ClassicPairingViewModel.setWifiInfo.
 */
package com.cyvitia.app.v2.features.pairing

import com.cyvitia.app.v2.viewmodel.pairing.ClassicPairingViewModel

internal class ClassicSetWifiInfoRef(private val receiver: ClassicPairingViewModel) :
    (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) = receiver.setWifiInfo(p1, p2)
}
