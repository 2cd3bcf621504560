package com.cyvitia.app.v2.core

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.features.SplashActivity
import com.cyvitia.app.v2.services.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push from FCM reaches the messaging service, which shows it; tapping it opens the app at its launcher. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun pushIsShownAsItsNotificationAndItsTapOpensTheApp() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = mapOf(
            "tp" to "CUBO_MOMENTS", "title" to "A new moment", "message" to "Mia smiled",
            "post_id" to "P1", "device_id" to "CB0001", "should_show" to "true",
        )
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == "A new moment" }
        assertEquals("Mia smiled", shown.extras.getString(Notification.EXTRA_TEXT))

        // The tap starts the launcher screen on top of the home screen, with the moment to open
        // (Robolectric hands the started activities back last first).
        shown.contentIntent.send()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
        assertEquals(listOf(HomeActivity::class.java.name, SplashActivity::class.java.name), started.map { it.component?.className })
        val splash = started.last()
        assertTrue(splash.getBooleanExtra("from_notification", false))
        assertEquals("P1", splash.getStringExtra("memory_post_id"))
    }
}
