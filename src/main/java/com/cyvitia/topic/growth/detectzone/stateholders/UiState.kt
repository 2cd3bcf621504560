/*
 * Models the screen states as a closed set: idle, loading, a loaded detection zone, and a submit
 * that succeeded or failed with a message.
 */
package com.cyvitia.topic.growth.detectzone.stateholders

import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity

sealed class UiState {
    data object Idle : UiState()
    data object Loading : UiState()
    data class GetDetectionZoneSuccess(val detectionZone: DetectionZoneEntity) : UiState()
    data class SubmitFailure(val errorMessage: String) : UiState()
    data object SubmitSuccess : UiState()
}
