/*
 * Calls the repository's init with a Context and returns its Flow of PlayerStatus values as is,
 * leaving collection of that Flow to the caller.
 */
package com.cyvitia.domain.usecase.player

import android.content.Context

import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class InitUseCase @Inject constructor(private val repository: PlayerRepository) {

    operator fun invoke(context: Context): Flow<PlayerRepository.PlayerStatus> {
        return repository.init(context)
    }
}
