package com.cyvitia.app.legacy

import android.Manifest
import android.provider.Settings
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.services.LocalCloud
import org.robolectric.Shadows.shadowOf

/**
 * The app as Android runs it, with the normal permissions its manifest asks for granted up front
 * (Android grants them at install; Robolectric grants none), so its start-up can reach the network,
 * and pointed at the local cloud server before it starts.
 */
class LegacyTestApp : CuboApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.FOREGROUND_SERVICE,
        )
        // a device has an id from its first start on
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        LocalCloud.start()
        super.onCreate()
    }
}
