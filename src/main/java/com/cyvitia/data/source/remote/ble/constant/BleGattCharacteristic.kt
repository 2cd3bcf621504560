/*
 * Expands a short id onto the Bluetooth base UUID on every uuid read, e.g. 0xA001 becomes
 * 0000a001-0000-1000-8000-00805f9b34fb.
 */
package com.cyvitia.data.source.remote.ble.constant

import java.util.UUID

abstract class BleGattCharacteristic constructor(
    private val shortUuid: Int
) {
    private fun convertFromString(id: Int): UUID {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id))
    }

    val uuid: UUID get() = convertFromString(shortUuid)
}
