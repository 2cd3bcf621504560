/*
 * Starts a device scan lasting the given number of milliseconds by delegating to the repository
 * and returns its Flow of ScanStatus values.
 */
package com.cyvitia.domain.usecase.pairing

import com.cyvitia.domain.repository.pairing.BleRepository
import com.cyvitia.domain.repository.pairing.ScanStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SearchCameraUseCase @Inject constructor(private val repository: BleRepository) {
    suspend operator fun invoke(timeMillis: Long): Flow<ScanStatus> {
        return repository.searchForDevice(timeMillis)
    }
}
