package com.cyvitia.app.v2.features.pairing

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cyvitia.app.R
import com.cyvitia.app.util.CBNetworkUtil
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.pairing.PairingState
import com.cyvitia.app.v2.viewmodel.pairing.PairingSupportViewModel
import com.cyvitia.app.v2.viewmodel.pairing.PairingViewModel
import com.cyvitia.common.ui.component.PopupState
import com.cyvitia.common.ui.component.PopupType
import com.cyvitia.common.ui.component.rememberPopupState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.pairing.stateholders.ConnectingBarState
import com.cyvitia.topic.onboarding.pairing.stateholders.NetworkInputState
import com.cyvitia.topic.onboarding.pairing.stateholders.rememberNetworkInputState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hosts the pairing flow in Compose and moves between screens as the pairing state changes.
 */
@AndroidEntryPoint
class PairingActivity : Hilt_PairingActivity() {
    companion object {
        /**
         * Route names used with navController.navigate; each must match a destination in the
         * navigation graph.
         */
        const val SCREEN_PAIRING_OPTIONS = "pairingOptionsScreen"
        const val SCREEN_PAIRING_INSTRUCTION = "pairingInstructionScreen"
        const val SCREEN_CAMERA_CONNECTION = "cameraConnectionScreen"
        const val SCREEN_QR_CODE_SCAN = "qrCodeScanScreen"
        const val SCREEN_NETWORK_CONNECTION = "networkConnectionScreen"
        const val SCREEN_SUCCESS = "pairingSuccessScreen"
        const val SCREEN_FAILED = "pairingFailedScreen"
    }

    lateinit var pairingSupportViewModel: PairingSupportViewModel
    lateinit var navController: NavHostController
    lateinit var pairingViewModel: PairingViewModel
    lateinit var popupState: PopupState
    lateinit var connectingBarState: ConnectingBarState
    lateinit var inputState: NetworkInputState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A missing extras bundle or key is treated as an existing user.
            val isNewUser = intent.extras?.getBoolean("is_new_user") ?: false
            // Starts at -1, outside any option index; rememberSaveable keeps the value across
            // configuration changes.
            val selectedOptionIndex = rememberSaveable { mutableIntStateOf(-1) }
            // Converts the screen width from dp to pixels, e.g. 360 dp at density 3.0 gives 1080
            // px.
            val screenWidth = (LocalConfiguration.current.screenWidthDp * LocalDensity.current.density).toInt()

            // These lateinit fields are set only inside setContent, so the methods below that read
            // them must not run before the first composition.
            pairingViewModel = viewModel()
            pairingSupportViewModel = viewModel()
            navController = rememberNavController()
            popupState = rememberPopupState(
                type = PopupType.TWO_BUTTONS
            )
            inputState = rememberNetworkInputState()

            initViewModel()
            trackByScreen()
            BrandTheme {
                PairingScreen(
                    activity = this@PairingActivity,
                    isNewUser = isNewUser,
                    selectedOptionIndex = selectedOptionIndex,
                    screenWidth = screenWidth
                )
            }
        }
    }

    // Region - WiFi connection status
    private val locationPermissionRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), createActivityResultCallback())

    /**
     * Prompts for location permission when on Wi-Fi so the SSID can be filled in; otherwise offers
     * a popup with a route to the Wi-Fi settings.
     */
    fun checkWifiConnectionStatus() {
        if (CBNetworkUtil.isWifiConnected(this)) {
            // Location permission is requested only once Wi-Fi is connected, because Android
            // returns the SSID only to apps holding location permission.
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            popupState.setText(
                title = getString(R.string.autofill_connect_to_wifi_popup_title),
                desc = getString(R.string.autofill_connect_to_wifi_popup_desc),
                primaryButton = getString(R.string.general_settings),
                secondaryButton = getString(R.string.general_cancel)
            ).setAction(primaryOnClick = popupState::dismiss, secondaryOnClick = {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                popupState.dismiss()
            }).open()
        }
    }

    /**
     * Receives the grant result for each requested permission and either fills the network name or
     * offers the app's settings page.
     */
    private fun createActivityResultCallback(): ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
        return ActivityResultCallback { permissions ->
            val fineLocationGranted =
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
            val coarseLocationGranted =
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
            // Both fine and coarse location must be granted; an approximate-only grant takes the
            // popup branch, and a permission missing from the result map counts as denied.
            if (fineLocationGranted && coarseLocationGranted) {
                // A null SSID is entered as an empty network name rather than leaving the previous
                // input.
                inputState.onNetworkNameInput(
                    CBNetworkUtil.getWiFiSSID(this) ?: ""
                )
            } else {
                popupState.setText(
                    title = getString(R.string.autofill_allow_location_access_popup_title),
                    desc = getString(R.string.autofill_allow_location_access_popup_desc),
                    primaryButton = getString(R.string.general_settings),
                    secondaryButton = getString(R.string.general_cancel)
                ).setAction(primaryOnClick = popupState::dismiss, secondaryOnClick = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:$packageName")
                        )
                    )
                    popupState.dismiss()
                }).open()
            }
        }
    }
    // End Region - WiFi connection status

    // Region - handles UI
    private fun getSpannableString(string: String, color: Color, type: Int): SpannableString {
        // A type of 1 opens the first help article; any other value opens the second.
        return SpannableUtils.spannableWithTag(string, color.toArgb(), object : ClickableSpan() {
            override fun onClick(widget: View) {
                NavigatorUtils.showWebViewActivity(
                    activity = this@PairingActivity,
                    url = when (type) {
                        1 -> "https://help.example/hc/articles/37067305959705"
                        else -> "https://help.example/hc/articles/36406263244057"
                    }
                )
            }
        })
    }
    // End Region - handles UI

    // Region - Network onboarding stage
    private fun initViewModel() {
        // Collection runs only while the lifecycle is at least STARTED and stops when it falls
        // below that.
        pairingViewModel.uiState.flowWithLifecycle(lifecycle).onEach { state ->
            when (state) {
                PairingState.Completed -> {
                    connectingBarState.completeAnimation()
                    navController.navigate(SCREEN_SUCCESS)
                }

                PairingState.Connecting -> {

                }

                // The pairing task is stopped before camera data is fetched.
                PairingState.Connected -> {
                    pairingViewModel.stopPairingTask()
                    pairingViewModel.getAllCameraData()
                }

                // The pairing task is stopped before the failure screen is shown.
                PairingState.Incomplete -> {
                    pairingViewModel.stopPairingTask()
                    navController.navigate(SCREEN_FAILED)
                }

                PairingState.Idle -> {}
            }
        }.launchIn(lifecycleScope)
    }
    // End Region - Network onboarding stage

    private fun trackByScreen() {
        // Destinations without a route are not tracked.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.route?.let {
                pairingViewModel.trackByScreen(this, it)
            }
        }
    }
}
