/*
 * Forwards a push token, mobile UUID, app version, language and Long tz to the repository's
 * updatePushToken in that order, returning its Boolean result from within a coroutine.
 */
package com.cyvitia.domain.usecase.user.auth

import com.cyvitia.domain.repository.user.UserAuthRepository

class UpdatePushTokenUseCase (
    private val repository: UserAuthRepository
) {
    suspend operator fun invoke(
        pushToken: String,
        mobileUuid: String,
        appVersion: String,
        lang: String,
        tz: Long
    ): Boolean {
        return repository.updatePushToken(pushToken, mobileUuid, appVersion, lang, tz)
    }
}
