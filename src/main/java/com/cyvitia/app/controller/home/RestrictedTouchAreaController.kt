/*
 * Drives a full-screen Compose overlay on the home screen that sorts taps by whether they land
 * inside a valid area. The overlay starts hidden, and hideView toggles it. A tap inside the area
 * stops recording through the posts fragment's camera panel, and any other tap shows the
 * stop-recording prompt.
 */
package com.cyvitia.app.controller.home

import android.content.Context
import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import com.cyvitia.app.R
import com.cyvitia.app.controller.ActivityViewController
import com.cyvitia.app.feature.home.HomeActivity

class RestrictedTouchAreaController(override val context: Context) : ActivityViewController() {

    internal val activity = getContext() as HomeActivity
    private lateinit var restrictedArea: ComposeView

    private lateinit var validArea: Rect

    @JvmName("getContextValue")
    fun getContext(): Context {
        return context
    }

    override fun initView() {
        restrictedArea = activity.findViewById(R.id.restricted_touch_area)
        // Hidden right after lookup, so this call must follow the findViewById assignment; the
        // overlay takes no touches until hideView(false).
        hideView(true)
    }

    override fun setup() {
        restrictedArea.setContent {
            Box(modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A tap inside the valid area stops recording; elsewhere the stop prompt is shown
                    detectTapGestures { offset ->
                        if (validArea.contains(offset)) {
                            // The area is tested in the Box's own coordinates and is half-open on
                            // its right and bottom edges: with Rect(0, 0, 100, 100), a tap at (99,
                            // 50) stops recording and a tap at (100, 50) shows the prompt.
                            activity.postsFragment?.cameraPanelController?.stopVideoRecording()
                        } else {
                            activity.postsFragment?.popupController?.showStopRecording()
                        }
                    }
                }
            )
        }
    }

    fun hideView(hide: Boolean) {
        restrictedArea.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /**
     * Must be called before the first tap, or reading the lateinit field throws.
     */
    fun setValidArea(rect: Rect) {
        validArea = rect
    }


}
