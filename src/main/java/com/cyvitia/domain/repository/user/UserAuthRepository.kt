/*
 * Declares the suspend calls for a user's session: login returns a LoginDataEntity and
 * refreshToken an AuthTokenEntity, while the logout, consent, push-token and invitation calls
 * report success as a Boolean.
 */
package com.cyvitia.domain.repository.user

import com.cyvitia.domain.entity.user.auth.AuthTokenEntity
import com.cyvitia.domain.entity.user.auth.LoginDataEntity

interface UserAuthRepository {

    suspend fun login(
        appVersion: String,
        lang: String,
        mobileUuid: String,
        savedFCMToken: String,
        tz: Long,
        userId: String,
        userEmail: String,
    ): LoginDataEntity

    /**
     * Takes both the saved FCM token and the refresh token, whereas globalLogout takes no
     * arguments.
     */
    suspend fun logout(
        savedFCMToken: String,
        csppRefreshToken: String
    ): Boolean

    suspend fun globalLogout(): Boolean

    suspend fun refreshToken(): AuthTokenEntity

    suspend fun checkConsent(): Boolean

    suspend fun acceptConsent(): Boolean

    suspend fun updatePushToken(
        pushToken: String,
        mobileUuid: String,
        appVersion: String,
        lang: String,
        tz: Long
    ): Boolean

    suspend fun revokePushToken(
        pushToken: String,
        mobileUuid: String
    ): Boolean

    suspend fun deleteInvitation(cameraId: String): Boolean
}
