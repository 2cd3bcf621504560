/*
 * Holds a composable lambda that renders MattressDetectZoneScreen with a remembered
 * MattressViewModel, a new navigation controller and a surface callback that does nothing.
 */
package com.cyvitia.topic.growth.detectzone.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel

object ComposableSingletonsMattressDetectZoneScreenKt {

    /**
     * remember keeps one view model across recompositions of this lambda, and every texture event
     * is ignored.
     */
    @JvmField
    val lambda: @Composable (() -> Unit) = {
        val mattressViewModel = remember { MattressViewModel() }
        val navController = rememberNavController()
        val onSurfaceTextureUpdated: (TextureView, SurfaceTexture) -> Unit = { _, _ -> }
        MattressDetectZoneScreen(
            mattressViewModel = mattressViewModel,
            onSurfaceTextureAvailable = onSurfaceTextureUpdated,
            controller = navController)
    }
}
