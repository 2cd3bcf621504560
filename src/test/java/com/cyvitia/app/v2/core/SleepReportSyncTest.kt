package com.cyvitia.app.v2.core

import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.services.awaitValue
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.pairedCamera
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.sleep.SleepViewModel
import com.cyvitia.app.v2.model.SleepItem
import com.cyvitia.app.v2.repository.SleepRepository
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sleep-report page's sync brings the reports the camera posted to the cloud into the list the page shows. */
@RunWith(RobolectricTestRunner::class)
class SleepReportSyncTest {
    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun aReportTheCameraPostedIsSyncedIntoThePagesList() {
        signedIn()
        val deviceId = "CBSLEEP001"
        val key = pairedCamera(deviceId)
        val summary = """{"sleep_time":"21:00","wakeup_time":"07:00"}"""
        val id = LocalCloud.report(deviceId, key, "report", JSONObject().put("daily_summary", summary)).getString("id")

        val sleep = SleepViewModel(app, SleepRepository())
        val synced = awaitValue<String> { done ->
            sleep.syncSleepItems(deviceId, object : OnFinishListener {
                override fun onSuccess() = done("ok")
                override fun onFailed(message: String) = done(message)
            })
        }
        assertEquals("ok", synced)
        val items = awaitValue<List<SleepItem>> { done -> sleep.getSleepItems(deviceId) { done(it) } }
        assertEquals(listOf(id), items.map { it.reportId })
        assertEquals(summary, items.single().dailySummary)
    }
}
