package com.cyvitia.app.v2.core

import android.os.Looper
import com.cyvitia.app.R
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.legacy.LegacyWorld
import com.cyvitia.app.services.awaitUntil
import com.cyvitia.app.util.BadgeUtils
import com.cyvitia.app.v2.features.app
import com.cyvitia.app.v2.services.MyFirebaseMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A support-ticket push, while the app is in the background, starts the worker that refreshes the badge count;
 * the home's settings tab shows that count when it comes back.
 */
@RunWith(RobolectricTestRunner::class)
class SupportTicketBadgeTest {

    @After
    fun tearDown() = LegacyWorld.reset()

    @Test
    fun supportTicketPushInTheBackground_theSettingsBadgeShowsTheWorkersCountWhenHomeComesBack() {
        LegacyWorld.signedIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val badge = home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).getOrCreateBadge(R.id.navigation_settings)
        // An unread reply counted while the home is in front (the stand-in cloud counts none: the worker reads 0)
        BadgeUtils.broadcastSupportBadgeCount(app, 2)
        awaitUntil { badge.number.takeIf { it == 2 } }

        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the app is in the background now
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = mapOf(
            "tp" to "SUPPORT_TICKET", "title" to "Support", "message" to "We replied",
            "ticket_id" to "T1", "should_show" to "true",
        )
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())
        // The worker reads the signed-in user's profile from the cloud and broadcasts its count while the home is stopped.
        awaitUntil { badge.number.takeIf { it == 0 } }

        home.start().resume()
        assertEquals(0, badge.number)
        assertFalse(badge.isVisible)
    }
}
