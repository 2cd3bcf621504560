package com.cyvitia.app.legacy

import android.os.Looper
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.services.awaitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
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
}
