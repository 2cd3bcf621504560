/*
 * Moshi JSON body pairing a push token with the phone's UUID for revocation.
 */
package com.cyvitia.data.model.auth.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTokenRevokeRequest (
    val push_token: String,
    val mobile_uuid: String,
)
