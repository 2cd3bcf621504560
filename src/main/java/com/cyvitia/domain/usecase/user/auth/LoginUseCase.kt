/*
 * Forwards seven login values to the repository's login in the same order they arrive and returns
 * the LoginDataEntity it yields. Since every parameter except tz is a String, swapping two of them
 * at a call site still compiles.
 */
package com.cyvitia.domain.usecase.user.auth

import com.cyvitia.domain.entity.user.auth.LoginDataEntity
import com.cyvitia.domain.repository.user.UserAuthRepository

class LoginUseCase (
    private val repository: UserAuthRepository
) {
    suspend operator fun invoke(
        appVersion: String,
        lang: String,
        mobileUuid: String,
        savedFCMToken: String,
        tz: Long,
        userId: String,
        userEmail: String
    ): LoginDataEntity {
        return repository.login(
            appVersion,
            lang,
            mobileUuid,
            savedFCMToken,
            tz,
            userId,
            userEmail
        )
    }
}
