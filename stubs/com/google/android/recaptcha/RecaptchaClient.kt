// Stand-in for Google's reCAPTCHA SDK: issues a token naming the site key, the action and the time, which the local server checks.
package com.google.android.recaptcha

import java.util.Base64
import java.util.UUID
import org.json.JSONObject

class RecaptchaClient internal constructor(private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction): Result<String> {
        if (action.action.isBlank()) return Result.failure(IllegalArgumentException("An action needs a name"))
        val token = JSONObject().put("site_key", siteKey).put("action", action.action)
            .put("ts", System.currentTimeMillis() / 1000).put("nonce", UUID.randomUUID().toString())
        return Result.success(Base64.getUrlEncoder().withoutPadding().encodeToString(token.toString().toByteArray()))
    }
}
