/*
 * Groups the device's GATT services, each named by a full 128-bit UUID string, with their
 * characteristics as nested objects given 16-bit ids that BleGattCharacteristic expands. Setup
 * carries the Wi-Fi characteristics, and Tracking declares none.
 */
package com.cyvitia.data.source.remote.ble.constant

sealed class Gen3Service(stringUuid: String) : BleGattService(stringUuid) {
    data object Setup :
        BleGattService("C79B9772-A000-423A-B7F7-B39C39FEB04A") {
        data object WifiSetting : BleGattCharacteristic(0xA001)
        data object WifiStatus : BleGattCharacteristic(0xA002)
        data object WifiSearch : BleGattCharacteristic(0xA001)
        data object WifiData : BleGattCharacteristic(0xA004)
        data object WifiSettingWithSecurity : BleGattCharacteristic(0xA006)
        data object WifiRSAPublicKey : BleGattCharacteristic(0xA007)
    }

data object Tracking :
        BleGattService("C79B9772-A100-423A-B7F7-B39C39FEB04A") {
    }
}
