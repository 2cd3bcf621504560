/*
 * Passes a view of any type straight to the repository's attachPlayer and returns whatever that
 * call returns.
 */
package com.cyvitia.domain.usecase.player

import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

class AttachPlayerUseCase @Inject constructor(private val repository: PlayerRepository) {
    operator fun invoke(view: Any) = repository.attachPlayer(view)
}
