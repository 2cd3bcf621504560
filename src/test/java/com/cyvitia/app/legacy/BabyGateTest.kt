/*
 * Robolectric tests of the baby gate editor against a connected fake camera. Each test signs in,
 * connects a camera, asks the CameraManager singleton to read the camera's zone and waits for it,
 * then builds BabyGateActivity with the camera's device_id, as the settings page does. The first
 * test saves a typed name and follows it into the camera's request and back into a reopened
 * editor. The second checks that an overlong paste is cut to the camera's limit. CameraManager
 * clients and LegacyWorld are shared state, so tearDown clears both after every test.
 */
package com.cyvitia.app.legacy

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.babygate.BabyGateActivity
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.connectedCamera
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BabyGateTest {
    @After
    fun tearDown() {
        // Clients are dropped before the world is reset, so no connection from this test is still
        // open when the next test's camera connects.
        CameraManager.getInstance().removeAllClient()
        LegacyWorld.reset()
    }

    @Test
    fun babyGate_theNamedDangerZoneIsSavedOnTheCamera_andTheEditorReopensWithIt() {
        signedIn()
        val camera = connectedCamera("CBGATE0001")
        val manager = CameraManager.getInstance()
        // the camera's settings page reads the zone before it offers the editor
        manager.sendBabyGate2GetCommand("CBGATE0001")
        // Waits until the zone read from the camera is stored in the manager, because the editor
        // is only opened once that zone exists.
        waitFor { manager.getDangerZone2("CBGATE0001") }
        // as ActivityUtils.launchDangerZoneActivity opens it
        val intent = Intent(app, BabyGateActivity::class.java).putExtra("device_id", "CBGATE0001")
        // setup() takes the activity through create, start and resume, so its views and toolbar
        // menu exist when the next lines use them.
        val screen = Robolectric.buildActivity(BabyGateActivity::class.java, intent).setup().get()

        screen.findViewById<EditText>(R.id.bbgate_name_et).setText("Stairs")
        val menu = screen.findViewById<Toolbar>(R.id.m_toolbar).menu
        // Typing a name is enough to enable saving here.
        assertTrue(menu.findItem(R.id.action_save).isEnabled)
        menu.performIdentifierAction(R.id.action_save, 0)

        // takeIf turns a false isFinishing into null, so the wait ends only once the editor has
        // started closing after the save.
        waitFor { screen.isFinishing.takeIf { it } }
        // The last request the camera got under command 4614 is read as UTF-8 text, and the typed
        // name must appear in it.
        val sent = String(camera.lastRequest(4614)!!, Charsets.UTF_8)
        assertTrue(sent.contains("Stairs"))
        // the settings page reads the zone again before it reopens the editor: the camera kept the name
        val saved = manager.getDangerZone2("CBGATE0001")
        manager.sendBabyGate2GetCommand("CBGATE0001")
        // The identity check (!==) ends the wait only when the manager holds a new zone object,
        // not the one read before the save.
        waitFor { manager.getDangerZone2("CBGATE0001").takeIf { it !== saved } }
        val again = Robolectric.buildActivity(BabyGateActivity::class.java, intent).setup().get()
        assertEquals("Stairs", again.findViewById<EditText>(R.id.bbgate_name_et).text.toString())
    }

    @Test
    fun babyGate_pastingOverPartOfAFullName_keepsTheNameWithinTheCamerasLimit() {
        signedIn()
        connectedCamera("CBGATE0002")
        val manager = CameraManager.getInstance()
        manager.sendBabyGate2GetCommand("CBGATE0002")
        waitFor { manager.getDangerZone2("CBGATE0002") }
        val intent = Intent(app, BabyGateActivity::class.java).putExtra("device_id", "CBGATE0002")
        val name = Robolectric.buildActivity(BabyGateActivity::class.java, intent).setup().get()
            .findViewById<EditText>(R.id.bbgate_name_et)

        // a name of 24 bytes, the most the camera keeps; "window" is pasted over its "crib"
        name.setText("Living room by the crib!")
        // Indices 19 to 23 are "crib". Putting in "window" would make 24 - 4 + 6 = 26 bytes, so
        // the editor keeps only the first 4 characters, "wind", and stays at 24.
        name.text.replace(19, 23, "window")
        assertEquals("Living room by the wind!", name.text.toString())
    }
}
