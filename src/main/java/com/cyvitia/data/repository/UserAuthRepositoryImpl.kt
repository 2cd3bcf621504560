/*
 * Wraps each UserAuthApi call in a suspend function that builds the request body, sends it, and
 * turns the response into a domain value or an exception. Every method follows the same error
 * path: a failed response throws whatever handleCSPPError makes of its error body, or an
 * UnknownException with code 999 if there is no error body. The catch clauses then rebuild
 * CSPPExceptions through parseCSPPError, rethrow cancellation unchanged, and wrap anything else in
 * an UnknownException. Only acceptConsent moves to Dispatchers.IO; the other methods run on the
 * caller's dispatcher.
 */
package com.cyvitia.data.repository

import android.os.Build
import com.cyvitia.data.model.auth.request.DeleteInvitationRequest
import com.cyvitia.data.model.auth.request.LoginRequest
import com.cyvitia.data.model.auth.request.LogoutRequest
import com.cyvitia.data.model.auth.request.PushTokenRevokeRequest
import com.cyvitia.data.model.auth.request.PushTokenUpdateRequest
import com.cyvitia.data.model.auth.response.ErrorDetail
import com.cyvitia.data.model.auth.response.GDPRAcceptRequest
import com.cyvitia.data.source.remote.user.UserAuthApi
import com.cyvitia.data.source.remote.user.exceptions.CSPPException
import com.cyvitia.data.source.remote.user.exceptions.UnknownException
import com.cyvitia.data.source.remote.user.exceptions.handleCSPPError
import com.cyvitia.data.source.remote.user.exceptions.parseCSPPError
import com.cyvitia.domain.entity.user.auth.AuthTokenEntity
import com.cyvitia.domain.entity.user.auth.LoginDataEntity
import com.cyvitia.domain.repository.user.UserAuthRepository
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserAuthRepositoryImpl(private val userAuthApi: UserAuthApi) : UserAuthRepository {
    /**
     * Reports success as true and signals every failure by throwing, so it never returns false.
     * The explicit return@withContext label is needed because a plain return is not allowed inside
     * the withContext lambda.
     */
    override suspend fun acceptConsent(): Boolean = withContext(Dispatchers.IO) {
        try {
            // The request always carries the fixed value 1; callers cannot pass a different value.
            val request = GDPRAcceptRequest(1)
            val response = userAuthApi.acceptConsent(request)
            if (response.isSuccessful) {
                return@withContext response.isSuccessful
            }
            // This throw is inside the try, so the exception it creates is caught by the catch
            // clauses below and reaches the caller only after going through one of them.
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            // Rebuilds the exception from only its code and message, so any other state carried by
            // the original exception object is dropped.
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            // Placed before the generic Exception clause so that coroutine cancellation keeps
            // propagating and is not turned into an UnknownException.
            throw e
        } catch (e: Exception) {
            // Uses toString rather than message, so the resulting text includes the exception's
            // class name, for example an IOException thrown by the call.
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }

    /**
     * Returns true only when the call succeeds and the body says consent is not required. It
     * returns false both when consent is required and when a successful response has no body.
     */
    override suspend fun checkConsent(): Boolean {
        try {
            val response = userAuthApi.checkConsent()
            if (response.isSuccessful) {
                return response.body()?.let { !it.consentRequired } ?: false
            }
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }

    /**
     * Runs on the caller's dispatcher, with no switch to the IO dispatcher.
     */
    override suspend fun deleteInvitation(cameraId: String): Boolean {
        try {
            val request = DeleteInvitationRequest(cameraId)
            val response = userAuthApi.deleteInvitation(request)
            if (response.isSuccessful) {
                return response.isSuccessful
            }
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }

    /**
     * Takes no arguments, so which session or account is logged out depends only on what
     * UserAuthApi attaches to the request.
     */
    override suspend fun globalLogout(): Boolean {
        try {
            val response = userAuthApi.globalLogout()
            if (response.isSuccessful) {
                return response.isSuccessful
            }
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }

    override suspend fun login(
        appVersion: String,
        lang: String,
        mobileUuid: String,
        savedFCMToken: String,
        tz: Long,
        userId: String,
        userEmail: String,
    ): LoginDataEntity {
        // The caller supplies the numeric tz, but device_model and zone_name are read from the
        // device at call time. Two logins made on different devices or in different time zones
        // therefore send different values even with identical arguments.
        try {
            val request = LoginRequest(
                version = appVersion,
                lang = lang,
                mobile_uuid = mobileUuid,
                push_token = savedFCMToken,
                timezone = tz,
                uid_p = userId,
                uname_p = userEmail,
                device_model = Build.MODEL,
                zone_name = TimeZone.getDefault().id
            )
            val response = userAuthApi.login(request)
            if (response.isSuccessful) {
                val responseBody = response.body()?.data
                // Succeeds only if the response has a data object and both tokens are non-empty.
                // For example, a successful response with a refresh token but an empty access
                // token does not produce a LoginDataEntity.
                if (responseBody != null && (responseBody.csppRefreshToken.isNotEmpty() && responseBody.csppAccessToken.isNotEmpty())) {
                    // A missing supportCount becomes 0; the other fields are copied from the
                    // response as they are.
                    return LoginDataEntity(
                        temperatureUnit = responseBody.temperatureUnit,
                        userId = responseBody.userId,
                        supportCount = responseBody.supportCount ?: 0,
                        csppAccessToken = responseBody.csppAccessToken,
                        csppRefreshToken = responseBody.csppRefreshToken
                    )
                }
                // Covers a successful HTTP status with unusable data. The response's toString
                // becomes the detail text, and the exception is then handled by the catch clauses
                // below like any other exception thrown inside the try.
                throw UnknownException(ErrorDetail(999, response.toString()))
            }
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }

    override suspend fun logout(
        savedFCMToken: String,
        csppRefreshToken: String
    ): Boolean {
        try {
            // The arguments are passed by position, so swapping the push token and the refresh
            // token here would still compile but would send each value in the wrong field.
            val request = LogoutRequest(
                savedFCMToken,
                csppRefreshToken
            )
            val response = userAuthApi.logout(request)
            if (response.isSuccessful) {
                return response.isSuccessful
            }
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }

    override suspend fun refreshToken(): AuthTokenEntity {
        try {
            val response = userAuthApi.refreshToken()
            if (response.isSuccessful) {
                // A successful response with no body or no data falls back to an empty access
                // token instead of throwing. Callers therefore cannot rely on an exception to
                // detect a missing token.
                return AuthTokenEntity(
                    accessToken = response.body()?.data?.access_token ?: ""
                )
            }
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }

    override suspend fun revokePushToken(
        pushToken: String,
        mobileUuid: String
    ): Boolean {
        try {
            // Sends both identifiers by name; this method adds no device or time-zone fields,
            // unlike login and updatePushToken.
            val request = PushTokenRevokeRequest(
                push_token = pushToken,
                mobile_uuid = mobileUuid,
            )
            // The API method is named pushTokenRevoke, while this repository method is named
            // revokePushToken.
            val response = userAuthApi.pushTokenRevoke(request)
            if (response.isSuccessful) {
                return response.isSuccessful
            }
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }

    override suspend fun updatePushToken(
        pushToken: String,
        mobileUuid: String,
        appVersion: String,
        lang: String,
        tz: Long
    ): Boolean {
        try {
            // Sends the same language, version and numeric timezone fields as login, but without
            // the device model or zone name. It returns true only on success; every failure
            // throws.
            val request = PushTokenUpdateRequest(
                push_token = pushToken,
                mobile_uuid = mobileUuid,
                lang = lang,
                version = appVersion,
                timezone = tz
            )
            val response = userAuthApi.updatePushToken(request)
            if (response.isSuccessful) {
                return response.isSuccessful
            }
            throw response.errorBody()?.let { handleCSPPError(it) } ?: UnknownException(
                ErrorDetail(
                    999,
                    "Unknown error"
                )
            )
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(ErrorDetail(999, e.toString()))
        }
    }
}
