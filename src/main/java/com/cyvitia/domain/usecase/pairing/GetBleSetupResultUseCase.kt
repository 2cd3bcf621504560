/*
 * Translates one setup status byte from the camera into a BleSetupResult.
 */
package com.cyvitia.domain.usecase.pairing

import javax.inject.Inject

class GetBleSetupResultUseCase @Inject constructor() {
    operator fun invoke(data: Byte) : BleSetupResult {
        // The byte is read as signed, so values from 0x80 up become negative and, like any code
        // not listed here (such as 4, 5 or 13), fall through to RegisterFailed.
        return when (data.toInt()) {
            0 -> BleSetupResult.Initial
            1 -> BleSetupResult.ConnectingToWifi
            2 -> BleSetupResult.ConnectedToWifi
            3 -> BleSetupResult.RegisterToCloud
            6 -> BleSetupResult.RegisterDone
            10 -> BleSetupResult.IncorrectWifiPassword
            11 -> BleSetupResult.DeviceHasBeenPaired
            12 -> BleSetupResult.ConnectToWifiFailed
            14 -> BleSetupResult.IpAllocatedFailed
            15 -> BleSetupResult.RegisterFailed
            99 -> BleSetupResult.Completed
            else -> BleSetupResult.RegisterFailed
        }
    }
}
