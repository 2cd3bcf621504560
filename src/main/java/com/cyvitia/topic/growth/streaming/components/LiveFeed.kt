/*
 * Embeds a live video surface in Compose by handing AndroidView a factory that builds a classic
 * Android view. The factory picks the view once, when it runs. If hardware decoding is supported,
 * it builds a TextureView whose listener passes its surface to onSurfaceTextureAvailable.
 * Otherwise it builds a full-size FrameLayout wrapping a ViEAndroidGLES20 view, registered as a
 * channel with the shared XYuvShowAgent.
 */
package com.cyvitia.topic.growth.streaming.components

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dornevan.ViEAndroidGLES20
import com.dornevan.XYuvShowAgent

@Composable
fun LiveFeed(
    onSurfaceTextureAvailable: (textureView: TextureView, surfaceTexture: SurfaceTexture) -> Unit,
    supportHwDecode: () -> Boolean = { true},
    onChannelCreated: ((channel: Int)-> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The factory lambda is rebuilt only when one of the three callbacks changes identity, so
    // unstable lambdas passed in produce a new factory each time.
    val factory = remember(supportHwDecode, onSurfaceTextureAvailable, onChannelCreated) {
        { ctx: Context ->
            if (supportHwDecode()) {
                val view = TextureView(ctx)
                view.surfaceTextureListener =
                    LiveFeedTextureListener(onSurfaceTextureAvailable, view)
                view
            } else {
                val view = FrameLayout(ctx)
                // Only this container gets explicit MATCH_PARENT params. The TextureView branch
                // relies on AndroidView's own sizing.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // A GLES channel is only created when someone listens for it
                val glSurface = ViEAndroidGLES20(ctx)
                // The channel id returned by CreateChannel is passed straight to the caller. The
                // channel is bound to glSurface before that surface is attached to the container.
                onChannelCreated?.invoke(XYuvShowAgent.getInstance().CreateChannel(glSurface))
                view.addView(glSurface)
                view
            }
        }
    }

    AndroidView(
        factory = factory,
        modifier = modifier
    )
}
