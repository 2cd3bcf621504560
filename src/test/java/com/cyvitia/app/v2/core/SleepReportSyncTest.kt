/*
 * Exercises the sleep-report flow against LocalCloud: a camera posts reports or temperature
 * readings with its key, and SleepViewModel's sync, refresh and query turn them into the SleepItem
 * list. The callback APIs are wrapped in awaitValue, which waits for the single value the callback
 * hands over, and awaitUntil, which polls until its block is non-null. The last two tests instead
 * open Home through reportPage, which posts the report and the onboarding settings before Home
 * starts and then selects the sleep tab. They check the report page's tabs, body-temperature
 * history, timelines and notices.
 */
package com.cyvitia.app.v2.core

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyvitia.app.R
import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.pairedCamera
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.sleep.SleepViewModel
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils
import com.cyvitia.app.v2.features.sleep.view.ItemReportsFragment
import com.cyvitia.app.v2.features.smarttemp.SmartTempViewModel
import com.cyvitia.app.v2.model.SleepItem
import com.cyvitia.app.v2.repository.SleepRepository
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sleep-report page's sync brings the reports the camera posted to the cloud into the list the page shows; its tabs switch the report. */
@RunWith(RobolectricTestRunner::class)
class SleepReportSyncTest {
    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun aReportTheCameraPostedIsSyncedIntoThePagesList() {
        signedIn()
        val deviceId = "CBSLEEP001"
        val key = pairedCamera(deviceId)
        val summary = """{"sleep_time":"21:00","wakeup_time":"07:00"}"""
        // The cloud's answer to the post carries the report's id, which the synced list must hold
        // below.
        val id = LocalCloud.report(deviceId, key, "report", JSONObject().put("daily_summary", summary)).getString("id")

        val sleep = SleepViewModel(app, SleepRepository())
        // Both callback outcomes feed a single String, "ok" on success and the failure message
        // otherwise, so a failed sync shows its message in the assertion.
        val synced = awaitValue<String> { done ->
            sleep.syncSleepItems(deviceId, object : OnFinishListener {
                override fun onSuccess() = done("ok")
                override fun onFailed(message: String) = done(message)
            })
        }
        assertEquals("ok", synced)
        val items = awaitValue<List<SleepItem>> { done -> sleep.getSleepItems(deviceId) { done(it) } }
        // Comparing the list of ids checks both that the report arrived and that it is the only
        // item.
        assertEquals(listOf(id), items.map { it.reportId })
        // The stored summary must equal the string the camera posted.
        assertEquals(summary, items.single().dailySummary)
    }

    @Test
    fun aSyncTheCloudRefuses_reportsItsFailure() {
        signedIn()
        // No camera is paired in this test, so the cloud does not know CBSLEEPNONE.
        val sleep = SleepViewModel(app, SleepRepository())
        // a camera the user doesn't share: the cloud answers the report request with an error
        val synced = awaitValue<String> { done ->
            sleep.syncSleepItems("CBSLEEPNONE", object : OnFinishListener {
                override fun onSuccess() = done("ok")
                override fun onFailed(message: String) = done(message)
            })
        }
        assertEquals("camera not found", synced)
    }

    @Test
    fun aRefreshRightAfterTheSync_bringsTheReportsBack() {
        signedIn()
        val deviceId = "CBSLEEP002"
        val key = pairedCamera(deviceId)
        // One report exists before the sync and a second only after it, so the refresh has to
        // bring back both.
        val first = LocalCloud.report(deviceId, key, "report", JSONObject().put("daily_summary", "{}")).getString("id")
        val sleep = SleepViewModel(app, SleepRepository())
        awaitValue<String> { done ->
            sleep.syncSleepItems(deviceId, object : OnFinishListener {
                override fun onSuccess() = done("ok")
                override fun onFailed(message: String) = done(message)
            })
        }
        val second = LocalCloud.report(deviceId, key, "report", JSONObject().put("daily_summary", "{}")).getString("id")
        // the refresh (as after an upgrade) clears the stored reports and syncs them again at once
        sleep.refreshSleepItems(deviceId)
        // Each poll queries the list again; comparing sets ignores order, and the wait ends only
        // when exactly these two ids are present.
        awaitUntil {
            awaitValue<List<SleepItem>> { done -> sleep.getSleepItems(deviceId) { done(it) } }
                .map { it.reportId }.toSet().takeIf { it == setOf(first, second) }
        }
    }

