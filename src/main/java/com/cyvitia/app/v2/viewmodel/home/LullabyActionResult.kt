/*
 * Models the outcome of each lullaby action as a closed set of results, so a `when` over them can
 * be exhaustive. Every variant exposes isSuccessful, and some carry extra flags such as download
 * state, a toast flag or whether a favorite was removed.
 */
package com.cyvitia.app.v2.viewmodel.home

sealed class LullabyActionResult(open val isSuccessful: Boolean) {

    data class SwitchLoopMode(override val isSuccessful: Boolean, val updateDuration: Int = 0) :
        LullabyActionResult(isSuccessful)

    data class PlaySong(
        override val isSuccessful: Boolean,
        val songDownloaded: Boolean,
        val showCryDetectionPauseToast: Boolean
    ) : LullabyActionResult(isSuccessful)

    data class ChangeVolume(override val isSuccessful: Boolean) : LullabyActionResult(isSuccessful)

    data class PauseSong(override val isSuccessful: Boolean) : LullabyActionResult(isSuccessful)

    data class ToggleFavorite(
        override val isSuccessful: Boolean,
        val removed: Boolean = false
    ) : LullabyActionResult(isSuccessful)

    /**
     * Loading and Idle are states rather than outcomes, so both hard-code isSuccessful to false.
     */
    data object Loading : LullabyActionResult(false)

    data object Idle : LullabyActionResult(false)
}
