/*
 * Wraps the camera timezone API calls and turns every failure into the app's error types. Each
 * method calls the API and returns data on success. On an unsuccessful response it throws whatever
 * handleCSPPError builds from the error body, or UnknownException with code 999 when there is no
 * error body. A CSPPException raised inside the try is rebuilt through parseCSPPError from its
 * code and message. Cancellation passes through unchanged, and any other exception becomes
 * UnknownException 999 carrying its toString.
 */
package com.cyvitia.data.repository

import com.cyvitia.data.model.auth.request.TimezoneRequest
import com.cyvitia.data.model.auth.response.ErrorDetail
import com.cyvitia.data.source.remote.camera.CameraSettingApi
import com.cyvitia.data.source.remote.user.exceptions.CSPPException
import com.cyvitia.data.source.remote.user.exceptions.UnknownException
import com.cyvitia.data.source.remote.user.exceptions.handleCSPPError
import com.cyvitia.data.source.remote.user.exceptions.parseCSPPError
import com.cyvitia.domain.repository.camera.CameraSettingRepository
import kotlin.coroutines.cancellation.CancellationException

class CameraSettingRepositoryImpl(
    private val cameraSettingApi: CameraSettingApi,
) : CameraSettingRepository {

    override suspend fun getTimezone(cameraId: String): String {
        try {
            val response = cameraSettingApi.getTimezone(cameraId)
            if (response.isSuccessful) {
                // A missing body, data object or timezone name returns an empty string instead of
                // failing.
                return response.body()?.data?.timezoneName ?: ""
            } else {
                throw response.errorBody()?.let { handleCSPPError(it) }
                    ?: UnknownException(
                        ErrorDetail(999, "Unknown error")
                    )
            }
        } catch (e: CSPPException) {
            // This also catches what the throw above produced, if that was a CSPPException, so it
            // is remapped through parseCSPPError a second time.
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            // This catch must come before the Exception catch, or coroutine cancellation would be
            // wrapped as UnknownException and lost.
            throw e
        } catch (e: Exception) {
            throw UnknownException(
                ErrorDetail(999, e.toString())
            )
        }
    }

    override suspend fun setTimezone(cameraId: String, timezoneId: String): Boolean {
        try {
            val timezoneRequest = TimezoneRequest(cameraId, timezoneId)
            val response = cameraSettingApi.setTimezone(timezoneRequest)
            if (!response.isSuccessful) {
                throw response.errorBody()?.let { handleCSPPError(it) }
                    ?: UnknownException(
                        ErrorDetail(999, "Unknown error")
                    )
            }
            // This is always true here, because a failed response has already thrown above.
            return response.isSuccessful
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(
                ErrorDetail(999, e.toString())
            )
        }
    }

    /**
     * This follows the same flow as setTimezone and only calls a different endpoint.
     */
    override suspend fun updateTimezone(cameraId: String, timezoneId: String): Boolean {
        try {
            val timezoneRequest = TimezoneRequest(cameraId, timezoneId)
            val response = cameraSettingApi.updateTimezone(timezoneRequest)
            if (!response.isSuccessful) {
                throw response.errorBody()?.let { handleCSPPError(it) }
                    ?: UnknownException(
                        ErrorDetail(999, "Unknown error")
                    )
            }
            return response.isSuccessful
        } catch (e: CSPPException) {
            throw parseCSPPError(ErrorDetail(e.code, e.message))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw UnknownException(
                ErrorDetail(999, e.toString())
            )
        }
    }
}
