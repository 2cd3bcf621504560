/*
 * Renders GrowthInstructionScreen through a singleton composable lambda. The screen gets a
 * remembered MattressViewModel, a do-nothing surface texture callback and a nav controller that
 * nothing else holds, so the screen is shown with nothing outside it.
 */
package com.cyvitia.topic.growth.introduction.screens

import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel

@Stable object ComposableSingletons {



    @Stable object GrowthInstructionScreenKt {


        @Stable val `lambda-1`: @Composable () -> Unit = { GrowthInstructionLambda() }
    }
}

@Composable private fun GrowthInstructionLambda() {
    // Because the surface callback ignores both arguments, any TextureView surface the screen
    // reports is dropped.
    GrowthInstructionScreen(
        mattressViewModel = remember { MattressViewModel() },
        onSurfaceTextureAvailable = remember{ { _, _ -> } },
        navController = rememberNavController()
    )


}
