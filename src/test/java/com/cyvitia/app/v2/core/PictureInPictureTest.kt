/*
 * Checks the picture-in-picture hand-off under Robolectric. A launcher call from a plain activity
 * starts the PiP screen for a result with launch-into-PiP options, and building that screen from
 * the same intent starts the foreground service in PiP mode. A second test opens Home with a
 * paired camera, taps the tile's PiP button and closes the PiP screen, then waits for the tile's
 * notice to disappear. tearDown clears the PiP state first and then resets LegacyWorld.
 */
package com.cyvitia.app.v2.core

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.memory.view.ItemPostsFragment
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.features.pipscreen.PIPScreenActivity
import com.cyvitia.app.service.CuboForegroundService
import com.cyvitia.app.v2.utils.PIPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A camera view hands its camera to the picture-in-picture screen, which opens in PiP with the PiP service on. */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureTest {
    @After
    fun tearDown() {
        PIPUtils.cleanPIPState()
        LegacyWorld.reset()
    }

    @Test
    fun theScreenIsLaunchedIntoPip_andRunsThePipForegroundService() {
        val sender = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityUtils.launchPIPActivity(sender, "CBPIP00001", "Timeline", intArrayOf(0, 0))

        // From Android 13 the start itself asks for picture-in-picture (16:9).
        val started = shadowOf(sender).nextStartedActivityForResult
        assertEquals(PIPScreenActivity::class.java.name, started.intent.component?.className)
        // The options bundle is searched by key name, ignoring case, so this checks only that a
        // launch-into-PiP entry is present, not its ratio.
        assertTrue(started.options.keySet().any { it.contains("launchIntoPip", ignoreCase = true) })

        // Building the activity from the captured intent gives it the same extras, so pipDeviceId
        // must come back as the id passed to launchPIPActivity.
        val pip = Robolectric.buildActivity(PIPScreenActivity::class.java, started.intent).setup().get()
        assertEquals("CBPIP00001", pip.pipDeviceId)
        assertTrue(PIPUtils.isPIPRunning())
        // The service start is recorded on the application's shadow, not on the activity's.
        val service = shadowOf(pip.application).nextStartedService
        assertEquals(CuboForegroundService::class.java.name, service.component?.className)
        assertEquals("MODE_PIP", service.getStringExtra("FOREGROUND_SERVICE_MODE"))
    }

    @Test
    fun afterPipCloses_theHomeTileShowsTheLiveViewAndNoNotice() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBPIPHOME1")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        LegacyWorld.awaitCameraState(camera.deviceId, 4)
        val tile = awaitUntil { home.postsFragment?.childFragmentManager?.fragments?.filterIsInstance<ItemPostsFragment>()?.firstOrNull()?.view }
        val notice = tile.findViewById<View>(R.id.camera_state_view).findViewById<View>(R.id.state_desc)

        tile.findViewById<View>(R.id.btn_pip_mode).performClick()
        assertTrue(notice.isShown) // "The live view is open in picture in picture."
        // The PiP screen is built from the intent Home started for a result, which is the same
        // path the tile's button takes.
        val pip = Robolectric.buildActivity(PIPScreenActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup()
        pip.pause().stop().destroy() // the user closes the PiP window
        // The notice view was captured before the click and must become hidden once the PiP screen
        // is destroyed; takeUnless gives null while it is still shown.
        awaitUntil { notice.takeUnless { it.isShown } }
        assertFalse(tile.findViewById<View>(R.id.state_view).isShown)
    }
}
