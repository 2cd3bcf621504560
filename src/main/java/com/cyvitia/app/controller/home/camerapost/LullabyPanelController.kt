/*
 * Drives the lullaby panel on the camera posts screen, a ComposeView hosting LullabyPanel whose
 * state holder is updated from the fragment's view models. initView must run before setup, because
 * setup and isPanelVisible use the lateinit lullabyPanel. setup creates lullabyPanelState and only
 * then registers the observers. Each observer feeds the private check functions, which set
 * visibility, interactivity, titles and button status. The fields currentCameraId, serviceSynced
 * and displaySongId are shared by all observers and decide which events apply to the panel.
 */
package com.cyvitia.app.controller.home.camerapost

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.v2.viewmodel.home.LullabyPanelAction
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.camerapost.components.lullaby.LullabyPanel
import com.cyvitia.topic.home.camerapost.stateholders.LullabyButtonStatus
import com.cyvitia.topic.home.camerapost.stateholders.LullabyPanelState
import com.cyvitia.topic.home.camerapost.stateholders.rememberLullabyPanelState

class LullabyPanelController(override val lifecycleOwner: LifecycleOwner) : FragmentViewController() {
  /**
   * The cast throws ClassCastException at construction unless the owner is a CameraPostsFragment.
   */
  private val fragment = lifecycleOwner as CameraPostsFragment

  private val lullabyManager = LullabyManager.getInstance()

  private lateinit var lullabyPanel: ComposeView
  private lateinit var lullabyPanelState: LullabyPanelState

  /**
   * Starts from the stored preference id, which may be empty; the first camera state event then
   * supplies the device (see the cameraStateLiveData observer).
   */
  private var currentCameraId = CuboApplication.getInstance().preferenceDeviceId
  private var serviceSynced = false
  /**
   * Null after resetContent, set from each lullaby action response for the current device.
   */
  private var displaySongId: String? = null

  /**
   * Acts only when displaySongId is an empty string or equals the view model's current song id;
   * otherwise interactivity is left as it was. A camera state of 2 or above allows interaction
   * unless sleep mode is on; below 2, for example state 1, the list sheet is dismissed,
   * interaction is disabled and the playing song is cleared.
   */
  private fun checkPanelInteractable(deviceId: String) {
    if (displaySongId == "" || displaySongId == fragment.lullabyPanelViewModel.getCurrentSongId(deviceId)) {
      val cameraState = fragment.cameraViewModel.getState(deviceId)
      if (cameraState >= 2) {
        if (CameraManager.getInstance().isSleepModeEnabled(deviceId)) {
          lullabyPanelState.allowInteraction(false)
        } else {
          lullabyPanelState.allowInteraction(true)
        }
      } else {
        fragment.lullabyListSheetController.dismissSheet()
        lullabyPanelState.allowInteraction(false)
        lullabyManager.clearPlayingSong()
      }
    }
  }

  /**
   * The panel shows only when the device is not Gen1 and the permission check allows lullabies;
   * either failing hides it.
   */
  private fun checkPanelVisibility(deviceId: String) {
    val isGen1Camera = CameraManager.getInstance().isGen1Device(deviceId)
    val showLullaby = PermissionUtils.showLullabyVisibility(deviceId)
    lullabyPanel.visibility = if (isGen1Camera || !showLullaby) View.GONE else View.VISIBLE
  }

  /**
   * Shows Playing only when the current camera's state is at least 2 and the manager reports a
   * lullaby playing; every other case is Idle.
   */
  private fun checkSongPlayStatus() {
    val cameraId = currentCameraId
    if (fragment.cameraViewModel.getState(cameraId) < 2) {
      lullabyPanelState.updateButtonStatus(LullabyButtonStatus.Idle)
    } else {
      if (lullabyManager.isLullabyPlaying) {
        lullabyPanelState.updateButtonStatus(LullabyButtonStatus.Playing)
      } else {
        lullabyPanelState.updateButtonStatus(LullabyButtonStatus.Idle)
      }
    }
  }

  /**
   * Both titles are read first, but the default category and song strings are shown when the
   * camera state is below 2 or the song title is empty.
   */
  private fun checkSongTitle() {
    val vm = fragment.lullabyPanelViewModel
    val categoryTitle = vm.getCurrentCategoryName(fragment.requireContext())
    val songTitle = vm.getCurrentSongTitle(fragment.requireContext())

    if (fragment.cameraViewModel.getState(currentCameraId) < 2) {
      lullabyPanelState.updateCategoryName(fragment.getString(R.string.lullaby_category_light))
      lullabyPanelState.updateSongTitle(fragment.getString(R.string.lullaby_light_gentle))
    } else if (songTitle.isEmpty()) {
      lullabyPanelState.updateCategoryName(fragment.getString(R.string.lullaby_category_light))
      lullabyPanelState.updateSongTitle(fragment.getString(R.string.lullaby_light_gentle))
    } else {
      lullabyPanelState.updateCategoryName(categoryTitle)
      lullabyPanelState.updateSongTitle(songTitle)
    }
  }

