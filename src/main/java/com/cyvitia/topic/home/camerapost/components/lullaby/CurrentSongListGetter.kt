/*
 * Exposes the sheet state's current song list as a no-argument function, read at each call rather
 * than when the getter is built.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import com.cyvitia.topic.home.camerapost.stateholders.LullabySong

private class CurrentSongListGetter(
    private val state: LullabyListSheetState
) : () -> List<LullabySong> {

    override fun invoke(): List<LullabySong> {
        return state.currentSongList
    }
}
