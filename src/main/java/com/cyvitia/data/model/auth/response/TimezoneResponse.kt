/*
 * Wraps timezone data under a data field, decoded by Moshi.
 */
package com.cyvitia.data.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimezoneResponse(val data: TimezoneData)
