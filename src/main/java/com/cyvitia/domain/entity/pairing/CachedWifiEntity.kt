/*
 * Plain value holding a network name and a discoverability flag.
 */
package com.cyvitia.domain.entity.pairing

data class CachedWifiEntity(
    val ssid: String,
    val discoverable: Boolean
)
