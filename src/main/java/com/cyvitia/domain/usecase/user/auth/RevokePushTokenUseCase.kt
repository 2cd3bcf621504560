/*
 * Passes a push token and then a mobile UUID to the repository's revokePushToken and returns its
 * Boolean; both are Strings, so order matters.
 */
package com.cyvitia.domain.usecase.user.auth

import com.cyvitia.domain.repository.user.UserAuthRepository

class RevokePushTokenUseCase (
    private val repository: UserAuthRepository
) {
    suspend operator fun invoke(
        pushToken: String,
        mobileUuid: String
    ): Boolean = repository.revokePushToken(pushToken, mobileUuid)
}
