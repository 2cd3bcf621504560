package com.cyvitia.topic.growth.streaming.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel

@Suppress("ktlint:standard:function-naming")
internal object BabyAimingContentLambda {
    @Composable
    fun invoke() {
        // Placeholder arguments: a new MattressViewModel on every call, and a texture callback
        // that ignores its TextureView and SurfaceTexture.
        BabyAimingScreen(
            mattressViewModel = MattressViewModel(),
            navController = rememberNavController(),
            onSurfaceTextureUpdate = { _: TextureView, _: SurfaceTexture -> },
        )
    }
}
