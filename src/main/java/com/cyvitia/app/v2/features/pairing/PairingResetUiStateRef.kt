package com.cyvitia.app.v2.features.pairing

import com.cyvitia.app.v2.viewmodel.pairing.ClassicPairingViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to one view model; each call resets that instance's UI state.
 */
internal class PairingResetUiStateRef(viewModel: ClassicPairingViewModel) :
    FunctionReferenceImpl(0, viewModel, ClassicPairingViewModel::class.java, "resetUiState", "resetUiState()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as ClassicPairingViewModel).resetUiState()
    }
}
