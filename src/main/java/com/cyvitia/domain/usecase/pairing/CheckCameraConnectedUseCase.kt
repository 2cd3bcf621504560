/*
 * Answers whether the given device is connected by passing it to the repository's
 * isDeviceConnected on each call and returning that answer.
 */
package com.cyvitia.domain.usecase.pairing

import com.cyvitia.domain.entity.pairing.BleDeviceEntity
import com.cyvitia.domain.repository.pairing.BleRepository
import javax.inject.Inject

class CheckCameraConnectedUseCase @Inject constructor(private val repository: BleRepository) {
    operator fun invoke(device: BleDeviceEntity): Boolean {
        return repository.isDeviceConnected(device)
    }
}