  private fun observeData() {
    fragment.serviceViewModel.hasSyncService.observe(lifecycleOwner) { status ->
      serviceSynced = status
      // Panel checks wait until the service has synced. Device switches before that only update
      // the current device.
      if (!serviceSynced) return@observe
      checkPanelVisibility(currentCameraId)
      checkPanelInteractable(currentCameraId)
    }

    fragment.cameraViewModel.activeDeviceLiveData.observe(lifecycleOwner) { deviceId ->
      currentCameraId = deviceId
      if (!serviceSynced) return@observe
      // Resets the panel on a device switch, so the previous device's song and displaySongId
      // do not carry over.
      resetContent()
      checkPanelVisibility(deviceId)
      checkPanelInteractable(deviceId)
    }

    fragment.cameraViewModel.cameraStateLiveData.observe(lifecycleOwner) { cameraEvent ->
      if (currentCameraId.isEmpty()) {
        currentCameraId = cameraEvent.deviceId
        CuboApplication.getInstance().updatePreferenceDeviceId(cameraEvent.deviceId)
        checkPanelVisibility(cameraEvent.deviceId)
      } else if (currentCameraId.isNotEmpty()) {
        // Events from other devices are ignored once a device is known.
        if (cameraEvent.deviceId != currentCameraId) return@observe
        if (cameraEvent.state >= 2) {
          fragment.lullabyViewModel.downloadLullabyConfig(cameraEvent.deviceId)
        }
        checkSongTitle()
        checkSongPlayStatus()
        checkPanelInteractable(cameraEvent.deviceId)
      }
    }

    fragment.cameraViewModel.sleepModeOnOffLiveData.observe(lifecycleOwner) { infoResp ->
      if (infoResp.deviceId != currentCameraId) return@observe
      checkPanelInteractable(infoResp.deviceId)
    }

    // Lullaby action responses for the current camera update the displayed song
    fragment.lullabyViewModel.lullabyActionRespLiveData.observe(lifecycleOwner) { resp ->
      if (resp.deviceId != currentCameraId) return@observe
      // Runs before checkSongPlayStatus, which reads lullabyManager.isLullabyPlaying.
      lullabyManager.updateLullabyResp(resp)
      // The response's uuid becomes the id that checkPanelInteractable compares with the view
      // model's current song.
      displaySongId = resp.uuid
      checkSongTitle()
      checkSongPlayStatus()
      checkPanelInteractable(resp.deviceId)
    }


    // PlaySong and PauseSong reset the view model's UI state and clear the waiting flag before
    // showing the result. A failure only shows the disconnect toast and leaves the button status
    // unchanged.
    fragment.lullabyPanelViewModel.uiState.asLiveData().observe(lifecycleOwner) { action ->
      if (action == LullabyPanelAction.WaitingCommand) {
        lullabyPanelState.toggleWaitingCommand(true)
      } else if (action is LullabyPanelAction.PlaySong) {
        fragment.lullabyPanelViewModel.resetUiState()
        lullabyPanelState.toggleWaitingCommand(false)
        if (action.isSuccessful) {
          if (action.showCryDetectionPauseToast) {
            fragment.toastController.show(fragment.getString(R.string.lullaby_cry_paused_title))
          }
          lullabyPanelState.updateButtonStatus(LullabyButtonStatus.Playing)
        } else {
          fragment.toastController.show(fragment.getString(R.string.disconnect_error_message))
        }
      } else if (action is LullabyPanelAction.PauseSong) {
        fragment.lullabyPanelViewModel.resetUiState()
        lullabyPanelState.toggleWaitingCommand(false)
        if (action.isSuccessful) {
          lullabyPanelState.updateButtonStatus(LullabyButtonStatus.Idle)
        } else {
          fragment.toastController.show(fragment.getString(R.string.disconnect_error_message))
        }
      }
    }
  }

  private fun resetContent() {
    displaySongId = null
    lullabyPanelState.resetState()
  }

  // ----------- Controller methods ------------
  override fun initView(view: View) {
    lullabyPanel = view.findViewById(R.id.lullaby_panel)
    // Stays hidden until checkPanelVisibility runs after the service syncs or a device is adopted.
    lullabyPanel.visibility = View.GONE
  }

  /**
   * Reads the view, so it throws if called before initView.
   */
  val isPanelVisible: Boolean get() = lullabyPanel.visibility == View.VISIBLE

  override fun setup() {
    // The composition is disposed when the view tree's lifecycle is destroyed.
    lullabyPanel.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    lullabyPanel.setContent {
      // The field is reassigned on every recomposition but points at the remembered instance, so
      // observers keep updating the state the panel renders.
      lullabyPanelState = rememberLullabyPanelState(
        defaultCategoryName = stringResource(R.string.lullaby_category_light),
        defaultSongName = stringResource(R.string.lullaby_light_gentle),
      )
      // Observers call into lullabyPanelState, so they are registered once, only after it has been
      // assigned just above.
      LaunchedEffect(Unit) {
        observeData()
      }

      LullabyPanel(
        lullabyPanelState = lullabyPanelState,
        modifier = Modifier.padding(top = Px(12).toDp(true)),
        onCategoryClick = {
          val newLullabyListSupported = fragment.lullabyPanelViewModel.isNewLullabyListSupported

          fragment.lullabyListSheetController.openSheet(newLullabyListSupported)
        },
        onPlayButtonClick = {
          if (fragment.lullabyPanelViewModel.shouldCancelSchedule) {
            // When a schedule would need cancelling, a confirmation popup is shown instead of
            // checking and playing the song.
            fragment.popupController.showStopScheduleFromLullabyPanel()
          } else {
            fragment.lullabyPanelViewModel.checkLullabySong()
          }
        },
      )
    }
  }
}
