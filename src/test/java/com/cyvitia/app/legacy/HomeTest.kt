/*
 * Robolectric tests of the home screen and the full-screen timeline, against cameras paired in
 * LegacyWorld that answer through a fake. The home tests check the camera tabs and the live tile,
 * the bottom navigation, the HD/SD sheet and the snapshot. They do this by looking for requests
 * the fake camera received. The timeline tests drag its ruler with synthetic touch events. They
 * decode the playback request's start time to check how many minutes back it goes. Every activity
 * opened through open is closed in tearDown before LegacyWorld is reset, and lastPlay carries the
 * previous playback request between calls of playedMinutesBack.
 */
package com.cyvitia.app.legacy

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.memory.view.ControlBottomSheet
import com.cyvitia.app.feature.memory.view.ItemPostsFragment
import com.cyvitia.app.feature.timeline.TimelineActivity
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.textsOn
import com.cyvitia.app.viewmodel.CameraViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /** The screens a test opens; a user leaves them after it, so none of them still runs into the next test's start. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Records each controller so tearDown can close the activity.
     */
    private fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().also { opened += it }.get()

    @After
    fun tearDown() {
        // Screens are closed before the world reset, so nothing they started runs against the
        // cleared state.
        opened.forEach { it.close() }
        LegacyWorld.reset()
    }

    @Test
    fun home_listsThePairedCameraAndItsLiveTileStreams_tabsSwitch() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBHOME0001")
        val home = open(HomeActivity::class.java)

        val tabs = home.postsFragment!!.requireView().findViewById<TabLayout>(R.id.camera_tab_layout)
        // One paired camera gives exactly one tab.
        awaitUntil { tabs.tabCount.takeIf { it == 1 } }
        LegacyWorld.awaitCameraState(camera.deviceId, 4)
        // single() fails unless exactly one live tile fragment exists for the one camera.
        val tile = home.postsFragment!!.childFragmentManager.fragments.filterIsInstance<ItemPostsFragment>().single()
        assertFalse(tile.requireView().findViewById<View>(R.id.live_stream_camera_overlay).isShown) // no snapshot flash

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_alerts
        // Running the main looper applies the fragment transaction the selection started before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.notificationsFragment!!.isVisible)
        assertTrue(home.postsFragment!!.isHidden)
    }

    @Test
    fun home_withoutACamera_showsNoCameraTabBarAndNoPadBar() {
        LegacyWorld.signedIn()
        val home = open(HomeActivity::class.java)
        val posts = home.postsFragment!!.requireView()
        assertFalse(posts.findViewById<View>(R.id.tab_container).isShown)
        val pad = listOf(R.string.pad_bar_status_breathing_unit_android, R.string.pad_bar_status_connecting).map { app.getString(it) }
        // Comparing with an empty list makes a failure print whichever pad bar texts did show up.
        assertEquals(emptyList<String>(), textsOn(posts).filter { it in pad })
    }

    @Test
    fun controlSheet_hdAndSdTabs_switchTheCamerasStream() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBHDSD0001")
        camera.fake.serverType = 0x100000 // a camera with an HD and an SD stream
        val home = open(HomeActivity::class.java)
        LegacyWorld.awaitCameraState(camera.deviceId, 4)

        home.postsFragment!!.requireView().findViewById<View>(R.id.home_more_cv).performClick()
        val sheet = awaitUntil { home.supportFragmentManager.fragments.filterIsInstance<ControlBottomSheet>().firstOrNull()?.view }
        val quality = sheet.findViewById<TabLayout>(R.id.quality_status_tab)
        // The sheet offers exactly two tabs, HD then SD, in that order.
        assertEquals(listOf("HD", "SD"), (0 until quality.tabCount).map { quality.getTabAt(it)!!.text.toString() })
        // the live stream restarts on the camera's stream of the chosen quality (2 HD, 4 SD)
        for ((tab, stream) in listOf(1 to 4, 0 to 2)) {
            quality.getTabAt(tab)!!.select()
            // Byte 4 of the camera's last 0x1FF request must equal the stream number. The wait
            // allows up to 30 seconds.
            awaitUntil(30_000) { camera.fake.lastRequest(0x1FF)?.takeIf { it[4].toInt() == stream } }
        }
    }

    @Test
    fun lullabySupport_followsTheCamerasLullabyBit() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBLULSUP01")
        camera.fake.serverType = 0x40 // a camera with lullabies and no firmware update
        LegacyWorld.synced(camera)
        // The check goes through a fresh CameraViewModel, so it reads the synced camera data, not
        // any screen's state.
        assertTrue(CameraViewModel(app).checkLullabySupported(camera.deviceId))
    }

    /** Robolectric draws no TextureView, so the captured frame is blank and no file is kept; the capture itself is seen by the camera. */
    @Test
    fun snapshot_reachesTheCapture() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBSNAP0001")
        // Granting image access beforehand keeps the capture from stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs() // a phone has its Pictures folder
        val home = open(HomeActivity::class.java)
        LegacyWorld.awaitCameraState(camera.deviceId, 4)

        home.postsFragment!!.requireView().findViewById<View>(R.id.camera_btn).performClick()
        awaitUntil { camera.fake.countReceived(2328).takeIf { it == 1 } } // the take-photo report the capture sends
    }

    @Test
    fun timeline_backToLiveThenAPick_playsThePickedTime() {
        val (camera, timeline) = timeline("CBTIME0001")
        // live, it shows no error, hints, pad bar, readings labels or camera tabs; the hint's link markup is styled
        val notNow = listOf(R.string.general_error_title, R.string.cubo_upgrade_plan_msg_android, R.string.pad_bar_status_connecting,
            R.string.sleep_report_tab_body_temp, R.string.general_humidity, R.string.general_temperature, R.string.general_breathing,
            R.string.livefeed_hold_to_talk_popover).map { app.getString(it) }
        // Any text on the timeline that is in the list, or that still shows raw "<TAG>" markup,
        // fails the test and is named in the failure.
        assertEquals(emptyList<String>(), textsOn(timeline.window.decorView).filter { it in notNow || "<TAG>" in it })
        assertFalse(timeline.findViewById<View>(R.id.camera_tab_layout).isShown)
        assertFalse("<TAG>" in timeline.findViewById<TextView>(R.id.subscription_tip_description).text.toString())
        val ruler = timeline.findViewById<View>(R.id.recycler_view)
        pick(ruler, 37)
        // After a drag of 37 ticks, playback must start 37 minutes back.
        assertEquals(37L, playedMinutesBack(camera))
        timeline.findViewById<View>(R.id.back_to_live).performClick()
        awaitUntil { CameraManager.getInstance().getState(camera.deviceId).takeIf { it == 4 } } // live again
        // A second pick after going back to live must play from 20 minutes back, not from the
        // earlier pick.
        pick(ruler, 20)
        assertEquals(20L, playedMinutesBack(camera))
    }

    @Test
    fun timeline_talk_asksForTheMicrophoneFirst() {
        val (camera, timeline) = timeline("CBTALK0001")
        val mic = timeline.findViewById<View>(R.id.mic_button)
        // A press without the microphone permission asks for RECORD_AUDIO only and does not turn
        // the camera's speaker on.
        mic.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0f))
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(timeline).lastRequestedPermission?.requestedPermissions?.toList())
        assertFalse(camera.fake.isSpeakerOn)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With the permission granted, the same press now turns on talking to the camera.
        mic.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0f))
        awaitUntil { camera.fake.isSpeakerOn.takeIf { it } }
    }

    /** The full-screen timeline of a paired camera, as the home opens it for the selected camera. */
    private fun timeline(deviceId: String): Pair<LegacyWorld.Camera, TimelineActivity> {
        LegacyWorld.signedIn()
        // synced makes sure the camera's data is loaded before the timeline opens.
        val camera = LegacyWorld.synced(LegacyWorld.pairedCamera(deviceId))
        // The timeline shows the camera stored as the selected one in preferences, so it is set
        // before the screen opens.
        app.updatePreferenceDeviceId(deviceId)
        val timeline = open(TimelineActivity::class.java)
        LegacyWorld.awaitCameraState(deviceId, 4)
        return camera to timeline
    }


    /**
     * Both downTime and eventTime are set to at. The y is fixed at 10 and no meta keys are held.
     */
    private fun touch(action: Int, x: Float, at: Long = SystemClock.uptimeMillis()) =
        MotionEvent.obtain(at, at, action, x, 10f, 0)

    /** Drags the ruler back by [minutes] (one tick a minute) and lets go. */
    private fun pick(ruler: View, minutes: Int) {
        // The pixel width of one timeline event, one minute of the ruler.
        val tick = app.resources.getDimensionPixelSize(R.dimen.full_screen_timeline_event_width)
        val x = ruler.width / 2f
        // The touch slop is added first, so the whole distance of minutes ticks counts as drag.
        // For example, with a 400 px ruler, 8 px slop and 10 px ticks, 37 minutes ends at 200 + 8
        // + 370 = 578.
        val to = x + ViewConfiguration.get(app).scaledTouchSlop + minutes * tick
        val t = SystemClock.uptimeMillis()
        // The finger moves at t+100 and then stays at the same x at t+900 before lifting at
        // t+1000. The last stretch before release therefore has no movement.
        listOf(touch(MotionEvent.ACTION_DOWN, x, t), touch(MotionEvent.ACTION_MOVE, to, t + 100),
            touch(MotionEvent.ACTION_MOVE, to, t + 900), touch(MotionEvent.ACTION_UP, to, t + 1000))
            .forEach { ruler.dispatchTouchEvent(it) }
    }

    /** How far back the playback the camera was last asked for starts, in whole minutes (its time of day is UTC). */
    private fun playedMinutesBack(camera: LegacyWorld.Camera): Long {
        // Waits for a request with byte 4 equal to 16 that differs from the previous one, so a
        // repeat of the last playback request is not read again.
        val request = awaitUntil { camera.fake.lastRequest(794)?.takeIf { it[4].toInt() == 16 && !it.contentEquals(lastPlay) } }
        lastPlay = request
        // The year is a little-endian 16-bit value at offsets 12 and 13.
        val year = ByteBuffer.wrap(request, 12, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
        val start = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            .apply { set(year, request[14] - 1, request[15].toInt(), request[17].toInt(), request[18].toInt(), request[19].toInt()) }
        // Whole minutes by integer division: a start 37 minutes 20 seconds ago gives 2,240,000 ms
        // / 60,000 = 37.
        return (System.currentTimeMillis() - start.timeInMillis) / 60_000
    }

    /**
     * Null before the first call; contentEquals with null is false, so the first request found is
     * accepted.
     */
    private var lastPlay: ByteArray? = null
}
