/*
 * Sends a push token and then a refresh token to the repository's logout; both are Strings, so
 * swapped arguments still compile.
 */
package com.cyvitia.domain.usecase.user.auth

import com.cyvitia.domain.repository.user.UserAuthRepository

class SingleLogoutUseCase (
    private val repository: UserAuthRepository
) {
    suspend operator fun invoke(
        pushToken: String,
        refreshToken: String
    ): Boolean {
        return repository.logout(pushToken, refreshToken)
    }
}
