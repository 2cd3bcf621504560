/*
 * Requests an OAuth authorization code through APIUtils, sends the request via the CuboAPI
 * singleton, and reports the reply to an OAuthListener as a Response. The callback copies each
 * optional field (authorization_code, error_type, error_code, message) only when present, leaving
 * it null otherwise.
 */
package com.cyvitia.app.v2.repository

import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.api.CuboApiRequest
import com.cyvitia.app.v2.repository.interfaces.IAuthRepository
import com.cyvitia.app.v2.repository.listener.OAuthListener
import com.cyvitia.app.v2.repository.listener.Response
import org.json.JSONObject

class AuthRepository : IAuthRepository {
    override fun getAuthorizationCode(clientId: String, redirectUrl: String, responseType: String, source: String, state: String, listener: OAuthListener) {
        try {
            // The Response is built the same way whatever the success flag, so callers tell
            // outcomes apart by resultCode and by which fields are non-null.
            val request: CuboApiRequest = APIUtils.getAuthorizationCode(clientId, redirectUrl, responseType, source, state) { _: Int, isSucceed: Boolean, result: JSONObject ->
                val resultCode: Int = result.getInt("result_code")
                var authCode: String? = null
                if (result.has("authorization_code")) {
                    authCode = result.getString("authorization_code")
                }
                var errorType: Int? = null
                if (result.has("error_type")) {
                    errorType = result.getInt("error_type")
                }
                var errorCode: Int? = null
                if (result.has("error_code")) {
                    errorCode = result.getInt("error_code")
                }
                var message: String? = null
                if (result.has("message")) {
                    message = result.getString("message")
                }
                listener.onResult(Response(authCode,resultCode,errorType,errorCode, message))
            }
            CuboAPI.getInstance().sendRequest(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
