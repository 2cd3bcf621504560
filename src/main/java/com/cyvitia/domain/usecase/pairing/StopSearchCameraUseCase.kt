/*
 * Asks the repository to stop the device scan, passing no arguments and returning nothing.
 */
package com.cyvitia.domain.usecase.pairing

import com.cyvitia.domain.repository.pairing.BleRepository
import javax.inject.Inject

class StopSearchCameraUseCase @Inject constructor(private val repository: BleRepository) {
    operator fun invoke() {
        repository.stopSearchDevice()
    }
}
