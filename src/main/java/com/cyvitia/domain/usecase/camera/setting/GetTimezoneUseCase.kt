/*
 * Wraps CameraSettingRepository.getTimezone as an invokable use case and passes a null result
 * through unchanged.
 */
package com.cyvitia.domain.usecase.camera.setting

import com.cyvitia.domain.repository.camera.CameraSettingRepository

class GetTimezoneUseCase(private val repository: CameraSettingRepository) {
    suspend operator fun invoke(cameraId: String): String? =
        repository.getTimezone(cameraId)
}
