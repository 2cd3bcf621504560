package com.cyvitia.app.legacy

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.service.CuboForegroundService
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.onWifi
import com.cyvitia.app.v2.features.p2pModulesUp
import com.cyvitia.app.v2.features.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

/** The foreground service that keeps a camera's audio playing while the app is in the background. */
@RunWith(RobolectricTestRunner::class)
class BackgroundAudioTest {
    @Before
    fun setUp() {
        p2pModulesUp()
    }

    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun backgroundAudioOption_runsTheServiceInForegroundWithItsNotification_untilTurnedOff() {
        LegacyWorld.signedIn()
        onWifi()
        LegacyWorld.pairedCamera("CBAUDI0001")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.cameraViewModel.devices // the camera list load, which gives the home its live tile
        val sound = waitFor { home.postsFragment?.view?.findViewById<View>(R.id.btn_mute_on_off) }

        // the live tile's sound button steps unmute -> background audio: the app starts its service
        sound.performClick()
        val start = waitFor { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == CuboForegroundService::class.java.name } }
        assertEquals(CuboForegroundService.ACTION_START_FOREGROUND_SERVICE, start.action)
        val service = Robolectric.buildService(CuboForegroundService::class.java, start).create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification!!
        assertEquals(app.getString(R.string.background_audio_notification_title_android),
            notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(CuboForegroundService.isServiceRunning)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // the next step (mute) stops it; stopping takes it out of the foreground and its notification away
        sound.performClick()
        val stop = waitFor { shadowOf(app).nextStoppedService }
        assertEquals(CuboForegroundService::class.java.name, stop.component!!.className)
        service.destroy()
        assertFalse(CuboForegroundService.isServiceRunning)
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        assertFalse("the wake lock is let go", ShadowPowerManager.getLatestWakeLock().isHeld)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun aStartTheSystemRefuses_letsTheWakeLockGo() {
        // the user restricted the app's background work: the service can't go into the foreground
        shadowOf(app.getSystemService(ActivityManager::class.java)).setBackgroundRestricted(true)
        val start = Intent(app, CuboForegroundService::class.java).setAction(CuboForegroundService.ACTION_START_FOREGROUND_SERVICE)
        Robolectric.buildService(CuboForegroundService::class.java, start).create().startCommand(0, 1)
        assertFalse(CuboForegroundService.isServiceRunning)
        assertFalse("the wake lock is let go", ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
