/*
 * Tests the growth set-up under Robolectric, in two styles. Two tests compose single pieces
 * straight into the rule's activity: the streaming page, in a two-destination nav host with a view
 * model the test holds, and the resizable zone rectangle, in a box of known pixel size. The other
 * two launch GrowthActivity against a fake camera that liveZoneCamera first signs in, connects,
 * gives a V2 zone and starts streaming; measure then clicks through the pages and reads the zone
 * the camera ends up holding. LegacyWorld is reset after every test.
 */
package com.cyvitia.topic.growth

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.connectedCamera
import com.cyvitia.app.v2.features.growth.GrowthActivity
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.typeInto
import com.cyvitia.app.v2.features.waitFor
import com.cyvitia.app.v2.model.AudioOption
import com.cyvitia.app.v2.utils.helper.DeviceDataHelper
import com.cyvitia.common.navigation.AppNavHost
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Growth
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity
import com.cyvitia.topic.growth.detectzone.components.ResizableDraggableRectangle
import com.cyvitia.topic.growth.detectzone.stateholders.CameraState
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel
import com.cyvitia.topic.growth.streaming.screens.StreamingScreen
import com.cyvitia.topic.settledCompose
import com.tutk.IOTC.fake.FakeCamera
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneV2Resp
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneV2Req
import com.tutk.IOTC.messages.SMsgFeatureSupportResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The growth set-up starts on the camera's live view and moves on once the stream runs. */
@RunWith(RobolectricTestRunner::class)
class GrowthScreensTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * settledCompose is the outer rule, so it starts before the compose rule and finishes after
     * it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(settledCompose).around(rule)

    /**
     * Labels are read from the running activity's resources, so they match the strings the
     * composables draw.
     */
    private fun text(id: Int) = rule.activity.getString(id)

    @Test
    fun streamPreviewGoesOnOnlyWhileTheCameraStreams() {
        // Created outside setContent so the test can change the camera state after composition;
        // the screen sees the same instance.
        val viewModel = MattressViewModel()
        rule.setContent {
            val navController = rememberNavController()
            CompositionLocalProvider(LocalNavController provides navController) {
                BrandTheme {
                    // Only two destinations are registered, so a working Next can only reach the
                    // plain "introduction" text.
                    AppNavHost(navController, Growth.StreamPreview) {
                        composable<Growth.StreamPreview> {
                            // A no-op surface callback, since no video is decoded here.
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
        // Before any camera state is set, Next must not navigate.
        rule.onNodeWithText(text(R.string.livefeed_welcome)).assertExists()
        rule.onNodeWithText(text(R.string.general_next)).performClick()
        rule.onNodeWithText("introduction").assertDoesNotExist()

        // Only once the view model reports STATE_LIVESTREAM does the same click open the
        // introduction.
        viewModel.updateCameraState(CameraState.STATE_LIVESTREAM)
        rule.onNodeWithText(text(R.string.general_next)).performClick()
        rule.onNodeWithText("introduction").assertExists()
    }

    @Test
    fun shrinkingTheZonePastItsSmallestSizeLeavesItsCornerInPlace() {
        // The callback's x and y are offsets of the zone's centre from the box centre (150, 150),
        // so the top-left is centre plus offset minus half the size. At the start, x = 0 and width
        // = 150 give 150 + 0 - 75 = 75.
        var topLeft = Offset.Zero
        rule.setContent {
            BrandTheme {
                // The box is exactly 300 px at the current density, matching parentWidthPx and
                // parentHeightPx, so zone fractions map to known pixels: 0.25 to 0.75 is 75 to
                // 225.
                Box(Modifier.size(with(LocalDensity.current) { 300f.toDp() }), contentAlignment = Alignment.Center) {
                    ResizableDraggableRectangle(
                        parentWidthPx = 300f,
                        parentHeightPx = 300f,
                        savedDetectionZone = DetectionZoneEntity(0.75f, 0.75f, 0.25f, 0.25f),
                        onChanged = { x, y, width, height, _ -> topLeft = Offset(150 + x - width / 2, 150 + y - height / 2) },
                    )
                }
            }
        }
        // the bottom-right handle, dragged up and left well past the 50 px minimum
        rule.onRoot().performTouchInput { down(Offset(223f, 223f)) }
        // Twelve moves of -20 px total -240 px, which would put the corner at about -17, far below
        // the 50 px minimum. Each move is injected on its own.
        repeat(12) { rule.onRoot().performTouchInput { moveBy(Offset(-20f, -20f)) } }
        rule.onRoot().performTouchInput { up() }
        // If the clamp moved the corner instead of stopping the size, the top-left would drift
        // below 75. The delta allows up to 1.5 px.
        assertEquals(75f, topLeft.x, 1.5f)
        assertEquals(75f, topLeft.y, 1.5f)
    }

    @After
    fun tearDown() = LegacyWorld.reset()

    /** A live camera that speaks the V2 zone (the fake describes no features), its crib zone set as the baby zone page sets it. */
    private fun liveZoneCamera(id: String): FakeCamera {
        // The user is signed in before the camera is connected.
        signedIn()
        val camera = connectedCamera(id)
        val manager = CameraManager.getInstance()
        // Without this support flag set on the client, the V2 zone calls that follow would not
        // apply to this camera.
        manager.getClient(id).updateFeatureSupport(SMsgFeatureSupportResp().apply { result = 0; support_detect_zone_v2 = 1 })
        // Sets x_max 0.75, y_max 0.75, x_min 0.25, y_min 0.5 with measurement 0. The test that
        // measures expects these same values back.
        manager.sendBabyZoneSetV2Command(id, SMsgAVIoctrlSetDetectionZoneV2Req(0.75f, 0.75f, 0.25f, 0.5f, 0), null)
        // Blocks until the manager holds a V2 zone for the camera, so the activity opens with the
        // zone already known.
        waitFor { manager.getDetectionZoneV2(id) }
        manager.startLiveStream(id)
        // takeIf turns any state below 4 into null, which waitFor keeps waiting past.
        waitFor { manager.getState(id).takeIf { it >= 4 } }
        return camera
    }

    /** GrowthActivity as growth tracking opens it for a camera that supports it. */
    private fun openGrowth(id: String) = ActivityScenario.launch<GrowthActivity>(Intent(app, GrowthActivity::class.java)
        .putExtra(GrowthActivity.ARG_CAMERA_ID, id).putExtra(GrowthActivity.ARG_GROWTH_TRACKING_SUPPORTED, true))

    /** Goes through the set-up's pages and gives a 120 cm long side; returns the zone the camera then holds. */
    private fun measure(camera: FakeCamera): SMsgAVIoctrlGetDetectionZoneV2Resp {
        // Three Nexts lead to the length page. The click-action matcher skips any non-clickable
        // text with the same label, which would make a plain text match ambiguous.
        repeat(3) { rule.onNode(hasClickAction() and hasText(text(R.string.general_next))).performClick() }
        rule.typeInto(text(R.string.long_side), "120")
        rule.onNode(hasClickAction() and hasText(text(R.string.general_done))).performClick()
        // The fake's current reply to 2380 is parsed as a zone response. Polling continues until a
        // non-zero measurement shows the Done step reached the camera.
        return waitFor { SMsgAVIoctrlGetDetectionZoneV2Resp(camera.currentReply(2380)).takeIf { it.measurement != 0 } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the aiming page's Next sits below a smaller one
    fun lengthStepKeepsTheCamerasZoneAndSendsTheLength() {
        val camera = liveZoneCamera("CBGROW0001")
        openGrowth("CBGROW0001")
        val zone = measure(camera)
        // The zone comes back as liveZoneCamera set it. The typed 120 arrives as 1200.
        assertEquals(listOf(0.75f, 0.75f, 0.25f, 0.5f, 1200),
            listOf(zone.x_max_normalized, zone.y_max_normalized, zone.x_min_normalized, zone.y_min_normalized, zone.measurement))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aFinishedSetupGivesTheCameraItsSoundBack() {
        val camera = liveZoneCamera("CBGROW0002")
        // use closes the scenario when the block ends, after the sound has been checked.
        openGrowth("CBGROW0002").use {
            // muted while the set-up runs
            waitFor { DeviceDataHelper.Audio.isMute("CBGROW0002").takeIf { it } }
            measure(camera)
            // the page follows the camera's answer frame by frame
            waitFor { rule.mainClock.advanceTimeByFrame(); DeviceDataHelper.Audio.get("CBGROW0002").takeIf { it == AudioOption.default() } }
        }
    }
}
