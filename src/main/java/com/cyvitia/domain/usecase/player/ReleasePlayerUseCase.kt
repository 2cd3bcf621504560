/*
 * Releases the player through the repository; invoke is suspend, so callers must run it inside a
 * coroutine.
 */
package com.cyvitia.domain.usecase.player

import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

class ReleasePlayerUseCase @Inject constructor(private val repository: PlayerRepository) {
    suspend operator fun invoke() = repository.releasePlayer()
}
