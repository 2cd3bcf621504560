/*
 * Passes a whole number of seconds straight to the repository's fastForward, with no sign or range
 * check here.
 */
package com.cyvitia.domain.usecase.player

import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

class FastForwardUseCase @Inject constructor(private val repository: PlayerRepository) {
    operator fun invoke(seconds: Int) = repository.fastForward(seconds)
}
