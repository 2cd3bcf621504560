package com.cyvitia.app.legacy

import android.os.Looper
import android.view.View
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.memory.view.ControlBottomSheet
import com.cyvitia.app.services.awaitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun home_listsThePairedCameraAndItsLiveTileStreams_tabsSwitch() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBHOME0001")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        val tabs = home.postsFragment!!.requireView().findViewById<TabLayout>(R.id.camera_tab_layout)
        awaitUntil { tabs.tabCount.takeIf { it == 1 } }
        LegacyWorld.awaitCameraState(camera.deviceId, 4)

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_alerts
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.notificationsFragment!!.isVisible)
        assertTrue(home.postsFragment!!.isHidden)
    }

    @Test
    fun controlSheet_hdAndSdTabs_switchTheCamerasStream() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBHDSD0001")
        camera.fake.serverType = 0x100000 // a camera with an HD and an SD stream
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        LegacyWorld.awaitCameraState(camera.deviceId, 4)

        home.postsFragment!!.requireView().findViewById<View>(R.id.home_more_cv).performClick()
        val sheet = awaitUntil { home.supportFragmentManager.fragments.filterIsInstance<ControlBottomSheet>().firstOrNull()?.view }
        val quality = sheet.findViewById<TabLayout>(R.id.quality_status_tab)
        assertEquals(listOf("HD", "SD"), (0 until quality.tabCount).map { quality.getTabAt(it)!!.text.toString() })
        // the live stream restarts on the camera's stream of the chosen quality (2 HD, 4 SD)
        for ((tab, stream) in listOf(1 to 4, 0 to 2)) {
            quality.getTabAt(tab)!!.select()
            awaitUntil(30_000) { camera.fake.lastRequest(0x1FF)?.takeIf { it[4].toInt() == stream } }
        }
    }
}
