/*
 * Wraps a libVLC MediaPlayer behind PlayerRepository and turns its events into a stream of
 * PlayerStatus values. init creates LibVLC and the player once, routes player events into several
 * MutableStateFlows, starts a main-thread watchdog and returns a Flow built from those state
 * flows. setupAndPlayVideo stores the URL and plays it through internalSetupAndPlayVideo, which
 * builds a Media with createVlcMedia only when the player has none. Seeks go through
 * internalSeekTo; end, error and stop events call it in reset mode, which drops the media so the
 * next play rebuilds it. Expected order is init, then setupAndPlayVideo; releasePlayer tears
 * everything down once, and a later init sets it up again.
 */
package com.cyvitia.data.repository.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import com.cyvitia.domain.repository.player.PlayerRepository

import dagger.hilt.android.scopes.ViewModelScoped

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

@ViewModelScoped
class VlcPlayerRepositoryImpl @Inject constructor() :
    PlayerRepository {
    /**
     * Read by the init block below, so changing it after construction does not add the verbose
     * option to DEBUG_OPTIONS.
     */
    private var DEBUG = false
    private var _context: Context? = null
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    internal val TAG: String = "VlcPlayerRepositoryImpl"
    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null
    private fun createVlcMedia(): Media {
        // Each branch assigns it, and the let/run pair below guarantees the content branch assigns
        // it whether or not a descriptor was obtained.
        lateinit var media: Media
        if (_url.contains(("http"))) {
            media = Media(libVLC, Uri.parse(_url)).apply {
                addOption(":hls-start-time=-1")
                addOption(":rtsp-tcp")
                addOption(":network-caching=3000")
                addOption(":file-caching=5000")
                addOption(":live-caching=4000")
                addOption(":http-caching=3000")
                addOption(":hls-caching=4000")
                addOption(":hls-cache=1")
                addOption(":hls-live-edge=2")
                addOption(":adaptive-use-keyframes")
                addOption(":clock-jitter=0")            // Disable clock jitter
                addOption(":hls-segment-cache=5")
                addOption(":ignore-segment-errors")      // Ignore segment errors
                addOption(":ignore-pts-errors")         // Ignore PTS errors

                addOption(":ignore-ts-errors")
                addOption(":no-ps-error")

                addOption(":avcodec-hw=none")
                addOption(":avcodec-thread=0")
                addOption(":hls-segment-threads=0")
                addOption(":vout=android_surface")
                addOption(":audio-desync=0")

                addOption(":no-drop-late-frames")
                addOption(":no-skip-frames")

                addOption(":clock-synchro=0")
                addOption(":audio-time-stretch")
                addOption(":avcodec-fast")
                addOption(":sout-transcode-hurry-up")
                addOption(":no-video-title-show")
                addOption(":no-video-filter")
                addOption(":no-synchro")
                addOption(":no-pcr")
                addOption(":no-clock")
                addOption(":pcr-delay=500")

                addOption(":avcodec-sync=0")
                addOption(":ts-seek-percent=0")
                addOption(":ts-trust-pcr=true")

                addOption(":avcodec-workaround-bugs=96")

                addOption(":avcodec-hurry-up")

                addOption(":avcodec-skip-frame=1")

                addOption(":avcodec-error-resilience=0")

                addOption(":ts-pcr-offset=10000")

                addOption(":http-reconnect")
                addOption(":hls-segment-retry=5")

                addOption(":stream-filter=cache")
                addOption(":input-fast-seek")
                addOption(":hls-ignore-ts-errors")
                addOption(":hls-ignore-pts-errors")


                // Software decoding only
                addOption(":video-decoder=ffmpeg")
                addOption(":audio-decoder=ffmpeg")
                // Matches the avcodec-hw=none option so hardware decoding stays off at the player
                // level as well.
                setHWDecoderEnabled(false, true)
                if (DEBUG) {
                    addOption(":vvv")
                }
            }
        } else if (_url.startsWith("content://")) {
            // When init has not stored a context, or the resolver returns no descriptor, this
            // stays null and the run fallback below is used.
            parcelFileDescriptor = _context?.contentResolver?.openFileDescriptor(
                Uri.parse(_url),
                "r"
            )
            parcelFileDescriptor?.fileDescriptor?.let {
                media = Media(libVLC, it).apply {
                    addOption(":avcodec-hw=none")
                    addOption(":video-decoder=ffmpeg")
                    addOption(":audio-decoder=ffmpeg")
                    setHWDecoderEnabled(false, true)

                }
            } ?: run {
                // Fallback when no descriptor is available: the content URI string is handed to
                // libVLC directly.
                media = Media(libVLC, _url).apply {
                    addOption(":avcodec-hw=none")
                    addOption(":video-decoder=ffmpeg")
                    addOption(":audio-decoder=ffmpeg")
                    setHWDecoderEnabled(false, true)
                }
            }
        } else {
            media = Media(libVLC, _url).apply {
                addOption(":avcodec-hw=none")
                addOption(":video-decoder=ffmpeg")
                addOption(":audio-decoder=ffmpeg")
                setHWDecoderEnabled(false, true)
            }
        }
        return media
    }

    /**
     * Empty until setupAndPlayVideo runs; releasePlayer clears it again.
     */
    private var _url = ""
    private val DEBUG_OPTIONS: ArrayList<String> = ArrayList()

    init {
        if (DEBUG) {
            DEBUG_OPTIONS.add("--verbose=4")
        }
    }

    /**
     * Starts true, so before the first Playing or Paused event togglePlayPause pauses instead of
     * playing and internalSeekTo does not restart playback.
     */
    private var _isPlaying = MutableStateFlow(true)
    internal var _progress = MutableStateFlow(0L)
    /**
     * Starts at 1, and TimeChanged falls back to 1 when the player is gone.
     */
    internal var _duration = MutableStateFlow(1L)
    private var _bufferingProgress: MutableStateFlow<Long> = MutableStateFlow(0)
    private val _isReadyToPlay: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Guards releasePlayer so it runs at most once per init; init resets it to false.
     */
    private val _isReleased = AtomicBoolean(false)

    /**
     * Example: a Buffering event at 40% sets ready to false and progress to 40, so this is true
     * and seek, rewind, fast-forward and toggle are ignored. A later TimeChanged sets ready to
     * true, which clears it even though progress is still 40.
     */
    private val isBuffering: Boolean
        get() = _bufferingProgress.value < 100 && !_isReadyToPlay.value

    /**
     * Seeks forward, clamped to one second before the end. Example: time 50000, length 60000,
     * seconds 15 gives 65000, which is above 59000, so it seeks to 59000. Unlike seekTo it does
     * not touch lastOperationTs.
     */
    override fun fastForward(seconds: Int) {
        if (isBuffering) {
            return
        }
        mediaPlayer?.let { player ->
            val currentPosition = player.time
            val duration = player.length
            val ff = currentPosition + (seconds * 1000)
            internalSeekTo((if (duration > 0 && ff > duration - 1000) duration - 1000 else ff).toFloat())
        }
    }

    /**
     * LibVLC and MediaPlayer are created only when libVLC is null, so a repeated init reuses them
     * but installs the listener again. A construction failure is swallowed, leaving mediaPlayer
     * null, so later player calls do nothing.
     */
    override fun init(context: Context): Flow<PlayerRepository.PlayerStatus> {
        if (DEBUG) {
            Log.e(TAG, "[${this.hashCode()}] init")
        }
        _context = context
        try {
            if (libVLC == null) {
                libVLC = LibVLC(context, DEBUG_OPTIONS)
                mediaPlayer = MediaPlayer(libVLC)
            }
        } catch (_: Exception) {
        }
        // End, error and stop mark playback as stopped but ready, then reset to 0 ms. The reset
        // drops the media, so the next play rebuilds it from _url.
        mediaPlayer?.setEventListener { event: MediaPlayer.Event ->
            if (DEBUG) {
                Log.e(TAG, "event: ${event.type} ${event.positionChanged} , vout:${event.voutCount}")
            }
            when (event.type) {
                MediaPlayer.Event.EndReached,
                MediaPlayer.Event.EncounteredError,
                MediaPlayer.Event.Stopped,
                -> {
                    _isPlaying.value = false
                    _isReadyToPlay.value = true
                    internalSeekTo(0f, true)
                }

                MediaPlayer.Event.Playing -> {
                    _isPlaying.value = true
                    _isReadyToPlay.value = true
                }

                MediaPlayer.Event.Paused -> {
                    _isPlaying.value = false
                }

                MediaPlayer.Event.Buffering -> {
                    _isReadyToPlay.value = false
                    _bufferingProgress.value = event.buffering.toLong()
                    // Lets the watchdog wait TimeNR after the latest buffering update before it
                    // judges playback stalled.
                    lastBufferingTs = System.currentTimeMillis()
                }

                MediaPlayer.Event.TimeChanged -> {
                    _progress.value = mediaPlayer?.time ?: 0
                    _duration.value = mediaPlayer?.length ?: 1
                    // Clears any not-ready flag the watchdog or a Buffering event set, because
                    // time is advancing again.
                    _isReadyToPlay.value = true
                }

                else -> {}
            }
        }
        _isReleased.compareAndSet(true, false)
        // Starts the stall watchdog; releasePlayer removes it.
        handler.removeCallbacks(checkPlaybackRunnable)
        handler.postDelayed(checkPlaybackRunnable, TimeNR)
        return observePlayerStatus()
    }

    override fun pauseVideo() {
        mediaPlayer?.pause()
        // Set at once rather than waiting for the Paused event, so isPlaying updates immediately.
        _isPlaying.value = false
    }

    /**
     * Runs on the IO dispatcher. The watchdog is removed and the listener detached before stop, so
     * stopping cannot fire the reset path. The media is detached from the player and then
     * released. Any exception is printed and swallowed, and the steps after it are skipped.
     */
    override suspend fun releasePlayer() {
        if (_isReleased.compareAndSet(false, true)) {
            if (DEBUG) {
                Log.e(TAG, "[${this.hashCode()}] releasePlayer: ")
            }
            withContext(Dispatchers.IO) {
                try {
                    handler.removeCallbacks(checkPlaybackRunnable)
                    _url = ""
                    parcelFileDescriptor?.close()
                    mediaPlayer?.let { player ->
                        player.pause()
                        player.vlcVout.detachViews()
                        player.detachViews()
                        player.setEventListener(null)
                        player.stop()
                        var media = player.media
                        player.setMedia(null)
                        media?.clearSlaves()
                        var count = 0
                        var mediaReleased = media?.isReleased
                        // Each release call may only drop one reference, so it repeats until
                        // isReleased is true, giving up after 10 attempts.
                        while (media != null && mediaReleased != true && count++ < 10) {
                            media.release()
                            if (DEBUG) {
                                Log.e(
                                    TAG,
                                    "[${player.hashCode()}] releasePlayer _media count++: ${count++}"
                                )
                            }
                            mediaReleased = media.isReleased

                        }
                        if (DEBUG) {
                            Log.e(
                                TAG,
                                "[${player.hashCode()}] releasePlayer media.isReleased: ${player.media?.isReleased}"
                            )
                        }
                        player.release()
                        mediaPlayer = null
                    }
                    libVLC?.release()
                    libVLC = null
                    // Only requests a collection and finalization; the runtime may ignore it.
                    Runtime.getRuntime().gc()
                    Runtime.getRuntime().runFinalization()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Example: time 4000 ms and seconds 10 give -6000, which is clamped to 0.
     */
    override fun rewind(seconds: Int) {
        if (isBuffering) {
            return
        }
        mediaPlayer?.let { player ->
            val currentPosition = player.time
            val rewind = currentPosition - (seconds * 1000)
            internalSeekTo((if (rewind < 0) 0 else rewind).toFloat())
        }
    }

    /**
     * progress is a position in milliseconds, because internalSeekTo writes it to player.time.
     * Recording lastOperationTs holds off the watchdog for TimeNR.
     */
    override fun seekTo(progress: Float) {
        if (isBuffering) {
            return
        }
        lastOperationTs = System.currentTimeMillis()
        internalSeekTo(progress)
    }

    override fun setupAndPlayVideo(context: Context, url: String) {
        if (DEBUG) {
            Log.e(TAG, "[${this.hashCode()}] setupAndPlayVideo libVLC ${libVLC.hashCode()}")
        }
        // Ignored until init has created LibVLC.
        if (libVLC == null) {
            return
        }
        if (DEBUG) {
            Log.e(TAG, "[${this.hashCode()}] setupAndPlayVideo: $url")
        }

        // The new URL takes effect only when the player has no media, that is on first play or
        // after a reset has dropped it.
        _url = url
        internalSetupAndPlayVideo()

    }

    override fun togglePlayPause() {
        if (isBuffering) {
            return
        }
        lastOperationTs = System.currentTimeMillis()
        if (_isPlaying.value) {
            mediaPlayer?.pause()
        } else {
            // Plays the existing media, or rebuilds it from _url if a reset dropped it.
            internalSetupAndPlayVideo()
        }
    }

    override fun attachPlayer(view: Any) {
        if (DEBUG) {
            Log.e(TAG, "[${this.hashCode()}] attachPlayer")
        }
        try {
            // Only the VLCVideoLayout made by createPlayerView is accepted; any other view is
            // ignored without an error.
            if (view !is VLCVideoLayout) return
            mediaPlayer?.attachViews(view, null, false, false)
        } catch (_: Exception) {

        }
    }

    override fun createPlayerView(context: Context): View {
        if (DEBUG) {
            Log.e(TAG, "[${this.hashCode()}] createPlayerView")
        }
        return VLCVideoLayout(context)
    }
    /**
     * Last player.position (a fraction, not milliseconds) sampled by the watchdog while playing.
     */
    private var lastPosition: Float = 0f

    /**
     * Watchdog period in milliseconds and the quiet time required after a user action or buffering
     * update.
     */
    private val TimeNR = 3000L
    /**
     * Main-looper handler, so the watchdog reads player state on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lastOperationTs = System.currentTimeMillis()
    private var lastBufferingTs = System.currentTimeMillis()

    // Marks the player as not ready when the position has not moved while playing
    private val checkPlaybackRunnable = object : Runnable {
        // A check is made only when 3 s have passed since both the last seek or toggle and the
        // last buffering event. While playing, an unchanged position marks the player not ready.
        // Buffering at 100 is reset to 0 so isBuffering turns true. The next run is scheduled
        // min(3000, time since last operation) ms later, but never under 1000 ms. Example: a
        // toggle 500 ms ago gives 1000 ms; one 10 s ago gives 3000 ms.
        override fun run() {
            if (System.currentTimeMillis() - lastOperationTs >= TimeNR && System.currentTimeMillis() - lastBufferingTs >= TimeNR
            ) {
                mediaPlayer?.let { player ->
                    if (_isPlaying.value) {
                        if (player.position == lastPosition) {
                            _isReadyToPlay.value = false
                            if (_bufferingProgress.value == 100L) {
                                _bufferingProgress.value = 0
                            }
                        }
                        lastPosition = player.position
                    }
                }
            }
            handler.postDelayed(
                this,
                max(min(TimeNR, System.currentTimeMillis() - lastOperationTs), 1000)
            )
        }
    }

    /**
     * In normal mode a paused player is restarted before the time is set. Reset mode instead
     * writes the time and then stops the player, closes any content descriptor and drops the
     * media. _progress is updated in both modes, even when no player exists.
     */
    private fun internalSeekTo(progress: Float, isReset: Boolean = false) {
        if (!isReset) {
            if (!_isPlaying.value) {
                internalSetupAndPlayVideo()
            }
        }
        mediaPlayer?.let { player ->
            player.time = progress.toLong()
        }
        _progress.value = progress.toLong()
        if (isReset) {
            parcelFileDescriptor?.close()
            parcelFileDescriptor = null
            mediaPlayer?.let { player ->
                player.pause()
                player.stop()
                var media = player.media
                player.setMedia(null)
                media?.clearSlaves()
                var count = 0
                // Repeats release until the media reports released, at most 10 times.
                while (media != null && !media.isReleased) {
                    if (count++ >= 10) {
                        break
                    }
                    media.release()
                    if (DEBUG) {
                        Log.e(TAG, " reset media count++: ${count++}")
                    }

                }
                player.setMedia(null)

            }
        }
        Runtime.getRuntime().gc()
        Runtime.getRuntime().runFinalization()
    }

    private fun internalSetupAndPlayVideo() {
        // Does nothing when LibVLC is missing or no URL is set.
        if (libVLC == null || _url.isEmpty()) {
            return
        }
        if (mediaPlayer?.media == null) {
            if (DEBUG) {
                Log.e(TAG, "internalSetupAndPlayVideo: createVlcMedia")
            }
            val vlcMedia = createVlcMedia()
            mediaPlayer?.setMedia(vlcMedia)
            // Releases this code's reference once the media has been handed to the player.
            vlcMedia.release()
        }
        mediaPlayer?.play()
    }

    /**
     * Cold flow: each collector launches one job per state flow and cancels them all when
     * collection ends. StateFlow emits its current value at start, then only changes. A progress
     * or duration change emits TimeChanged paired with the latest value of the other. The
     * unlimited buffer means trySend does not fail while the flow is active.
     */
    private fun observePlayerStatus(): Flow<PlayerRepository.PlayerStatus> = callbackFlow {
        val jobs = mutableListOf<Job>()
        // observe Ready to Play changes
        jobs += _isReadyToPlay.onEach {
            if (DEBUG) {
                Log.e(TAG, "imp: _isReadyToPlay $it")
            }
            send(PlayerRepository.PlayerStatus.isReadyToPlay(it))
        }.launchIn(this)
        // observe play and pause changes
        jobs += _isPlaying.onEach {
            if (DEBUG) {
                Log.e(TAG, "imp: _isPlaying $it")
            }
            send(PlayerRepository.PlayerStatus.isPlaying(it))
        }.launchIn(this)
        // observe time change progress
        jobs += _progress.onEach {
            if (DEBUG) {
                Log.e(TAG, "imp: _progress $it")
            }
            trySend(
                PlayerRepository.PlayerStatus.TimeChanged(
                    it,
                    _duration.value,
                ),
            )
        }.launchIn(this)
        // observe duration
        jobs += _duration.onEach {
            if (DEBUG) {
                Log.e(TAG, "imp: _duration $it")
            }
            send(PlayerRepository.PlayerStatus.TimeChanged(_progress.value, it))
        }.launchIn(this)
        // buffering percentage
        jobs += _bufferingProgress.onEach {
            if (DEBUG) {
                Log.e(TAG, "imp: _bufferingProgress $it")
            }
            trySend(PlayerRepository.PlayerStatus.Buffering(it))
        }.launchIn(this)
        // buffering percentage
        jobs += _bufferingProgress.onEach {
            if (DEBUG) {
                Log.e(TAG, "imp: _bufferingProgress $it")
            }
            trySend(PlayerRepository.PlayerStatus.Buffering(it))
        }.launchIn(this)
        awaitClose {
            jobs.forEach {
                it.cancel()
            }
        }
    }.buffer(Channel.UNLIMITED)
}
