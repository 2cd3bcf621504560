package com.cyvitia.app.v2.features.lullaby.widget

import com.cyvitia.common.ui.component.PopupState

/**
 * Bound reference to [PopupState.dismiss] on the captured popup.
 */
internal class LullabiesBottomSheetDiamondSongClickDismissRef(
    private val popupState: PopupState,
) : () -> Unit {
    /**
     * Acts on the popup captured at construction, not re-read from the sheet.
     */
    override fun invoke() { popupState.dismiss() }
}
