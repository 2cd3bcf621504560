/*
 * Passes a camera id string to the repository's deleteInvitation inside a coroutine and returns
 * its Boolean; the id is not validated here.
 */
package com.cyvitia.domain.usecase.user.auth

import com.cyvitia.domain.repository.user.UserAuthRepository

class DeleteInvitationUseCase (
    private val repository: UserAuthRepository
) {
    suspend operator fun invoke(cameraId: String): Boolean {
        return repository.deleteInvitation(cameraId)
    }
}
