/*
 * Exposes camera state, streaming time and retry count as flows, and reports load and submit
 * results through BaseViewModel's UI state. observeCameraState reacts to disconnects, and
 * startTimer polls the camera for up to sixty seconds. Both share timePassed, timerActive and the
 * retry count.
 */
package com.cyvitia.topic.growth.detectzone.stateholders

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.cyvitia.common.util.base.BaseViewModel
import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MattressViewModel : BaseViewModel<UiState>(
    initialState = UiState.Idle
) {
    private val _streamingTime = MutableStateFlow("")
    private val _cameraState = MutableStateFlow(CameraState.STATE_IDLE)

    private val _retryCount = MutableStateFlow(0)
    /**
     * Seconds counted by the timer loop; resetTimer and observeCameraState set it back to 0.
     */
    private var timePassed = 0
    /**
     * Loop condition of startTimer; clearing it ends the loop after its current one-second step.
     */
    private var timerActive = false
    private var timerJob: Job? = null

    val cameraState: StateFlow<Int> get() = _cameraState.asStateFlow()
    val retryCount: StateFlow<Int> get() = _retryCount.asStateFlow()
    val streamingTime: StateFlow<String> get() = _streamingTime.asStateFlow()

    fun getDetectionZoneSuccess(detectionZone: DetectionZoneEntity) {
        // After a successful submit, later detection-zone results are ignored, so the success
        // state stays.
        if (uiState.value is UiState.SubmitSuccess) return
        updateUiState(UiState.GetDetectionZoneSuccess(detectionZone))
    }

    /**
     * Each call adds another collector. StateFlow delivers the current value at once and skips
     * repeated equal values.
     */
    fun observeCameraState(onPopupOpen: () -> Unit, isRetry: Boolean = false) {
        viewModelScope.launch {
            cameraState.collectLatest {
                when(it) {
                    CameraState.STATE_DISCONNECTED -> {
                        if (isRetry) {
                            // Counts 0 and 1 only set the flag and keep the popup closed. At 2 or
                            // more, the popup opens. The count rises either way.
                            timerActive = _retryCount.value < 2
                            if (!timerActive) {
                                onPopupOpen()
                            }
                            _retryCount.update { count -> count + 1 }
                        } else {
                            timePassed = 0
                            timerActive = false
                            onPopupOpen()
                        }
                    }
                    CameraState.STATE_LIVESTREAM -> {
                        timePassed = 0
                        timerActive = false
                        // A count of 2 makes the next retry disconnect open the popup at once.
                        _retryCount.update { 2 }
                    }
                }
            }
        }
    }

    fun resetTimer() {
        timePassed = 0
        timerActive = false
    }

    // Re-checks the camera state every 10 seconds and gives up after 60 seconds without a livestream.
    fun startTimer(onCameraStateCheck: () -> Unit, onTimeout: (() -> Unit)? = null) {
        timerActive = true
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // Checks run at 0 seconds and then every 10 seconds, including 60, unless connecting.
            // The loop ends at 60.
            while(isActive && timerActive) {
                if (timePassed == 0) {
                    onCameraStateCheck()
                }
                delay(1000L)
                timePassed += 1
                if (timePassed % 10 == 0) {
                    if (_cameraState.value != CameraState.STATE_CONNECTING) {
                        onCameraStateCheck()
                    }
                }
                if (timePassed >= 60) {
                    timerActive = false
                    // STATE_START_LIVESTREAM still counts as no stream. timePassed stays at 60, so
                    // call resetTimer before restarting.
                    if (_cameraState.value < CameraState.STATE_LIVESTREAM) {
                        _retryCount.update { 2 }
                        onTimeout?.invoke()
                    }
                }
            }
        }
    }

    fun submitDetectionZoneFailure(errorMessage: String) {
        updateUiState(UiState.SubmitFailure(errorMessage))
    }

    fun submitDetectionZoneSuccess() {
        updateUiState(UiState.SubmitSuccess)
    }

    /**
     * Reports hardware decoding only from API level S upward.
     */
    fun supportHwDecode(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun updateCameraState(state: Int) {
        _cameraState.update { state }
    }

    fun updateLoading() {
        updateUiState(UiState.Loading)
    }

    fun updateStreamingTime(streamingTime: String?) {
        _streamingTime.update { streamingTime ?: "" }
    }

}
