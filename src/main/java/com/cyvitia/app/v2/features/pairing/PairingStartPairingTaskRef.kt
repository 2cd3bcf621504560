/*
 * Adapts the view model's pairing-task start into a plain no-argument callback object.
 */
package com.cyvitia.app.v2.features.pairing

import com.cyvitia.app.v2.viewmodel.pairing.ClassicPairingViewModel

internal class PairingStartPairingTaskRef(private val viewModel: ClassicPairingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startPairingTask()
    }
}