    @Test
    fun theReportTabsSwitch_andTheBodyTemperatureTabShowsTheThermometerHistoryFromTheCloud() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBSLEEPTAB")
        camera.fake.serverType = 0x20000 // a smart thermometer is paired to the camera
        // The destructured pair gives Home, used for its view models, and the report page's view.
        val (home, report) = reportPage(camera, JSONObject().put("daily_summary", """{"sleep_time":"21:00"}"""))
        val tabs = report.findViewById<TabLayout>(R.id.sleep_report_tl)
        val labels = listOf(R.string.sleep_report_tab_night, R.string.sleep_report_tab_day, R.string.sleep_report_tab_summary, R.string.sleep_report_tab_body_temp)
        // The four tabs must appear in this order, night, day, summary and body temperature, with
        // the app's own labels.
        assertEquals(labels.map { app.getString(it) }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The view model comes from Home's ViewModelProvider, so it is the instance stored in
        // Home, whose selected-tab map is checked below.
        val sleep = ViewModelProvider(home)[SleepViewModel::class.java]
        val day = awaitUntil { sleep.getSelectedBarData() }
        // the thermometer's reading at the start of the report's day, as the camera sends it to the cloud
        val midnight = SleepReportUtils.getInstance().getMidnightTimestamp(camera.deviceId, day.timestamp)
        LocalCloud.report(camera.deviceId, camera.key, "temperature", JSONObject().put("temperature", 36.8).put("ts", midnight))
        // Visiting tabs 1, 2, 0 and 3 checks every tab against the view model and leaves body
        // temperature selected.
        for (tab in listOf(1, 2, 0, 3)) {
            tabs.getTabAt(tab)!!.select()
            // The selected index is stored per device id, so the map is read at this camera's id.
            assertEquals(tab, sleep.getSelectedTabIndex()[camera.deviceId])
        }
        // The history is awaited until it belongs to this camera.
        val history = awaitUntil { ViewModelProvider(home)[SmartTempViewModel::class.java].historyLivedata.value?.takeIf { it.deviceId == camera.deviceId } }
        // The 36.8 posted comes back as the Float 36.8f.
        assertEquals(listOf(36.8f), history.bodyTempList!!.map { it.temp })
        awaitUntil { report.findViewById<View>(R.id.body_temp_history_ctl)?.takeIf { it.isShown } }
    }

    @Test
    fun theNightReportLaysOutItsTimelines_andOnlyTheFittingNoticeShows() {
        LegacyWorld.signedIn()
        val camera = LegacyWorld.pairedCamera("CBSLEEPLAY")
        // end is in seconds, like every timestamp in the report below.
        val end = System.currentTimeMillis() / 1000
        // The night report spans two hours, from end - 7200 to end, with a gmtOffset of 0. It
        // holds one 3000-second sleep region from end - 6000 to end - 3000 and one reading at end
        // - 3600, both inside the span.
        val night = JSONObject().put("setting", JSONObject().put("gmtOffset", 0))
            .put("summary", JSONObject().put("isValid", true).put("reportBeginTs", end - 7200).put("reportEndTs", end))
            .put("regions", JSONArray().put(JSONObject().put("startTs", end - 6000).put("endTs", end - 3000).put("type", "Sleep")))
            .put("environmental", JSONArray().put(JSONObject().put("h", 50).put("t", 24.5).put("ts", end - 3600)))
        // The night report is posted as a string under content, not as a nested object.
        val (_, report) = reportPage(camera, JSONObject().put("content", night.toString()))
        val notices = listOf(R.id.demo_report_title, R.id.empty_title_tv, R.id.error_title_tv)
        // shown lists the notices that are visible right now, in the order of notices.
        fun shown() = notices.filter { report.findViewById<View>(it).isShown }

        // the night report's sleep and temperature timelines are laid out, and no notice stands over the report
        for (timeline in listOf(R.id.night_sleep_region_layout, R.id.night_sleep_humi_temp_layout)) {
            // A timeline counts as laid out only when its event layout is shown and has a width
            // above zero.
            awaitUntil { report.findViewById<View>(timeline)?.findViewById<View>(R.id.event_layout)?.takeIf { it.isShown && it.width > 0 } }
        }
        assertEquals(emptyList<Int>(), shown())
        // the daytime report is a sample until the plan is upgraded
        report.findViewById<TabLayout>(R.id.sleep_report_tl).getTabAt(1)!!.select()
        // Switching to the day tab must leave the demo title as the only visible notice.
        awaitUntil { shown().takeIf { it == listOf(R.id.demo_report_title) } }
    }

    /** The sleep-report page, opened from Home's navigation, of a camera that posted [report] after its sleep onboarding. */
    private fun reportPage(camera: LegacyWorld.Camera, report: JSONObject): Pair<HomeActivity, View> {
        // The report is posted before Home is built, so Home's first load can find it.
        LocalCloud.report(camera.deviceId, camera.key, "report", report)
        // the sleep onboarding's settings, as it saves them
        awaitValue<Boolean> { done -> CuboAPI.getInstance().sendRequest(APIUtils.postReportSetting(camera.deviceId, "21:00", "07:00", "UTC") { _, ok, _ -> done(ok) }) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        LegacyWorld.awaitCameraState(camera.deviceId, 2)
        // Setting selectedItemId selects the sleep tab as a tap would, which brings up the reports
        // fragment.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_sleep
        // The page is the view of the first ItemReportsFragment in the reports fragment, polled
        // until it exists.
        return home to awaitUntil { home.reportsFragment?.childFragmentManager?.fragments?.filterIsInstance<ItemReportsFragment>()?.firstOrNull()?.view }
    }
}
