/*
 * Adapts the view model's UI-state reset into a plain no-argument callback object.
 */
package com.cyvitia.app.v2.features.pairing

import com.cyvitia.app.v2.viewmodel.pairing.ClassicPairingViewModel

private class PairingResetUiStateRef(private val viewModel: ClassicPairingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetUiState()
    }
}
