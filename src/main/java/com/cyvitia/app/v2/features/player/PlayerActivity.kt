/*
 * Shows a video player full screen: onCreate first hides the status and navigation bars, then
 * hands a URL to the Compose PlayerScreen. The URL comes from the intent's data URI, else its
 * "url" extra, else an empty string. Back press from the screen finishes the activity. On Android
 * 11 and later the bars are hidden through the insets controller; older versions, or a controller
 * call that throws, fall back to legacy system UI flags.
 */
package com.cyvitia.app.v2.features.player

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.activity.compose.setContent
import com.cyvitia.topic.player.screens.PlayerScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity() {

    private fun keepFullScreen() {
        // WindowInsetsController exists only from API 30 (R); below that only systemUiVisibility
        // flags can hide the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                window?.insetsController?.let {
                    it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    // An edge swipe shows the bars for a moment and the system hides them again,
                    // so this path needs no listener.
                    it.systemBarsBehavior = android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } catch (e: Exception) {
                // Any exception from the controller falls through to the flag path rather than
                // leaving the bars visible.
                legacyKeepFullScreen()
            }
        } else {
            legacyKeepFullScreen()
        }
    }

    @Suppress("DEPRECATION")  // suppress deprecation warning for older Android versions
    private fun legacyKeepFullScreen() {
        try {
            // STICKY, HIDE_NAVIGATION and FULLSCREEN hide both bars; the LAYOUT_ flags lay content
            // out as if they were hidden, so it doesn't shift when they reappear.
            window?.decorView?.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
            
            // Listen to system UI changes and keep hidden
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                // If system UI appears, hide it again
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // The full flag set is written again, because any flag left out would stay
                    // cleared after the bars come back.
                    window.decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            )
                }
            }
        } catch (_: Exception) {
            // Silent failure
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Hide status bar and navigation bar
        keepFullScreen()

        // The data URI takes priority over the extra; with neither present, PlayerScreen gets "".
        val url = intent?.data?.toString() ?: intent?.getStringExtra("url") ?: ""
        setContent {
            PlayerScreen(videoUrl = url, onBackPress = { finish() })
        }
    }
}
