/*
 * Wraps one error detail under an error field for failure bodies.
 */
package com.cyvitia.data.model.auth.response

data class ErrorResponse(
    val error: ErrorDetail
)
