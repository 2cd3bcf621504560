package com.cyvitia.topic.growth

import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cyvitia.common.navigation.AppNavHost
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Growth
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.growth.detectzone.stateholders.CameraState
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel
import com.cyvitia.topic.growth.streaming.screens.StreamingScreen
import com.cyvitia.topic.settledCompose
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The growth set-up starts on the camera's live view and moves on once the stream runs. */
@RunWith(RobolectricTestRunner::class)
class GrowthScreensTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(settledCompose).around(rule)

    private fun text(id: Int) = rule.activity.getString(id)

    @Test
    fun streamPreviewGoesOnOnlyWhileTheCameraStreams() {
        val viewModel = MattressViewModel()
        rule.setContent {
            val navController = rememberNavController()
            CompositionLocalProvider(LocalNavController provides navController) {
                BrandTheme {
                    AppNavHost(navController, Growth.StreamPreview) {
                        composable<Growth.StreamPreview> {
                            StreamingScreen(
                                mattressViewModel = viewModel,
                                onSurfaceTextureAvailable = { _, _ -> },
                                onClickNext = { navController.navigate(Growth.GrowthIntroduction) },
                            )
                        }
                        composable<Growth.GrowthIntroduction> { BasicText("introduction") }
                    }
                }
            }
        }
        rule.onNodeWithText(text(R.string.livefeed_welcome)).assertExists()
        rule.onNodeWithText(text(R.string.general_next)).performClick()
        rule.onNodeWithText("introduction").assertDoesNotExist()

        viewModel.updateCameraState(CameraState.STATE_LIVESTREAM)
        rule.onNodeWithText(text(R.string.general_next)).performClick()
        rule.onNodeWithText("introduction").assertExists()
    }
}
