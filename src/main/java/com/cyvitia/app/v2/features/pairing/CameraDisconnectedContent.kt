/*
 * Renders the camera-disconnected screen for one back-stack entry. The camera-generation flags
 * come from the entry's typed route. The settings flag, the FAQ action and the support action come
 * from the owning pairing activity.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.cyvitia.app.util.ContactSupportUtils
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.topic.pairing.noconnection.screens.CameraDisconnectedScreen

internal class CameraDisconnectedContent(
    private val fromSettings: Boolean,
    private val activity: PairingActivity
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // toRoute decodes the arguments stored with this entry into Pairing.CameraDisconnected, so
        // the flags match what the caller navigated with.
        val cameraDisconnectedInfo = entry.toRoute<Pairing.CameraDisconnected>()
        // In order: Gen1, Gen2, from the settings, the nav controller, the FAQ and the support
        // callbacks.
        CameraDisconnectedScreen(
            cameraDisconnectedInfo.isGen1Camera,
            cameraDisconnectedInfo.isGen2Camera,
            fromSettings,
            LocalNavController.current,
            {
                // The FAQ article is chosen for the activity's current camera.
                activity.pairingSupportViewModel.onFaqArticleShow(
                    activity,
                    activity.cameraId
                )
            },
            {
                ContactSupportUtils.showSupportCenter(activity)
            }
        )
    }
}
