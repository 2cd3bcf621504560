/*
 * Exposes player controls to the UI by forwarding each call to an injected use case, and turns the
 * player initialization flow into UI state. init collects that flow through InitStatusCollector,
 * which pushes every status, plus an extra buffering flag for Buffering values, into _uiStateImm.
 * Observers read those statuses through the read-only uiStateImm. The player is released on a
 * non-cancellable coroutine, both on demand and when the ViewModel is cleared.
 */
package com.cyvitia.topic.player.stateholders

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.lifecycle.viewModelScope
import com.cyvitia.common.util.base.BaseViewModel
import com.cyvitia.domain.repository.player.PlayerRepository
import com.cyvitia.domain.usecase.player.AttachPlayerUseCase
import com.cyvitia.domain.usecase.player.CreatePlayerViewUseCase
import com.cyvitia.domain.usecase.player.FastForwardUseCase
import com.cyvitia.domain.usecase.player.InitUseCase
import com.cyvitia.domain.usecase.player.PauseVideoUseCase
import com.cyvitia.domain.usecase.player.ReleasePlayerUseCase
import com.cyvitia.domain.usecase.player.RewindUseCase
import com.cyvitia.domain.usecase.player.SeekToUseCase
import com.cyvitia.domain.usecase.player.SetupAndPlayVideoUseCase
import com.cyvitia.domain.usecase.player.TogglePlayPauseUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val initUseCase: InitUseCase,
    private val createPlayerViewUseCase: CreatePlayerViewUseCase,
    private val attachPlayerUseCase: AttachPlayerUseCase,
    private val fastForwardUseCase: FastForwardUseCase,
    private val rewindUseCase: RewindUseCase,
    private val pauseVideoUseCase: PauseVideoUseCase,
    private val releasePlayerUseCase: ReleasePlayerUseCase,
    private val seekToUseCase: SeekToUseCase,
    private val setupAndPlayVideoUseCase: SetupAndPlayVideoUseCase,
    private val togglePlayPauseUseCase: TogglePlayPauseUseCase
) : BaseViewModel<PlayerRepository.PlayerStatus>(PlayerRepository.PlayerStatus.Idle) {

    /**
     * With no replay, a late subscriber sees only statuses emitted after it subscribes. Up to 256
     * unread statuses are buffered, and the oldest are dropped when the buffer is full, so emit
     * never suspends.
     */
    internal val _uiStateImm = MutableSharedFlow<PlayerRepository.PlayerStatus>(
        replay = 0,
        extraBufferCapacity = 256,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val uiStateImm: SharedFlow<PlayerRepository.PlayerStatus> = _uiStateImm.asSharedFlow()

    /**
     * NonCancellable in release detaches its coroutine from the scope's job, so it still runs
     * while viewModelScope is being cancelled.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }

    fun init(context: Context) {
        viewModelScope.launch {
            // Runs until the init flow completes or viewModelScope is cancelled.
            initUseCase(context).collect(
                InitStatusCollector(
                    viewModel = this@PlayerViewModel
                )
            )
        }
    }

    fun toggleScreenOrientation(context: Context) {
        val activity = context as? Activity ?: return
        // Sensor landscape goes back to unspecified, and any other requested orientation, such as
        // portrait, switches to sensor landscape.
        val orientation = if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        activity.requestedOrientation = orientation
    }

    // Wrapper functions for use cases
    fun seekTo(progress: Float) {
        seekToUseCase(progress)
    }

    fun togglePlayPause() {
        togglePlayPauseUseCase()
    }

    fun fastForward(seconds: Int = 10) {
        fastForwardUseCase(seconds)
    }

    fun rewind(seconds: Int = 10) {
        rewindUseCase(seconds)
    }

    fun pauseVideo() {
        pauseVideoUseCase()
    }

    /**
     * Returns the Job so callers can join it to wait until the release finishes.
     */
    fun release(): Job = viewModelScope.launch(NonCancellable) {
        releasePlayerUseCase()
    }

    fun createPlayerView(context: Context): View =
        createPlayerViewUseCase(context)

    fun attachPlayer(videoLayout: View) {
        attachPlayerUseCase(videoLayout)
    }

    fun setupAndPlayVideo(context: Context, url: String) {
        setupAndPlayVideoUseCase(context, url)
    }
}
