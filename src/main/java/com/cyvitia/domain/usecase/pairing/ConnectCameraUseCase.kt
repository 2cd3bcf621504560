/*
 * Starts a connection to the given camera by delegating to the repository and returns its Flow of
 * GattStatus values unchanged; being suspend, it must be called from a coroutine.
 */
package com.cyvitia.domain.usecase.pairing

import com.cyvitia.domain.entity.pairing.BleDeviceEntity
import com.cyvitia.domain.repository.pairing.BleRepository
import com.cyvitia.domain.repository.pairing.GattStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ConnectCameraUseCase @Inject constructor(private val repository: BleRepository) {
    suspend operator fun invoke(device: BleDeviceEntity) : Flow<GattStatus> {
        return repository.connectToDevice(device)
    }
}
