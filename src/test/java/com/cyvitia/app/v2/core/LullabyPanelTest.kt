/*
 * Checks the home screen's lullaby panel, the lullaby sheet and the schedule-setting page under
 * Robolectric, against fake P2P cameras. The first test brings up the P2P modules and a FakeCamera
 * itself and adds that camera to the CameraManager singleton. It then checks play, stop and volume
 * through the manager's recorded lullaby state and the camera's stored reply. The other two tests
 * use LegacyWorld's signed-in account and paired camera and inspect the real views. Each
 * asynchronous step is polled with awaitUntil, which idles the main looper, and LegacyWorld.reset
 * runs after every test.
 */
package com.cyvitia.app.v2.core

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.v2.features.NavClass
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.lullaby.view.LullabyScheduleSettingFragment
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesBottomSheetDiamond
import com.cyvitia.app.v2.features.openGraph
import com.cyvitia.app.v2.viewmodel.home.LullabyPanelAction
import com.cyvitia.app.v2.viewmodel.home.LullabyPanelViewModel
import com.google.android.material.tabs.TabLayout
import com.tutk.IOTC.AVAPIs
import com.tutk.IOTC.IOTCAPIs
import com.tutk.IOTC.fake.FakeCamera
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home's lullaby panel plays and stops the song on the selected camera; the lullaby sheet sets its volume and lists the songs of each category. */
@RunWith(RobolectricTestRunner::class)
class LullabyPanelTest {
    /**
     * A getter, so each use reads CameraManager.getInstance() at that moment.
     */
    private val manager get() = CameraManager.getInstance()

    /**
     * Runs after every test, including failed ones.
     */
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun panelPlaysThenStopsTheSong_andTheVolumeReachesTheCamera() {
        // The SDK stand-in refuses the app's licence key, so the P2P modules are brought up here.
        IOTCAPIs.IOTC_Initialize2(0)
        AVAPIs.avInitialize(10)
        val deviceId = "CBLULLABY1"
        // The registered camera's uid becomes the client's license_id, so the manager connects to
        // this fake.
        val camera = FakeCamera.register(FakeCamera("UID$deviceId", "pw"))
        manager.addClient(DeviceItem().apply {
            device_id = deviceId; license_id = camera.uid; dev_admin_id = "admin"; dev_admin_pwd = "pw"
            tag = "3"; role = "admin"; permission = ""
        })
        // Waits for the manager to report state 2 for the camera before the panel is used.
        awaitUntil { manager.getState(deviceId).takeIf { it == 2 } }
        // Stores the device id in preferences, since the panel takes no device argument.
        app.updatePreferenceDeviceId(deviceId)

        // Opening the panel reads the camera's lullaby state; a first tap plays the song, a second stops it.
        val panel = LullabyPanelViewModel()
        panel.isNewLullabyListSupported()
        // Waits until the manager holds both a lullaby action and a volume-duration entry for the
        // camera before the first tap.
        awaitUntil { manager.getLullabyAction(deviceId)?.let { manager.getLullabyVolDuration(deviceId) } }
        panel.checkLullabySong()
        assertTrue(awaitUntil { panel.uiState.value as? LullabyPanelAction.PlaySong }.isSuccessful)
        // After PlaySong succeeds, the manager's action must become PLAY (compared by enum
        // ordinal) before the second tap.
        awaitUntil { manager.getLullabyAction(deviceId)?.takeIf { it.action == LullabyManager.LullabyAction.PLAY.ordinal } }
        panel.checkLullabySong()
        assertTrue(awaitUntil { panel.uiState.value as? LullabyPanelAction.PauseSong }.isSuccessful)
        awaitUntil { manager.getLullabyAction(deviceId)?.takeIf { it.action == LullabyManager.LullabyAction.STOP.ordinal } }

        // The sheet's volume control sends the new level with the kept duration.
        var sent = false
        LullabyManager.getInstance().setVolume(deviceId, LullabyManager.LullabyVolume.HIGH.volume,
            object : CameraManager.SetCommandResultListener {
                override fun success() { sent = true }
                override fun failed(errno: Int) {}
            })
        awaitUntil { sent.takeIf { it } }
        // Reads the camera's current reply for command 2440 as little-endian. The int at byte
        // offset 12 must equal the HIGH volume.
        val reply = ByteBuffer.wrap(camera.currentReply(2440)).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(LullabyManager.LullabyVolume.HIGH.volume, reply.getInt(12))
    }

