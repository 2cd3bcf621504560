/*
 * Declares suspending calls to read, set and update a camera's timezone by camera id. Both writes
 * report success as a Boolean.
 */
package com.cyvitia.domain.repository.camera

interface CameraSettingRepository {
    suspend fun getTimezone(cameraId: String):String

    suspend fun setTimezone(cameraId: String, timezoneId: String): Boolean

    suspend fun updateTimezone(cameraId: String, timezoneId: String): Boolean
}
