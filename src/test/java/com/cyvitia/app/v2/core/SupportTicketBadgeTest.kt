package com.cyvitia.app.v2.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.services.LocalCloud
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.util.BadgeUtils
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.services.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A support-ticket push, while the app is in the background, starts the worker that refreshes the badge count. */
@RunWith(RobolectricTestRunner::class)
class SupportTicketBadgeTest {

    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun supportTicketPushRunsTheBadgeWorkerWhichBroadcastsTheCloudCount() {
        val email = "badge${System.nanoTime()}@example.com"
        runBlocking {
            AmplifyClient.signUp(email, "Passw0rd!")
            AmplifyClient.confirmSignUp(email, LocalCloud.lastCode(email))
            AmplifyClient.signIn(email, "Passw0rd!")
            AmplifyClient.updateSession()
        }
        var count: Int? = null
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getIntExtra(BadgeUtils.INTENT_BADGE_TYPE, -1) == BadgeUtils.BadgeType.SUPPORT.ordinal) {
                    count = intent.getIntExtra(BadgeUtils.INTENT_BADGE_COUNT, -1)
                }
            }
        }, IntentFilter("com.cyvitia.UPDATE_BADGE_COUNT"))

        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = mapOf(
            "tp" to "SUPPORT_TICKET", "title" to "Support", "message" to "We replied",
            "ticket_id" to "T1", "should_show" to "true",
        )
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())

        // The worker reads the signed-in user's profile from the cloud: no unread tickets yet.
        assertEquals(0, awaitUntil { count })
    }
}
