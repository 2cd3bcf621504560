/*
 * Returns whether loop mode is enabled in the sheet state, read each time the function is invoked.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState

private class LoopModeEnabledGetter(
    private val state: LullabyListSheetState
) : () -> Boolean {

    override fun invoke(): Boolean {
        return state.loopModeEnable
    }
}
