/*
 * Reads the consent_required JSON flag into consentRequired through a generated Moshi adapter.
 */
package com.cyvitia.data.model.auth.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GDPRResponse(
    @Json(name = "consent_required") val consentRequired: Boolean
)
