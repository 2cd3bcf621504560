/*
 * A Robolectric test of the baby zone editor against a connected fake camera. The activity asks
 * the camera for its detection zone when it opens. The test waits for the BabyZoneView to show
 * that zone, rotates it, saves, and decodes the camera's last set request with
 * SMsgAVIoctrlSetDetectionZoneReq. It then compares the sent box with the one on screen and checks
 * that a reopened editor shows it. tearDown clears CameraManager clients and LegacyWorld because
 * both outlive a single test.
 */
package com.cyvitia.app.legacy

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.babyzone.BabyZoneActivity
import com.cyvitia.app.feature.babyzone.view.BabyZoneView
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.connectedCamera
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.waitFor
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneReq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BabyZoneTest {
    @After
    fun tearDown() {
        CameraManager.getInstance().removeAllClient()
        LegacyWorld.reset()
    }

    @Test
    fun babyZone_theRotatedZoneIsSavedOnTheCamera_andTheScreenClosesAndReopensWithIt() {
        signedIn()
        val camera = connectedCamera("CBZONE0001")
        // as ActivityUtils.launchBabyZoneActivity opens it from the camera's settings
        val intent = Intent(app, BabyZoneActivity::class.java).putExtra("device_id", "CBZONE0001")
        val screen = Robolectric.buildActivity(BabyZoneActivity::class.java, intent).setup().get()
        // The view's position stays null until the camera's answer arrives.
        waitFor { screen.findViewById<BabyZoneView>(R.id.baby_zone_view)?.position } // the zone the camera answered
        val save = screen.findViewById<Toolbar>(R.id.m_toolbar).menu.findItem(R.id.action_save)
        // Save stays disabled while the zone still equals what the camera sent.
        assertFalse(save.isEnabled)

        screen.findViewById<View>(R.id.rotate_detection_zone_layout).performClick()
        // Reads the box only after the rotate click, so it is the rotated zone that the save must
        // send.
        val shown = screen.findViewById<BabyZoneView>(R.id.baby_zone_view).position
        // Rotating counts as a change, which enables save.
        assertTrue(save.isEnabled)
        screen.findViewById<Toolbar>(R.id.m_toolbar).menu.performIdentifierAction(R.id.action_save, 0)

        waitFor { screen.isFinishing.takeIf { it } }
        // The raw bytes of the last request under command 2354 are parsed as a set-detection-zone
        // request.
        val sent = SMsgAVIoctrlSetDetectionZoneReq(camera.lastRequest(2354))
        // The four edges are compared in the same order, min x, min y, max x, max y, so a swapped
        // or shifted edge fails.
        assertEquals(listOf(shown.x_min, shown.y_min, shown.x_max, shown.y_max), listOf(sent.x_min, sent.y_min, sent.x_max, sent.y_max))
        // turned upright: the crib box is now taller than wide
        assertTrue(sent.y_max - sent.y_min > sent.x_max - sent.x_min)
        // reopened, the page shows the zone the camera kept
        val again = Robolectric.buildActivity(BabyZoneActivity::class.java, intent).setup().get()
        val view = again.findViewById<BabyZoneView>(R.id.baby_zone_view)
        // The reopened editor reads the zone from the camera again. The wait ends only when all
        // four edges equal what was sent.
        waitFor { view.position?.takeIf { listOf(it.x_min, it.y_min, it.x_max, it.y_max) == listOf(sent.x_min, sent.y_min, sent.x_max, sent.y_max) } }
    }
}
