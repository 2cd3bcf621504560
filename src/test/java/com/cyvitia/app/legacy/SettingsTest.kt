/*
 * Drives the home's settings tab and the screens its rows open, against the local cloud and fake
 * cameras. Each test signs in, goes on Wi-Fi and pairs a camera, then uses SettingsTab.open. That
 * helper builds the home, selects the settings tab, waits for the General page and the first
 * camera's page, and waits for the camera to connect. Taps go through the pages' data-binding
 * views, and the sub-screens they start are built from the recorded intents with nextScreen.
 * LegacyWorld.reset clears the shared state after each test.
 */
package com.cyvitia.app.legacy

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSettingsGeneralItemBinding
import com.cyvitia.app.databinding.FragmentSettingsItemBinding
import com.cyvitia.app.feature.debug.DebugActivity
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.setting.ItemGeneralFragment
import com.cyvitia.app.feature.setting.ItemSettingsFragment
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.feature.setting.referral.ReferrerActivity
import com.cyvitia.app.feature.setting.referral.ReferrerBottomSheetFragment
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.p2pModulesUp
import com.cyvitia.app.v2.features.onWifi
import com.cyvitia.app.v2.features.nextScreen
import com.cyvitia.app.v2.features.waitFor
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/** The settings tab of the home: its pages, the sub-setting pages its rows open, referral and the debug screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun setUp() {
        // Runs before each test, ahead of sign-in and pairing.
        p2pModulesUp()
    }

    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun settingsTab_rowsOpenTheirPages() {
        LegacyWorld.signedIn()
        onWifi()
        LegacyWorld.pairedCamera("CBSETT0001")
        val tab = SettingsTab.open("CBSETT0001")

        // Each tab.open call taps the row, then builds the SubSettingActivity that the tap asked
        // for.
        val account = tab.open(tab.general.controlAccountLayout)
        assertEquals(app.getString(R.string.account_settings), account.title())
        assertEquals(app.getString(R.string.account_security_title), account.findViewById<TextView>(R.id.setting_account_security).text.toString())

        val camera = tab.open(tab.camera.controlCameraOptionLayout)
        assertEquals(app.getString(R.string.settings_advanced_settings), camera.title())

        // the camera's Wi-Fi as it answers over P2P
        val wifi = tab.open(tab.camera.controlResetWifiLayout)
        assertEquals(app.getString(R.string.settings_wifi), wifi.title())
        // The Wi-Fi name arrives asynchronously from the fake camera, so the text is polled until
        // it matches.
        waitFor { wifi.findViewById<TextView>(R.id.wifi_connection_ssid_tv)?.text?.takeIf { it == "FakeWifi" } }

        val family = tab.open(tab.camera.familySharingLayout)
        assertEquals(app.getString(R.string.settings_family_sharing), family.title())

        val report = tab.open(tab.camera.sleepReportSettingsLayout)
        assertEquals(app.getString(R.string.settings_sleep_analytics_settings), report.title())

        // a locked row's lock lays the upgrade hint out under that row
        tab.camera.settingDangerZoneLockIv.performClick()
        // The hint is laid out after the tap, so the test waits until it is shown and has moved
        // below the top.
        val hint = waitFor { tab.camera.root.findViewById<View>(R.id.premium_plan_hint_ctl).takeIf { it.isShown && it.top > 0 } }
        // The hint's top must line up with the bottom of the danger-zone row.
        assertEquals(tab.camera.controlDangerZoneLayout.bottom, hint.top)
    }

    @Test
    fun settingsTab_babyNamesSwappedOnAnotherPhone_eachCamerasTabTakesItsNewName() {
        LegacyWorld.signedIn()
        onWifi()
        LegacyWorld.pairedCamera("CBSETT0002")
        LegacyWorld.pairedCamera("CBSETT0003")
        // Writes {"baby": name} as the camera's profile through the app's repository and returns
        // whether the cloud accepted it; the result is not checked.
        fun named(deviceId: String, baby: String) = awaitValue<Boolean> { done ->
            RepositoryProvider.providerDeviceRepository().putProfile(deviceId, JSONObject().put("baby", baby).toString(), object : OnFinishListener {
                override fun onSuccess() = done(true)
                override fun onFailed(message: String) = done(false)
            })
        }
        named("CBSETT0002", "Anna")
        named("CBSETT0003", "Ben")
        val tab = SettingsTab.open("CBSETT0002")
        fun titles(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        val settingsTabs = tab.home.settingsFragment!!.requireView().findViewById<TabLayout>(R.id.setting_tab_layout)
        val wallTabs = tab.home.postsFragment!!.requireView().findViewById<TabLayout>(R.id.camera_tab_layout)
        // Only membership is checked, since the tab order is not assumed; the order found is kept
        // to compare against after the swap.
        val before = waitFor { titles(settingsTabs).takeIf { it.containsAll(listOf("Anna", "Ben")) } }
        val wallBefore = waitFor { titles(wallTabs).takeIf { it.containsAll(listOf("Anna", "Ben")) } }

        // the names are swapped on another phone, and the app's next sync brings both at once
        named("CBSETT0002", "Ben")
        named("CBSETT0003", "Anna")
        // Reading devices again runs the app's device sync, the same way SettingsTab.open uses it.
        tab.home.cameraViewModel.devices
        val swap = mapOf("Anna" to "Ben", "Ben" to "Anna")
        // Each tab must keep its place while its name swaps, and titles other than the two names
        // stay as they were; for example [Anna, Ben] must become [Ben, Anna].
        waitFor { titles(settingsTabs).takeIf { it == before.map { t -> swap[t] ?: t } } }
        waitFor { titles(wallTabs).takeIf { it == wallBefore.map { t -> swap[t] ?: t } } }
    }

    @Test
    fun statusLight_switchSetsTheCamerasLight_andBack() {
        LegacyWorld.signedIn()
        onWifi()
        val camera = LegacyWorld.pairedCamera("CBLITE0001").fake
        val switch = SettingsTab.open("CBLITE0001").camera.settingStatusLightSw
        waitFor { switch.takeIf { it.isEnabled } } // once the page has read the camera's status light
        // Turns the light on and then off, so each state is checked once.
        for (on in listOf(1, 0)) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // past the switch's double-tap guard
            switch.performClick()
            // Polls the fake camera's current reply for command 4362 until the little-endian int
            // at byte offset 8 equals the value just set.
            waitFor { ByteBuffer.wrap(camera.currentReply(4362)).order(ByteOrder.LITTLE_ENDIAN).getInt(8).takeIf { it == on } }
            // The switch's checked state must then agree with what the camera now reports.
            waitFor { switch.takeIf { it.isChecked == (on == 1) } }
        }
    }

    @Test
    fun referral_loadsTheUsersReferrerPage_andSharesItsMessage() {
        LegacyWorld.signedIn()
        onWifi()
        LegacyWorld.pairedCamera("CBREFR0001")
        val tab = SettingsTab.open("CBREFR0001")
        tab.general.layoutReferralCtl.performClick()
        // nextScreen supplies the intent the tap recorded for ReferrerActivity, and the activity
        // is built from it.
        val referrer = Robolectric.buildActivity(ReferrerActivity::class.java, nextScreen(ReferrerActivity::class.java)).setup().get()

        val web = shadowOf(referrer.findViewById<WebView>(R.id.webview))
        // The page counts as loaded once the loaded URL contains /r/.
        waitFor { web.lastLoadedUrl?.takeIf { "/r/" in it } }
        // the page's share button calls the app through its "Android" bridge
        (web.getJavascriptInterface("Android") as ReferrerActivity.WebAppInterface).shareLink("""{"link":"${web.lastLoadedUrl}"}""")
        // The bridge call opens a bottom sheet, and the test waits until its view exists.
        val sheet = waitFor { referrer.supportFragmentManager.fragments.filterIsInstance<ReferrerBottomSheetFragment>().firstOrNull()?.view }
        sheet.findViewById<View>(R.id.btn_others).performClick()
        val chooser = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        // The chooser wraps the share intent, whose text extra holds the message.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("Join me with referral code "))
    }

    @Test
    fun debugScreen_opensOnLongPress_andShowsTheAppVersionAndTheCamerasConnection() {
        LegacyWorld.signedIn()
        onWifi()
        LegacyWorld.pairedCamera("CBDEBG0001")
        val tab = SettingsTab.open("CBDEBG0001")
        // A long press, not a tap, opens the debug screen.
        tab.camera.debugView.performLongClick()
        val intent = nextScreen(DebugActivity::class.java)
        assertEquals("CBDEBG0001", intent.getStringExtra("device_id"))

        val debug = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get()
        assertEquals("2.14.3(21403)", debug.findViewById<TextView>(R.id.setting_app_info_version_tv).text.toString())
        // the screen's live-stream test: once streaming, it shows the device and how the P2P link reaches it
        val live = debug.findViewById<android.widget.Button>(R.id.btn_livestream)
        // The live-stream button is clicked only once it is enabled.
        waitFor { live.takeIf { it.isEnabled } }.performClick()
        // The device id appears only after streaming has started, so it is polled.
        waitFor { debug.findViewById<TextView>(R.id.setting_device_info_id_tv)?.text?.takeIf { it == "CBDEBG0001" } }
        assertEquals("Disconnect", debug.findViewById<TextView>(R.id.btn_connect).text.toString()) // connected, its tap disconnects
        val mode = debug.findViewById<TextView>(R.id.setting_device_info_connection_mode_tv).text.toString()
        // The mode shown must equal what CameraManager reports for the device.
        assertEquals(CameraManager.getInstance().getConnectionMode("CBDEBG0001"), mode)
        // An empty mode or "-" would mean no connection mode was shown.
        assertTrue(mode, mode.isNotEmpty() && mode != "-")
    }
}

/** The home's settings tab, once its pager holds the General page and a page for the first camera. */
class SettingsTab(val home: HomeActivity, val general: FragmentSettingsGeneralItemBinding, val camera: FragmentSettingsItemBinding) {
    /** Taps [row] and opens the sub-setting page it asks for, as Android would. */
    fun open(row: View): SubSettingActivity {
        // Robolectric only records the started activity, so the page is built by hand from the
        // recorded intent.
        row.performClick()
        return Robolectric.buildActivity(SubSettingActivity::class.java, nextScreen(SubSettingActivity::class.java)).setup().get()
    }

