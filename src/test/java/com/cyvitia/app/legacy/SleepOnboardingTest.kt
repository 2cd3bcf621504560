/*
 * Drives the sleep onboarding flow under Robolectric. It starts at the home screen's sleep tab,
 * goes through the time zone picker and the bedtime, nursery zone and tutorial pages, and ends
 * with the result handed back to the home screen. Activities are built by hand, and each result is
 * passed between them with the shadows' receiveResult, since no real activity stack runs.
 * pickTokyo serves both tests and must be called right after the onboarding screen has started the
 * time zone picker for a result. tearDown removes the camera clients and resets LegacyWorld after
 * every test.
 */
package com.cyvitia.app.legacy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.babyzone.view.BabyZoneView
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.selection.TimeZoneSelectionActivity
import com.cyvitia.app.feature.sleep.SleepOnboardingActivity
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.features.sleep.SleepViewModel
import com.cyvitia.app.v2.features.sleep.view.ItemReportsFragment
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.connectedCamera
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SleepOnboardingTest {
    @After
    fun tearDown() {
        // CameraManager is reached through getInstance(), so its clients stay across tests unless
        // they are removed here.
        CameraManager.getInstance().removeAllClient()
        LegacyWorld.reset()
    }

    /** Picks Tokyo on the time zone page that [onboarding] has just opened, and hands the pick back to it. */
    private fun pickTokyo(onboarding: SleepOnboardingActivity) {
        // nextStartedActivityForResult takes the next intent the onboarding screen started for a
        // result. The check below makes sure it is the time zone picker before the picker is built
        // from that same intent.
        val pick = shadowOf(onboarding).nextStartedActivityForResult
        assertEquals(TimeZoneSelectionActivity::class.java.name, pick.intent.component?.className)
        // The picker is built from the request's own intent, so it gets whatever extras the
        // onboarding screen put in it.
        val picker = Robolectric.buildActivity(TimeZoneSelectionActivity::class.java, pick.intent).setup().get()
        picker.findViewById<EditText>(R.id.txt_timezone).setText("tokyo")
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // Typing "tokyo" filters the list. The block yields null until exactly one row is left, so
        // the click below can only hit the single match.
        waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        // Measuring and laying the list out at 480 by 800 px makes it create its row views, so
        // getChildAt(0) has a row to click.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        list.getChildAt(0).performClick()
        // The picker must have set RESULT_OK. Its code and data are then delivered to the
        // onboarding screen by hand, with the intent of the original request.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(onboarding).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun sleepOnboarding_theChosenTimeZoneAndTimesAreSavedInTheCloud_theReportPageReloads() {
        signedIn()
        // The returned camera handle is kept to count, later, what the app sent to this device.
        val camera = connectedCamera("CBSLEEP001")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the sleep item opens the reports page. Its ItemReportsFragment sits in the
        // child fragment manager of reportsFragment, so its view is awaited there.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_sleep
        val page = waitFor { home.reportsFragment?.childFragmentManager?.fragments?.filterIsInstance<ItemReportsFragment>()?.singleOrNull()?.view }
        waitFor { page.findViewById<View>(R.id.sleep_onboarding)?.takeIf { it.isShown } }
        // the tab shows its onboarding block once, without the agreement form (the agreement was not declined)
        fun shown(id: Int, v: View = home.window.decorView): Int = (if (v.id == id && v.isShown) 1 else 0) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { shown(id, g.getChildAt(it)) } } ?: 0)
        // shown counts, over the whole window tree, the views with the given id that are shown.
        // [1, 0] means exactly one onboarding header and no agreement form, so a header added
        // twice fails as well as a missing one.
        assertEquals(listOf(1, 0), listOf(shown(R.id.sleep_onboarding_header), shown(R.id.sleep_onboarding_gdpr_ctl)))
        // a camera mounted above the crib: the get-started button can be tapped, no wrong-angle notice
        waitFor { page.findViewById<View>(R.id.get_started_btn)?.takeIf { it.isShown && it.isEnabled } }
        // The wrong-angle notice must be shown nowhere in the window.
        assertEquals(0, shown(R.id.sleep_onboarding_wrong_camera_angle_ll))
        // as the page's get-started button (SleepOnboardingAction) opens it from the home screen
        ActivityUtils.launchSleepOnboardingActivity(home, "CBSLEEP001", "Mia", 205)
        // The activity started for a result by that call is taken from the home screen's shadow.
        // The same intent is later passed to receiveResult, so the result matches the request.
        val intent = shadowOf(home).nextStartedActivityForResult.intent
        val onboarding = Robolectric.buildActivity(SleepOnboardingActivity::class.java, intent).setup().get()

        // Tapping the time zone row starts the picker for a result, which pickTokyo then answers.
        onboarding.findViewById<android.view.View>(R.id.layout_timezone).performClick()
        pickTokyo(onboarding)
        // The row shows the zone id the picker returned, not the search text typed into it.
        assertEquals("Asia/Tokyo", onboarding.findViewById<TextView>(R.id.timezone_text).text.toString())

        // bedtime page, nursery zone page, visibility tutorial: each goes on with its button
        for (page in listOf("frg_tag_settings", "frg_tag_detection", "frg_tag_tutorial")) {
            // The loop expects the three tags in this order, each page's view appearing only after
            // the previous page's button was clicked.
            val fragment = waitFor { onboarding.supportFragmentManager.findFragmentByTag(page)?.view }
            // the nursery zone page sends the camera the zone it read from it
            val zone = if (page == "frg_tag_detection") waitFor { fragment.findViewById<BabyZoneView>(R.id.baby_zone_view).position } else null
            // btn_settings is the go-on button on all three pages.
            fragment.findViewById<TextView>(R.id.btn_settings).performClick()
            // Only on the nursery zone page, where zone was read, does the wait run: it lasts
            // until the camera has received at least one message counted under 2354.
            zone?.let { waitFor { camera.countReceived(2354).takeIf { it > 0 } } }
        }
        // takeIf turns false into null, so the wait ends only once the onboarding screen is
        // finishing.
        waitFor { onboarding.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        // The result goes back to the home screen with the intent it started the onboarding with;
        // after that the report layout must show on the page.
        shadowOf(home).receiveResult(intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
        waitFor { page.findViewById<View>(R.id.sleep_report_layout)?.takeIf { it.isShown } }
        // the reloaded report selects a day, so its Day and Summary tabs open
        waitFor { ViewModelProvider(home)[SleepViewModel::class.java].getSelectedBarData() }
        val tabs = page.findViewById<TabLayout>(R.id.sleep_report_tl)
        // Tabs 1 and 2 are selected by index. getTabAt returns null past the tab count, which the
        // !! turns into a failing test.
        for (tab in listOf(1, 2)) tabs.getTabAt(tab)!!.select()
        val settings = LegacyWorld.cameraList().getJSONArray("report_settings")
        // The camera list must carry exactly one report_settings entry for this device; single
        // fails on none or on duplicates.
        val saved = (0 until settings.length()).map { settings.getJSONObject(it) }.single { it.getString("device_id") == "CBSLEEP001" }
        val bedtimes = app.resources.getStringArray(R.array.sleep_setting_bedtime_ids)
        // The bedtime page was passed without changes, so the saved sleep_time must be the first
        // id of the bedtime id array.
        assertEquals(listOf("Asia/Tokyo", bedtimes[0]), listOf(saved.getString("time_zone"), saved.getString("sleep_time")))
    }

    @Test
    fun sleepOnboarding_turningThePhoneOnTheNurseryZonePageKeepsIt_andTheFlowStillFinishes() {
        signedIn()
        connectedCamera("CBSLEEP002")
        // The onboarding screen is started straight from an intent with only device_id and
        // baby_name, without going through the home screen.
        val intent = Intent(app, SleepOnboardingActivity::class.java).putExtra("device_id", "CBSLEEP002").putExtra("baby_name", "Mia")
        val controller = Robolectric.buildActivity(SleepOnboardingActivity::class.java, intent).setup()
        // page always asks the current activity of the controller, so it still finds fragments
        // after the activity is recreated.
        fun page(tag: String) = waitFor { controller.get().supportFragmentManager.findFragmentByTag(tag)?.view }
        // a time zone is picked, so the bedtime page's button goes on
        page("frg_tag_settings").findViewById<View>(R.id.layout_timezone).performClick()
        pickTokyo(controller.get())
        page("frg_tag_settings").findViewById<TextView>(R.id.btn_settings).performClick()
        // The nursery zone page must appear after the bedtime page's button is clicked.
        page("frg_tag_detection")

        // the phone turns: the nursery zone page stays on top of the bedtime page
        controller.recreate()
        // The rebuilt activity is fetched again, because the earlier reference points at the
        // destroyed instance.
        val onboarding = controller.get()
        val zone = page("frg_tag_detection")
        val fm = onboarding.supportFragmentManager
        // Two back stack entries, with the nursery zone fragment on top of fragment_container,
        // show that the restored stack kept its pages and their order.
        assertEquals(listOf<Any?>(2, "frg_tag_detection"), listOf(fm.backStackEntryCount, fm.findFragmentById(R.id.fragment_container)?.tag))
        // its button still leads to the tutorial, whose button still saves the setting
        waitFor { zone.findViewById<BabyZoneView>(R.id.baby_zone_view).position }
        zone.findViewById<TextView>(R.id.btn_settings).performClick()
        page("frg_tag_tutorial").findViewById<TextView>(R.id.btn_settings).performClick()
        waitFor { onboarding.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
    }
}
