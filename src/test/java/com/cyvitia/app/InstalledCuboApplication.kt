package com.cyvitia.app

import android.Manifest
import android.content.ComponentName
import android.provider.Settings
import com.cyvitia.app.services.LocalCloud
import com.segment.analytics.Analytics
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * The application as a device runs it once installed (robolectric.properties names it for every test and the
 * start command): the install-time permissions the manifest asks for are granted and the device has an Android
 * id before it starts, which Robolectric does not give by itself (Segment's client refuses to start without
 * INTERNET; the cloud login reads the id). Runtime permissions stay for each test to grant. The app's cloud settings
 * point at the local cloud server (LocalCloud) before it starts.
 */
class InstalledCuboApplication : CuboApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.WAKE_LOCK, Manifest.permission.VIBRATE,
        )
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Robolectric binds a service to a null binder; Firebase's session client then fails in a background
        // coroutine and Crashlytics ends the test process. Its session service is left unbound instead.
        shadowOf(this).declareComponentUnbindable(ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"))
        // Segment's client lives for the process (TrackingManager builds it once), but Robolectric drops what a test
        // leaves on the main looper, among it the message that sets up the client's integrations: later events would
        // find none set up. It gets an empty set, as if its settings named no integration.
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.get(null)?.let { client ->
            val integrations = Analytics::class.java.getDeclaredField("integrations").apply { isAccessible = true }
            if (integrations.get(client) == null) integrations.set(client, LinkedHashMap<String, Any>())
        }
        LocalCloud.start()
        GlobalContext.stopKoin() // a test run creates the application anew in one process
        super.onCreate()
    }
}
