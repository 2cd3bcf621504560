/*
 * Feeds FCM data messages straight into MyFirebaseMessagingService.onMessageReceived and checks
 * what the user ends up seeing. That is a system notification whose tap starts Home and the splash
 * screen, an in-app toast inside Home's window for an alert push, and the announcement dialog for
 * a full-screen pop-up push. The push helper builds a new service for each message and adds
 * should_show set to true to every data map.
 */
package com.cyvitia.app.v2.core

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.SplashActivity
import com.cyvitia.app.v2.features.notify.announce.AnnounceDialog
import com.cyvitia.app.v2.features.signedIn
import com.cyvitia.app.v2.features.waitFor
import com.cyvitia.app.v2.services.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.format.FormatStyle

/** A push from FCM reaches the messaging service, which shows it; tapping it opens the app at its launcher. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun pushIsShownAsItsNotificationAndItsTapOpensTheApp() {
        push("tp" to "CUBO_MOMENTS", "title" to "A new moment", "message" to "Mia smiled", "post_id" to "P1", "device_id" to "CB0001")

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails if no notification carries this title, or if more than one does.
        val shown = shadowOf(manager).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "A new moment" }
        assertEquals("Mia smiled", shown.extras.getString(Notification.EXTRA_TEXT))

        // The tap starts the launcher screen on top of the home screen, with the moment to open
        // (Robolectric hands the started activities back last first).
        shown.contentIntent.send()
        // generateSequence keeps calling nextStartedActivity until it returns null, which drains
        // every recorded start; reversing the list puts the starts in the order they happened.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        assertEquals(listOf(HomeActivity::class.java.name, SplashActivity::class.java.name), started.map { it.component?.className })
        // After the reversal, the last intent is the splash one, started on top of Home.
        val splash = started.last()
        assertTrue(splash.getBooleanExtra("from_notification", false))
        assertEquals("P1", splash.getStringExtra("memory_post_id"))
    }

    @Test
    fun alertPushWhileTheAppIsInFront_showsOneInAppToastWithTheAlertsTime() {
        signedIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // ts is in whole seconds, the unit the push carries and the unit given to the time
        // formatter below.
        val ts = System.currentTimeMillis() / 1000
        push("tp" to "CUBO_ALERT_FACE_COVER", "title" to "Face covered", "message" to "CUBO_ALERT_FACE_COVER",
            "alert_id" to "A1", "device_id" to "CB0001", "ts" to ts.toString())

        // The notify package's toast joins the home's layout with the alert's clock time; no other toast shows.
        val time = CBTimeUtils.getLocalTimeStyle(ts, FormatStyle.SHORT)
        // Searches the view tree depth-first for the first TextView whose text contains the
        // formatted time; groups are searched child by child, and any other view gives null.
        fun timeOn(v: View): View? = if (v is TextView && time in v.text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { timeOn(g.getChildAt(it)) } }
        val timeView = waitFor { timeOn(home.window.decorView) }
        val toast = timeView.parent as ViewGroup // its title stands before the time, as in the app's other toasts
        // findViewById returns null when there is no title, and indexOfChild(null) is -1, which
        // falls outside the range, so a missing title also fails.
        assertTrue(toast.indexOfChild(toast.findViewById(R.id.title)) in 0 until toast.indexOfChild(timeView))
        // shownToastCount counts only system Toasts, so the in-app view has to be the only notice
        // shown.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun fullScreenAnnouncementPushWhileHomeIsOpen_opensItsDialog() {
        signedIn()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // nanoTime makes the announcement id different on each run.
        val announcement = JSONObject().put("id", "A-${System.nanoTime()}").put("title", "Night mode is here")
            .put("content", "Try it tonight.").put("lang", "en").put("type", "FULLSCREEN_POP_UP").put("enabled", 1)
            .put("lastModified", "1700000000")
        push("tp" to "FULLSCREEN_POP_UP", "title" to "Night mode is here", "message" to "Try it tonight.", "params" to announcement.toString())

        // The safe cast returns null while there is no latest dialog or it is of another type, so
        // the wait ends only on an AnnounceDialog.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AnnounceDialog }
        assertTrue(dialog.isShowing)
        assertEquals("Night mode is here", dialog.findViewById<TextView>(R.id.announce_title).text.toString())
    }

    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // In mapOf a repeated key keeps its last value, and should_show comes last, so it is
        // "true" whatever the caller passes.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data, "should_show" to "true")).build())
    }
}
