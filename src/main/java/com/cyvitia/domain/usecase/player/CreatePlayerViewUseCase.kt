/*
 * Asks the player repository to build an Android View for the given Context and hands that View
 * back to the caller unchanged.
 */
package com.cyvitia.domain.usecase.player

import android.content.Context
import android.view.View

import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

class CreatePlayerViewUseCase @Inject constructor(private val repository: PlayerRepository) {

    operator fun invoke(context: Context): View {
        return repository.createPlayerView(context)
    }
}
