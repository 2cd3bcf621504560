/*
 * Checks the app's navigation graphs without creating any fragment: the screen each graph starts
 * at, and the screen each named action reaches. NoFragmentNavigator is registered under the name
 * "fragment" in place of the platform fragment navigator, so destinations resolve and the back
 * stack moves while no fragment is made. controller() builds a fresh NavHostController on a
 * Robolectric FragmentActivity. The screen extension reads the simple class name of the current
 * destination, and go navigates by action id and returns that name. Actions within a graph are
 * checked in sequence, so each one starts from the screen the previous one reached.
 */
package com.cyvitia.app.res

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.cyvitia.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Loads each navigation graph the way MainActivity does (NavInflater, setGraph) and follows the actions the
 * Directions classes and navigate() calls name, checking the screen each one reaches.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphTest {

    /** Takes the place of FragmentNavigator: keeps the back stack but creates no fragment. */
    @Navigator.Name("fragment")
    private class NoFragmentNavigator : Navigator<FragmentNavigator.Destination>() {
        /**
         * Destinations are FragmentNavigator.Destination, so fragment destinations in the graphs
         * inflate and their className can be read.
         */
        override fun createDestination() = FragmentNavigator.Destination(this)
        /**
         * Each entry is pushed straight onto the navigator state, and that push is what moves the
         * controller's current destination. Without it, navigate would leave the stack unchanged.
         */
        override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
            entries.forEach { state.push(it) }
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity to act as
     * lifecycle and view model store owner.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Adding a navigator named "fragment" replaces any earlier one of that name. The view model
     * store must be set while the back stack is still empty, which is why it is set here, before
     * any graph.
     */
    private fun controller() = NavHostController(activity).apply {
        navigatorProvider.addNavigator(NoFragmentNavigator())
        setLifecycleOwner(activity)
        setViewModelStore(activity.viewModelStore)
    }

    /**
     * The cast throws for a destination of any other kind, such as an activity or dialog
     * destination.
     */
    private val NavHostController.screen: String
        get() = (currentDestination as FragmentNavigator.Destination).className.substringAfterLast('.')

    /**
     * apply returns the controller itself, so screen is read after the navigation.
     */
    private fun NavHostController.go(action: Int, args: Bundle? = null): String = apply { navigate(action, args) }.screen

    @Test
    fun eachGraphStartsAtItsScreen() {
        val starts = mapOf(
            R.navigation.pad_tutorial_navigation to "TutorialIntroFragment",
            R.navigation.pad_settings_navigation to "PadSettingsFragment",
            R.navigation.lullaby_schedule_navigation to "LullabyScheduleListFragment",
            R.navigation.split_screen_navigation to "SplitScreenFragment",
            R.navigation.sleep_safety_alert_navigation to "SubSettingSleepSafetyAlertFragment",
            R.navigation.danger_zone_alert_navigation to "SubSettingDangerZoneAlertFragment",
            R.navigation.cry_alert_navigation to "SubSettingCryAlertFragment",
            R.navigation.cough_alert_navigation to "SubSettingCoughAlertFragment",
            R.navigation.ssp_alert_navigation to "SubSettingSSPAlertFragment",
            R.navigation.smart_temp_tutorial_navigation to "TutorialIntroFragment",
            R.navigation.smart_temp_alert_settings_navigation to "SmartTempAlertSettingsFragment",
            R.navigation.smart_temp_settings_navigation to "SmartTempSettingsFragment",
            R.navigation.iap_navigation to "UltimatePurchaseFragment",
        )
        for ((graph, start) in starts) {
            // Every graph gets the same arguments, and device_id must reach the start entry's
            // arguments.
            val nav = controller().apply { setGraph(graph, Bundle().apply { putString("device_id", "d1") }) }
            assertEquals(start, nav.screen)
            // The start destination's class must exist and be a Fragment subclass.
            val cls = Class.forName((nav.currentDestination as FragmentNavigator.Destination).className)
            assertTrue("$cls is a Fragment", Fragment::class.java.isAssignableFrom(cls))
            assertEquals("d1", nav.currentBackStackEntry!!.arguments!!.getString("device_id"))
        }
    }

    @Test
    fun actionsReachTheirScreens() {
        controller().apply { setGraph(R.navigation.pad_tutorial_navigation) }.run {
            // Each action starts from the screen the previous one reached.
            assertEquals("TutorialDisclaimerFragment", go(R.id.action_to_tutorial_disclaimer))
            assertEquals("TutorialStep1Fragment", go(R.id.action_to_pad_tutorial_step_1))
            assertEquals("TutorialStep2Fragment", go(R.id.action_to_pad_tutorial_step_2))
            assertEquals("TutorialStep3Fragment", go(R.id.action_to_pad_tutorial_step_3))
            assertEquals("TutorialStep4BabyZoneFragment", go(R.id.action_to_pad_tutorial_set_danger_zone))
            assertEquals("TutorialStep5Fragment", go(R.id.action_to_pad_tutorial_step_5))
            assertEquals("PadSettingsFragment", go(R.id.action_to_pad_setting))
            assertEquals("SearchPadFragment", go(R.id.action_to_search_mat))
            assertEquals("PadScanQrCodeFragment", go(R.id.action_to_qrcode_scan))
        }
        controller().apply { setGraph(R.navigation.smart_temp_tutorial_navigation) }.run {
            assertEquals("TutorialPairFragment", go(R.id.action_tutorial_to_scan_and_pair))
            assertEquals("TutorialPairFailFragment", go(R.id.action_scan_and_pair_to_fail))
            assertEquals("TutorialIntroFragment", go(R.id.action_pair_fail_to_intro))
            // The pair-fail action led back to the intro, so the pair screen is reached again
            // before the connected path is followed.
            go(R.id.action_tutorial_to_scan_and_pair)
            assertEquals("TutorialConnectedFragment", go(R.id.action_scan_and_pair_to_connected))
            assertEquals("TutorialConnectFailFragment", go(R.id.action_to_get_info_fail))
            assertEquals("TutorialConnectedFragment", go(R.id.action_to_connected))
            assertEquals("TutorialBodyTempRangeFragment", go(R.id.action_to_body_temp_range))
        }
        controller().apply { setGraph(R.navigation.lullaby_schedule_navigation) }.run {
            assertEquals("LullabyScheduleSettingFragment", go(R.id.action_to_schedule_setting))
            assertEquals("LullabyScheduleListFragment", go(R.id.action_to_schedule_list))
            assertEquals("UltimatePurchaseFragment", go(R.id.action_lullaby_schedule_list_to_iap_navigation))
        }
        for ((graph, action) in listOf(R.navigation.cry_alert_navigation to R.id.action_cry_alert_to_iap_navigation,
                R.navigation.cough_alert_navigation to R.id.action_cough_alert_to_iap_navigation,
                R.navigation.ssp_alert_navigation to R.id.action_ssp_alert_to_iap_navigation)) {
            // Each alert graph has its own action to the purchase screen, taken from the graph's
            // start.
            assertEquals("UltimatePurchaseFragment", controller().apply { setGraph(graph) }.go(action))
        }
        // MainActivity (NavClass.IAP_PREMIUM) and the lullaby list start the plans graph at iap_premium
        controller().run {
            // The start destination is changed on the inflated graph before the graph is set, so
            // the controller opens at iap_premium.
            setGraph(navInflater.inflate(R.navigation.iap_navigation).apply { setStartDestination(R.id.iap_premium) }, null)
            assertEquals("EntrySubscriptionFragment", screen)
            // No arguments are passed to setGraph, so entry_type can only come from a default
            // argument in the graph.
            assertEquals("new_subscription", currentBackStackEntry!!.arguments!!.getString("entry_type"))
            assertEquals("CuboAiCareFragment", go(R.id.action_entry_to_cubo_ai_care))
            assertEquals("ChoosePlanFragment", go(R.id.action_to_choose_plan))
            assertEquals("UltimateTrialFragment", go(R.id.action_to_ultimate_trial))
            // popBackStack goes back from the trial screen to the plan choice, and the success
            // action is taken from there.
            popBackStack()
            val success = Bundle().apply { putString("subscriptionType", "PREMIUM") }
            // The success action gets subscriptionType as its argument.
            assertEquals("SubscriptionSuccessFragment", go(R.id.action_to_subscription_success, success))
        }
    }
}
