/*
 * Wraps a constraint layout Measurer as a semantics lambda; invoking it on a semantics receiver
 * registers that measurer as the design-info provider.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

private class LullabyListSheetDesignInfo(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
