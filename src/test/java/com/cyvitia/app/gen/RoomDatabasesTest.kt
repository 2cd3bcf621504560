/*
 * Exercises each Room database through its get() on one background thread. Every database is
 * emptied first, then each DAO stores a row and reads it back, checking a derived field or a query
 * along the way. Assertions inside onIo fail in the worker thread and reach the test through
 * Future.get() as an ExecutionException. The last read returns LiveData, which is observed from
 * the test thread and settled by running the main looper in await().
 */
package com.cyvitia.app.gen

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.cyvitia.app.database.AlertItemDB
import com.cyvitia.app.database.AnnounceItemDB
import com.cyvitia.app.database.DeviceItemDB
import com.cyvitia.app.database.MediaFileCheckerDB
import com.cyvitia.app.database.MediaFileItemDB
import com.cyvitia.app.database.MemberItemDB
import com.cyvitia.app.database.MemoryItemDB
import com.cyvitia.app.database.ProfileItemDB
import com.cyvitia.app.database.ServiceItemDB
import com.cyvitia.app.database.SleepItemDB
import com.cyvitia.app.database.SleepSettingItemDB
import com.cyvitia.app.model.AlertItem
import com.cyvitia.app.model.AnnounceItem
import com.cyvitia.app.model.CuboService
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.model.MediaFileChecker
import com.cyvitia.app.model.MediaFileItem
import com.cyvitia.app.model.MemberItem
import com.cyvitia.app.model.MemoryAsset
import com.cyvitia.app.model.MemoryItem
import com.cyvitia.app.model.ProfileItem
import com.cyvitia.app.model.SleepSettingItem
import com.cyvitia.app.v2.db.LullabyConfigItemDB
import com.cyvitia.app.v2.db.LullabyItemDB
import com.cyvitia.app.v2.features.lullaby.data.LullabyConfigItem
import com.cyvitia.app.v2.features.lullaby.data.LullabyItem
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.cyvitia.app.v2.features.lullaby.data.SongItem
import com.cyvitia.app.v2.model.SleepItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Each database the app opens through its get() stores a row and reads it back. */
@RunWith(RobolectricTestRunner::class)
class RoomDatabasesTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A single worker thread runs all database calls one after another, in submission order.
     */
    private val io = Executors.newSingleThreadExecutor()

    // Room refuses the main thread, as the app's own callers know.
    private fun <T> onIo(block: () -> T): T = io.submit(Callable(block)).get()

    /**
     * Observing forever makes the LiveData active so Room runs its query. The main looper runs up
     * to 200 times, 10 ms apart, about two seconds. If no value has arrived by then, the last
     * value, possibly null, is returned.
     */
    private fun <T> LiveData<T>.await(): T? {
        observeForever { }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(10)
        }
        return value
    }

    @Test
    fun everyDatabaseStoresAndReadsItsRows() {
        onIo {
            // Each get() keeps its instance for the whole sandbox, which later tests reuse: start them empty.
            listOf(AlertItemDB.get(app), AnnounceItemDB.get(app), DeviceItemDB.get(app), MediaFileCheckerDB.get(app),
                MemberItemDB.get(app), MemoryItemDB.get(app), ProfileItemDB.get(app), ServiceItemDB.get(app),
                SleepItemDB.get(app), SleepSettingItemDB.get(app), LullabyItemDB.get(app), LullabyConfigItemDB.get(app),
                MediaFileItemDB.get(app)).forEach { it.clearAllTables() }
            val alerts = AlertItemDB.get(app).alertItemDao()
            // params is itself a JSON string, and extraInfo must expose its fields, so "temp"
            // reads back as "25".
            alerts.insertAlertItem(AlertItem(JSONObject("""{"alert_id":"a1","ts":"1700000000","tp":"CUBO_ALERT_CRY","params":"{\"temp\":\"25\"}"}"""), 2, ""))
            // The feedback is changed in place, so the read below must see 1 and "wrong", not the
            // inserted values.
            alerts.updateFeedback("a1", 1, "wrong")
            val alert = alerts.getAlertItem("a1")
            assertEquals(1, alert.feedback)
            assertEquals("wrong", alert.feedback_reason)
            assertEquals("25", alert.extraInfo["temp"])

            val announces = AnnounceItemDB.get(app).announceItemDao()
            announces.insertAnnounceItem(AnnounceItem().apply { id = "n1"; lang = "en"; type = "BANNER"; enabled = 1 })
            // single() also fails if any other row remained, which the clear above rules out.
            assertEquals("n1", announces.allAnnounceFromDB.single().id)

            val devices = DeviceItemDB.get(app).deviceItemDao()
            devices.insertDeviceItem(DeviceItem().apply { device_id = "d1"; nickname = "Nursery" })
            assertEquals("Nursery", devices.deviceList.single().nickname)

            val checkers = MediaFileCheckerDB.get(app).mediaFileCheckerDao()
            checkers.insertMediaChecker(MediaFileChecker().apply { deviceId = "d1"; timestamp = 100 })
            // The cutoff 50 is below the row's timestamp of 100, so the row must survive the
            // delete.
            checkers.deleteOldMediaFileChecker(50, "d1")
            assertEquals(100L, checkers.getMediaFileCheckerList("d1").single().timestamp)

            val members = MemberItemDB.get(app).memberItemDao()
            members.insertMemberItems(listOf(MemberItem().apply { id = "m1"; role = "PARTNER"; deviceId = "d1" }))
            assertEquals("PARTNER", members.allMemberFromDB.single().role)

            // Inserts first, updates only stored ids, deletes last; the count is the committed rows.
            val memories = MemoryItemDB.get(app).memoryItemDao()
            val asset = MemoryAsset().apply { id = "as1"; type = MemoryAsset.TYPE_PHOTO }
            val post = MemoryItem().apply { id = "p1"; ts = 10L; assetsList = listOf(asset) }
            val gone = MemoryItem().apply { id = "p2"; ts = 20L }
            val count = memories.insertUpdateDeleteAndGetCount(listOf(post, gone),
                listOf(MemoryItem().apply { id = "p1"; ts = 11L; assetsList = listOf(asset) }, MemoryItem().apply { id = "p9" }),
                listOf("p2"))
            // Trace: p1 and p2 are inserted. p1 is updated to ts 11, and p9 is skipped because it
            // was never stored. p2 is deleted, leaving only p1, hence 1.
            assertEquals(1L, count)
            assertEquals(11L, memories.getMemoryItem("p1").ts)
            // The update also replaced the asset list, and its one asset must come back with it.
            assertEquals("as1", memories.getMemoryItem("p1").assetsList.single().id)
            assertNull(memories.getMemoryItem("p9"))

            val profiles = ProfileItemDB.get(app).profileItemDao()
            profiles.insertProfileItem(ProfileItem().apply { device_id = "d1"; profile = "{}" })
            assertEquals("{}", profiles.getProfileItem("d1").profile)

            val services = ServiceItemDB.get(app).serviceItemDao()
            services.insertServiceItem(CuboService().apply { identity = 7; deviceId = "d1"; serviceId = "ultimate"; kind = "paid" })
            // checkServiceOn must report 1 for the stored device and service id pair.
            assertEquals(1, services.checkServiceOn("d1", "ultimate"))

            val sleeps = SleepItemDB.get(app).sleepItemDao()
            sleeps.insertAllSleepItems(listOf(SleepItem().apply { reportId = "r1"; deviceId = "d1"; created = "2024" }))
            assertEquals("d1", sleeps.getSleepItem("r1").deviceId)

            val settings = SleepSettingItemDB.get(app).sleepSettingItemDao()
            settings.insertReportSettingItem(SleepSettingItem().apply { deviceId = "d1"; userId = "u1"; gmtOffset = 8 })
            assertEquals(8, settings.getSettingItem("d1").gmtOffset)

            val lullabies = LullabyItemDB.get(app).lullabyItemDao()
            lullabies.insertLullabyItem(LullabyItem().apply { version = 3; songs = mutableListOf(SongItem().apply { id = "s1" }) })
            // songs and its elements are nullable, hence the !! around single().
            assertEquals("s1", lullabies.lullabies.songs!!.single()!!.id)

            val configs = LullabyConfigItemDB.get(app).lullabyConfigItemDao()
            configs.insertLullabyConfigItem(LullabyConfigItem().apply { version = 3; songs = arrayListOf(SongConfigItem().apply { id = "s1"; isFavorite = true }) })
            assertEquals(true, configs.lullabyConfigs.songs!!.single()!!.isFavorite)

            // Inserted on the worker thread but read outside it: the DAO returns LiveData, whose
            // query Room runs off the main thread itself.
            MediaFileItemDB.get(app).mediaFileItemDao().insertMediaFileItems(listOf(MediaFileItem().apply { deviceId = "d1"; ts = 1000; timestamp = 1000; te = 25.5 }))
        }
        val files = MediaFileItemDB.get(app).mediaFileItemDao().getMediaFileItems("d1", 1000L).await()
        // A delta of 0.0 requires the stored double to come back exactly.
        assertEquals(25.5, files!!.single().te, 0.0)
    }
}
