/*
 * Drives the smart thermometer's tutorial, alert and settings pages in MainActivity's navigation
 * graphs, and reads what the app sends to the camera through the camera's recorded requests. The
 * pairing test walks the tutorial to the connected page and then checks the threshold sent when
 * the high-alert switch is flipped. The offline test checks that a flip without a network is
 * undone and nothing is sent, and the rotation test checks the disconnect dialog after the
 * activity is recreated. LegacyWorld is reset after each test.
 */
package com.cyvitia.app.v2.features

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.legacy.LegacyWorld
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The smart thermometer's pages in MainActivity, against a fake camera with a thermometer in its range. */
@RunWith(RobolectricTestRunner::class)
class SmartTempTest {
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun pairPage_scansAndPairs_showsConnected_andTheHighAlertSendsAThreshold() {
        signedIn()
        val camera = connectedCamera("CBTEMP0001")
        val host = openGraph(NavClass.SMART_TEMP_TUTORIAL, "CBTEMP0001")
        // Only a resumed fragment's view counts, so a page that is still being replaced is not
        // taken for the current one.
        val page = { host.childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }?.view }
        waitFor { page()?.findViewById<View>(R.id.btn_next) }.performClick()
        // the pair page finds the camera's thermometer unpaired, scans, pairs it and the next page shows it connected
        waitFor(40_000) { page()?.takeIf { host.navController.currentDestination?.id == R.id.smart_temp_tutorial_connected } }
        // The connected page's serial text must contain TH0001.
        val sn = waitFor { page()?.findViewById<TextView>(R.id.connected_sn_tv)?.takeIf { it.text.contains("TH0001") } }
        assertTrue(page()!!.findViewById<View>(R.id.connected_ll).isShown)
        assertTrue(sn.isShown)

        // turning the high alert on sends the camera's threshold, not 0
        val alerts = openGraph(NavClass.SMART_TEMP_ALERTS, "CBTEMP0001")
        // The config must be loaded before the switch is flipped, because the threshold that gets
        // sent comes from the camera.
        waitFor { CameraManager.getInstance().getSmartTempConfig("CBTEMP0001") }
        val switch = waitFor { alerts.childFragmentManager.primaryNavigationFragment?.view?.findViewById<SwitchCompat>(R.id.high_temp_alert_sw) }
        switch.performClick()
        // Reads the last request for 4878 as little-endian; the wait holds until the int at byte 4
        // is 1, and the float at byte 8 must then be 38 within 0.01.
        val sent = waitFor { camera.lastRequest(4878)?.let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN) }?.takeIf { it.getInt(4) == 1 } }
        assertEquals(38f, sent.getFloat(8), 0.01f)
    }

    @Test
    fun offline_theHighAlertSwitchFlipsBack_andBackOnlineTheNextFlipIsSent() {
        signedIn()
        val camera = connectedCamera("CBTEMP0002")
        val alerts = openGraph(NavClass.SMART_TEMP_ALERTS, "CBTEMP0002")
        waitFor { CameraManager.getInstance().getSmartTempConfig("CBTEMP0002") }
        val switch = waitFor { alerts.childFragmentManager.primaryNavigationFragment?.view?.findViewById<SwitchCompat>(R.id.high_temp_alert_sw) }
        // The alert starts off, so the flip below tries to turn it on.
        assertFalse(switch.isChecked)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network info is kept so it can be restored later.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        // With no active network, the flip must be refused.
        connectivity.setActiveNetworkInfo(null)
        switch.performClick()
        waitFor { true }
        // The switch is back off, and no alert request reached the camera.
        assertFalse(switch.isChecked)
        assertNull(camera.lastRequest(4878))
        // the flip's no-internet dialog is answered, so it holds the dialogs' shared guard no longer
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // back online, the next flip turns the alert on at the camera
        connectivity.setActiveNetworkInfo(network)
        switch.performClick()
        // This time a request with 1 at byte 4 arrives.
        waitFor { camera.lastRequest(4878)?.let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN) }?.takeIf { it.getInt(4) == 1 } }
    }

    @Test
    fun settings_aRotationWithTheDisconnectDialogOpen_theNextDisconnectStillAsks() {
        signedIn()
        connectedCamera("CBTEMP0003")
        val intent = Intent(app, MainActivity::class.java).putExtra("action", NavClass.SMART_TEMP_SETTINGS).putExtra("device_id", "CBTEMP0003")
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Looks the page up afresh on every call, because recreate replaces the activity and its
        // fragments, and an old view would be detached.
        val disconnect = { waitFor { (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.smart_temp_disconnect_ctl) } }
        disconnect().performClick()
        // The first disconnect dialog is kept, to tell it apart from the one after the rotation.
        val first = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // the device turns with the dialog open, which goes with its screen
        controller.recreate()
        disconnect().performClick()
        // Within 5 seconds a new dialog, not the one from before the rotation, must be showing.
        val second = waitFor(5_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== first && it.isShowing } }
        // Closes the second dialog with its negative button.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    }
}
