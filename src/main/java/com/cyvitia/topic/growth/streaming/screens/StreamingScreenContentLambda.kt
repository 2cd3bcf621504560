package com.cyvitia.topic.growth.streaming.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel

@Suppress("ktlint:standard:function-naming")
internal object StreamingScreenContentLambda {
    @Composable
    fun invoke() {
        // Same placeholders as the aiming screen: a remembered MattressViewModel, ignored
        // texture updates, and an onClickNext that does nothing.
        StreamingScreen(
            mattressViewModel = remember { MattressViewModel() },
            onSurfaceTextureAvailable = { _: TextureView, _: SurfaceTexture -> },
            controller = rememberNavController(),
            onClickNext = { },
        )
    }
}
