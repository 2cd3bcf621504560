package com.cyvitia.app.v2.features.lullaby.widget

/** Dismisses the bottom sheet's popup when invoked. */
internal class LullabiesBottomSheetDiamondFailedDismiss2(
    private val diamond: LullabiesBottomSheetDiamond,
) : () -> Unit {
    /**
     * Reads diamond.popupState when invoked, not when this is built.
     */
    override fun invoke() {
        diamond.popupState.dismiss()
    }
}
