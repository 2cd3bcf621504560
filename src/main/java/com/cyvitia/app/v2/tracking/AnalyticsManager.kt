/*
 * Wraps Firebase Analytics and Crashlytics in a process-wide singleton that must be initialised
 * before logging. init reads the stored user id and routes it through setUserProperty, which keeps
 * the cached userId, the analytics user id and the Crashlytics id in step, putting a fixed default
 * in place when no id exists.
 */
package com.cyvitia.app.v2.tracking

import android.os.Bundle
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AnalyticsManager {
    /**
     * lateinit, so any logging or property call made before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    var userId: String? = null

    fun init(firebaseAnalytics: FirebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics
        userId = AppDataHelper.getUserId()
        // Null and empty ids both end up passed as null, so the default id is applied.
        if (userId != null) {
            if (userId!!.isNotEmpty()) {
                setUserProperty("cubo_id", userId)
            } else {
                setUserProperty("cubo_id", null)
            }
        } else {
            setUserProperty("cubo_id", null)
        }
    }
    
    fun isDefaultUserId(): Boolean = userId == "defaultUserId"

    fun resetUserProperty() {
        firebaseAnalytics.resetAnalyticsData()
        FirebaseCrashlytics.getInstance().setUserId("")
    }

    fun logEvent(eventName: String, params: Map<String, Any>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            // Values of any other type are silently skipped and never reach the bundle.
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Long -> bundle.putLong(key, value)
                is Boolean -> bundle.putBoolean(key, value)
            }
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    fun setUserProperty(propertyName: String, value: String?) {
        if (propertyName == "cubo_id") {
            // Example: a null value stores defaultUserId for analytics, while Crashlytics gets an
            // empty string instead.
            userId = value ?: "defaultUserId"

            firebaseAnalytics.setUserId(userId)
            firebaseAnalytics.setUserProperty(propertyName, userId)
            FirebaseCrashlytics.getInstance().setUserId(value ?: "")
        } else {
            firebaseAnalytics.setUserProperty(propertyName, value)
        }
    }
}
