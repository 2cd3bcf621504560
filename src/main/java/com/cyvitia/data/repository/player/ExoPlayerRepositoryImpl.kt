/*
 * Wraps a Media3 ExoPlayer behind the PlayerRepository interface and turns its callbacks into a
 * stream of PlayerStatus events. init builds the player once, starts a periodic stall check and
 * returns the status flow. setupAndPlayVideo stores a URL and builds an HLS or progressive source,
 * adding an auth header for matching hosts. releasePlayer tears everything down, and
 * setupAndPlayVideo does nothing until init has created the player. The Player.Listener writes
 * into private MutableStateFlows, which observePlayerStatus merges. Main-looper Handler runnables
 * poll position and buffered percentage and schedule retries, and decoder failures are reported to
 * Crashlytics on a background thread.
 */
package com.cyvitia.data.repository.player

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.ui.PlayerView
import com.cyvitia.domain.repository.player.PlayerRepository
import com.cyvitia.domain.repository.player.PlayerRepository.ErrorType
import com.cyvitia.domain.repository.player.PlayerRepository.PlayerStatus
import com.cyvitia.domain.repository.player.PlayerTokenProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.scopes.ViewModelScoped
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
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
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Only _isReleased and _retryCount are atomic; every other mutable field is a plain var with no
 * synchronization.
 */
