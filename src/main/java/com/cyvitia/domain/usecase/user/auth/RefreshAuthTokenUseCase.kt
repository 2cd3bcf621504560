/*
 * Suspends on the repository's refreshToken and returns the resulting AuthTokenEntity; the caller
 * passes no token value in.
 */
package com.cyvitia.domain.usecase.user.auth

import com.cyvitia.domain.entity.user.auth.AuthTokenEntity
import com.cyvitia.domain.repository.user.UserAuthRepository

class RefreshAuthTokenUseCase (
    private val repository: UserAuthRepository
) {
    suspend operator fun invoke(): AuthTokenEntity {
        return repository.refreshToken()
    }
}