    companion object {
        /** The home opened, its settings tab selected, once the page of [deviceId] is there and the camera connected. */
        fun open(deviceId: String): SettingsTab {
            // Each call builds a new home; callers keep the returned SettingsTab to reach it.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.cameraViewModel.devices // the camera list, as the settings' pull to refresh loads it
            // Selecting the settings item makes the home show its settings fragment, whose child
            // pages the next steps wait for.
            home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_settings
            val pages = home.settingsFragment!!.childFragmentManager
            // Both pages are created asynchronously, so each is awaited until its view exists.
            val general = waitFor { pages.fragments.filterIsInstance<ItemGeneralFragment>().firstOrNull()?.view }
            val camera = waitFor { pages.fragments.filterIsInstance<ItemSettingsFragment>().firstOrNull()?.view }
            // Waits for state 2 before returning, so rows that talk to the camera find it
            // connected.
            LegacyWorld.awaitCameraState(deviceId, 2)
            // getBinding works only on views inflated through data binding; the !! throws
            // otherwise.
            return SettingsTab(home, DataBindingUtil.getBinding<FragmentSettingsGeneralItemBinding>(general)!!,
                DataBindingUtil.getBinding<FragmentSettingsItemBinding>(camera)!!)
        }
    }
}

/**
 * Reads the page's toolbar title, which the tests compare against string resources.
 */
internal fun SubSettingActivity.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()
