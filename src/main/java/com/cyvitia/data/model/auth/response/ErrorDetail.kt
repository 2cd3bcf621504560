/*
 * Carries one error's numeric code and its message text.
 */
package com.cyvitia.data.model.auth.response

data class ErrorDetail(
    val code: Int,
    val message: String
)
