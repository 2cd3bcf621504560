/*
 * Request body carrying an integer consent status, serialized by a Moshi-generated adapter.
 */
package com.cyvitia.data.model.auth.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GDPRAcceptRequest(
    val consent_status: Int
)