    @Test
    fun lullabySheet_categoryTabsListTheirSongs() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBLULLSH01")
        camera.fake.serverType = 0x800 or 0x4000 // the lullaby list the camera keeps, with a subscription
        // Each song is an id plus a category. With one lullaby and one noise, each of those two
        // tabs lists exactly one song.
        val song = { id: LullabyManager.LullabyUuid, category: String -> JSONObject().put("id", id.lullabyUuid).put("category", category) }
        val config = JSONObject().put("v", 1).put("songs", JSONArray()
            .put(song(LullabyManager.LullabyUuid.LULLABY_1, "lullabies")).put(song(LullabyManager.LullabyUuid.NOISE_1, "noise")))
        camera.fake.putFile(101, config.toString().toByteArray())
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits for camera state 2 before the sheet is opened.
        LegacyWorld.awaitCameraState(camera.deviceId, 2)

        home.postsFragment!!.requireView().findViewById<View>(R.id.btn_playlist).performClick()
        val sheet = awaitUntil { home.supportFragmentManager.fragments.filterIsInstance<LullabiesBottomSheetDiamond>().firstOrNull()?.view }
        val tabs = sheet.findViewById<TabLayout>(R.id.lullaby_fav_list_tl)
        val categories = listOf(R.string.lullaby_category_lullabies, R.string.lullaby_category_noises,
            R.string.lullaby_category_light, R.string.lullaby_category_classical).map { app.getString(it) }
        // The tab labels must appear in exactly this order.
        assertEquals(categories, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = sheet.findViewById<RecyclerView>(R.id.playlist_recyclerview)
        // The noise tab (index 1) must show the birds title and the lullaby tab (index 0) the star
        // title, one song each.
        for ((tab, title) in listOf(1 to R.string.lullaby_noises_birds, 0 to R.string.lullaby_lullabies_star)) {
            tabs.getTabAt(tab)!!.select()
            awaitUntil {
                // The list is measured and laid out on every poll so that the RecyclerView creates
                // its child rows.
                list.measure(0, 0); list.layout(0, 0, 480, 800)
                list.takeIf { it.childCount == 1 }?.getChildAt(0)?.findViewById<TextView>(R.id.song_title)?.text?.takeIf { it == app.getString(title) }
            }
        }
    }

    @Test
    fun scheduleSetting_cannotSaveWithoutASong() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBSCHED001")
        val host = openGraph(NavClass.LULLABY_SCHEDULE, camera.deviceId)
        host.navController.navigate(R.id.action_to_schedule_setting, bundleOf("device_id" to camera.deviceId))
        // Waits until the schedule page is the primary navigation fragment and is resumed before
        // its view is used.
        val page = awaitUntil { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleSettingFragment)?.takeIf { it.isResumed }?.view }

        // a start time and a play time are picked, no song
        for (field in listOf(R.id.lullaby_schedule_start_time_tv, R.id.lullaby_schedule_play_time_tv)) {
            // Each field opens a picker dialog. Idling the looper shows it, and Done accepts the
            // preset value.
            page.findViewById<View>(field).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.done_tv).performClick()
        }
        // Accepting the play-time picker as preset gives "00:15".
        assertEquals("00:15", page.findViewById<TextView>(R.id.lullaby_schedule_play_time_tv).text.toString())
        // Save stays disabled because no song was chosen.
        assertFalse(page.findViewById<View>(R.id.lullaby_schedule_save_btn).isEnabled)
    }
}
