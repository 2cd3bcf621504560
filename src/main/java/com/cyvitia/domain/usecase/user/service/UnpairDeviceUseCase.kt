/*
 * Wraps device unpairing as an injectable suspend call that hands the device ID straight to
 * UserServiceRepository.
 */
package com.cyvitia.domain.usecase.user.service

import com.cyvitia.domain.repository.user.UserServiceRepository

import javax.inject.Inject

class UnpairDeviceUseCase @Inject constructor(
    private val userServiceRepository: UserServiceRepository
) {
    /**
     * Exceptions from the repository reach the caller unchanged.
     */
    suspend operator fun invoke(deviceId: String) {
        userServiceRepository.unpairDevice(deviceId)
    }
}