@ViewModelScoped
class ExoPlayerRepositoryImpl @Inject constructor(
    private val tokenProvider: PlayerTokenProvider
) : PlayerRepository {

    /**
     * PLAYBACK_CHECK_INTERVAL_MS is the first delay, the quiet-time threshold and the upper bound
     * of the stall check's period. MAX_RETRY_COUNT caps both listener-level retries and the
     * loader's retry policy.
     */
    private companion object {
        const val TAG = "ExoPlayerRepository"
        const val PROGRESS_UPDATE_INTERVAL_MS = 100L
        const val PLAYBACK_CHECK_INTERVAL_MS = 3000L
        const val RETRY_DELAY_MS = 1000L
        const val MAX_RETRY_COUNT = 5
        const val DEBUG = false

        // Tiempos de espera de red para OkHttp
        const val CONNECT_TIMEOUT_SECONDS = 15L
        const val READ_TIMEOUT_SECONDS = 30L
        const val WRITE_TIMEOUT_SECONDS = 15L
    }

    /**
     * Null before init and after releasePlayer; every member that needs the player returns early
     * or does nothing when it is null.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Set by init and read by createMediaSource, which throws if it is still null.
     */
    private var _context: Context? = null

    /**
     * An empty value means there is nothing to play, so setup and retry return early;
     * releasePlayer clears it so a queued retry becomes a no-op.
     */
    private var _url: String = ""

    /**
     * Starts as true, so a new collector of observePlayerStatus first receives isPlaying(true)
     * before the player reports anything.
     */
    private var _isPlaying: MutableStateFlow<Boolean> = MutableStateFlow(true)
    var _progress: MutableStateFlow<Long> = MutableStateFlow(0L)
    /**
     * Starts at 1 and updateProgress never stores zero or a negative value, so a consumer dividing
     * progress by duration never divides by zero.
     */
    var _duration: MutableStateFlow<Long> = MutableStateFlow(1L)
    /**
     * Percentage from 0 to 100. It is forced to 100 on STATE_READY and STATE_ENDED and reset to 0
     * when buffering starts or a stall is detected.
     */
    private var _bufferingProgress: MutableStateFlow<Long> = MutableStateFlow(0L)
    private val _isReadyToPlay = MutableStateFlow(false)
    /**
     * Stops startProgressUpdate from posting a second polling chain while one is already running.
     */
    private var isProgressUpdating = false
    /**
     * Updated by seekTo and togglePlayPause. The stall check stays idle until 3000 ms have passed
     * since this and since lastBufferingTs.
     */
    private var lastOperationTs: Long = System.currentTimeMillis()
    private var lastBufferingTs: Long = System.currentTimeMillis()
    /**
     * Position seen on the previous stall check; an unchanged position while playing is treated as
     * a stall.
     */
    private var lastPosition = 0L

    /**
     * Null means no error; observePlayerStatus forwards only non-null values.
     */
    private val _error = MutableStateFlow<PlayerStatus.Error?>(null)
    private val _isReleased = AtomicBoolean(false)
    /**
     * Counts failures since the last STATE_READY or the last setupAndPlayVideo. It sets the retry
     * delay and stops retrying after MAX_RETRY_COUNT.
     */
    private val _retryCount = AtomicInteger(0)

    /**
     * All runnables below run on the main looper, so their reads of the player and the flows
     * happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as a single instance so setupAndPlayVideo can cancel a pending retry with
     * removeCallbacks.
     */
    private val retryRunnable = Runnable { retryPlayback() }

    /**
     * On API 29 and above, the result comes from the codec's own hardware flag. Below that, it is
     * a name-prefix guess, with "hw?" marking an unconfirmed hardware decoder. For example,
     * "c2.android.avc.decoder" on API 28 gives "sw".
     */
    private fun classifyDecoder(info: MediaCodecInfo): String {
        // API 29+
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (info.isHardwareAccelerated) "hw" else "sw"
        } else {
            val name = info.name
            if (
                name.startsWith("OMX.google.") ||
                name.startsWith("c2.android.")
            ) "sw" else "hw?"
        }
    }

    /**
     * Seek, toggle, fast-forward and rewind are ignored while this is true. STATE_READY sets
     * buffering to 100 and ready to true, which unblocks them. STATE_BUFFERING or a detected stall
     * sets ready to false and buffering to 0, which blocks them again.
     */
    private val isBuffering: Boolean
        get() = _bufferingProgress.value < 100L && !_isReadyToPlay.value

    /**
     * Builds a new OkHttpClient on each call for matching hosts. Because the interceptor calls
     * getAuthToken() on every request, each playlist, segment or range request carries the
     * provider's current token.
     */
    @OptIn(UnstableApi::class)
    private fun createDataSourceFactory(context: Context, url: String): DefaultDataSource.Factory {
        // Verificamos si necesitamos autenticación para esta URL
        val requiresAuth = isAuthorizedMediaHost(url)

        return if (requiresAuth) {
            // Creamos un interceptor para añadir los headers de autorización
            val authInterceptor = Interceptor { chain ->
                val originalRequest = chain.request()
                // addHeader appends rather than replaces, so an existing header of the same name
                // would be sent twice.
                val requestWithHeaders = originalRequest.newBuilder()
                    .addHeader("x-cspp-authorization", tokenProvider.getAuthToken())
                    .build()
                chain.proceed(requestWithHeaders)
            }

            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(authInterceptor)
                .build()

            val httpDataSourceFactory = OkHttpDataSource.Factory(okHttpClient)
                .setUserAgent("ExoPlayer")

            DefaultDataSource.Factory(context, httpDataSourceFactory)
        } else {
            // Usamos la factory predeterminada para URLs que no requieren autorización
            DefaultDataSource.Factory(context)
        }
    }

    private fun isAuthorizedMediaHost(url: String): Boolean {
        // toHttpUrlOrNull yields null for non-HTTP(S) or malformed URLs, so those never get the
        // header. Only the exact host or a dot-separated subdomain matches.
        val host = url.toHttpUrlOrNull()?.host?.lowercase() ?: return false
        return host == "media-host.example" || host.endsWith(".media-host.example")
    }

    /**
     * Called from internalSetupAndPlayVideo for every setup and retry, so each attempt starts with
     * a fresh source and data source factory.
     */
    @OptIn(UnstableApi::class)
    private fun createMediaSource(url: String): MediaSource {
        // Requires init to have run. The resulting exception is caught and logged by
        // internalSetupAndPlayVideo.
        val context = _context ?: throw IllegalStateException("Context not initialized")

        val dataSourceFactory = createDataSourceFactory(context, url)

        val mediaItem = MediaItem.fromUri(Uri.parse(url))

        // Creamos una política de manejo de errores personalizada con reintentos
        val errorHandlingPolicy = DefaultLoadErrorHandlingPolicy(MAX_RETRY_COUNT)

        return when {
            // A plain, case-sensitive substring test over the whole URL, including path and query.
            // Any URL containing ".m3u8" or "hls" goes to the HLS factory; everything else is
            // progressive.
            url.contains(".m3u8") || url.contains("hls") -> {
                // Chunkless preparation lets HLS finish preparing from playlist information
                // without first downloading media segments when the playlist provides enough
                // format data.
                HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .setLoadErrorHandlingPolicy(errorHandlingPolicy)
                    .createMediaSource(mediaItem)
            }

            else -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .setLoadErrorHandlingPolicy(errorHandlingPolicy)
                    .createMediaSource(mediaItem)
            }
        }
    }

    /**
     * Takes a position in milliseconds and truncates it to Long. It resumes a paused player first
     * and writes _progress at once, so listeners see the target before the next 100 ms poll.
     */
    private fun internalSeekTo(progress: Float) {
        val player = exoPlayer ?: return

        if (!_isPlaying.value) {
            // Si el reproductor está pausado, debemos reanudarlo para el seek
            player.play()
        }

        player.seekTo(progress.toLong())
        _progress.value = progress.toLong()
    }

    /**
     * Shared by setupAndPlayVideo and retryPlayback. Any exception, including the missing-context
     * case, is logged and swallowed, so no error status is emitted for it.
     */
    @OptIn(UnstableApi::class)
    private fun internalSetupAndPlayVideo() {
        val player = exoPlayer ?: return
        if (_url.isEmpty()) return

        try {
            val mediaSource = createMediaSource(_url)

            player.setMediaSource(mediaSource)
            // prepare() must follow setMediaSource so the new source is loaded; play() sets
            // playWhenReady so playback starts once STATE_READY is reached.
            player.prepare()
            player.play()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to setup video", e)
        }
    }

    /**
     * Lista (como string corto) los decoders disponibles para un MIME dado
     * consultando Android MediaCodecList.
     */
    private fun listDecodersForMime(mimeType: String?): String {
        return try {
            if (mimeType.isNullOrBlank()) return "null"
            val mcl = MediaCodecList(MediaCodecList.REGULAR_CODECS)
            mcl.codecInfos
                .filter { !it.isEncoder }
                .filter { info ->
                    info.supportedTypes.any { it.equals(mimeType, ignoreCase = true) }
                }
                .joinToString(",") { info ->
                    "${info.name}:${classifyDecoder(info)}"
                }
                // Para no explotar si hay muchos codecs
                .take(500)
                .ifEmpty { "none" }
        } catch (t: Throwable) {
            "error:${t::class.java.simpleName}"
        }
    }

    /**
     * Polls bufferedPercentage every 200 ms and stops rescheduling itself once the player is ready
     * or released.
     */
    private val bufferingUpdateRunnable = object : Runnable {
        override fun run() {
            if (!_isReadyToPlay.value && !_isReleased.get()) {
                exoPlayer?.let { player ->
                    _bufferingProgress.value = player.bufferedPercentage.toLong()
                }
                handler.postDelayed(this, 200)
            }
        }
    }

    private val playerListener = object : Player.Listener {
        // Playing implies ready and clears any shown error, for example after a successful retry.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            _isPlaying.value = isPlaying
            if (isPlaying) {
                _isReadyToPlay.value = true
                _error.value = null
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    _isReadyToPlay.value = true
                    _bufferingProgress.value = 100L
                    _error.value = null
                    // Resetting here makes the retry budget apply per run of consecutive failures
                    // rather than per video.
                    _retryCount.set(0)
                    // Publishes the position and duration right away, then starts the 100 ms
                    // polling loop.
                    updateProgress()
                    startProgressUpdate()
                }

                Player.STATE_BUFFERING -> {
                    _isReadyToPlay.value = false
                    // Makes the stall check wait another 3000 ms, so ordinary rebuffering is not
                    // counted as a stall.
                    lastBufferingTs = System.currentTimeMillis()
                    startBufferingProgressUpdate()
                }

                // On completion the player rewinds to 0 and pauses, so the next play starts from
                // the beginning. Progress polling stays off until the next STATE_READY.
                Player.STATE_ENDED -> {
                    _isPlaying.value = false
                    _isReadyToPlay.value = true
                    _bufferingProgress.value = 100L
                    stopProgressUpdate()
                    exoPlayer?.apply {
                        seekTo(0)
                        pause()
                        _progress.value = 0L
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Decoder errors are reported before the retry is scheduled, while the failing player
            // and its format are still in place.
            Log.e(TAG, "Player error: ${error.message}", error)

            // Reportar error de decoder a Crashlytics ANTES de manejar la lógica
            // de reintentos.
            if (isDecoderError(error.errorCode)) {
                reportDecoderErrorToCrashlytics(error)
            }

            val errorType = mapPlaybackExceptionToErrorType(error)
            // Incremented before the limit check. Delays grow linearly: attempt 1 waits 1000 ms,
            // attempt 3 waits 3000 ms, attempt 5 waits 5000 ms. A sixth error without an
            // intervening STATE_READY is shown instead of retried.
            val currentRetry = _retryCount.incrementAndGet()

            // shouldRetry is false only for DRM_ERROR, so decoder and unknown errors are retried
            // too.
            if (shouldRetry(errorType) && currentRetry <= MAX_RETRY_COUNT) {
                val delay = RETRY_DELAY_MS * currentRetry
                Log.d(
                    TAG,
                    "Retrying playback, attempt $currentRetry/$MAX_RETRY_COUNT, delay ${delay}ms"
                )

                handler.postDelayed(retryRunnable, delay)
            } else {
                _isPlaying.value = false
                // Marking the player ready makes isBuffering false, so the controls still respond
                // while the error is shown.
                _isReadyToPlay.value = true
                _error.value = PlayerStatus.Error(errorType, error.message)
            }
        }
    }

    /**
     * Codes not listed here map to UNKNOWN_ERROR. The decoder group matches the codes checked by
     * isDecoderError.
     */
    private fun mapPlaybackExceptionToErrorType(error: PlaybackException): ErrorType {
        return when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> ErrorType.NETWORK_ERROR

            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> ErrorType.SOURCE_ERROR

            PlaybackException.ERROR_CODE_TIMEOUT -> ErrorType.TIMEOUT_ERROR

            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> ErrorType.DECODER_ERROR

            PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
            PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> ErrorType.DRM_ERROR

            else -> ErrorType.UNKNOWN_ERROR
        }
    }

    /**
     * Reschedules itself every 100 ms while polling is enabled, even when paused, but reads the
     * position only when playing and ready.
     */
    private val progressUpdateRunnable = object : Runnable {
        override fun run() {
            if (!_isReleased.get() && isProgressUpdating) {
                if (_isPlaying.value && _isReadyToPlay.value) {
                    updateProgress()
                }
                handler.postDelayed(this, PROGRESS_UPDATE_INTERVAL_MS)
            }
        }
    }

    private fun updateProgress() {
        exoPlayer?.apply {
            _progress.value = currentPosition
            // The player reports a negative sentinel while the duration is unknown; that case is
            // stored as 1.
            _duration.value = if (duration > 0) duration else 1L
        }
    }

    private fun startProgressUpdate() {
        if (isProgressUpdating) return
        isProgressUpdating = true
        handler.post(progressUpdateRunnable)
    }

    private fun stopProgressUpdate() {
        isProgressUpdating = false
        handler.removeCallbacks(progressUpdateRunnable)
    }

    private fun startBufferingProgressUpdate() {
        // Resets to 0 first, so the Buffering events start from 0 each time buffering begins.
        _bufferingProgress.value = 0L
        handler.post(bufferingUpdateRunnable)
    }

    private fun shouldRetry(errorType: ErrorType): Boolean {
        return when (errorType) {
            ErrorType.NETWORK_ERROR,
            ErrorType.SOURCE_ERROR,
            ErrorType.TIMEOUT_ERROR -> true

            ErrorType.DRM_ERROR -> false
            else -> true
        }
    }

    /**
     * The flag and URL checks make a retry that was queued before releasePlayer do nothing.
     */
    @OptIn(UnstableApi::class)
    private fun retryPlayback() {
        if (_isReleased.get()) return
        if (_url.isEmpty()) return

        try {
            internalSetupAndPlayVideo()
        } catch (e: Exception) {
            Log.e(TAG, "Retry failed", e)
        }
    }

    /**
     * Stall detector that runs from init until releasePlayer removes it. After 3000 ms without
     * user operations or buffering, if the flows say playing but the position has not moved since
     * the last check, it marks the player not ready and zeroes buffering. That blocks the controls
     * until STATE_READY or isPlaying resets them.
     */
    private val checkPlaybackRunnable = object : Runnable {
        override fun run() {
            val sinceLastOp = System.currentTimeMillis() - lastOperationTs
            val sinceLastBuffer = System.currentTimeMillis() - lastBufferingTs

            if (sinceLastOp >= PLAYBACK_CHECK_INTERVAL_MS && sinceLastBuffer >= PLAYBACK_CHECK_INTERVAL_MS) {
                exoPlayer?.let { player ->
                    if (_isPlaying.value) {
                        val currentPosition = player.currentPosition
                        // For example, two checks both reading 12000 ms while playing count as a
                        // stall.
                        if (currentPosition == lastPosition) {
                            _isReadyToPlay.value = false
                            // Only a full 100 is reset, so a partial buffering value already being
                            // reported is left as it is.
                            if (_bufferingProgress.value == 100L) {
                                _bufferingProgress.value = 0L
                            }
                        }
                        lastPosition = currentPosition
                        updateProgress()
                    }
                }
            }

            // The next check runs sooner after a recent operation. 500 ms after a seek it waits
            // 1000 ms, after 2000 ms it waits 2000 ms, and after 10 s it waits 3000 ms.
            val interval = sinceLastOp.coerceIn(1000L, PLAYBACK_CHECK_INTERVAL_MS)
            handler.postDelayed(this, interval)
        }
    }

    /**
     * The view is typed Any, so anything that is not a PlayerView is ignored without error.
     * Calling this before init attaches a null player.
     */
    override fun attachPlayer(view: Any) {
        try {
            (view as? PlayerView)?.player = exoPlayer
        } catch (e: Exception) {
            Log.e(TAG, "Failed to attach player", e)
        }
    }

    @OptIn(UnstableApi::class)
    override fun createPlayerView(context: Context): View {
        return PlayerView(context).apply {
            // Built-in controls are hidden; transport goes through this repository's methods.
            useController = false
        }
    }

    override fun fastForward(seconds: Int) {
        if (isBuffering) return

        exoPlayer?.apply {
            // Clamped to one second before the end. With the position at 58000, seconds at 10 and
            // the duration at 60000, min(68000, 59000) gives 59000. Unlike seekTo, this does not
            // update lastOperationTs.
            val newPosition = kotlin.math.min(
                currentPosition + seconds * 1000L,
                duration - 1000
            )
            internalSeekTo(newPosition.toFloat())
        }
    }

    /**
     * Builds the player only if none exists, so a repeated init reuses it. Each call restarts the
     * stall check and returns a new status flow.
     */
    @OptIn(UnstableApi::class)
    override fun init(context: Context): Flow<PlayerStatus> {
        _context = context

        try {
            if (exoPlayer == null) {
                // Keeps 50 s of media buffered. Playback starts after 1 s of buffered media, or
                // after 2 s when recovering from a rebuffer.
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        50000,  // minBufferMs
                        50000,  // maxBufferMs
                        1000,   // bufferForPlaybackMs
                        2000    // bufferForPlaybackAfterRebufferMs
                    )
                    .build()

                val renderersFactory = DefaultRenderersFactory(context)
                    .setEnableDecoderFallback(true)

                exoPlayer = ExoPlayer.Builder(context, renderersFactory)
                    .setLoadControl(loadControl)
                    .build()
                    .apply {
                        addListener(playerListener)
                        playWhenReady = true
                    }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize ExoPlayer", e)
        }

        // Clears the released flag so releasePlayer works again after re-init. Because release set
        // exoPlayer to null, init then builds a new player.
        _isReleased.compareAndSet(true, false)
        // Removing before posting keeps repeated init calls from starting parallel check loops.
        handler.removeCallbacks(checkPlaybackRunnable)
        handler.postDelayed(checkPlaybackRunnable, PLAYBACK_CHECK_INTERVAL_MS)

        return observePlayerStatus()
    }

    override fun pauseVideo() {
        exoPlayer?.pause()
        // Set at once rather than waiting for onIsPlayingChanged, so the UI reflects the pause
        // straight away.
        _isPlaying.value = false
    }

    /**
     * compareAndSet makes teardown run once per init. It switches to Main because the handler
     * callbacks and the player are touched there.
     */
    override suspend fun releasePlayer() {
        if (_isReleased.compareAndSet(false, true)) {
            withContext(Dispatchers.Main) {
                try {
                    // Callbacks are removed before the player is released so no pending runnable
                    // reads it afterwards.
                    handler.removeCallbacks(checkPlaybackRunnable)
                    handler.removeCallbacks(bufferingUpdateRunnable)
                    stopProgressUpdate()

                    _url = ""

                    exoPlayer?.apply {
                        // Removing the listener before stop() keeps the stop's state changes out
                        // of the flows, which keep their last values.
                        removeListener(playerListener)
                        stop()
                        release()
                    }
                    exoPlayer = null
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to release player", e)
                }
            }
        }
    }

    override fun rewind(seconds: Int) {
        if (isBuffering) return

        exoPlayer?.apply {
            // Clamped at 0. With the position at 4000 and seconds at 10, it seeks to 0.
            val newPosition = kotlin.math.max(currentPosition - seconds * 1000L, 0L)
            internalSeekTo(newPosition.toFloat())
        }
    }

    override fun seekTo(progress: Float) {
        if (isBuffering) return

        // Recording the time holds off stall detection for the next 3000 ms while the seek
        // settles.
        lastOperationTs = System.currentTimeMillis()
        internalSeekTo(progress)
    }

    /**
     * Does nothing before init. It cancels any retry still queued for the previous URL and resets
     * the counter and error, so each new video starts with the full retry budget.
     */
    @OptIn(UnstableApi::class)
    override fun setupAndPlayVideo(context: Context, url: String) {
        if (exoPlayer == null) return

        // Reseteamos los contadores y estados
        handler.removeCallbacks(retryRunnable)
        _retryCount.set(0)
        _error.value = null
        _isReadyToPlay.value = false
        _bufferingProgress.value = 0L

        _url = url
        internalSetupAndPlayVideo()
    }

    override fun togglePlayPause() {
        if (isBuffering) return

        lastOperationTs = System.currentTimeMillis()
        exoPlayer?.apply {
            // Decides from the player's own isPlaying rather than the flow; the flow updates
            // through onIsPlayingChanged.
            if (isPlaying) pause() else play()
        }
    }

    // Decoder error codes que reportamos a Crashlytics
    private fun isDecoderError(errorCode: Int): Boolean {
        return intArrayOf(
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
        ).contains(errorCode)
    }

    /**
     * The video format is read on the calling thread before the worker thread starts. The codec
     * query and Crashlytics calls run on that thread, and any failure there is only logged.
     */
    @OptIn(UnstableApi::class)
    private fun reportDecoderErrorToCrashlytics(error: PlaybackException) {
        val player = exoPlayer
        val videoFormat = player?.videoFormat
        Thread {
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()

                // Crashlytics custom keys persist for the session, so these values also appear on
                // later reports.
                crashlytics.setCustomKey("playback_error_code", error.errorCode)
                crashlytics.setCustomKey("playback_error_name", error.errorCodeName)

                (error.cause as? MediaCodecRenderer.DecoderInitializationException)?.let {
                    crashlytics.setCustomKey("decoder_name", it.codecInfo?.name ?: "null")
                    crashlytics.setCustomKey("decoder_diagnostic", it.diagnosticInfo ?: "null")
                }

                (error.cause as? MediaCodec.CodecException)?.let {
                    crashlytics.setCustomKey("codec_exception_code", it.errorCode)
                    crashlytics.setCustomKey("codec_recoverable", it.isRecoverable)
                    crashlytics.setCustomKey("codec_transient", it.isTransient)
                    crashlytics.setCustomKey("codec_diagnostic", it.diagnosticInfo ?: "null")
                }

                videoFormat?.let { format ->
                    crashlytics.setCustomKey("video_mime", format.sampleMimeType ?: "null")
                    crashlytics.setCustomKey("video_width", format.width)
                    crashlytics.setCustomKey("video_height", format.height)
                    crashlytics.setCustomKey("video_codecs", format.codecs ?: "null")
                    crashlytics.setCustomKey(
                        "available_decoders_for_mime",
                        listDecodersForMime(format.sampleMimeType)
                    )
                }

                crashlytics.recordException(error)
            } catch (t: Throwable) {
                Log.w(TAG, "Failed to report decoder error to Crashlytics", t)
            }
        }.start()
    }


    /**
     * Esta función observa y agrupa todos los StateFlows individuales
     * (_isPlaying, _progress, _duration, etc.) y emite el evento
     * de PlayerStatus apropiado cada vez que uno de ellos cambia.
     */
    private fun observePlayerStatus(): Flow<PlayerStatus> = callbackFlow {
        val jobs = mutableListOf<Job>()

        // Escuchar cambios en _isReadyToPlay
        jobs.add(
            _isReadyToPlay
                .onEach { isReady ->
                    send(PlayerStatus.isReadyToPlay(isReady))
                }
                .launchIn(this)
        )

        // Escuchar cambios en _isPlaying
        jobs.add(
            _isPlaying
                .onEach { isPlaying ->
                    send(PlayerStatus.isPlaying(isPlaying))
                }
                .launchIn(this)
        )

        // Escuchar cambios en _progress (o _duration)
        jobs.add(
            _progress
                .onEach { progress ->
                    // Solo emitimos el evento TimeChanged
                    trySend(
                        PlayerStatus.TimeChanged(
                            progress = progress,
                            duration = _duration.value
                        )
                    )
                }
                .launchIn(this)
        )
        // A duration change also emits TimeChanged with the latest progress, so both fields are
        // current whichever one changed.
        jobs.add(
            _duration
                .onEach { duration ->
                    send(
                        PlayerStatus.TimeChanged(
                            progress = _progress.value,
                            duration = duration
                        )
                    )
                }
                .launchIn(this)
        )

        // Escuchar cambios en _bufferingProgress
        jobs.add(
            _bufferingProgress
                .onEach { buffer ->
                    trySend(PlayerStatus.Buffering(buffer))
                }
                .launchIn(this)
        )

        // Escuchar cambios en _error
        jobs.add(
            _error
                .onEach { error ->
                    // Solo emitir si el error no es null
                    error?.let { send(it) }
                }
                .launchIn(this)
        )

        // Limpieza: awaitClose se llama cuando el Flow es cancelado
        awaitClose {
            // These jobs run in the producer scope, and cancelling them stops the StateFlow
            // collections when the collector goes away.
            jobs.forEach { it.cancel() }
        }

        // Usar buffer para capturar valores incluso si aún no se han recolectado
    }.buffer(Channel.UNLIMITED)
}
