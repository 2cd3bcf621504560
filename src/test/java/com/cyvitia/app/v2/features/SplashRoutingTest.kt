/*
 * Checks where the splash screen sends the user by starting it and reading the first activity it
 * launches. Each test sets the network first, through onWifi or by clearing all networks, and the
 * signed-in user through the user_id preference.
 */
package com.cyvitia.app.v2.features

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.features.user.StartActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Where the launcher sends the user: start page signed out, home signed in, the offline page offline. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    /** Starts the splash screen with notifications allowed and returns the next screen once it has decided. */
    private fun nextScreen(): String? {
        // Notifications are granted before the splash starts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get()
        var next: Intent? = null
        // Gives the splash up to 15 seconds of real time to decide.
        val end = System.currentTimeMillis() + 15_000
        while (next == null && System.currentTimeMillis() < end) {
            // Each pass advances the main looper by 500 ms so the splash's delayed work runs, then
            // checks for a started activity.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            next = shadowOf(splash).nextStartedActivity
        }
        // Returns null when nothing started in time, which fails the comparisons below.
        return next?.component?.className
    }

    @Test
    fun signedOut_opensTheStartPage() {
        onWifi()
        CBSharedPreference.writeStringValueToPref(app, "user_id", "")
        assertEquals(StartActivity::class.java.name, nextScreen())
    }

    @Test
    fun signedIn_opensHome() {
        onWifi()
        CBSharedPreference.writeStringValueToPref(app, "user_id", "user-1")
        assertEquals(HomeActivity::class.java.name, nextScreen())
    }

    @Test
    fun offline_opensTheOfflinePage() {
        // No network at all, in place of onWifi.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        assertEquals(NoConnectivityActivity::class.java.name, nextScreen())
    }
}
