package com.cyvitia.app

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.cyvitia.app.services.LocalCloud
import com.segment.analytics.Analytics
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.security.cert.CertificateFactory

/**
 * The application as a device runs it once installed (robolectric.properties names it for every test and the
 * start command): the install-time permissions the manifest asks for are granted and the device has an Android
 * id before it starts, which Robolectric does not give by itself (Segment's client refuses to start without
 * INTERNET; the cloud login reads the id). Runtime permissions stay for each test to grant. The app's cloud settings
 * point at the local cloud server (LocalCloud) before it starts. As on a device, it runs in its default process and
 * the manifest's content providers are created before it starts (androidx.startup's provider sets up
 * ProcessLifecycleOwner and WorkManager), which Robolectric does not do by itself. As a device does, it plays the app's
 * media, so RingtoneManager gives the alert sounds' ringtones (Robolectric's media player refuses a source it has no
 * description of), and the installed package is signed, with a certificate made for this project's test builds
 * (src/test/resources/test-signing-cert.pem, not the maker's).
 */
class InstalledCuboApplication : CuboApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.WAKE_LOCK, Manifest.permission.VIBRATE,
        )
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) } // each sound a second long
        val cert = javaClass.getResourceAsStream("/test-signing-cert.pem")!!.use { CertificateFactory.getInstance("X509").generateCertificate(it) }
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).signatures = arrayOf(Signature(cert.encoded))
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
        createProviders()
        super.onCreate()
    }

    /**
     * The manifest's providers, created as a device creates them in a new process. An earlier test's application
     * left the start-up initialisers' process-wide state behind (Robolectric runs all of a class's tests in one
     * process): its activities would count as still in front and WorkManager would stay bound to it. That state is
     * dropped first, so that they set up again for this application.
     */
    private fun createProviders() {
        applicationInfo.processName = packageName // Robolectric leaves it unset; WorkManager runs work only in it
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach { info ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
    }
}
