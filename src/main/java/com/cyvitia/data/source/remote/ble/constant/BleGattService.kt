/*
 * Holds a service UUID as text and parses it on each uuid read, which throws for malformed text.
 */
package com.cyvitia.data.source.remote.ble.constant

import java.util.UUID

abstract class BleGattService(
    private val stringUuid: String
) {
    val uuid: UUID get() = UUID.fromString(stringUuid)
}
