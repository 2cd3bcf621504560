/*
 * Builds the intents that notification taps use to open the app, either at the home screen or
 * through the splash screen.
 */
package com.cyvitia.app.v2.services.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.v2.features.SplashActivity

object PendIntentUtils {
    fun getBackIntent(
        context: Context,
        bundle: Bundle? = null
    ): Intent {
        // NEW_TASK combined with CLEAR_TASK discards the existing task, so HomeActivity becomes
        // its only root.
        return Intent(context, HomeActivity::class.java).apply {
            bundle?.let {
                putExtras(bundle)
            }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    fun getSplashIntent(context: Context, type: String): Intent =
        Intent(context, SplashActivity::class.java).apply {
            putExtra("from_notification", true)
            putExtra("notification_type", type)
            putExtra("source", "Notification")
            // This assignment replaces any flags set earlier instead of adding to them.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
}
