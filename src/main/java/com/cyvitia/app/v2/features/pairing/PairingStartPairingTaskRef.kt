package com.cyvitia.app.v2.features.pairing

import com.cyvitia.app.v2.viewmodel.pairing.ClassicPairingViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument callable bound to one view model; each call starts that instance's pairing task.
 */
internal class PairingStartPairingTaskRef(viewModel: ClassicPairingViewModel) :
    FunctionReferenceImpl(0, viewModel, ClassicPairingViewModel::class.java, "startPairingTask", "startPairingTask()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as ClassicPairingViewModel).startPairingTask()
    }
}
