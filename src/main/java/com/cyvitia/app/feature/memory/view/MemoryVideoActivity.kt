/*
 * Plays one HLS video, passed as the "url" intent extra, in an ExoPlayer view. initView builds the
 * player and checks the URL's host. A URL on either listed media domain is played as is. Any other
 * URL is rewritten onto a storage proxy host. preparePlayer then adds a bearer token to the
 * player's HTTP requests. The activity and the view share one player: lifecycle callbacks pause
 * and resume it through the view, and onDestroy releases both.
 */
package com.cyvitia.app.feature.memory.view

import android.net.Uri
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.constant.CuboConstants
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jarvanmo.exoplayerview.ui.ExoVideoView
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class MemoryVideoActivity : BaseActivity() {

	// -------------------------------------------------------------
	// member variables
	// -------------------------------------------------------------

	private var playerView: ExoVideoView? = null

	private var player: SimpleExoPlayer? = null


	// -------------------------------------------------------------
	// method: override functions
	// -------------------------------------------------------------

	override fun getLayoutResId() = R.layout.activity_memory_video

	override fun getLoadingType(): CuboConstants.LoadingType? = null

	override fun getRootLayout(): ConstraintLayout = findViewById(R.id.root_layout)

	override fun initViewModel() {}

	override fun setupObservers() {}

	override fun initView() {
		val videoUrl = intent?.getStringExtra("url").orEmpty()

		// The bandwidth meter feeds the adaptive track selection, which switches between HLS
		// variant streams as measured throughput changes.
		val bandwidthMeter = DefaultBandwidthMeter()
		val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()

		// create player
		player = SimpleExoPlayer.Builder(this)
				.setTrackSelector(DefaultTrackSelector(this, videoTrackSelectionFactory))
				.setBandwidthMeter(bandwidthMeter)
				.build()

		// prepare data source for original video url
		val httpUrl = videoUrl.toHttpUrlOrNull()

		// A missing extra or an unparsable URL is only logged: no media is prepared and no view is
		// bound.
		if (httpUrl == null) {
			LogUtil.appDebug(LogUtil.DebugTag.PROXY, "invalid video url")
			return
		}
		LogUtil.appDebug(LogUtil.DebugTag.PROXY, "original video url=${httpUrl.toUrl()}")

		val httpUrlStr: String

		// The leading dot means only subdomains match, not the bare domain itself.
		if (httpUrl.host.endsWith(".mediahost.example") || httpUrl.host.endsWith(".mediahost-two.example")) {
			LogUtil.appDebug(LogUtil.DebugTag.PROXY, "proxy video url=${httpUrl.toUrl()}")

			httpUrlStr = httpUrl.toUrl().toString()

			preparePlayer(httpUrlStr)

		} else {
			// route the video through the storage proxy (the system property cubo.media.host, e.g. a local stand-in)
			val cachedHttpUrl = HttpUrl.Builder()
					.scheme(httpUrl.scheme)
					.host(System.getProperty("cubo.media.host", "storage.mediahost.example"))
					.addPathSegment("file")
					.addEncodedPathSegments(httpUrl.encodedPath.substring(1))
					.port(httpUrl.port)
					.build()
			// The rewritten URL keeps the original scheme and port and puts "file" before the
			// original path, e.g. /v/a/index.m3u8 becomes /file/v/a/index.m3u8 on the proxy host;
			// query and fragment are not copied. substring(1) drops the leading slash that
			// encodedPath always has.
			LogUtil.appDebug(LogUtil.DebugTag.PROXY, "proxy video url=${cachedHttpUrl.toUrl()}")

			httpUrlStr = cachedHttpUrl.toUrl().toString()

			preparePlayer(httpUrlStr)
		}

		playerView = findViewById(R.id.player)

		playerView?.setPlayer(player)

	}

	override fun initEvents() {

		if (playerView == null) return

		// The view's own back control goes through onBackPressed, so both back paths share the
		// activity's handling; the lambda ignores its arguments.
		playerView?.setBackListener { view, isLandscape ->
			onBackPressed()
			false
		}
	}

	override fun onPause() {
		super.onPause()
	}

	/**
	 * Pausing here and resuming in onStart ties playback to visibility, so a paused but still
	 * visible activity keeps playing.
	 */
	override fun onStop() {
		super.onStop()
		playerView?.pause()
	}

	override fun onStart() {
		super.onStart()
		playerView?.resume()
	}

	override fun onDestroy() {
		super.onDestroy()

		playerView?.releasePlayer()
		player?.release()
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, not only after creation.
		rotateToLandscape()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		return if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is left to the player view. With no view the default handling applies.
			playerView?.onKeyDown(keyCode, event) ?: super.onKeyDown(keyCode, event)
		} else {
			super.onKeyDown(keyCode, event)
		}
	}

	// -------------------------------------------------------------
	// method: private functions
	// -------------------------------------------------------------

	// player prepare function
	private fun preparePlayer(httpUrlStr: String) {
		val dataSourceFactory =
				DefaultHttpDataSourceFactory(Util.getUserAgent(applicationContext, getString(R.string.app_name)), null)

		// The token is read once, so every request in this playback sends that value even if the
		// token later changes.
		dataSourceFactory.defaultRequestProperties["Authorization"] = "Bearer ${AmplifyClient.accessToken}"

		// Non-HTTP URIs are handled by this factory itself; HTTP(S) URIs go to the authorized HTTP
		// factory above.
		val dataSource = DefaultDataSourceFactory(applicationContext, null, dataSourceFactory)
		val mediaSource =
				HlsMediaSource.Factory(dataSource).createMediaSource(Uri.parse(httpUrlStr))

		// Playback starts as soon as enough of the playlist is buffered.
		player?.prepare(mediaSource)
		player?.playWhenReady = true
	}

}
