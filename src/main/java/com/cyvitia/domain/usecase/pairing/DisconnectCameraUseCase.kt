/*
 * Asks the repository to disconnect, passing no arguments and returning nothing.
 */
package com.cyvitia.domain.usecase.pairing

import com.cyvitia.domain.repository.pairing.BleRepository
import javax.inject.Inject

class DisconnectCameraUseCase @Inject constructor(private val repository: BleRepository) {
    operator fun invoke() {
        repository.disconnectDevice()
    }
}
