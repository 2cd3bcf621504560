package com.cyvitia.app.legacy

import android.Manifest
import com.cyvitia.app.CuboApplication
import org.robolectric.Shadows.shadowOf

/**
 * The app as Android runs it, with the normal permissions its manifest asks for granted up front
 * (Android grants them at install; Robolectric grants none), so its start-up can reach the network.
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
        super.onCreate()
    }
}
