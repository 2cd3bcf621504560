/*
 * Calls the repository's pauseVideo with no arguments and returns whatever that call returns.
 */
package com.cyvitia.domain.usecase.player

import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

class PauseVideoUseCase @Inject constructor(private val repository: PlayerRepository) {
    operator fun invoke() = repository.pauseVideo()
}
