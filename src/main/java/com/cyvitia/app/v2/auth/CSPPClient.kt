/*
 * Holds the app's server session as one Koin-injected singleton. It passes calls to auth and
 * camera-setting use cases and writes the tokens they need onto a shared AuthHeaderProvider. init
 * stores the Cognito token, and login stores the CSPP access and refresh tokens from its response.
 * clearCache blanks all three tokens. Every call except init, login, clearCache and refreshToken
 * first runs checkCSPPAccessToken. If that check fails, the call returns false or an empty string
 * and its use case never runs.
 */
package com.cyvitia.app.v2.auth

import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.utils.LangUtils
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.app.v2.utils.helper.CSPPDataHelper
import com.cyvitia.data.source.di.AuthHeaderProvider
import com.cyvitia.domain.entity.user.auth.LoginDataEntity
import com.cyvitia.domain.usecase.camera.setting.GetTimezoneUseCase
import com.cyvitia.domain.usecase.camera.setting.SetTimezoneUseCase
import com.cyvitia.domain.usecase.camera.setting.UpdateTimezoneUseCase
import com.cyvitia.domain.usecase.user.auth.DeleteInvitationUseCase
import com.cyvitia.domain.usecase.user.auth.GlobalLogoutUseCase
import com.cyvitia.domain.usecase.user.auth.LoginUseCase
import com.cyvitia.domain.usecase.user.auth.RefreshAuthTokenUseCase
import com.cyvitia.domain.usecase.user.auth.RevokePushTokenUseCase
import com.cyvitia.domain.usecase.user.auth.SingleLogoutUseCase
import com.cyvitia.domain.usecase.user.auth.UpdatePushTokenUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CSPPClient : KoinComponent {

    /**
     * Every token written here gets a "Bearer " prefix, so "abc" is stored as "Bearer abc".
     * Callers and local storage pass raw tokens.
     */
    private val authHeaderProvider: AuthHeaderProvider by inject()

    private val loginUseCase: LoginUseCase by inject()
    private val singleLogoutUseCase: SingleLogoutUseCase by inject()
    private val globalLogoutUseCase: GlobalLogoutUseCase by inject()
    private val refreshAuthTokenUseCase: RefreshAuthTokenUseCase by inject()
    private val updatePushTokenUseCase: UpdatePushTokenUseCase by inject()
    private val revokePushTokenUseCase: RevokePushTokenUseCase by inject()
    private val deleteInvitationUseCase: DeleteInvitationUseCase by inject()
    private val getTimezoneUseCase: GetTimezoneUseCase by inject()
    private val setTimezoneUseCase: SetTimezoneUseCase by inject()
    private val updateTimezoneUseCase: UpdateTimezoneUseCase by inject()

    fun init(cognitoAccessToken: String) {
        authHeaderProvider.cognitoAccessToken = "Bearer $cognitoAccessToken"
    }

    /**
     * Sets the three tokens to empty strings rather than null, which also removes the Cognito
     * token that init set.
     */
    fun clearCache() {
        authHeaderProvider.cognitoAccessToken = ""
        authHeaderProvider.csppAccessToken = ""
        authHeaderProvider.csppRefreshToken = ""
    }

    private fun setCSPPAccessToken(
        csppAccessToken: String,
    ) {
        authHeaderProvider.csppAccessToken = "Bearer $csppAccessToken"
    }

    private fun setCSPPRefreshToken(
        csppRefreshToken: String,
    ) {
        authHeaderProvider.csppRefreshToken = "Bearer $csppRefreshToken"
    }

    // Refreshes the stored access token when expired, otherwise applies it to the auth headers.
    private fun checkCSPPAccessToken(): Boolean {
        val token = AppDataHelper.localCSPPAccessToken
        return if (CSPPDataHelper.isAccessTokenExpired(token)) {
            try {
                // join() is called from a non-suspend function, so it blocks the calling thread
                // until the refresh ends, even when called from the suspend methods below. Any
                // exception becomes false. On this path the method returns true without setting
                // the header itself.
                CSPPDataHelper.refreshCSPPTokenAsync().join()
                true
            } catch (e: Exception) {
                false
            }
        } else {
            // The stored token is raw, so it gets its prefix here on each call that uses this
            // check.
            setCSPPAccessToken(token)
            true
        }
    }

    suspend fun login(
        userEmail: String,
        userId: String,
        savedFCMToken: String,
    ): LoginDataEntity {
        val timeZoneOffsetStr = CBTimeUtils.getTimeZoneOffset()
        val language = LangUtils.getAppLanguage()
        val appVersionCode = CommonUtil.getAppVersionCode().toString()
        // The `!!` throws when no unique ID is available, so login fails before any request is
        // sent.
        val uniqueId = APIUtils.getUniqueId()!!

        val data = loginUseCase(
            appVersion = appVersionCode,
            lang = language,
            mobileUuid = uniqueId,
            savedFCMToken = savedFCMToken,
            tz = timeZoneOffsetStr,
            userId = userId,
            userEmail = userEmail,
        )

        // An empty token in the response keeps whatever header value was already set, including a
        // token from an earlier session.
        if (data.csppAccessToken.isNotEmpty()) {
            setCSPPAccessToken(data.csppAccessToken)
        }

        if (data.csppRefreshToken.isNotEmpty()) {
            setCSPPRefreshToken(data.csppRefreshToken)
        }
        return data
    }


    suspend fun logout(): Boolean {
        // The check runs before the FCM and refresh tokens are read, so a failed check sends no
        // logout request.
        if (!checkCSPPAccessToken()) {
            return false
        }
        val fcmToken = AppDataHelper.localFCMToken
        val refreshToken = AppDataHelper.getLocalCSPPLocalRefreshToken()

        return singleLogoutUseCase(
            pushToken = fcmToken, refreshToken = refreshToken
        )
    }

    suspend fun globalLogout(): Boolean {
        if (!checkCSPPAccessToken()) {
            return false
        }
        return globalLogoutUseCase()
    }

    suspend fun revokePushToken(): Boolean {
        if (!checkCSPPAccessToken()) {
            return false
        }
        val localFCMToken = AppDataHelper.localFCMToken
        val uniqueId = APIUtils.getUniqueId()!!
        // Revokes using the locally stored FCM token and this device's unique ID, which must be
        // non-null or the call throws.
        return revokePushTokenUseCase(pushToken = localFCMToken, mobileUuid = uniqueId)
    }

    suspend fun pushTokenUpdate(): Boolean {
        if (!checkCSPPAccessToken()) {
            return false
        }
        val localCSPPAccessToken = AppDataHelper.localCSPPAccessToken
        val localFCMToken = AppDataHelper.localFCMToken
        val uniqueId = APIUtils.getUniqueId()
        val appVersionCode = CommonUtil.getAppVersionCode().toString()
        val appLanguage = LangUtils.getAppLanguage()
        val timezone = CBTimeUtils.getTimeZoneOffset()

        // This check comes after the token check and after all values are gathered. An empty
        // stored access token still returns false and skips the update.
        if (localCSPPAccessToken.isEmpty()) return false

        return updatePushTokenUseCase(
            pushToken = localFCMToken,
            mobileUuid = uniqueId!!,
            appVersion = appVersionCode,
            lang = appLanguage,
            tz = timezone
        )
    }

    /**
     * Needs no prior access-token check, since it only sends the stored refresh token. Exceptions
     * from the use case reach the caller.
     */
    suspend fun refreshToken() {
        // A missing refresh token makes this return silently, with no request and no change to the
        // headers.
        val refreshToken = AppDataHelper.getLocalCSPPLocalRefreshToken()
        if (refreshToken.isEmpty()) {
            return
        }
        // The refresh header is set before the use case runs, so it holds the stored token when
        // the request is made.
        setCSPPRefreshToken(refreshToken)

        val data = refreshAuthTokenUseCase()

        // The new token goes to both the header and local storage, so later checkCSPPAccessToken
        // calls read it. An empty token changes neither.
        if (data.accessToken.isNotEmpty()) {
            setCSPPAccessToken(data.accessToken)
            AppDataHelper.updateLocalCSPPAccessToken(data.accessToken)
        }
    }

    //COMMON

    suspend fun deleteInvitation(cameraId: String): Boolean {
        if (!checkCSPPAccessToken()) {
            return false
        }
        return deleteInvitationUseCase(cameraId)
    }

    suspend fun getTimezone(cameraId: String): String {
        if (!checkCSPPAccessToken()) {
            return ""
        }
        // A null result and a failed token check both give "", so callers cannot tell them apart.
        return getTimezoneUseCase(cameraId) ?: ""
    }

    suspend fun setTimezone(
        cameraId: String,
        timezoneId: String,
    ): Boolean {
        if (!checkCSPPAccessToken()) {
            return false
        }
        return setTimezoneUseCase(
            cameraId, timezoneId
        )
    }

    suspend fun updateTimezone(
        cameraId: String,
        timezoneId: String,
    ): Boolean {
        if (!checkCSPPAccessToken()) {
            return false
        }
        // Same guard and argument order as setTimezone; only the use case called differs.
        return updateTimezoneUseCase(
            cameraId, timezoneId
        )
    }
}
