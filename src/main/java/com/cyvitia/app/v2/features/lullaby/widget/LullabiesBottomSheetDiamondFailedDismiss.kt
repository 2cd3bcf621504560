package com.cyvitia.app.v2.features.lullaby.widget

import kotlin.jvm.functions.Function0

/**
 * Dismisses the bottom sheet's popup when invoked.
 */
internal class LullabiesBottomSheetDiamondFailedDismiss(
    private val diamond: LullabiesBottomSheetDiamond,
) : Function0<Unit> {
    /**
     * Reads diamond.popupState when invoked, not when this is built.
     */
    override fun invoke() {
        diamond.popupState.dismiss()
    }
}
