/*
 * Click handler for starting sleep analytics. If the device's service is activated, it logs a
 * get-started event and opens sleep onboarding. Otherwise it logs an activate-bundle event and
 * opens the premium-for-free screen with the source "SleepAnalytics".
 */
package com.cyvitia.app.v2.features.sleep.view

import android.os.Bundle

import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.utils.ServiceUtils

class SleepOnboardingAction(private val fragment: ItemReportsFragment): (Any) -> Unit{

    override fun invoke(it: Any) {
        // A null ServiceUtils instance counts as not activated and takes the premium branch.
        if (ServiceUtils.getInstance()?.serviceActivated(fragment.deviceId) == true) {
            val track = Track()
            track.name = "SA_click get started button"
            TrackingManager.trackAction(track)
            ActivityUtils.launchSleepOnboardingActivity(
                fragment.baseActivity,
                fragment.deviceId,
                fragment.babyName,
                205
            )
        } else {
            val track = Track()
            track.name = "SA_click activate bundle button"
            TrackingManager.trackAction(track)
            val bundle = Bundle()
            bundle.putString("source", "SleepAnalytics")
            ActivityUtils.launchPremiumForFreeActivity(
                fragment.baseActivity,
                bundle,
                fragment.deviceId
            )
        }
    }
}
