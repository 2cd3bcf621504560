/*
 * Runs the alerts tab of HomeActivity and AlertPlaybackActivity against LegacyWorld, which signs
 * the user in, pairs cameras and records alerts in the cloud; tearDown resets it after each test.
 * Alerts reach the app only through AlertViewModel.syncAlerts, which synced() wraps into a
 * blocking read. openPlayback hands the synced item to the playback screen as the list would. UI
 * results appear later, so checks poll with waitFor, turning unmet conditions into null with
 * takeIf.
 */
package com.cyvitia.app.legacy

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.feature.alert.AlertPlaybackActivity
import com.cyvitia.app.feature.alert.adapter.AlertItemViewHolder
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.model.AlertItem
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.waitFor
import com.cyvitia.app.viewmodel.AlertViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The alerts tab and an alert's playback screen, for alerts a paired camera reported to the cloud. */
@RunWith(RobolectricTestRunner::class)
class AlertsTest {
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun alertsTab_listsTheReportedAlert_aTapOpensItsPlayback() {
        LegacyWorld.signedIn()
        val alertId = LegacyWorld.alert(LegacyWorld.pairedCamera("CBALRT0001"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the navigation item switches HomeActivity to its alerts fragment.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_alerts

        val list = home.notificationsFragment!!.requireView().findViewById<RecyclerView>(R.id.alerts_recycler_view)
        // Waits for an alert row that has been laid out; a height of 0 means it has not been
        // measured yet.
        val row = waitFor {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { it is AlertItemViewHolder && it.itemView.height > 0 }
        }
        row.itemView.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(AlertPlaybackActivity::class.java.name, started.component?.className)
        // The extra is the synced AlertItem, and its id must match the alert recorded in the
        // cloud.
        assertEquals(alertId, (started.getSerializableExtra("alert_item") as AlertItem).alert_id)
    }

    @Test
    fun alertsTab_showsTheCloudsBannerAnnouncement() {
        LegacyWorld.signedIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_alerts

        val banner = home.notificationsFragment!!.requireView().findViewById<ViewGroup>(R.id.announce_layout)
        // The title must be visible with a real height, so the banner has been filled and laid
        // out.
        val title = waitFor { banner.findViewById<TextView>(R.id.announce_title)?.takeIf { it.isShown && it.height > 0 } }
        assertEquals("Welcome", title.text.toString())
    }

    @Test
    fun playback_playsTheRecordingAroundTheAlert() {
        // an alert of an hour ago: the SD card's recording carries its own time, and the clip plays on from it
        val (camera, playback) = openPlayback("CBALRT0002", "CUBO_ALERT_CRY", connected = true, ts = System.currentTimeMillis() / 1000 - 3600)
        playback.findViewById<android.view.View>(R.id.play_pause_ibtn).performClick()
        // Playback is confirmed twice: the camera receives the request, and then the seek bar
        // moves past 0.
        waitFor { camera.fake.countReceived(794).takeIf { it > 0 } }
        val seekBar = playback.findViewById<SeekBar>(R.id.playback_sb)
        waitFor { seekBar.progress.takeIf { it > 0 } }
    }

    @Test
    fun playback_inaccurateFeedbackAndDeleteReachTheCloud_theNextSyncDropsTheAlert() {
        // an alert of a minute ago: the next sync asks from the second after it, and the deletion comes later
        val (_, playback) = openPlayback("CBALRT0003", "CUBO_ALERT_FACE_COVER", ts = System.currentTimeMillis() / 1000 - 60)
        playback.findViewById<android.view.View>(R.id.feedback_inaccurate_btn).performClick()
        // Polls the cloud's stored alerts until the first one carries feedback 1 from the
        // inaccurate button.
        waitFor { LegacyWorld.cloudAlerts().getJSONObject(0).getInt("feedback").takeIf { it == 1 } }

        shadowOf(playback).clickMenuItem(R.id.action_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishes once the delete is done, so the cloud check below runs after it.
        waitFor { playback.isFinishing.takeIf { it } }
        assertEquals(0, LegacyWorld.cloudAlerts().length())
        // A new view model syncs again, and the deleted alert must be gone from the app's store.
        assertNull(synced(AlertViewModel(app)) { it.getAlertItem(alertId(playback)) })
    }

    @Test
    fun alertsTab_moreAlertsThanTheCloudSendsAtOnce_theSyncEndsWithTheNewest() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBALRT0005")
        val ts = System.currentTimeMillis() / 1000 - 120
        // 51 alerts one second apart, from ts to ts + 50, so the last one is the newest.
        val alertIds = (0..50).map { LegacyWorld.alert(camera, ts = ts + it) } // one more than a page of the cloud's list
        // The sync must get through all of them and store the newest.
        assertEquals(alertIds.last(), synced(AlertViewModel(app)) { it.getAlertItem(alertIds.last())?.alert_id })
    }

    @Test
    fun playback_humidityAlertWithWholeNumberBounds_showsItsBounds() {
        // the camera sends a bound without decimals ("40") as well as one with ("60.5")
        val bounds = JSONObject().put("low", "40").put("high", "60.5").put("humid", "65")
        val (_, playback) = openPlayback("CBALRT0004", "CUBO_ALERT_HUMIDITY", params = bounds)
        val detail = playback.findViewById<TextView>(R.id.alert_detail_tv).text.toString()
        // With low "40" and high "60.5", the text must show 40 and 60, the decimal bound appearing
        // as a whole number.
        assertTrue(detail, detail.contains("below 40% or above 60%"))
    }

    private fun alertId(playback: AlertPlaybackActivity) = (playback.intent.getSerializableExtra("alert_item") as AlertItem).alert_id

    /** What [read] finds in the app's alert store once a sync of [alerts] has finished. */
    private fun <T> synced(alerts: AlertViewModel, read: (AlertViewModel) -> T): T = awaitValue { done ->
        alerts.syncAlerts(object : AlertViewModel.ViewModelListener {
            // done gets what read finds once the sync finishes; a failed sync never calls done.
            override fun onSyncFinish() = done(read(alerts))
            override fun onSyncFailed() = Unit
        })
    }

    /** The playback of a fresh alert of [tp] (its recording is the 25 s around it), opened with the extras the alerts list gives it. */
    private fun openPlayback(deviceId: String, tp: String, connected: Boolean = false, ts: Long = System.currentTimeMillis() / 1000, params: JSONObject = JSONObject()):
        Pair<LegacyWorld.Camera, AlertPlaybackActivity> {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera(deviceId)
        if (connected) LegacyWorld.synced(camera)
        val alertId = LegacyWorld.alert(camera, tp, ts, params)
        // The item comes from the app's own store after a sync, the same object the list would
        // pass.
        val item = synced(AlertViewModel(app)) { it.getAlertItem(alertId) }!!
        val intent = Intent(app, AlertPlaybackActivity::class.java)
            .putExtra("alert_item", item).putExtra("is_first_cough", false)
        val playback = Robolectric.buildActivity(AlertPlaybackActivity::class.java, intent).setup().get()
        // A visible title shows that the screen set itself up from the extra.
        assertTrue(playback.findViewById<android.view.View>(R.id.alert_title_tv).isShown)
        return camera to playback
    }
}
