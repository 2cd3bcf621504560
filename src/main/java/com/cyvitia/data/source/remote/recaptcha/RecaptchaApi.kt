/*
 * Declares one Retrofit POST that sends a RecaptchaVerifyRequest and returns the raw Response, so
 * callers check the HTTP status themselves.
 */
package com.cyvitia.data.source.remote.recaptcha

import com.cyvitia.data.model.recaptcha.RecaptchaVerifyRequest
import com.cyvitia.data.model.recaptcha.RecaptchaVerifyResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RecaptchaApi {
  @POST("v1/verify-recaptcha")
  suspend fun verifyRecaptcha(
    @Body request: RecaptchaVerifyRequest,
  ): Response<RecaptchaVerifyResponse>
}
