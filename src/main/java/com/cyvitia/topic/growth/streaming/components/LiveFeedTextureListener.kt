/*
 * Adapts TextureView's surface callbacks into one lambda that receives both the owning TextureView
 * and its SurfaceTexture once the surface is ready. Size changes and frame updates are ignored.
 */
package com.cyvitia.topic.growth.streaming.components

import android.graphics.SurfaceTexture
import android.view.TextureView

class LiveFeedTextureListener(
    private val callback: (textureView: TextureView, surfaceTexture: SurfaceTexture) -> Unit,
    private val textureView: TextureView
) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        callback(textureView, surface)
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself, so nothing may render
     * into it afterwards.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true;
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) =  Unit
}
