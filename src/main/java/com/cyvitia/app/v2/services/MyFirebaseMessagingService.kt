/*
 * Receives Firebase Cloud Messaging callbacks. Each message's data map drives a system
 * notification, then a full-screen popup check through a lazily built AnnounceViewModel, and then
 * a success tracking event. An exception from any of these steps is logged and tracked as a
 * failure instead of propagating. New tokens are saved to shared preferences under
 * mobile_push_token.
 */
package com.cyvitia.app.v2.services

import androidx.lifecycle.ViewModelProvider

import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.viewmodel.AnnounceViewModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    // announce
    private val announceViewModel: AnnounceViewModel by lazy {
        // Built on first use from the service's Application. The factory creates the view model
        // directly rather than storing it, so each service instance holds its own.
        return@lazy ViewModelProvider.AndroidViewModelFactory(application)
            .create(AnnounceViewModel::class.java)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            LogUtil.appDebug(LogUtil.DebugTag.FCM, "receive notification, from=${remoteMessage.from}")

            // show notification
            CuboNotificationManager.notify(
                applicationContext,
                remoteMessage.data
            )

            // 播放 Popup 通知
            CuboNotificationManager.checkFullScreenPopupNotification(
                announceViewModel,
                remoteMessage.data
            )


            TrackBuilder.Builder(TrackType.EVENT, "receive push notification")
                .result("Ok")
                .type(remoteMessage.data["tp"] ?: throw IllegalStateException("notification type is empty"))
                .foreground(CuboApplication.getInstance().isForeground())
                .build()


        } catch (e: Exception) {
            LogUtil.appError(LogUtil.DebugTag.FCM, "receive notification failed, message=${e.message}")
            TrackBuilder.Builder(TrackType.EVENT, "receive push notification")
                .result("Fail")
                .message(e.message ?: "")
                .foreground(CuboApplication.getInstance().isForeground())
                .build()
        }
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val oldToken =
            CBSharedPreference.getStringValueFromPref(this, "mobile_push_token")
        // Only a token that differs from the saved one is logged and written back.
        if (token != oldToken) {
            LogUtil.appDebug(LogUtil.DebugTag.FCM, "refresh token, old=$oldToken, new=$token")
            CBSharedPreference.writeStringValueToPref(this, "mobile_push_token", token)
        }
    }
}
