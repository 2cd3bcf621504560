/*
 * Hosts the Wi-Fi settings screens for the camera named by the "device_id" extra. Camera LiveData
 * from CameraViewModel is filtered to that device and passed on to WifiSettingsViewModel, whose
 * uiState drives a two-screen Compose navigation host. Changing Wi-Fi either starts
 * WifiResetActivity for a result or opens pairing. The reset result decides whether the next
 * connecting state shows a reconnecting popup, and also starts the stream or reconnects.
 */
package com.cyvitia.app.v2.features.setting.wifi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.setting.SubSettingActivity
import com.cyvitia.app.model.CameraState
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.features.pairing.WifiResetActivity
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.PopupUtils
import com.cyvitia.app.viewmodel.CameraViewModel
import com.cyvitia.app.widget.CustomWhiteToast
import com.cyvitia.common.navigation.AppNavHost
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Settings
import com.cyvitia.common.ui.theme.BrandTheme
import com.tutk.IOTC.messages.SMsgAVIoctrlGetYunWifiResp

class WifiSettingsActivity : ComponentActivity() {
    private lateinit var cameraViewModel: CameraViewModel
    private lateinit var deviceId: String
    private val wifiVM: WifiSettingsViewModel by viewModels()
    /**
     * Set only when the reset flow returns WIFI_SETUP_INCOMPLETE. The camera-state observer clears
     * it after showing the popup once.
     */
    private var showReconnectingPopupOnNextConnecting = false
    private val wifiResetLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == WIFI_SETUP_COMPLETED || result.resultCode == WIFI_SETUP_INCOMPLETE) {
            // COMPLETED clears the flag and INCOMPLETE sets it. Any other result code, such as a
            // cancel, skips this whole block.
            showReconnectingPopupOnNextConnecting = result.resultCode == WIFI_SETUP_INCOMPLETE
            val cameraState = cameraViewModel.getState(deviceId)
            // State 2 or higher starts the live stream and state 0 reconnects. State exactly 1
            // does nothing, so a connection already in progress is left alone.
            if (cameraState > 1) {
                cameraViewModel.startLiveStream(deviceId)
            } else if (cameraState == 0) {
                cameraViewModel.connectToCamera(deviceId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty id, so onClickChangeWifi returns at once.
        deviceId = intent?.extras?.getString("device_id") ?: ""

        cameraViewModel = ViewModelProvider(this)[CameraViewModel::class.java]
        wifiVM.bind(deviceId)

        trackScreenView("WifiSettings")

        // Both LiveData streams carry updates for any device, so each observer drops updates whose
        // deviceId differs from this screen's.
        cameraViewModel.yunWifiLiveData.observe(this) { resp: SMsgAVIoctrlGetYunWifiResp? ->
            if (resp != null && resp.deviceId == deviceId) {
                wifiVM.onWifiInfoReceived(resp)
            }
        }
        cameraViewModel.cameraStateLiveData.observe(this) {  state: CameraState? ->
            if (state != null) {
                if (state.deviceId == deviceId) {
                    val cameraState = state.state
                    // "1 until 4" covers states 1, 2 and 3. For example, state 2 with the flag set
                    // shows the popup once, and a later state 3 does not, because the flag is then
                    // false.
                    if ((showReconnectingPopupOnNextConnecting) && (cameraState in 1 until 4)) {
                        showReconnectingPopup()
                        showReconnectingPopupOnNextConnecting = false
                    }
                    // The state is passed on whether or not the popup was shown.
                    wifiVM.onCameraStateChanged(cameraState)
                }
            }
        }

        setContent {
            // Both destinations read this same state, so each uiState emission recomposes
            // whichever screen is visible.
            val state by wifiVM.uiState.collectAsState()
            val navController = rememberNavController()
            CompositionLocalProvider(LocalNavController provides navController) {
                BrandTheme {
                    // WifiSettings is the start destination. NetworkDetails is pushed on top of it
                    // and leaves through popBackStack.
                    AppNavHost(navController, Settings.WifiSettings) {
                        composable<Settings.WifiSettings> {
                            WifiSettingsScreen(
                                uiState = state,
                                onBackClick = { finish() },
                                onChangeWifiClick = { onClickChangeWifi() },
                                onConnectionHistoryClick = { onClickConnectionHistory() },
                                onNetworkDetailsClick = { navController.navigate(Settings.NetworkDetails) }
                            )
                        }
                        composable<Settings.NetworkDetails> {
                            NetworkDetailsScreen(
                                uiState = state,
                                onBackClick = { navController.popBackStack() },
                                onMacAddressClick = ::copyMacAddress
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * These are the result codes the wifiResetLauncher callback acts on.
     */
    companion object {
        const val WIFI_SETUP_COMPLETED = 1001
        const val WIFI_SETUP_INCOMPLETE = 1002
    }

    override fun onResume() {
        super.onResume()
        // The view model gets the current camera state again, since it may have changed while
        // another activity was in front.
        wifiVM.onResume(cameraViewModel.getState(deviceId))
    }

    private fun copyMacAddress(macAddress: String) {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val toastTitle = getString(R.string.wifi_mac_address_copied_popover_title)
        val toastMessage = getString(R.string.wifi_mac_address_copied_popover_description)
        // The toast title is reused as the clip label.
        val clip = ClipData.newPlainText(toastTitle, macAddress)
        clipboardManager.setPrimaryClip(clip)

        // The toast is posted to the main looper 300 ms after the copy. The posted lambda keeps a
        // reference to this activity until it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            val toast = CustomWhiteToast(this, toastTitle, toastMessage)
            toast.show()
        }, 300)
    }

    private fun onClickChangeWifi() {
        if (deviceId.isBlank()) return
        val state = cameraViewModel.getState(deviceId)
        // State 2 or more goes to the reset flow, whose result this activity handles. A lower
        // state opens pairing with "fromSettings" set, and no result comes back here.
        val isCameraConnected = state >= 2

        val bundle = Bundle()
        if (isCameraConnected) {
            bundle.putString("cameraId", deviceId)
            val activityRequest =
                Intent(this, WifiResetActivity::class.java).putExtras(bundle)
            wifiResetLauncher.launch(activityRequest)
        } else {
            bundle.putString("cameraId", deviceId)
            bundle.putBoolean("fromSettings", true)
            NavigatorUtils.showPairingActivity(this, bundle)
        }

        val track = Track().apply {
            name = "click reset wifi"
            // Device id and tag are added to the event only when a client exists for this device;
            // otherwise only the event name is sent.
            if (cameraViewModel.checkClientExists(deviceId)) {
                put("device_id", deviceId)
                put(
                    "device_tag",
                    CameraManager.getInstance().getDeviceTag(deviceId)
                )
            }
        }
        TrackingManager.trackAction(track)

        // Clears "finish_pair" after either flow has been started, unless the early return for a
        // blank id was taken.
        CBSharedPreference.writeBooleanValueToPref(
            CuboApplication.instance,
            "finish_pair",
            false
        )
    }

    private fun onClickConnectionHistory() {
        val intent = Intent(
            this,
            SubSettingActivity::class.java
        )
        // The connection-history page is chosen by the subsetting type constant and scoped by
        // "device_id".
        intent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_CONNECTION_HISTORY)
        intent.putExtra("device_id", deviceId)
        startActivity(intent)
    }

    private fun showReconnectingPopup() {
        PopupUtils.showGeneralPopup(
            this,
            getString(R.string.wifi_reconnecting), getString(R.string.wifi_reconnecting_description)
        )
    }

    private fun trackScreenView(screenName: String) {
        // Screen views carry only a name, with no device properties.
        val track = Track()
        track.name = screenName
        TrackingManager.trackScreen(track)
    }
}
