/*
 * Holds Compose snapshot state for a camera control panel: which buttons are shown and enabled,
 * flags for recording, talking, tooltip and night light, and a mm:ss recording timer. Run
 * toggleRecodingStatus(true) before launching measureRecordingTime, since the loop reads the start
 * time that call stores and stops once recording is turned off.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect
import java.util.Locale
import kotlinx.coroutines.delay

class CameraPanelState {
    /**
     * Plain field, not snapshot state, so changes to it do not trigger recomposition.
     */
    var recordingTimeSeconds = 0
        private set
    internal var isItemLightVisible by mutableStateOf(true)
        private set
    internal var isItemTalkVisible by mutableStateOf(true)
        private set
    internal var isItemMoreVisible by mutableStateOf(true)
        private set
    internal var itemVideoEnable by mutableStateOf(false)
        private set
    internal var itemLightEnable by mutableStateOf(false)
        private set
    internal var itemPhotoEnable by mutableStateOf(false)
        private set
    internal var itemTalkEnable by mutableStateOf(false)
        private set
    internal var itemMoreEnable by mutableStateOf(false)
        private set
    internal var isVideoRecording by mutableStateOf(false)
        private set
    var isPressingItemTalk by mutableStateOf(false)
        private set
    internal var isTalking by mutableStateOf(false)
        private set
    internal var isTooltipVisible by mutableStateOf(false)
        private set
    var isNightLightTurnOn by mutableStateOf(false)
        private set
    internal var elapsedRecordingTime by mutableStateOf("00:00")
        private set
    private var startRecordingTime = Long.MIN_VALUE
    var itemVideoRect by mutableStateOf(Rect.Zero)
        private set

    /**
     * Example: the other role with talk permission shows only talk. The more item needs both
     * not-other-role and not-gen-1.
     */
    fun checkItemsVisibility(isGen1Camera: Boolean, isOtherRole: Boolean,  hasTalkPermission: Boolean) {
        isItemLightVisible = !isOtherRole
        isItemTalkVisible = hasTalkPermission
        isItemMoreVisible = !isOtherRole && !isGen1Camera
    }

    fun disableAllItems() {
        itemVideoEnable = false
        itemLightEnable = false
        itemPhotoEnable = false
        itemTalkEnable = false
        itemMoreEnable = false
    }

    /**
     * With sleep mode on, only more stays enabled, plus light unless the camera is gen-3. With it
     * off, all five are enabled.
     */
    fun enableItemsBySleepMode(modeOn: Boolean, isGen3Camera: Boolean) {
        itemVideoEnable = !modeOn
        itemLightEnable = !modeOn || !isGen3Camera
        itemPhotoEnable = !modeOn
        itemTalkEnable = !modeOn
        itemMoreEnable = true
    }

    // Keeps the elapsed time text (mm:ss) updated while recording is active
    suspend fun measureRecordingTime() {
        // Example: 125400 ms elapsed gives 125 seconds and the text 02:05. The loop refreshes
        // every 100 ms and ends at its next check after recording stops.
        while (isVideoRecording) {
            val elapsed = System.currentTimeMillis() - startRecordingTime
            recordingTimeSeconds = elapsed.toInt() / 1000
            elapsedRecordingTime = String.format(Locale.ENGLISH, "%02d:%02d", (elapsed / 1000) / 60, (elapsed / 1000) % 60)
            delay(100)
        }
    }

    fun switchNightLight(turnOn: Boolean) { isNightLightTurnOn = turnOn }
    fun toggleRecodingStatus(recording: Boolean) {
        isVideoRecording = recording
        if (recording) startRecordingTime = System.currentTimeMillis()
        else {
            // Stopping resets both timer values, so the next recording shows 00:00 from the start.
            recordingTimeSeconds = 0
            elapsedRecordingTime = "00:00"
        }
    }
    internal fun toggleTooltipVisibility(visible: Boolean) { isTooltipVisible = visible }
    internal fun updateItemVideoRect(rect: Rect) { itemVideoRect = rect }

    fun toggleTalkingStatus(talking: Boolean) { isTalking = talking }
    fun checkItemTalkIsPressing(isPressing: Boolean) {
        // Pressing hides the tooltip, but releasing does not show it again.
        if (isPressing) isTooltipVisible = false
        isPressingItemTalk = isPressing
    }
}
