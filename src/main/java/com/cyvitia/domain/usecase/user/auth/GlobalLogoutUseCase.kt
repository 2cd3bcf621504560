/*
 * Suspends on the repository's globalLogout with no arguments and returns its Boolean result
 * unchanged.
 */
package com.cyvitia.domain.usecase.user.auth

import com.cyvitia.domain.repository.user.UserAuthRepository

class GlobalLogoutUseCase (
    private val repository: UserAuthRepository
) {
    suspend operator fun invoke(): Boolean {
        return repository.globalLogout()
    }
}
