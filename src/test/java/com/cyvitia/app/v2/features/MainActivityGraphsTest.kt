/*
 * Checks that each NavClass action given to MainActivity opens its navigation graph at the
 * expected first fragment, and that Back on the ultimate-trial page returns to the plans page. The
 * first test walks a table of action to fragment class, starting and destroying one MainActivity
 * per action against a single connected camera. The second opens the premium graph, navigates by
 * action ids as its pages do, and presses Back.
 */
package com.cyvitia.app.v2.features

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.breathing.settings.PadSettingsFragment
import com.cyvitia.app.v2.features.iap.EntrySubscriptionFragment
import com.cyvitia.app.v2.features.iap.ultimate.UltimatePurchaseFragment
import com.cyvitia.app.v2.features.lullaby.view.LullabyScheduleListFragment
import com.cyvitia.app.v2.features.setting.general.SubSettingCoughAlertFragment
import com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment
import com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment
import com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment
import com.cyvitia.app.v2.features.setting.general.SubSettingSleepSafetyAlertFragment
import com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment
import com.cyvitia.app.v2.features.smarttemp.settings.SmartTempSettingsFragment
import com.cyvitia.app.v2.features.splitscreen.SplitScreenFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.cyvitia.app.v2.features.breathing.tutorial.TutorialIntroFragment as PadTutorialIntro
import com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialIntroFragment as SmartTempTutorialIntro

/** MainActivity hosts one graph per "action": each opens at its first page for the camera it is given. */
@RunWith(RobolectricTestRunner::class)
class MainActivityGraphsTest {
    /**
     * Runs after every test, even a failed one.
     */
    @After
    fun tearDown() = LegacyWorld.reset()

    /**
     * The first fragment each action must resume, keyed by the action passed in the "action"
     * extra.
     */
    private val firstPages = mapOf(
        NavClass.IAP_PREMIUM to EntrySubscriptionFragment::class.java,
        NavClass.IAP_ULTIMATE_INFO_LIST to UltimatePurchaseFragment::class.java,
        NavClass.PAD_TUTORIAL to PadTutorialIntro::class.java,
        NavClass.PAD_SETTINGS to PadSettingsFragment::class.java,
        NavClass.LULLABY_SCHEDULE to LullabyScheduleListFragment::class.java,
        NavClass.SPLIT_SCREEN to SplitScreenFragment::class.java,
        NavClass.SLEEP_SAFETY_ALERT to SubSettingSleepSafetyAlertFragment::class.java,
        NavClass.DANGER_ZONE_ALERT to SubSettingDangerZoneAlertFragment::class.java,
        NavClass.CRY_ALERT to SubSettingCryAlertFragment::class.java,
        NavClass.COUGH_ALERT to SubSettingCoughAlertFragment::class.java,
        NavClass.SSP_ALERT to SubSettingSSPAlertFragment::class.java,
        NavClass.SMART_TEMP_TUTORIAL to SmartTempTutorialIntro::class.java,
        NavClass.SMART_TEMP_ALERTS to SmartTempAlertSettingsFragment::class.java,
        NavClass.SMART_TEMP_SETTINGS to SmartTempSettingsFragment::class.java,
    )

    @Test
    fun eachAction_opensItsGraphAtItsFirstPage() {
        // Fails as soon as a NavClass entry has no row in firstPages, or a row names a key that is
        // no longer an entry.
        assertEquals(NavClass.entries.toSet(), firstPages.keys)
        signedIn()
        // One connection serves every action, so the loop only opens and closes activities.
        connectedCamera("CBGRAPH01")
        for ((action, page) in firstPages) {
            val intent = Intent(app, MainActivity::class.java).putExtra("action", action).putExtra("device_id", "CBGRAPH01")
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // Resumed rather than merely present, so a page still being attached is not taken as
            // shown.
            val shown = waitFor { host.childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed } }
            // The action's name is the failure message, so a wrong class names the graph it came
            // from.
            assertEquals(action.name, page, shown.javaClass)
            // Each activity is destroyed before the next is built, so only one nav host is live at
            // a time.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun backOnTheTrialPage_returnsToThePlansPage() {
        signedIn()
        // Only paired, not connected: these pages need the device id but no P2P link.
        pairedCamera("CBTRIAL01")
        val host = openGraph(NavClass.IAP_PREMIUM, "CBTRIAL01")
        val nav = host.navController
        // the plans page's upgrade, then its free-trial link, as the pages navigate
        nav.navigate(R.id.action_to_choose_plan, bundleOf("device_id" to "CBTRIAL01"))
        nav.navigate(R.id.action_to_ultimate_trial)
        waitFor { nav.currentDestination?.takeIf { it.id == R.id.iap_ultimate_trial } }
        // the trial page's Upgrade goes back as the Back key does
        host.requireActivity().onBackPressed()
        waitFor { nav.currentDestination?.takeIf { it.id == R.id.iap_choose_plan } }
        // Back must pop a page inside the graph, not close MainActivity.
        assertFalse(host.requireActivity().isFinishing)
    }
}
