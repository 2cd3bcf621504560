/*
 * Moshi JSON body naming the device whose invitation is deleted.
 */
package com.cyvitia.data.model.auth.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteInvitationRequest(
    val device_id: String,
)
