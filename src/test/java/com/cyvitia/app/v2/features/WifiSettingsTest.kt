/*
 * Opens the camera's Wi-Fi page, follows its change button to the reset activity and completes the
 * reset. The test reads the request id the app sends to the camera and registers the camera under
 * that id through LocalCloud. The settings activity is closed before the captured reset intent is
 * launched for its result, which must be WIFI_SETUP_COMPLETED.
 */
package com.cyvitia.app.v2.features

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.v2.features.setting.wifi.WifiSettingsActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The camera's Wi-Fi page, and moving the camera to another network through the reset flow. */
@RunWith(RobolectricTestRunner::class)
class WifiSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = LegacyWorld.reset()

    /**
     * runCatching turns a failed assertExists into false, so callers can poll this.
     */
    private fun shown(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    @Test
    fun wifiPage_showsTheCamerasNetwork_andTheResetRegistersItOnTheNewOne() {
        signedIn()
        val camera = connectedCamera("CBWIFI0001")
        CameraManager.getInstance().startLiveStream("CBWIFI0001")
        // Waits until the camera's state reaches 4 or more before the page opens.
        waitFor { CameraManager.getInstance().getState("CBWIFI0001").takeIf { it >= 4 } }
        val settings = ActivityScenario.launch<WifiSettingsActivity>(
            Intent(app, WifiSettingsActivity::class.java).putExtra("device_id", "CBWIFI0001")
        )
        // The page shows the camera's current network name.
        waitFor { shown("FakeWifi").takeIf { it } }

        compose.onNode(hasClickAction() and hasText(app.getString(R.string.general_change_wifi))).performClick()
        // Walks the started intents to the reset activity, matched by the end of its class name.
        val reset = waitFor {
            generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className?.endsWith(".WifiResetActivity") == true }
        }
        assertEquals("CBWIFI0001", reset.getStringExtra("cameraId"))
        // Closes the settings page before the reset intent is launched again below, this time for
        // its result.
        settings.close()

        val scenario = ActivityScenario.launchActivityForResult<android.app.Activity>(reset)
        compose.typeInto(app.getString(R.string.wifi_ssid), "NewHome")
        compose.typeInto(app.getString(R.string.general_password), "new-wifi-pass")
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.general_continue))).performClick()

        // The camera gets the network and the setup request id (after a 4-byte id), joins it and registers.
        val request = waitFor { camera.lastRequest(2316) }
        // Bytes 4 to 35 hold the id as text padded with NULs: 123 followed by zero bytes trims to
        // 123.
        val rid = String(request, 4, 32).trimEnd('\u0000').toLong()
        // Registers the camera under that id with its uid and password, as the camera would after
        // joining.
        LocalCloud.call("POST", "/device/register", JSONObject().put("rid", rid).put("device_id", "CBWIFI0001")
            .put("license_id", camera.uid).put("dev_admin_pwd", camera.password))
        waitFor(60_000) { shown(app.getString(R.string.general_setup_success)).takeIf { it } }
        compose.onNode(hasClickAction() and hasText(app.getString(R.string.general_done))).performClick()
        // Done ends the reset with WIFI_SETUP_COMPLETED as its result.
        assertEquals(WifiSettingsActivity.WIFI_SETUP_COMPLETED, scenario.result.resultCode)
    }
}
