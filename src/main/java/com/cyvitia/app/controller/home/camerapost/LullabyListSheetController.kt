/*
 * Connects a Compose lullaby sheet to the camera posts fragment, the device's lullaby responses
 * and the sheet view model. initView finds the ComposeView, then setup sets its content. That
 * first composition creates sheetState and registers the observers once. From then on, camera
 * state, device responses and view model results update sheetState. Taps in the sheet go to the
 * view model, or to the fragment's popups and navigation. sheetState is lateinit and set only
 * inside composition, so openSheet and dismissSheet throw if they are called before the sheet has
 * first composed.
 */
package com.cyvitia.app.controller.home.camerapost

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.v2.viewmodel.home.LullabyActionResult
import com.cyvitia.common.ui.tooling.LifecycleEventObserver
import com.cyvitia.common.util.helper.NetworkStatusHelper
import com.cyvitia.topic.home.camerapost.components.lullaby.LullabyListSheet
import com.cyvitia.topic.home.camerapost.stateholders.LullabyCategory
import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import com.cyvitia.topic.home.camerapost.stateholders.LullabyLoopMode
import com.cyvitia.topic.home.camerapost.stateholders.LullabySong
import com.cyvitia.topic.home.camerapost.stateholders.rememberLullabyListSheetState
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyActionResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyVolDurationResp

