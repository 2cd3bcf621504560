/*
 * Reports whether Bluetooth is on by reading the repository's bleEnabled property afresh on each
 * call.
 */
package com.cyvitia.domain.usecase.pairing

import com.cyvitia.domain.repository.pairing.BleRepository
import javax.inject.Inject

class CheckBluetoothEnabledUseCase @Inject constructor(private val repository: BleRepository) {
    operator fun invoke(): Boolean {
        return repository.bleEnabled
    }
}
