package com.cyvitia.app.v2.features.lullaby.widget

import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem

/**
 * Applies the song action for (item, index), then dismisses the popup.
 */
internal class LullabiesBottomSheetDiamondSongActionDismiss(
    private val diamond: LullabiesBottomSheetDiamond,
    private val item: SongConfigItem,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        // The action runs first; if setSongAction throws, the popup stays open.
        diamond.setSongAction(item, index)
        diamond.popupState.dismiss()
    }
}
