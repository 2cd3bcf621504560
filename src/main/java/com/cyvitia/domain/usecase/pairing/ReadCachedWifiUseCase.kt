/*
 * Waits half a second, then asks the repository to read cached Wi-Fi; it returns no data itself.
 */
package com.cyvitia.domain.usecase.pairing

import com.cyvitia.domain.repository.pairing.BleRepository
import javax.inject.Inject
import kotlinx.coroutines.delay

class ReadCachedWifiUseCase @Inject constructor(private val repository: BleRepository) {
    suspend operator fun invoke() {
        delay(500L)
        repository.readCachedWifi()
    }
}
