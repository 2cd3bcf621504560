/*
 * Keeps the signed-in user's session state on AmplifyClient. clearData empties the in-memory
 * session fields. Both getters read those fields first and fall back to shared preferences when a
 * field is empty, so they still answer after clearData. isInvitee combines the camera client list
 * with the email. refreshSessionAsync renews the session on an IO coroutine and reports failures
 * through handleAuthError and a sign-in redirect broadcast.
 */
package com.cyvitia.app.v2.utils.helper

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.checkExpiredTokenForTimestamp
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.auth.shouldSignOut
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import java.util.Locale
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

object AmplifyDataHelper {
    fun clearData() {
        with(AmplifyClient) {
            // After this runs, getUserEmail and getUserId read from preferences instead of these
            // fields.
            setSessionValid(false)
            accessToken = ""
            userId = ""
            userEmail = ""
            userPhoneNumber = ""
        }
    }

    fun getUserEmail(): String {
        return AmplifyClient.let {
            // Only the in-memory email is lowercased here; the stored value relies on
            // updateLocalUserEmail lowercasing it when written.
            if (it.userEmail.isEmpty()) {
                CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "user_account")!!
            } else {
                it.userEmail.lowercase(Locale.ENGLISH)
            }
        }
    }

    fun getUserId(): String {
        return AmplifyClient.let {
            if (it.userId.isEmpty()) {
                CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "user_id")!!
            } else {
                it.userId
            }
        }
    }

    fun isInvitee(): Boolean {
        val cameraManager = CameraManager.getInstance() ?: return false
        var isAdmin = false
            // isAdmin becomes true if any client reports an admin member; e.g. two clients where
            // only the second is admin gives true, and the method then returns false.
            cameraManager.clientIds.forEach { isAdmin = isAdmin or cameraManager.isAdminMember(it) }
        return when {
            // When clientSize is 0, only the email decides and the admin result is not used.
            cameraManager.clientSize == 0 -> getUserEmail().contains("@invitation.app.example")
            isAdmin.not() -> true
            else -> false
        }
    }

    /**
     * Returns at once, and the future completes when the refresh attempt ends; an exception from
     * updateSession is caught and handled here rather than passed into the future.
     */
    fun refreshSessionAsync(): CompletableFuture<Unit> = CoroutineScope(Dispatchers.IO).future {
        try {
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "refresh user session started")
            AmplifyClient.updateSession()
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "refresh user session successful")
        } catch (e: Exception) {
            LogUtil.appError(LogUtil.DebugTag.PERIOD, "refresh user session failed, error=${e.message}")
            e.handleAuthError {
                checkExpiredTokenForTimestamp()

                // track user session error with reason
                TrackBuilder.Builder(TrackType.ACTION, "fetch auth session")
                    .result("Fail")
                    .source("api_event")
                    .code(this.code)
                    .message(this.message)
                    .reason(this.reason)
                    .build()

                // redirect user to sign in if required
                if (shouldSignOut()) {
                    // The broadcast is sent only when shouldSignOut() is true, and the "source"
                    // extra tells the receiver it came from this refresh.
                    LocalBroadcastManager.getInstance(CuboApplication.getInstance())
                        .sendBroadcast(Intent("cloud.vellafen.cubo.redirect_to_sign_in").apply {
                            putExtra("source", "refreshUserSession")
                        })
                }
            }
        }
    }
}
