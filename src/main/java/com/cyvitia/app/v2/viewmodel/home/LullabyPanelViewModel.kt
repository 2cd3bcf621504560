/*
 * Drives the home-screen lullaby panel for the camera whose id is stored in the application
 * preferences. It sends play and stop commands through the lullaby manager and turns each camera
 * callback into a LullabyPanelAction state, logging one tracking event per outcome. Each command
 * first publishes WaitingCommand, then PlaySong or PauseSong once the camera answers. The
 * read-only helpers use the song-config list when the camera supports the new list, and the older
 * playing-song fields otherwise.
 */
package com.cyvitia.app.v2.viewmodel.home

import android.content.Context
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.common.util.base.BaseViewModel

class LullabyPanelViewModel : BaseViewModel<LullabyPanelAction>(
    initialState = LullabyPanelAction.Idle,
) {
    private val lullabyManager = LullabyManager.getInstance()
    /**
     * Read from the preferences on every access, so callbacks that run after the user switches
     * device use the new id.
     */
    private val selectedCameraId: String
        get() = CuboApplication.getInstance().preferenceDeviceId

    /**
     * Not a pure query: each call records a click event and sends two get commands to the camera
     * before it returns whether the new song list is supported.
     */
    fun isNewLullabyListSupported(): Boolean {
        val cameraId = selectedCameraId
        TrackUtil.trackActionClickLullabyPlayListIcon(cameraId)
        val cameraManager = CameraManager.getInstance()
        cameraManager.sendLullabyActionGetCommand(cameraId)
        cameraManager.sendLullabyVolDurationGetCommand(cameraId)
        return cameraManager.isSupportedNewLullabyList(cameraId)
    }

    fun checkLullabySong() {
        if (lullabyManager.uuid.isEmpty()) {
            toggleSongPlayStatus(LullabyManager.LullabyUuid.NOISE_3.lullabyUuid) // no song chosen yet: play the default one
        } else {
            val cameraManager = CameraManager.getInstance()
            if (!cameraManager.isSupportedLullabySchedule(selectedCameraId)) {
                toggleSongPlayStatus(lullabyManager.uuid)
            } else {
                toggleSongPlayStatus(lullabyManager.uuid)
            }
        }
    }

    /**
     * WaitingCommand is published before the command is sent, and one of the two callbacks later
     * replaces it.
     */
    private fun toggleSongPlayStatus(songId: String) {
        updateUiState(LullabyPanelAction.WaitingCommand)
        lullabyManager.play(selectedCameraId, songId, object : CameraManager.SetCommandResultListener {
            override fun success() {
                // The manager's action is read after the camera answers, so the branch follows the
                // resulting state. PLAY or SCHEDULE_PLAY count as playing, and any other value as
                // stopped.
                val action = lullabyManager.action
                if (action == LullabyManager.LullabyAction.PLAY.ordinal ||
                    action == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal
                ) {
                    lullabyManager.trackLullabyPlay(true, "Panel")

                    val isGen3  = CameraManager.getInstance().isGen3Device(selectedCameraId)
                    // The cry-detection pause toast is requested only for non-Gen3 devices whose
                    // user has not been notified yet. Failures always pass false.
                    val shouldShow = (!isGen3 && !CuboApplication.getInstance().alreadyNoticeCryDetectionPause)

                    updateUiState(
                        LullabyPanelAction.PlaySong(
                            isSuccessful = true,
                            showCryDetectionPauseToast = shouldShow,
                        )
                    )
                } else {
                    lullabyManager.trackLullabyStop(true, "Panel")

                    updateUiState(
                        LullabyPanelAction.PauseSong(
                            isSuccessful = true,
                        )
                    )
                }
            }

            override fun failed(errorCode: Int) {
                val action = lullabyManager.action
                if (action == LullabyManager.LullabyAction.PLAY.ordinal ||
                    action == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal
                ) {
                    updateUiState(
                        LullabyPanelAction.PlaySong(
                            isSuccessful = false,
                            showCryDetectionPauseToast = false,
                        )
                    )
                    lullabyManager.trackLullabyPlay(false, "Panel")
                } else {
                    updateUiState(
                        LullabyPanelAction.PauseSong(
                            isSuccessful = false,
                        )
                    )
                    lullabyManager.trackLullabyStop(false, "Panel")
                }
            }
        })
    }


    /**
     * Returns an empty string when the config or song, or its id, is missing, so callers test for
     * empty rather than null.
     */
    fun getCurrentSongId(cameraId: String): String {
        return if (CameraManager.getInstance().isSupportedNewLullabyList(cameraId)) {
            val config = lullabyManager.getPlayingSongConfig(cameraId) ?: return ""
            config.id ?: return ""
        } else {
            val song = lullabyManager.playingSong ?: return "" // null possible
            song.id ?: return ""
        }
    }

    fun getCurrentSongTitle(context: Context): String {
        return if (CameraManager.getInstance().isSupportedNewLullabyList(selectedCameraId)) {
            lullabyManager.getPlayingSongNameByConfig(context, selectedCameraId)
        } else {
            lullabyManager.playingSongName
        }
    }

    /**
     * A missing config, a null category or any value outside the four known types ends as the
     * light label.
     */
    fun getCurrentCategoryName(context: Context): String {
        return lullabyManager.getPlayingSongConfig(selectedCameraId)?.category?.let {
            when (it) {
                LullabyManager.LullabyType.LULLABY.lullabyType -> context.getString(R.string.lullaby_category_lullabies)
                LullabyManager.LullabyType.NOISE.lullabyType -> context.getString(R.string.lullaby_category_noises)
                LullabyManager.LullabyType.LIGHT.lullabyType -> context.getString(R.string.lullaby_category_light)
                LullabyManager.LullabyType.CLASSICAL.lullabyType -> context.getString(R.string.lullaby_category_classical)
                else -> null
            }
        } ?: context.getString(R.string.lullaby_category_light)
    }

    /**
     * True only when the camera reports a SCHEDULE_PLAY action. A null action or any exception
     * thrown while reading it gives false.
     */
    val shouldCancelSchedule: Boolean
        get() = try {
            CameraManager.getInstance().getLullabyAction(selectedCameraId)?.action == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal
        } catch (e: Exception) {
            false
        }

}
