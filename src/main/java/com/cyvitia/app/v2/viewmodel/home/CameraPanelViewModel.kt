/*
 * Drives the home camera panel's talk-back, video recording, snapshot and night-light controls
 * through CameraManager. It tracks each click and reports every outcome to the UI as a
 * CameraPanelAction via updateUiState. Most results arrive asynchronously, in camera-client or
 * media-scanner callbacks that run after the method returns. Recording is the one stateful flow:
 * startVideoRecording stores the output path in videoFilePath, and stopVideoRecording consumes and
 * clears it, so the two calls must be paired.
 */
package com.cyvitia.app.v2.viewmodel.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import cloud.vellafen.cubo.camera.client.Client
import cloud.vellafen.cubo.camera.task.TaskDef
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.CBPhotoUtil
import com.cyvitia.app.util.CBVideoUtil
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.utils.MediaScannerUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.common.util.base.BaseViewModel
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraPanelViewModel : BaseViewModel<CameraPanelAction>(CameraPanelAction.Idle) {

    /**
     * Path of the recording in progress; empty means no recording was started successfully, which
     * stopVideoRecording reports as a failure.
     */
    private var videoFilePath: String = ""

    /**
     * Roles are matched in order, so an invitee whose stored role matches ADMIN or PARTNER keeps
     * that role; the invitee check only decides among the remaining roles.
     */
    fun getMemberRole(cameraId: String): CuboConstants.MemberRole {
        val role = CameraManager.getInstance().getRole(cameraId)

        // Unknown roles fall back to admin, except for invitees who are treated as others
        return when {
            CuboConstants.MemberRole.ADMIN.equalsRole(role) -> CuboConstants.MemberRole.ADMIN
            CuboConstants.MemberRole.PARTNER.equalsRole(role) -> CuboConstants.MemberRole.PARTNER
            CuboConstants.MemberRole.OTHERS.equalsRole(role) || AmplifyDataHelper.isInvitee() -> CuboConstants.MemberRole.OTHERS
            else -> CuboConstants.MemberRole.ADMIN
        }
    }

    private fun trackClickPhotoAction(gid: String) {
        val deviceName = CameraManager.getInstance().getDeviceTag(gid)
        val track = Track()
        track.name = "click snapshot"
        track.put("source", "Home")
        track.put("device_id", gid)
        track.put("device_tag", deviceName)
        TrackingManager.trackAction(track)
    }

    /**
     * The "On" click is tracked before the request, whatever its outcome. Both callbacks clear the
     * lullaby playing action before emitting the result.
     */
    fun startTalking(cameraId: String) {
        trackClickTalkingAction(true, cameraId)
        CameraManager.getInstance().startTalk(cameraId, object : Client.CameraStateCallbackV2 {
            override fun onSuccess() {
                LullabyManager.Functions.getInstance().clearPlayingAction()
                updateUiState(CameraPanelAction.StartTalking(true))
            }

            override fun onFailed() {
                LullabyManager.Functions.getInstance().clearPlayingAction()
                updateUiState(CameraPanelAction.StartTalking(false))
                // Tearing the session down tracks an "Off" click and emits its own StopTalking
                // result after StartTalking(false).
                stopTalking(cameraId)
            }
        })
    }

    /**
     * The sound plays before the path is resolved, so it plays even when recording then fails; the
     * file name is record-<current millis>.mp4.
     */
    fun startVideoRecording(context: Context, cameraId: String) {
        CBVideoUtil.recordSound(context)
        val path = CBVideoUtil.getVideoPath("record-" + System.currentTimeMillis() + ".mp4")
        if (path == null) {
            updateUiState(CameraPanelAction.StartRecording(false))
            return
        }

        try {
            CameraManager.getInstance().startRecord(cameraId, path.absolutePath)
            // Assigned only after startRecord returns without throwing, so a failed start never
            // leaves a path for the stop call to use.
            videoFilePath = path.absolutePath
            updateUiState(CameraPanelAction.StartRecording(true))
        } catch (e: Exception) {
            updateUiState(CameraPanelAction.StartRecording(false))
        }
    }

    private fun trackClickTalkingAction(isOpen: Boolean, cameraId: String) {
        val statusTag = if (isOpen) "On" else "Off"
        val track = Track()
        track.name = "click talk button"
        track.put("type", "press")
        track.put("source", "Home")
        track.put("status", statusTag)
        track.put("device_id", cameraId)
        TrackingManager.trackAction(track)
    }

    fun stopTalking(cameraId: String) {
        trackClickTalkingAction(false, cameraId)
        CameraManager.getInstance().stopTalk(cameraId, object : Client.CameraStateCallbackV2 {
            override fun onSuccess() {
                updateUiState(CameraPanelAction.StopTalking(true))
            }

            override fun onFailed() {
                updateUiState(CameraPanelAction.StopTalking(false))
            }
        })
    }

    /**
     * The event is built before branching so every outcome carries the same source, duration,
     * device id and tag.
     */
    fun stopVideoRecording(context: Context, cameraId: String, recordTime: Int) {
        var track = Track()
            .also { it.name = "click recording button" }
            .put("source", "Home")
            .put("type", "live")
            .put("duration", recordTime)
            .put("device_id", cameraId)
            .put("device_tag", CameraManager.getInstance().getDeviceTag(cameraId))
        // No path means no recording was successfully started. This branch emits failure and
        // sends the tracked event.
        if (videoFilePath.isEmpty()) {
            updateUiState(CameraPanelAction.StopRecording(false))
            track.put("result", "fail")
            track.put("reason", "record file path is empty")
            TrackingManager.trackAction(track)
        } else {
            try {
                CameraManager.getInstance().stopRecord(cameraId)

                // StopRecording(true) is emitted only when the media scanner callback fires, while
                // "ok" is tracked immediately, so the event can precede the UI success.
                if (CBVideoUtil.checkVideoExist(videoFilePath)) {
                    MediaScannerUtils.scanFile(
                        context, arrayOf(videoFilePath), arrayOf("video/*")
                    ) { r, a ->
                        updateUiState(CameraPanelAction.StopRecording(true))
                    }
                    track.put("result", "ok")
                } else {
                    updateUiState(CameraPanelAction.StopRecording(false))
                    track.put("result", "fail")
                    track.put("reason", "record file is not exists")
                }
            } catch (e: Exception) {
                // The event below is still sent, but without any result or reason field.
                updateUiState(CameraPanelAction.StopRecording(false))
            }
            TrackingManager.trackAction(track)
            // Cleared on every outcome, so a second stop without a new start reports the
            // empty-path failure.
            videoFilePath = ""
        }
    }

    /**
     * Brightness-capable devices are not switched here: the method only emits supportBrightness =
     * true with isSuccessful = false and returns untracked. A null night-light object sends
     * nothing and emits nothing.
     */
    fun switchNightLight(cameraId: String, isTurnedOn: Boolean) {
        if (CameraManager.getInstance().isSupportNightLightBrightness(cameraId)) {
            updateUiState(CameraPanelAction.SwitchNightLight(supportBrightness = true, isSuccessful = false))
            return
        }
        val cameraManager = CameraManager.getInstance()
        cameraManager.getNightLight(cameraId)?.let { nightLight ->
            nightLight.on_off = if (isTurnedOn) 0 else 1
            cameraManager.sendNightLightSetCommand(cameraId, nightLight) { result ->
                when {
                    result == 0 -> {
                        updateUiState(CameraPanelAction.SwitchNightLight(supportBrightness = false, isSuccessful = true))
                    }
                    // A cancelled task emits no state and keeps the new on_off value; any other
                    // non-zero result writes the opposite value back and reports failure. The
                    // click is tracked for every result.
                    !TaskDef.isTaskCancel(result) -> {
                        nightLight.on_off = if (isTurnedOn) 1 else 0
                        updateUiState(CameraPanelAction.SwitchNightLight(supportBrightness = false, isSuccessful = false))
                    }
                }
                TrackUtil.trackActionClickNightLightSwitch(cameraId, isTurnedOn, result, "Home")
            }
        }
    }

    /**
     * onResultCheck receives the target absolute path, and its return decides success. A null path
     * or false emits TakePhoto(false); true emits TakePhoto(true) only from the scanner callback.
     */
    fun takePhoto(context: Context, cameraId: String, onResultCheck: (String) -> Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            CBPhotoUtil.shootSound(context)
            val path = CBPhotoUtil.getPhotoPath(context, "image-" + System.currentTimeMillis() + ".jpg")

            if (path != null && onResultCheck.invoke(path.absolutePath)) {
                val paths = arrayOf(path.absolutePath)
                MediaScannerUtils.scanFile(context, paths, null) { r, a ->
                    updateUiState(CameraPanelAction.TakePhoto(true))
                }
            } else {
                updateUiState(CameraPanelAction.TakePhoto(false))
            }
        }
        // Runs right after launching, so the click is tracked for every attempt before the
        // coroutine's outcome is known.
        trackClickPhotoAction(cameraId)
    }
}