class LullabyListSheetController(override val lifecycleOwner: LifecycleOwner) :
    FragmentViewController() {
    /**
     * The owner must be a CameraPostsFragment; any other owner fails this cast when the controller
     * is constructed.
     */
    private val fragment = lifecycleOwner as CameraPostsFragment
    private val lullabyManager = LullabyManager.Functions.getInstance()
    /**
     * The last applied action and volume/duration responses. The observers use them to skip a
     * repeated response, and camera state changes reset them to null.
     */
    private var currentLullabyResp: SMsgAVIoctrlGetLullabyActionResp? = null
    private var currentVolAndDurationResp: SMsgAVIoctrlGetLullabyVolDurationResp? = null
    private lateinit var lullabyListSheet: ComposeView
    private lateinit var sheetState: LullabyListSheetState
    /**
     * The setContent lambda can run again on recomposition, and this flag keeps observeData from
     * registering duplicate observers.
     */
    private var observersAdded = false

    /**
     * With forNewVersion false the Favorite tab is always chosen. Otherwise the tab follows the
     * category of the song configured as playing on the selected camera. When there is no config,
     * the category is null or it matches no type, the current tab is left unchanged.
     */
    private fun autoSelectCategory(forNewVersion: Boolean) {
        if (!forNewVersion) {
            sheetState.selectCategory(LullabyCategory.Favorite)
            return
        }
        lullabyManager.getPlayingSongConfig(getSelectedCameraId())?.category?.also { category ->
            when (category) {
                LullabyManager.LullabyType.LULLABY.lullabyType -> {
                    sheetState.selectCategory(LullabyCategory.Lullabies)
                }

                LullabyManager.LullabyType.NOISE.lullabyType -> {
                    sheetState.selectCategory(LullabyCategory.Sounds)
                }

                LullabyManager.LullabyType.LIGHT.lullabyType -> {
                    sheetState.selectCategory(LullabyCategory.Melodies)
                }

                LullabyManager.LullabyType.CLASSICAL.lullabyType -> {
                    sheetState.selectCategory(LullabyCategory.Classical)
                }

                else -> Unit
            }
        }
    }

    /**
     * The network check runs first, so an offline user sees only the no-network popup and the
     * schedule check is skipped. With a schedule present the song is handed to a stop-schedule
     * popup instead of being toggled.
     */
    private fun checkSongPlayStatus(selectedSong: LullabySong) {
        // Show the no-network popup if the network is disconnected
        val context = fragment.requireContext()
        if (NetworkStatusHelper.isConnected(context).not()) {
            fragment.popupController.showLullabyNoNetwork()
            return
        }
        if (fragment.lullabySheetViewModel.hasSchedule) {
            // Ask to stop the schedule if a song schedule exists
            fragment.popupController.showStopScheduleFromLullabySheet(selectedSong)
        } else {
            fragment.lullabySheetViewModel.toggleSongPlayStatus(selectedSong)
        }
    }

    /**
     * This stored device id is the filter applied to every incoming lullaby response.
     */
    private fun getSelectedCameraId(): String {
        return CuboApplication.getInstance().preferenceDeviceId
    }

    private fun observeData() {
        // Only state for the activated device is acted on; state for other devices returns early.
        fragment.cameraViewModel.cameraStateLiveData.observe(lifecycleOwner) { state ->
            if (fragment.cameraViewModel.isActivatedDevice(state.deviceId).not()) {
                return@observe
            }
            // Clear the cached responses so the next ones are applied again
            currentLullabyResp = null
            currentVolAndDurationResp = null
            sheetState.showLoading(true)
        }

        // Responses for any device other than the selected camera are ignored.
        fragment.lullabyViewModel.lullabyActionRespLiveData.observe(lifecycleOwner) { resp ->
            if (resp.deviceId != getSelectedCameraId()) {
                return@observe
            }
            // Skip a response equal to the one already applied
            if (resp == currentLullabyResp) {
                return@observe
            }
            currentLullabyResp = resp
            sheetState.showLoading(false)
            // The manager is updated with the response before the song collection is refreshed.
            lullabyManager.updateLullabyResp(resp)
            refreshSongCollection()
        }

        fragment.lullabyViewModel.lullabyVolDurationRespLiveData.observe(lifecycleOwner) { resp ->
            if (resp.deviceId != getSelectedCameraId()) {
                return@observe
            }
            // Skip a response equal to the one already applied
            if (resp == currentVolAndDurationResp) {
                return@observe
            }
            // The response is cached before it is applied, so a later equal response is skipped.
            currentVolAndDurationResp = resp
            sheetState.showLoading(false)
            lullabyManager.updateLullabyItem(resp)
            // Volume and loop mode in the sheet are only pushed for the new-version list; for the
            // old list only the manager is updated.
            if (fragment.lullabySheetViewModel.forNewVersionList) {
                sheetState.updateVolumeValue(lullabyManager.volume)
                updateLoopMode()
            }
        }

        // The view model's uiState flow is observed as LiveData. Each action branch calls
        // resetUiState before it reacts, Loading turns on the spinner, and any other state is
        // ignored.
        fragment.lullabySheetViewModel.uiState
            .asLiveData()
            .observe(lifecycleOwner) { uiState ->
                when (uiState) {
                    LullabyActionResult.Loading -> sheetState.showLoading(true)

                    is LullabyActionResult.PlaySong -> {
                        fragment.lullabySheetViewModel.resetUiState()
                        if (uiState.isSuccessful()) {
                            // Both toasts depend on songDownloaded, so at most one shows. A
                            // downloaded song with cry detection paused gets the pause toast, and
                            // a song not yet downloaded gets the download-and-play toast.
                            if (uiState.songDownloaded && uiState.showCryDetectionPauseToast) {
                                sheetState.showToast(fragment.getString(R.string.lullaby_cry_paused_title))
                            }

                            if (uiState.songDownloaded.not()) {
                                sheetState.showToast(fragment.getString(R.string.lullaby_download_and_play))
                            }
                        } else {
                            fragment.popupController.showLullabyActionFailure()
                        }
                    }

                    is LullabyActionResult.PauseSong -> {
                        fragment.lullabySheetViewModel.resetUiState()
                        if (uiState.isSuccessful().not()) {
                            fragment.popupController.showLullabyActionFailure()
                        }
                    }

                    is LullabyActionResult.ToggleFavorite -> {
                        fragment.lullabySheetViewModel.resetUiState()
                        // A failed favorite toggle shows nothing; on success the toast text
                        // depends on whether the song was removed or added.
                        if (uiState.isSuccessful()) {
                            val title =
                                if (uiState.removed) {
                                    fragment.getString(R.string.lullaby_removed_favorite)
                                } else {
                                    fragment.getString(R.string.lullaby_added_favorite)
                                }
                            sheetState.showToast(title)
                        }
                    }

                    is LullabyActionResult.ChangeVolume -> {
                        fragment.lullabySheetViewModel.resetUiState()
                        if (uiState.isSuccessful().not()) {
                            fragment.popupController.showLullabyActionFailure()
                        }
                    }

                    is LullabyActionResult.SwitchLoopMode -> {
                        fragment.lullabySheetViewModel.resetUiState()
                        if (uiState.isSuccessful()) {
                            val title =
                                if (uiState.updateDuration == 0) {
                                    fragment.getString(R.string.lullaby_play_repeat_popover)
                                } else {
                                    String.format(
                                        fragment.getString(R.string.lullaby_play_min_popover),
                                        (uiState.updateDuration / 60).toString(),
                                    )
                                }
                            sheetState.showToast(title)
                        } else {
                            fragment.popupController.showLullabyActionFailure()
                        }
                    }

                    else -> Unit
                }
            }
    }

    /**
     * The new-version list uses the context-taking refresh, and the old list uses the no-argument
     * one.
     */
    private fun refreshSongCollection() {
        val songCollection =
            if (fragment.lullabySheetViewModel.forNewVersionList) {
                fragment.lullabySheetViewModel.refreshSongCollection(fragment.requireContext())
            } else {
                fragment.lullabySheetViewModel.refreshSongCollection()
            }
        // An empty collection keeps the loading indicator on and leaves the previous list in
        // place, while a non-empty one hides loading and replaces the list.
        sheetState.showLoading(songCollection.isEmpty())
        if (songCollection.isNotEmpty()) {
            sheetState.updateSongCollection(songCollection)
        }
    }

    /**
     * The manager's duration in seconds is mapped to one of three durations, each with a matching
     * loop mode. The schedule flag passed to the sheet is true only when no schedule exists.
     */
    private fun updateLoopMode() {
        val loopMode =
            when (LullabyManager.LullabyDuration.getDurationBySeconds(lullabyManager.duration)) {
                LullabyManager.LullabyDuration.HALF_HOUR -> LullabyLoopMode.ThirtyMinutes
                LullabyManager.LullabyDuration.ONE_HOUR -> LullabyLoopMode.SixtyMinutes
                LullabyManager.LullabyDuration.NONE -> LullabyLoopMode.Forever
            }
        sheetState.switchLoopMode(loopMode, schedule = fragment.lullabySheetViewModel.hasSchedule.not())
    }

    fun dismissSheet() {
        sheetState.dismissSheet()
    }

    override fun initView(view: View) {
        lullabyListSheet = view.findViewById(R.id.lullaby_list_sheet)
    }

    /**
     * The category is chosen before the sheet opens, so it opens on that tab.
     */
    fun openSheet(forNewVersion: Boolean) {
        autoSelectCategory(forNewVersion)
        sheetState.openSheet(forNewVersion)
    }

    @Suppress("LongMethod")
    override fun setup() {
        lullabyListSheet.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // rememberLullabyListSheetState keeps one instance across recompositions, and this
                // assignment makes it reachable from the controller's methods.
                sheetState = rememberLullabyListSheetState()
                if (!observersAdded) {
                    observersAdded = true
                    observeData()
                }

                // A pause of the owning lifecycle dismisses the sheet.
                LifecycleEventObserver(
                    lifecycleOwner = lifecycleOwner,
                    onPause = {
                        sheetState.dismissSheet()
                    },
                )

                with(fragment.lullabySheetViewModel) {
                    LullabyListSheet(
                        state = sheetState,
                        onNavigateToSchedule = {
                            sheetState.dismissSheet {
                                // Navigation runs in the dismiss callback, after the sheet has
                                // closed.
                                fragment.navigateToSchedulePage()
                            }
                        },
                        onNavigateToIAP = {
                            sheetState.dismissSheet {
                                fragment.navigateToIapPage()
                            }
                        },
                        onTogglePlaySong = ::checkSongPlayStatus,
                        onToggleFavorite = ::toggleSongFavoriteStatus,
                        onChangeVolume = ::changeSongVolume,
                        onSwitchLoopMode = ::switchLoopMode,
                    )
                }
            }
        }
    }
}
