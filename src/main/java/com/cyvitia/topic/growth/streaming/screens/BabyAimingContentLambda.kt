package com.cyvitia.topic.growth.streaming.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel

@Suppress("ktlint:standard:function-naming")
internal object BabyAimingContentLambda {
    @Composable
    fun invoke() {
        // Placeholder arguments: a MattressViewModel remembered here, and a texture callback
        // that ignores its TextureView and SurfaceTexture.
        BabyAimingScreen(
            mattressViewModel = remember { MattressViewModel() },
            navController = rememberNavController(),
            onSurfaceTextureAvailable = { _: TextureView, _: SurfaceTexture -> },
        )
    }
}
