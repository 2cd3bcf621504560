/*
 * Exposes the sheet state's current LullabyLoopMode as a no-argument function, so the value is
 * read at call time rather than captured once.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import com.cyvitia.topic.home.camerapost.stateholders.LullabyLoopMode

private class LoopModeGetter(
    private val state: LullabyListSheetState
) : () -> LullabyLoopMode {

    override fun invoke(): LullabyLoopMode {
        return state.currentLoopMode
    }
}
