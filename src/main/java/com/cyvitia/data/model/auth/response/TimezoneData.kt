/*
 * Maps the zone_name JSON key onto a required timezone name.
 */
package com.cyvitia.data.model.auth.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimezoneData(
    @Json(name = "zone_name") val timezoneName: String
)
