/*
 * Backs the lullaby song sheet by building the per-category song lists and sending volume,
 * loop-duration, favorite and play commands to the camera selected in the application preferences.
 * Two list builders exist: one reads the manager's song configs for cameras with the new list, the
 * other reads its legacy song list. Each command that is actually sent first publishes Loading.
 * When the camera's listener answers, that state is replaced by a LullabyActionResult carrying the
 * success flag, and most commands also record a tracking event.
 */
package com.cyvitia.app.v2.viewmodel.home

import android.content.Context
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.common.util.base.BaseViewModel
import com.cyvitia.topic.home.camerapost.stateholders.LullabyCategory
import com.cyvitia.topic.home.camerapost.stateholders.LullabySong

class LullabySheetViewModel constructor() : BaseViewModel<LullabyActionResult>(
    initialState = LullabyActionResult.Idle,
) {

    private val lullabyManager = LullabyManager.getInstance()
    private val selectedCameraId: String
        get() = CuboApplication.getInstance().preferenceDeviceId

    internal fun refreshSongCollection(context: Context): Map<LullabyCategory, List<LullabySong>> {
        val songConfigList = lullabyManager.getSongConfigs(selectedCameraId) ?: return emptyMap()

        val currentPlayingSongConfig = lullabyManager.getPlayingSongConfig(selectedCameraId)
        val currentPlayingSongId: String = currentPlayingSongConfig?.id ?: ""

        val isPlaying = lullabyManager.isLullabyPlaying
        // A null service utility counts as not activated.
        val isUltimateActivated = ServiceUtils.getInstance()?.isUltimateServiceState(selectedCameraId) ?: false

        // Keys are pre-filled from every LullabyCategory entry in insertion order, so each
        // category appears in enum declaration order even when its list stays empty.
        val rawSongCollection = linkedMapOf<LullabyCategory, MutableList<LullabySong>>()
        LullabyCategory.entries.forEach { rawSongCollection[it] = mutableListOf() }

        songConfigList.forEach {
            val category = when (it.category) {
                LullabyManager.LullabyType.LULLABY.lullabyType -> LullabyCategory.Lullabies
                LullabyManager.LullabyType.NOISE.lullabyType -> LullabyCategory.Sounds
                LullabyManager.LullabyType.LIGHT.lullabyType -> LullabyCategory.Melodies
                LullabyManager.LullabyType.CLASSICAL.lullabyType -> LullabyCategory.Classical
                else -> null
            }

            // Expert songs are unlocked only while the Ultimate service is active, and all other
            // songs always are. isPlaying needs both the manager's playing flag and a matching id.
            val song = LullabySong(
                id = it.id,
                title = lullabyManager.getSongTitle(context, it),
                hasUltimate = if (it.isExpert) isUltimateActivated else true, // only for expert
                isPlaying = if (isPlaying && (it.id == currentPlayingSongId)) true else false,
                isFavorite = it.isFavorite,
                downloaded = it.isPlayable
            )

            // A favorite song is added twice, to Favorite and to its own category. A song with an
            // unknown category lands only in Favorite, or nowhere if it is not a favorite.
            if (it.isFavorite) {
                rawSongCollection[LullabyCategory.Favorite]?.add(song)
            }

            category?.let { category -> rawSongCollection[category]?.add(song) }
        }

        return rawSongCollection
    }


    /**
     * Legacy builder: the map holds only the Favorite key, and every song is marked favorite,
     * downloaded and unlocked.
     */
    internal fun refreshSongCollection(): Map<LullabyCategory, List<LullabySong>> {
        val songList = lullabyManager.songs ?: return emptyMap()

        val currentPlayingSong = lullabyManager.playingSong
        val currentPlayingSongId: String = currentPlayingSong?.id ?: ""

        val isActivated = lullabyManager.isLullabyPlaying

        val rawSongCollection = mutableMapOf(
            LullabyCategory.Favorite to mutableListOf<LullabySong>(),
        )

        songList.forEachIndexed { index, it ->

            val song = LullabySong(
                id = it.id,
                title = lullabyManager.getSongName(it),
                hasUltimate = true,
                isPlaying =  if (isActivated && (it.id == currentPlayingSongId)) true else false,
                isFavorite = true,
                downloaded = true
            )

            // Only the first nine songs, indices 0 to 8, are kept, so with twelve songs three are
            // dropped.
            val favorite = if (index < 9) true else false

            if (favorite) rawSongCollection.get(LullabyCategory.Favorite)?.add(song)
        }

        return rawSongCollection
    }

    fun switchLoopMode(seconds: Int) {
        updateUiState(LullabyActionResult.Loading)
        // Seconds are mapped to the manager's duration value before sending. On success the
        // requested seconds are echoed back, and on failure they are omitted.
        val duration = LullabyManager.LullabyDuration.getDurationBySeconds(seconds).duration
        lullabyManager.setDuration(selectedCameraId, duration, object : CameraManager.SetCommandResultListener {
            override fun success() {
                updateUiState(LullabyActionResult.SwitchLoopMode(true, seconds))
                lullabyManager.trackLullabyChangeDuration(true, duration)
            }

            override fun failed(errorCode: Int) {
                updateUiState(LullabyActionResult.SwitchLoopMode(false))
                lullabyManager.trackLullabyChangeDuration(false, duration)
            }
        })
    }

    internal fun toggleSongFavoriteStatus(selectedSong: LullabySong) {
        updateUiState(LullabyActionResult.Loading)
        // The camera command needs only the song's id and its current favorite flag.
        val songConfig = SongConfigItem().apply {
            id = selectedSong.id
            isFavorite = selectedSong.isFavorite
        }
        lullabyManager.setFavorite(selectedCameraId, songConfig, object : CameraManager.SetCommandResultListener {
            override fun success() {
                // The configs are scanned by case-insensitive id and the negated stored flag is
                // reported. If no config matches, false is reported, and with several matches the
                // last one wins.
                var isFavorite = false
                (LullabyManager.getInstance().getSongConfigs(selectedCameraId))?.forEach {
                    if (it.id.equals(selectedSong.id, true)) {
                        isFavorite = it.isFavorite.not()
                    }
                }
                updateUiState(LullabyActionResult.ToggleFavorite(true, isFavorite))
            }
            override fun failed(errorCode: Int) {
                updateUiState(LullabyActionResult.ToggleFavorite(false))
            }
        })
    }


    internal fun toggleSongPlayStatus(selectedSong: LullabySong) {
        val manager = CameraManager.getInstance()
        // The action is captured before the play command, and without one the method returns
        // before publishing Loading. Both callbacks branch on this captured value, not on the
        // state after the command.
        val lullabyAction = manager.getLullabyAction(selectedCameraId) ?: return
        updateUiState(LullabyActionResult.Loading)

        lullabyManager.play(selectedCameraId, selectedSong.id, object : CameraManager.SetCommandResultListener {
            override fun success() {
                if (lullabyAction.action == LullabyManager.LullabyAction.PLAY.ordinal) {
                    val isGen3  = manager.isGen3Device(selectedCameraId)
                    // Same toast rule as the panel: the toast is shown only for non-Gen3 devices
                    // that have not been notified yet.
                    val shouldShow = (!isGen3 && !CuboApplication.getInstance().alreadyNoticeCryDetectionPause)

                    updateUiState(
                        LullabyActionResult.PlaySong(
                            isSuccessful = true,
                            songDownloaded = selectedSong.downloaded,
                            showCryDetectionPauseToast = shouldShow
                        )
                    )
                    lullabyManager.trackLullabyPlay(true, "MusicList")
                } else if (lullabyAction.action == LullabyManager.LullabyAction.STOP.ordinal) {
                    updateUiState(
                        LullabyActionResult.PauseSong(
                            isSuccessful = true,
                        )
                    )
                    lullabyManager.trackLullabyStop(true, "MusicList")
                }
            }

            override fun failed(errorCode: Int) {
                if (lullabyAction.action == LullabyManager.LullabyAction.PLAY.ordinal) {
                    updateUiState(
                        LullabyActionResult.PlaySong(
                            isSuccessful = false,
                            songDownloaded = selectedSong.downloaded,
                            showCryDetectionPauseToast = false,
                        )
                    )
                    lullabyManager.trackLullabyPlay(false, "MusicList")
                } else if (lullabyAction.action == LullabyManager.LullabyAction.STOP.ordinal) {
                    updateUiState(
                        LullabyActionResult.PauseSong(
                            isSuccessful = false,
                        )
                    )
                    lullabyManager.trackLullabyStop(false, "MusicList")
                }
            }
        })
    }


    /**
     * The raw value is sent and tracked unchanged, and the result reports only success, not the
     * value.
     */
    fun changeSongVolume(value: Int) {
        updateUiState(LullabyActionResult.Loading)
        lullabyManager.setVolume(
            selectedCameraId, value, object : CameraManager.SetCommandResultListener {
                override fun success() {
                    updateUiState(LullabyActionResult.ChangeVolume(true))
                    lullabyManager.trackLullabyChangeVolume(true, value)
                }

                override fun failed(errorCode: Int) {
                    updateUiState(LullabyActionResult.ChangeVolume(false))
                    lullabyManager.trackLullabyChangeVolume(false, value)
                }
            })
    }

    /**
     * Like the panel's schedule check, a null action or an exception gives false.
     */
    val hasSchedule: Boolean
        get() = try {
            CameraManager.getInstance().getLullabyAction(selectedCameraId)?.action == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal
        } catch (e: Exception) {
            false
        }


    /**
     * Evaluated again on every read against the currently selected camera.
     */
    val forNewVersionList: Boolean
        get() = CameraManager.getInstance().isSupportedNewLullabyList(selectedCameraId)

}
