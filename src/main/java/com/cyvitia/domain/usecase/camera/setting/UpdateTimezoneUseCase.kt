/*
 * Has the same shape as SetTimezoneUseCase but calls CameraSettingRepository.updateTimezone,
 * returning its Boolean result from a block body.
 */
package com.cyvitia.domain.usecase.camera.setting

import com.cyvitia.domain.repository.camera.CameraSettingRepository

class UpdateTimezoneUseCase(private val repository: CameraSettingRepository) {
    suspend operator fun invoke(
        cameraId: String,
        timezoneId: String
    ): Boolean {
        return repository.updateTimezone(cameraId, timezoneId)
    }
}
