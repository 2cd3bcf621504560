/*
 * Returns the sheet state's loading flag as a no-argument function, read fresh on each call.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState

private class LoadingGetter(
    private val state: LullabyListSheetState
) : () -> Boolean {

    override fun invoke(): Boolean {
        return state.loading
    }
}
