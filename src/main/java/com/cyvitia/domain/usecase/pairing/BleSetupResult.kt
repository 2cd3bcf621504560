/*
 * Lists the stages and failures of the camera's Wi-Fi and cloud setup, ending with Completed.
 */
package com.cyvitia.domain.usecase.pairing

enum class BleSetupResult {
    Initial,
    ConnectingToWifi,
    ConnectedToWifi,
    RegisterToCloud,
    RegisterDone,

    IncorrectWifiPassword,
    DeviceHasBeenPaired,
    ConnectToWifiFailed,
    IpAllocatedFailed,
    RegisterFailed,

    Completed
}
