/*
 * Forwards a camera id and a timezone id to CameraSettingRepository.setTimezone and returns its
 * Boolean result unchanged.
 */
package com.cyvitia.domain.usecase.camera.setting

import com.cyvitia.domain.repository.camera.CameraSettingRepository

class SetTimezoneUseCase(private val repository: CameraSettingRepository) {
    suspend operator fun invoke(cameraId: String, timezoneId: String): Boolean =
        repository.setTimezone(cameraId, timezoneId)
}
