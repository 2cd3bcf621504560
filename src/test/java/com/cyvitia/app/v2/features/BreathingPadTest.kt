/*
 * Tests three breathing-pad graphs that MainActivity opens for a connected camera: the tutorial,
 * the sleep-safety switch and the pad settings. Each test signs in, connects a FakeCamera under
 * its own device id, then opens a graph with openGraph and waits on the NavHostFragment's current
 * page. The camera clients and LegacyWorld are cleared after each test, so device ids and sessions
 * do not carry over.
 */
package com.cyvitia.app.v2.features

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.babyzone.view.BabyZoneView
import com.cyvitia.app.legacy.LegacyWorld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The breathing pad's pages in MainActivity, against a fake camera over the TUTK stand-in. */
@RunWith(RobolectricTestRunner::class)
class BreathingPadTest {
    @After
    fun tearDown() {
        // Clients are removed before LegacyWorld is reset, so no live camera connection carries
        // into the next test.
        CameraManager.getInstance().removeAllClient()
        LegacyWorld.reset()
    }

    @Test
    fun tutorial_saveSettingsOnStep4_goesOnToStep5() {
        signedIn()
        connectedCamera("CBPADTUT01")
        val host = openGraph(NavClass.PAD_TUTORIAL, "CBPADTUT01")
        // Read again on every call, because each navigation swaps in a new primary fragment.
        val page = { host.childFragmentManager.primaryNavigationFragment?.view }
        // Next on the introduction, the disclaimer and steps 1 to 3
        repeat(5) { i -> waitFor { page()?.takeIf { host.navController.currentBackStack.value.size == i + 2 } }.findViewById<View>(R.id.btn_next).performClick() }
        // step 4 shows the camera's crib zone; Save settings stores it on the camera
        waitFor { page()?.takeIf { host.navController.currentDestination?.id == R.id.pad_tutorial_step_4 } }
        // Save settings is pressed only once the zone view has a position, that is, once the
        // camera's crib zone has been shown.
        waitFor { page()?.findViewById<BabyZoneView>(R.id.baby_zone_view)?.position }
        page()!!.findViewById<View>(R.id.btn_settings).performClick()
        // Only the pad_tutorial_step_5 destination ends the wait; staying on step 4 times out
        // after 20 s.
        waitFor { host.navController.currentDestination?.takeIf { it.id == R.id.pad_tutorial_step_5 } }
    }

    @Test
    fun sleepSafety_oneTapOn_staysOn_withNoDialog() {
        signedIn()
        val camera = connectedCamera("CBSAFE0001")
        val host = openGraph(NavClass.SLEEP_SAFETY_ALERT, "CBSAFE0001")
        val switch = waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<SwitchCompat>(R.id.sleep_safety_sw) }
        // The click waits until FakeCamera has counted at least one 2330 message and CameraManager
        // holds a sleep-safety setting, so it acts on a page that has finished loading.
        waitFor { camera.countReceived(2330).takeIf { it > 0 && CameraManager.getInstance().getSleepSafetySetting("CBSAFE0001") != null } }
        switch.performClick()
        // the switch is sent on, then the page reads the setting back
        waitFor { CameraManager.getInstance().getSleepSafetySetting("CBSAFE0001")?.takeIf { it.safety_alert == 1 } }
        // A further simulated second lets any late reply, dialog or switch reset take effect
        // before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(switch.isChecked)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun padSettings_aReadyPadTooLowToUpdate_saysTheBatteryIsLow() {
        signedIn()
        val camera = connectedCamera("CBPADLOW01")
        // the pad in range waits to update: its battery is too low
        camera.padUpdateState = 3
        camera.padUpdateResult = 3
        // Gives the camera a pad MAC address, so the settings page has a pad to report on.
        CameraManager.getInstance().sendMatConfigSetMacAddrCommand("CBPADLOW01", "B4:E6:2D:00:00:01", null)
        val host = openGraph(NavClass.PAD_SETTINGS, "CBPADLOW01")
        // textsOn skips hidden views, so this waits until the "connected" text is actually on
        // screen.
        val page = waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.takeIf { app.getString(R.string.general_connected) in textsOn(it) } }
        assertEquals(app.getString(R.string.pad_low_battery_note), page.findViewById<TextView>(R.id.mat_firmware_state).text.toString())
    }
}
