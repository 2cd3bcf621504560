/*
 * Finishes a login with the CSPP client and applies the result to the account view model. On
 * success it saves tokens, updates the support badge count, refreshes user properties and tracks
 * the sign-in. A nonempty access token is also posted to the view model and broadcast. On a
 * CSPPException it restores the button, loading and error state and logs an analytics event.
 */
package com.cyvitia.app.v2.viewmodel.user

import androidx.lifecycle.viewModelScope

import cloud.vellafen.cubo.camera.util.BroadcastUtil
import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.util.BadgeUtils
import com.cyvitia.app.v2.auth.CSPPClient
import com.cyvitia.app.v2.tracking.AnalyticsManager
import com.cyvitia.data.source.remote.user.exceptions.CSPPException
import com.cyvitia.data.source.remote.user.exceptions.handleAuthError
import com.cyvitia.data.source.remote.user.exceptions.shouldSignOut

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 繼續登入
 */
internal suspend fun simpleLogin(
    client: CSPPClient,
    email: String,
    userId: String,
    fcmToken: String,
    model: AccountViewModel,
    source: String
) {
    try {
        val resultEntity = client.login(email, userId, fcmToken)

        LogUtil.appError(LogUtil.DebugTag.ACCOUNT, "CSPP simple login successful")

        // This is launched rather than awaited, so the steps below can run before the preferences
        // are written.
        model.viewModelScope.launch(Dispatchers.IO) {
            updateLoginPreferences(userId, resultEntity)
        }

        BadgeUtils.broadcastSupportBadgeCount(CuboApplication.instance, resultEntity.supportCount)

        model.refreshUserProperties(userId, fcmToken, true)

        model.trackSignInSuccessful()

        // 只有在CSPP登入成功後，才廣播token更新
        val csppAccessToken = resultEntity.csppAccessToken
        // An empty access token skips both the LiveData update and the broadcast.
        if(csppAccessToken.isNotEmpty()) {
            model.tokenRefresh.postValue(csppAccessToken)
            // 廣播token更新
            BroadcastUtil.onBroadcast("AccountViewModel.token.refresh")
                .putExtra("token", csppAccessToken)
                .broadcast(CuboApplication.instance)
        }
    } catch (e: CSPPException) {
        // Only CSPPException is caught here; other exceptions propagate to the caller.
        e.handleAuthError(model.application) { ex, message ->
            LogUtil.appError(LogUtil.DebugTag.ACCOUNT, "CSPP simple login failed, message = ${ex.message}")

            model.actionButtonEnable.postValue(true)
            model.loading.postValue(false)
            model.errorMessage.postValue(message)

            AnalyticsManager.logEvent("CSPP_SIGN_IN_FAILDED", mapOf(
                "result" to "fail",
                "source" to source,
                "code" to ex.code,
                "message" to ex.message.take(40),
                "reason" to ex.reason.take(40)
            ))

            // Errors accepted by shouldSignOut also sign the user out, passing the login source
            // through.
            if (ex.shouldSignOut()) {
                model.signOut(source, false, true)
            }
        }
    }
}
