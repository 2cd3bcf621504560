package com.cyvitia.topic.growth.detectzone.stateholders

import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity

/**
 * Sealed, so a `when` over these states must cover all five cases.
 */
sealed class UiState {
    data object Idle : UiState()
    data object Loading : UiState()
    data class GetDetectionZoneSuccess(val detectionZone: DetectionZoneEntity) : UiState()
    /**
     * errorMessage is private, so only the class itself can read it, but it still counts in equals
     * and toString.
     */
    data class SubmitFailure(private val errorMessage: String) : UiState()
    data object SubmitSuccess : UiState()
}
