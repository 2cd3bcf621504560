package com.cyvitia.app.v2.auth

import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.app.v2.utils.helper.CSPPDataHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercepteur OkHttp pour ajouter le token d'authentification CSPP.
 * 
 * Les URLs de fichiers S3 (avec AWSAccessKeyId) sont transmises sans
 * le header x-cspp-authorization.
 */
class TokenAuthenticator : Interceptor{

    /**
     * Runs on the thread making the call, so waiting for the refresh below holds this request
     * until the refresh finishes.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url

        // Detection des URLs de fichiers : ne jamais ajouter le header d'autorisation
        if (url.queryParameter("AWSAccessKeyId") != null) {
            return chain.proceed(request)
        }

        // Recuperer le token accessToken via AppDataHelper
        var authToken = AppDataHelper.localCSPPAccessToken
        if (CSPPDataHelper.isAccessTokenExpired(authToken)) {
            try {
                val refreshPromise = CSPPDataHelper.refreshCSPPTokenAsync()
                refreshPromise.get() // attente bloquante du rafraichissement
                // The stored token is read again after the refresh, so whatever the refresh saved
                // is what gets sent.
                authToken = AppDataHelper.localCSPPAccessToken
            } catch (e: Exception) {
                LogUtil.appError(LogUtil.DebugTag.PROXY, "Token refresh failed: $e")
                // Wrapping as IOException makes the failure surface to the caller as an ordinary
                // failed call.
                throw IOException("Token refresh failed", e)
            }
        }

        // Reached with or without a refresh, so an empty stored token fails the call instead of
        // sending an empty Bearer value.
        if (authToken.isEmpty()) {
            throw IOException("Access token is empty after refresh")
        }
        
        return chain.proceed(
            request.newBuilder().addHeader("x-cspp-authorization", "Bearer $authToken").build()
        )
    }
}
