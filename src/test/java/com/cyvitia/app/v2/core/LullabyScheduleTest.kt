/*
 * Drives the lullaby schedule list and setting pages on a Robolectric navigation host against a
 * fake connected camera, and checks what the list shows, what the camera keeps and what the week
 * picker reports. Each test starts with scheduleList, which signs in, connects the camera and
 * opens the schedule graph. It then waits until the camera has received the list's first 2446
 * message, and only after that does the test move to the setting page. Every wait goes through
 * waitFor, whose block returns null through a safe cast or takeIf until the awaited state holds;
 * the test then uses its result as non-null.
 */
package com.cyvitia.app.v2.core

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.v2.features.NavClass
import com.cyvitia.app.v2.features.connectedCamera
import com.cyvitia.app.v2.features.lullaby.view.LullabyScheduleListFragment
import com.cyvitia.app.v2.features.lullaby.view.LullabyScheduleSettingFragment
import com.cyvitia.app.v2.features.lullaby.widget.LullabyScheduleWeekLayout
import com.cyvitia.app.v2.features.openGraph
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.sleep.listener.OnSelectedListener
import com.cyvitia.app.v2.features.waitFor
import com.tutk.IOTC.fake.FakeCamera
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabySchedulesResp
import com.tutk.IOTC.messages.data.SMsgLullabySchedule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** A lullaby schedule saved on its setting page is kept by the camera and listed from it when the list page reopens. */
@RunWith(RobolectricTestRunner::class)
class LullabyScheduleTest {
    @After
    fun tearDown() = LegacyWorld.reset()

    /** The schedule pages of a signed-in user's camera, once the list has asked the camera for its schedules. */
    private fun scheduleList(id: String): NavHostFragment {
        signedIn()
        val camera = connectedCamera(id)
        val host = openGraph(NavClass.LULLABY_SCHEDULE, id)
        // takeIf turns a count of zero into null, so the wait ends only once at least one 2446
        // message has arrived, and every test starts from a list that has already asked the
        // camera.
        waitFor { camera.countReceived(2446).takeIf { it > 0 } }
        return host
    }

    @Test
    fun aSavedSchedule_isListedFromTheCameraWhenTheListReopens() {
        val host = scheduleList("CBSCHED01")
        host.navController.navigate(R.id.action_to_schedule_setting, bundleOf("device_id" to "CBSCHED01"))
        // The setting page counts as ready only when it is the host's primary fragment and is
        // resumed; while the page is still in transition, the cast or takeIf gives null.
        val setting = waitFor { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleSettingFragment)?.takeIf { it.isResumed } }
        // a new schedule has nothing to delete
        assertFalse(setting.requireView().findViewById<View>(R.id.lullaby_schedule_delete_tv).isShown)
        // what its Save sends for a named schedule with a song picked
        setting.saveSchedule(SMsgLullabySchedule().apply {
            name = "Nap"; uuid = LullabyManager.LullabyUuid.LULLABY_1.lullabyUuid; nmDay = 127; nStartHour = 13; duration = 30
        })

