package com.cyvitia.app.v2.utils.helper

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.auth.CSPPClient
import com.cyvitia.data.source.remote.user.exceptions.CSPPException
import com.cyvitia.data.source.remote.user.exceptions.handleAuthError
import com.cyvitia.data.source.remote.user.exceptions.shouldSignOut

import java.util.Base64
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

import org.json.JSONObject

/**
 * Data helper for CSPP authentication operations
 */
object CSPPDataHelper {
    /**
     * In-flight refresh shared by concurrent callers; read and written inside synchronized blocks.
     */
    private var tokenRefreshFuture: CompletableFuture<Unit>? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Clears CSPP authentication data
     */
    fun clearData() {
        CSPPClient.clearCache()
    }

    /**
     * Checks if CSPP access token is expired
     * @param token CSPP access token (JWT)
     * @param bufferSeconds Optional buffer time in seconds before actual expiry (default: 0)
     *                      Token will be considered expired if it expires within this buffer time
     * @return true if token is expired or will expire within buffer time, false otherwise
     */
    fun isAccessTokenExpired(token: String, bufferSeconds: Int = 0): Boolean {
        return try {
            val parts = token.split(".")
            val payloadBase64 = parts.getOrNull(1) ?: return true
            // A JWT payload is the second dot-separated segment in base64url; this decoder accepts
            // it without padding.
            val payloadJson = String(Base64.getUrlDecoder().decode(payloadBase64))
            val payload = JSONObject(payloadJson)

            // A missing exp yields -1, which the check below treats as expired.
            val exp = payload.optLong("exp", -1)
            // Divided to seconds because exp is in epoch seconds.
            val now = System.currentTimeMillis() / 1000

            // Token is considered expired if:
            // 1. exp is invalid (-1), or
            // 2. current time + bufferSeconds >= exp (token will expire soon or already expired)
            exp == -1L || now >= (exp - bufferSeconds)
        } catch (e: Exception) {
            // Any malformed or undecodable token counts as expired, so callers refresh instead of
            // using it.
            LogUtil.appError(LogUtil.DebugTag.PERIOD, "check access token failed, error=$e")
            true
        }
    }

    /**
     * Refresh CSPP access token asynchronously
     * @return CompletableFuture that completes with Unit on success, or exceptionally on failure
     */
    fun refreshCSPPTokenAsync(): CompletableFuture<Unit> {
        // The check and the store of the future happen under one lock, so parallel callers get a
        // single refresh.
        synchronized(this) {
            // If there's already a refresh in progress, return the existing future
            tokenRefreshFuture?.let { future ->
                if (!future.isDone) {
                    // A finished future left in the field fails this check and is replaced below.
                    return future
                }
            }

            // Create new token refresh future
            val future = scope.future {
                try {
                    LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "refresh CSPP token started")

                    CSPPClient.refreshToken()

                    LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "refresh CSPP token successful")
                } catch (e: CSPPException) {
                    LogUtil.appError(LogUtil.DebugTag.PERIOD, "refresh CSPP token failed, error=$e")

                    // Handle auth error (will redirect to sign-in if needed)
                    e.handleAuthError { exception, _ ->
                        if (exception.shouldSignOut()) {
                            // Sent only for errors shouldSignOut accepts; receivers are in this
                            // process only, via LocalBroadcastManager.
                            val intent = Intent("cloud.vellafen.cubo.redirect_to_sign_in").apply {
                                putExtra("source", "refreshCSPPAccessToken")
                            }
                            LocalBroadcastManager.getInstance(CuboApplication.getInstance())
                                .sendBroadcast(intent)
                        }
                        // Tracked whether or not a sign-out was triggered.
                        TrackUtil.trackEventRefreshTokenFailed(exception.code, exception.message, exception.reason)
                    }

                    // Re-throw the exception to propagate to caller
                    throw e
                } finally {
                    // Clear the future when done
                    synchronized(this@CSPPDataHelper) {
                        tokenRefreshFuture = null
                    }
                }
            }

            // Stored before returning so later callers find and reuse this refresh; failures reach
            // every caller sharing it through the re-throw above.
            return future.also {
                tokenRefreshFuture = it
            }
        }
    }
}
