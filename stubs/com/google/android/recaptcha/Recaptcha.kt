// Stand-in for Google's reCAPTCHA SDK: hands out a client for a site key.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient {
        require(siteKey.isNotBlank()) { "A site key is needed" }
        return RecaptchaClient(siteKey)
    }
}