        // After the save, the host's primary fragment is the list again; the block yields null
        // until that fragment's view and its RecyclerView exist.
        val list = waitFor { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleListFragment)?.view?.findViewById<RecyclerView>(R.id.lullaby_schedule_list_rv) }
        waitFor {
            // On each poll, measure with 0, 0 (unspecified specs) and a 480 by 800 layout make the
            // RecyclerView bind its rows, so getChildAt(0) can appear once the schedules read back
            // from the camera reach the adapter.
            list.measure(0, 0); list.layout(0, 0, 480, 800)
            // Only a first row named Nap ends the wait, so an empty list or a row with another
            // name keeps it polling.
            list.getChildAt(0)?.findViewById<TextView>(R.id.lullaby_schedule_name_tv)?.text?.takeIf { it == "Nap" }
        }
    }

    @Test
    fun aLongNameEndingInAnEmoji_isListedCutBeforeTheEmoji() {
        val host = scheduleList("CBSCHED03")
        host.navController.navigate(R.id.action_to_schedule_setting, bundleOf("device_id" to "CBSCHED03"))
        val setting = waitFor { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleSettingFragment)?.takeIf { it.isResumed } }
        // 38 letters and spaces plus a 4-byte emoji: over the name's 40 bytes, so the emoji is cut
        setting.saveSchedule(SMsgLullabySchedule().apply {
            // The name's first 38 characters are "Afternoon nap in the nursery with Mia "
            // including the trailing space; the 4-byte emoji brings the total to 42 bytes, against
            // the 40-byte limit stated above.
            name = "Afternoon nap in the nursery with Mia \uD83C\uDF19"
            uuid = LullabyManager.LullabyUuid.LULLABY_1.lullabyUuid; nmDay = 127; nStartHour = 13; duration = 30
        })

        val list = waitFor { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleListFragment)?.view?.findViewById<RecyclerView>(R.id.lullaby_schedule_list_rv) }
        val shown = waitFor {
            list.measure(0, 0); list.layout(0, 0, 480, 800)
            // The wait ends on the first non-empty name, so the assertion below sees the text as
            // the list first shows it.
            list.getChildAt(0)?.findViewById<TextView>(R.id.lullaby_schedule_name_tv)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        // The expected 37 characters leave out the trailing space as well as the emoji.
        assertEquals("Afternoon nap in the nursery with Mia", shown)
    }

    @Test
    fun aCameraWithoutSchedules_showsTheEmptyList() {
        val host = scheduleList("CBSCHED02")
        // This test never leaves the list, so the list fragment is taken straight from the host.
        val page = waitFor { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleListFragment)?.view }
        // the camera's ten slots are all empty: no rows, and the empty page shows
        val rows = waitFor { page.findViewById<RecyclerView>(R.id.lullaby_schedule_list_rv).adapter }
        assertEquals(0, rows.itemCount)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.empty_ctl).visibility)
    }

    @Test
    fun anEditedScheduleSavedAtAHalfHourOffset_keepsItsStartTime() {
        val zone = TimeZone.getDefault()
        // The default zone is JVM-wide, so the original is saved first and restored in finally.
        // Kolkata is UTC+5:30, a half-hour offset, so every conversion between the camera's UTC
        // start and the local time shown carries minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val host = scheduleList("CBSCHED04")
            host.navController.navigate(R.id.action_to_schedule_setting, bundleOf("device_id" to "CBSCHED04"))
            val setting = waitFor { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleSettingFragment)?.takeIf { it.isResumed } }
            // the camera keeps the start in UTC: 05:45 is 11:15 here
            setting.saveSchedule(SMsgLullabySchedule().apply {
                // 05:45 UTC plus 5:30 is 11:15 local time; when the edit saves, it must turn 11:15
                // back into 05:45.
                name = "Nap"; uuid = LullabyManager.LullabyUuid.LULLABY_1.lullabyUuid; nmDay = 127; nStartHour = 5; nStartMinute = 45; duration = 1800
            })
            waitFor { host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleListFragment }
            // The schedule is read back from LullabyManager, as the app received it from the
            // camera, and handed to the setting page as its schedule_item, so the edit starts from
            // the camera's own values.
            val kept = waitFor { LullabyManager.getInstance().getLullabySchedules("CBSCHED04")?.schedules?.get(0)?.takeIf { it.name == "Nap" } }

            // the user opens it and saves it unchanged
            host.navController.navigate(R.id.action_to_schedule_setting, bundleOf("device_id" to "CBSCHED04", "schedule_item" to kept))
            val edit = waitFor { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleSettingFragment)?.takeIf { it.isResumed }?.view }
            // Clicking Save without touching any field sends the schedule exactly as the page
            // loaded it.
            edit.findViewById<View>(R.id.lullaby_schedule_save_btn).performClick()
            val camera = FakeCamera.find("UIDCBSCHED04")!!
            // This waits for a second 2448 message, one for each save in this test, so the reply
            // read below follows this save and not just the first one.
            waitFor { camera.countReceived(2448).takeIf { it == 2 } }
            // Parsing the camera's current 2446 reply checks what the camera itself stores, not
            // what the app shows.
            val saved = waitFor { SMsgAVIoctrlGetLullabySchedulesResp(camera.currentReply(2446)).schedules[0] }
            // Formatting both fields with %02d makes the check read as one clock time; for
            // example, 5 and 45 become 05:45.
            assertEquals("05:45", "%02d:%02d".format(saved.nStartHour, saved.nStartMinute))
        } finally {
            // The restore runs even when a wait or an assertion above throws, so later tests get
            // the zone they started with.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun theWeekDays_tellTheirListenerTheDaysPicked() {
        val host = scheduleList("CBSCHED05")
        host.navController.navigate(R.id.action_to_schedule_setting, bundleOf("device_id" to "CBSCHED05"))
        val page = waitFor { (host.childFragmentManager.primaryNavigationFragment as? LullabyScheduleSettingFragment)?.takeIf { it.isResumed }?.view }
        val week = page.findViewById<LullabyScheduleWeekLayout>(R.id.lullaby_schedule_week_layout)
        val picked = mutableListOf<Int>()
        // The test's own listener collects every value the week layout reports, one per click.
        week.setSelectedListener(object : OnSelectedListener {
            override fun onSelected(score: Int) { picked += score }
        })
        week.findViewById<View>(R.id.monday_btn).performClick()
        // After the Friday click the listener gets 34, which is Monday's 2 plus Friday's 32. So
        // each call carries the sum of all the days picked so far, not just the day tapped.
        week.findViewById<View>(R.id.friday_btn).performClick()
        // Monday is 2, Friday 32
        assertEquals(listOf(2, 34), picked)
    }
}
