package com.cyvitia.domain.usecase.player

import android.content.Context
import com.cyvitia.domain.repository.player.PlayerRepository

import javax.inject.Inject

/**
 * Prepares the video at url on the repository's player and starts playing it.
 */
class SetupAndPlayVideoUseCase @Inject constructor(private val repository: PlayerRepository) {
    operator fun invoke(context: Context, url: String) = repository.setupAndPlayVideo(context, url)
}
