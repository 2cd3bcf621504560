/*
 * Calls the repository's togglePlayPause with no arguments; this class keeps no playback state of
 * its own.
 */
package com.cyvitia.domain.usecase.player

import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

class TogglePlayPauseUseCase @Inject constructor(private val repository: PlayerRepository) {
    operator fun invoke() = repository.togglePlayPause()
}
