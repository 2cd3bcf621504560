/*
 * Defines a video player contract: init turns a Context into a Flow of PlayerStatus events, while
 * the other methods load a URL, seek, skip, pause, toggle and release playback.
 */
package com.cyvitia.domain.repository.player

import android.content.Context
import android.view.View
import kotlinx.coroutines.flow.Flow

interface PlayerRepository {

    fun init(context: Context): Flow<PlayerStatus>

    /**
     * The view is typed Any, which leaves its concrete type to the implementation.
     */
    fun attachPlayer(view: Any)

    fun setupAndPlayVideo(context: Context, url: String)

    fun seekTo(progress: Float)

    fun fastForward(seconds: Int)

    fun rewind(seconds: Int)

    fun togglePlayPause()

    fun pauseVideo()

    suspend fun releasePlayer()

    fun createPlayerView(context: Context): View

    /**
     * Because this interface is sealed, a when over PlayerStatus can cover every case without an
     * else branch.
     */
    sealed interface PlayerStatus {
        data class TimeChanged(val progress: Long, val duration: Long) : PlayerStatus
        data class isReadyToPlay(val isReadyToPlay: Boolean) : PlayerStatus
        data class isPlaying(val isPlaying: Boolean) : PlayerStatus
        data class isBuffering(val isBuffering: Boolean) : PlayerStatus

        data class Buffering(
            val progress: Long
        ) : PlayerStatus

        /**
         * The message defaults to null, so an error can carry only its ErrorType.
         */
        data class Error(
            val errorType: ErrorType,
            val message: String? = null
        ) : PlayerStatus
        data object Stopped : PlayerStatus
        data object Idle : PlayerStatus
    }
    enum class ErrorType {
        NETWORK_ERROR,
        SOURCE_ERROR,
        DECODER_ERROR,
        DRM_ERROR,
        TIMEOUT_ERROR,
        UNKNOWN_ERROR
    }
}
