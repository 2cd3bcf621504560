/*
 * Holds a render target, made of a Surface with its width, height and frame rate, whose properties
 * are read-only, so switching surfaces returns a new instance.
 */
package cloud.vellafen.cubo.camera.media.rtsp

import android.view.Surface

class RenderOptions(
    val surface: Surface,
    val width: Int,
    val height: Int,
    val fps: Int,
) {
    fun setFps(fps: Int) {}

    /**
     * 切换 Surface
     */
    fun switchSurface(targetSurface: Surface): RenderOptions {
        // Carries over the current width, height and fps, so only the surface differs in the
        // returned copy.
        return switchSurface(targetSurface, width, height, fps)
    }

    fun switchSurface(targetSurface: Surface, width: Int, height: Int, fps: Int): RenderOptions {
        return RenderOptions(
            targetSurface,
            width,
            height,
            fps
        )
    }
}
