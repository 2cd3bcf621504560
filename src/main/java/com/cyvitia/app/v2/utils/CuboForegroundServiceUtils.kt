/*
 * Coordinates the foreground service with per-camera background audio and picture-in-picture. Each
 * camera client's audio preference comes from CuboApplication, and its sleep mode comes from
 * CameraManager. The launching and running flags live on CuboForegroundService, and
 * switchForegroundService reads them to decide whether to start the service, stop it or defer a
 * stop. updateForegroundServiceState asks for the service whenever any client wants background
 * audio or PIP is running. The start and stop audio helpers act on each client only while the
 * service is running.
 */
package com.cyvitia.app.v2.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.service.CuboForegroundService
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.viewmodel.CameraViewModel

@StabilityInferred(parameters = 1)
object CuboForegroundServiceUtils {
    fun isBackgroundAudioEnable(): Boolean {
        // True as soon as one client has background audio enabled and is not in sleep mode. With
        // no clients it returns false.
        for (clientId in CameraManager.getInstance().clientIds) {
            if (CuboApplication.getInstance().getPreferenceDeviceAudioOption(clientId).isBackgroundAudio && !CameraManager.getInstance().isSleepModeEnabled(clientId)) {
                return true
            }
        }
        return false
    }

    fun isForegroundServiceLaunching(): Boolean {
        return CuboForegroundService.isServiceLaunching
    }

    fun isForegroundServiceRunning(): Boolean {
        return CuboForegroundService.isServiceRunning
    }

    fun startBackgroundAudio(cameraViewModel: CameraViewModel?) {
        // Each client either starts background audio or is disconnected through the view model.
        // Sleep mode is not checked here. With a null view model, clients that fail the check are
        // simply left alone.
        for (clientId in CameraManager.getInstance().clientIds) {
            val audioOption = CuboApplication.getInstance().getPreferenceDeviceAudioOption(clientId)
            if (isForegroundServiceRunning() && audioOption.isBackgroundAudio && !PIPUtils.isPIPRunning()) {
                LogUtil.appDebug(LogUtil.DebugTag.BACKGROUND_AUDIO, clientId, "start background audio")
                CameraManager.getInstance().startBackgroundAudio(clientId)
                TrackingManager.trackStartBackgroundAudio()
            } else cameraViewModel?.disconnectCamera(clientId)
        }
    }

    fun stopBackgroundAudio(cameraViewModel: CameraViewModel?) {
        // Nothing is stopped while the service is not running or PIP is active. Otherwise only
        // clients whose preference enables background audio are stopped.
        if (isForegroundServiceRunning() && !PIPUtils.isPIPRunning()) {
            for (clientId in CameraManager.getInstance().clientIds) {
                if (CuboApplication.getInstance().getPreferenceDeviceAudioOption(clientId).isBackgroundAudio) {
                    LogUtil.appDebug(LogUtil.DebugTag.BACKGROUND_AUDIO, clientId, "stop background audio")
                    CameraManager.getInstance().stopBackgroundAudio(clientId)
                    TrackingManager.trackStopBackgroundAudio()
                }
            }
        }
    }

    fun switchForegroundService(activity: AppCompatActivity, turnOn: Boolean) {
        val serviceIntent = Intent(activity, CuboForegroundService::class.java)
        // While a launch is in progress, a turn-off request is recorded in stopAfterLaunched and a
        // turn-on request is ignored.
        if (isForegroundServiceLaunching()) {
            if (!turnOn) { CuboForegroundService.stopAfterLaunched = true }
        } else if (turnOn) {
            // The flag is set before starting, so a second turn-on arriving during the launch
            // falls into the branch above instead of starting the service again.
            CuboForegroundService.isServiceLaunching = true
            val foregroundServiceMode = if (PIPUtils.isPIPRunning()) "MODE_PIP" else "MODE_BACKGROUND_AUDIO"
            serviceIntent.action = "ACTION_START_FOREGROUND_SERVICE"
            serviceIntent.putExtra("FOREGROUND_SERVICE_MODE", foregroundServiceMode)
            activity.startForegroundService(serviceIntent)
        } else if (isForegroundServiceRunning()) activity.stopService(serviceIntent)
    }

    fun turnOffForegroundService(activity: AppCompatActivity) { switchForegroundService(activity, false) }

    fun turnOnForegroundService(activity: AppCompatActivity) { switchForegroundService(activity, true) }

    /**
     * Example: one client with background audio enabled but asleep, and no PIP, gives false, so a
     * running service is stopped.
     */
    fun updateForegroundServiceState(activity: AppCompatActivity) { switchForegroundService(activity, isBackgroundAudioEnable() || PIPUtils.isPIPRunning()) }
}
