/*
 * Hands a Float progress value to the repository's seekTo; its scale and bounds are not checked
 * here.
 */
package com.cyvitia.domain.usecase.player

import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

class SeekToUseCase @Inject constructor(private val repository: PlayerRepository) {
    operator fun invoke(progress: Float) = repository.seekTo(progress)
}
