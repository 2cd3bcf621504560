/*
 * Moshi JSON body setting a device's timezone by its zone name.
 */
package com.cyvitia.data.model.auth.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimezoneRequest(
    val device_id: String,
    val zone_name: String
)
