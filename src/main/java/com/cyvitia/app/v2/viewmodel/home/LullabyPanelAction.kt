/*
 * Lists lullaby panel states. Idle and WaitingCommand inherit the default isSuccessful of false,
 * while PlaySong and PauseSong must pass it explicitly.
 */
package com.cyvitia.app.v2.viewmodel.home

sealed class LullabyPanelAction(open val isSuccessful: Boolean = false) {
    data object Idle : LullabyPanelAction()
    data class PlaySong(
        override val isSuccessful: Boolean,
        val showCryDetectionPauseToast: Boolean
    ) :
        LullabyPanelAction(isSuccessful)

    data class PauseSong(override val isSuccessful: Boolean) : LullabyPanelAction(isSuccessful)
    data object WaitingCommand : LullabyPanelAction()
}
