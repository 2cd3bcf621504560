/*
 * Hosts a Compose pairing flow in one of two generations, picked in onCreate from the launch
 * extras. Extras with newPairing or fromSettings start the BLE generation, which uses typed
 * Pairing routes and is driven by BlePairingViewModel and ClassicPairingViewModel. Any other start
 * runs the classic flow, which uses string routes and is driven by PairingViewModel. In both,
 * composition assigns the lateinit navController and popupState. A LaunchedEffect then starts the
 * view-model collectors, which read those fields and drive navigation from state changes. Wi-Fi
 * name autofill runs from checkWifiConnectionStatus to the permission launcher, and its callback
 * writes the SSID into inputState.
 */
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
import com.cyvitia.app.util.ContactSupportUtils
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
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.saveable.Saver
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraphBuilder
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.v2.viewmodel.pairing.BlePairingState
import com.cyvitia.app.v2.viewmodel.pairing.BlePairingViewModel
import com.cyvitia.app.v2.viewmodel.pairing.ClassicPairingState
import com.cyvitia.app.v2.viewmodel.pairing.ClassicPairingViewModel
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandPopup
import com.cyvitia.domain.usecase.pairing.BleSetupResult
import com.cyvitia.topic.pairing.instruction.screens.Gen1ResetInstructionScreen
import com.cyvitia.topic.pairing.instruction.screens.Gen2ResetInstructionScreen
import com.cyvitia.topic.pairing.instruction.screens.Gen3ResetInstructionScreen
import com.cyvitia.topic.pairing.permission.stateholders.PermissionViewModel
import com.cyvitia.topic.pairing.setup.stateholders.ConnectingBarState as SetupBarState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PairingActivity : Hilt_PairingActivity() {
    /**
     * Route names of the classic flow's destinations. The collector navigates to them, and
     * trackByScreen reports them to the view model.
     */
    companion object {
        const val SCREEN_PAIRING_OPTIONS = "pairingOptionsScreen"
        const val SCREEN_PAIRING_INSTRUCTION = "pairingInstructionScreen"
        const val SCREEN_CAMERA_CONNECTION = "cameraConnectionScreen"
        const val SCREEN_QR_CODE_SCAN = "qrCodeScanScreen"
        const val SCREEN_NETWORK_CONNECTION = "networkConnectionScreen"
        const val SCREEN_SUCCESS = "pairingSuccessScreen"
        const val SCREEN_FAILED = "pairingFailedScreen"
    }

    /**
     * These lateinit fields are assigned during composition. The classic branch sets all of them
     * except connectingBarState, and the BLE branch sets only pairingSupportViewModel,
     * navController and popupState. Reading any field before it is assigned throws, so a method
     * that reads one belongs only to a flow that assigns it.
     */
    lateinit var pairingSupportViewModel: PairingSupportViewModel
    lateinit var navController: NavHostController
    lateinit var pairingViewModel: PairingViewModel
    lateinit var popupState: PopupState
    lateinit var connectingBarState: ConnectingBarState
    lateinit var inputState: NetworkInputState

    // The BLE generation of the flow (typed Pairing routes), started by the callers that pass
    // newPairing or fromSettings: BLE pairing, and QR pairing through ClassicPairingViewModel.
    val blePairingViewModel: BlePairingViewModel by viewModels()
    val classicPairingViewModel: ClassicPairingViewModel by viewModels()
    /**
     * Read when BLE or QR setup reaches its completed state, so it must be assigned by then.
     */
    lateinit var setupBarState: SetupBarState
    /**
     * An empty value means no camera was passed. Destination choice, the Bluetooth-or-QR choice
     * and the reset screen all check it.
     */
    var cameraId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Only the presence of a key is tested, not its value. Extras with fromSettings=false
        // still choose the BLE generation, and getBoolean reads false for any missing key.
        if (extras != null && (extras.containsKey("newPairing") || extras.containsKey("fromSettings"))) {
            cameraId = extras.getString("cameraId").orEmpty()
            setBlePairingContent(
                newPairing = extras.getBoolean("newPairing"),
                fromSignup = extras.getBoolean("is_new_user"),
                fromSettings = extras.getBoolean("fromSettings")
            )
            // Returning here keeps the classic setContent below from replacing the BLE content.
            return
        }
        setContent {
            val isNewUser = intent.extras?.getBoolean("is_new_user") ?: false
            // -1 stands for no option picked. rememberSaveable keeps the choice across
            // configuration changes.
            val selectedOptionIndex = rememberSaveable { mutableIntStateOf(-1) }
            // The width is converted from dp to pixels, for example 360 dp × 3.0 density = 1080.
            val screenWidth = (LocalConfiguration.current.screenWidthDp * LocalDensity.current.density).toInt()

            // Inside composition, viewModel() returns the activity-scoped instance, so
            // recompositions reassign the same objects. rememberNavController and the
            // remember-based states behave the same way.
            pairingViewModel = viewModel()
            pairingSupportViewModel = viewModel()
            navController = rememberNavController()
            popupState = rememberPopupState(
                defaultType = PopupType.TWO_BUTTONS
            )
            inputState = rememberNetworkInputState()

            // LaunchedEffect(Unit) runs once, after the assignments above in the same composition.
            // The collector and the destination listener therefore find navController and
            // pairingViewModel set.
            LaunchedEffect(Unit) {
                initViewModel()
                trackByScreen()
            }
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
     * Autofill of the network name. It asks for location permission only when the device is on
     * Wi-Fi, because on recent Android versions the SSID cannot be read without location
     * permission. Otherwise a two-button popup offers the Wi-Fi settings screen.
     */
    fun checkWifiConnectionStatus() {
        if (CBNetworkUtil.isWifiConnected(this)) {
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            // setText and setAction return the state, so the chain configures the popup and then
            // opens it. Either button dismisses it.
            popupState.setText(
                title = getString(R.string.autofill_connect_to_wifi_popup_title),
                body = getString(R.string.autofill_connect_to_wifi_popup_desc),
                primaryText = getString(R.string.general_settings),
                secondaryText = getString(R.string.general_cancel)
            ).setAction(onPrimaryClick = {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                popupState.dismiss()
            }, onSecondaryClick = popupState::dismiss).open()
        }
    }

    /**
     * This callback is built while the launcher property initializes, at construction.
     * Registration has to happen before the activity starts.
     */
    private fun createActivityResultCallback(): ActivityResultCallback<Map<String, @JvmSuppressWildcards Boolean>> {
        return ActivityResultCallback { permissions ->
            val fineLocationGranted =
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
            val coarseLocationGranted =
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)
            // Both permissions must be granted. If the user grants only approximate location,
            // coarse is true and fine is false, and the popup leading to the app's settings is
            // shown instead.
            if (fineLocationGranted && coarseLocationGranted) {
                // When no SSID can be read, an empty name is passed in.
                inputState.onNetworkNameInput(
                    CBNetworkUtil.getWiFiSSID(this) ?: ""
                )
            } else {
                popupState.setText(
                    title = getString(R.string.autofill_allow_location_access_popup_title),
                    body = getString(R.string.autofill_allow_location_access_popup_desc),
                    primaryText = getString(R.string.general_settings),
                    secondaryText = getString(R.string.general_cancel)
                ).setAction(onPrimaryClick = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:$packageName")
                        )
                    )
                    popupState.dismiss()
                }, onSecondaryClick = popupState::dismiss).open()
            }
        }
    }
    // End Region - WiFi connection status

    // Region - handles UI
    internal fun getSpannableString(string: String, color: Color, type: Int): SpannableString {
        // The returned text is tinted with the colour's ARGB value and carries a clickable span. A
        // tap opens a web view on a help article chosen by type: 1 picks one article, and every
        // other value the other.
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
        // flowWithLifecycle collects only while the activity is at least started and resumes on
        // the next start. launchIn(lifecycleScope) ends collection when the activity is destroyed.
        pairingViewModel.uiState.flowWithLifecycle(lifecycle).onEach { state ->
            when (state) {
                PairingState.Completed -> {
                    // The bar animation completes before the success screen opens.
                    // connectingBarState has to be assigned before a Completed state arrives.
                    connectingBarState.completeAnimation()
                    navController.navigate(SCREEN_SUCCESS)
                }

                // No action here. Screens that observe the view model are left to show progress.
                PairingState.Connecting -> {

                }

                PairingState.Connected -> {
                    // The pairing task stops as soon as the camera connects, and camera data is
                    // fetched. Completed is handled as its own state.
                    pairingViewModel.stopPairingTask()
                    pairingViewModel.getAllCameraData()
                }

                PairingState.Incomplete -> {
                    // The task stops before the failure screen opens, for both Connected and
                    // Incomplete.
                    pairingViewModel.stopPairingTask()
                    navController.navigate(SCREEN_FAILED)
                }

                PairingState.Idle -> {}
            }
        }.launchIn(lifecycleScope)
    }
    // End Region - Network onboarding stage

    private fun trackByScreen() {
        // Each destination change reports its route to pairingViewModel, and destinations without
        // a route are skipped. If a destination is already current when the listener is added,
        // NavController reports it at once.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.route?.let {
                pairingViewModel.trackByScreen(this, it)
            }
        }
    }

    // Region - BLE generation of the flow
    private fun setBlePairingContent(newPairing: Boolean, fromSignup: Boolean, fromSettings: Boolean) {
        // Unlike the classic branch, this one leaves pairingViewModel and inputState unassigned.
        setContent {
            // IntStateSaver writes only the int into saved state and restores a fresh state
            // holding it.
            val cameraOptionIndex = rememberSaveable(saver = IntStateSaver, init = SelectedOptionIndexFactory)
            pairingSupportViewModel = viewModel()
            navController = rememberNavController()
            popupState = rememberPopupState(defaultType = PopupType.TWO_BUTTONS)
            // The listener reports routes to blePairingViewModel instead of going through
            // trackByScreen, which uses pairingViewModel.
            LaunchedEffect(Unit) {
                initBlePairingViewModel()
                navController.addOnDestinationChangedListener { _, destination, _ ->
                    destination.route?.let { blePairingViewModel.trackByScreen(this@PairingActivity, it) }
                }
            }
            PairingActivityOnCreateContent(
                activity = this@PairingActivity,
                newPairing = newPairing,
                fromSignup = fromSignup,
                cameraOptionIndex = cameraOptionIndex,
                fromSettings = fromSettings,
            ).invoke()
        }
    }

    /**
     * Offline goes to the offline page, a camera from the settings (fromSettings) to its
     * disconnected page, and every other start to the camera choice.
     */
    fun initDestinationByPairingStatus(newPairing: Boolean): Pairing {
        // The flag is read again from the intent, not taken from a parameter. The network check
        // comes first: with fromSettings true, cameraId "abc" and no network, the result is
        // NetworkOffline. fromSettings with an empty cameraId leads to Beginning.
        val fromSettings = intent.extras?.getBoolean("fromSettings") ?: false
        return when {
            !CBNetworkUtil.isNetworkAvailable(this) -> Pairing.NetworkOffline
            fromSettings && cameraId.isNotEmpty() -> Pairing.CameraDisconnected(
                isGen1Camera = CameraManager.getInstance().isGen1Device(cameraId),
                isGen2Camera = CameraManager.getInstance().isGen2Device(cameraId),
            )
            else -> Pairing.Beginning
        }
    }

    /**
     * Bluetooth pairing needs the Bluetooth and location permissions and both switched on; each
     * missing one gets its own page first.
     */
    fun navigateToCameraAvailability() {
        // A new PermissionViewModel is built on each call. The checks run in order, so with
        // permissions granted but both Bluetooth and location switched off, the Bluetooth settings
        // page comes first.
        val permissions = PermissionViewModel(this)
        when {
            !(permissions.bluetoothPermissionsGranted && permissions.locationPermissionsGranted) ->
                navController.navigate(Pairing.PermissionsGrant)
            !permissions.bleEnabled -> navigateToBluetoothSettings()
            !permissions.locationEnabled -> navController.navigate(Pairing.LocationSettings)
            else -> navigateToPermissionsGranted()
        }
    }

    fun navigateToBluetoothSettings() {
        navController.navigate(Pairing.BluetoothSettings)
    }

    /**
     * With the permissions in place, a Gen3 camera is looked for over Bluetooth, and the older ones
     * get their Wi-Fi by QR code.
     */
    fun navigateToPermissionsGranted() {
        // An empty cameraId goes to the Bluetooth scan, the same as a Gen3 camera. A Gen1 or Gen2
        // id goes to Wi-Fi input with useBle=false and wifiReset=true.
        if (cameraId.isEmpty() || CameraManager.getInstance().isGen3Device(cameraId)) {
            navController.navigate(Pairing.BleScanning)
        } else {
            navController.navigate(Pairing.WifiInput(useBle = false, wifiReset = true))
        }
    }

    /**
     * The reset instructions of the camera's generation.
     */
    @Composable
    fun ResetInstructionScreen() {
        // Gen1 is checked before Gen2. An empty or unrecognised cameraId falls through to the Gen3
        // screen. The Gen2 screen offers only back, which ends pairing.
        when {
            CameraManager.getInstance().isGen1Device(cameraId) ->
                Gen1ResetInstructionScreen(
                    onContinue = ::navigateToCameraAvailability,
                    onContactSupport = { ContactSupportUtils.showSupportCenter(this) }
                )
            CameraManager.getInstance().isGen2Device(cameraId) ->
                Gen2ResetInstructionScreen(onBack = ::onClosePairing)
            else -> Gen3ResetInstructionScreen(onFiguresClick = ::navigateToCameraAvailability)
        }
    }

    fun onClosePairing() {
        // The view model disconnects from the camera before the activity closes.
        blePairingViewModel.disconnectCamera()
        finish()
    }

    fun onGoHome() {
        // The home screen opens first, then this activity finishes after any running transition.
        NavigatorUtils.showHomeActivity(this)
        finishAfterTransition()
    }

    private fun initBlePairingViewModel() {
        // Connected with forBle moves on to Wi-Fi entry: the camera's cached networks when there
        // are any, otherwise manual input. Connected without forBle means setup finished.
        // Connecting with forBle is ignored here.
        blePairingViewModel.uiState.flowWithLifecycle(lifecycle).onEach { state ->
            when (state) {
                is BlePairingState.Connected -> {
                    if (state.forBle) {
                        // The camera is reached over Bluetooth: its cached networks first, if any.
                        val cachedSsidList = blePairingViewModel.getCachedSsidList()
                        if (cachedSsidList.isNotEmpty()) navController.navigate(Pairing.CachedWifi(cachedSsidList))
                        else navController.navigate(Pairing.WifiInput(useBle = true))
                    } else {
                        setupBarState.completeAnimation()
                        navController.navigate(Pairing.SetupCompleted)
                    }
                }

                is BlePairingState.Connecting -> {
                    if (!state.forBle) {
                        // setWifiToCamera is called before the Setup screen opens. forCachedWifi
                        // tells it whether a cached network was picked.
                        blePairingViewModel.setWifiToCamera(state.forCachedWifi)
                        navController.navigate(Pairing.Setup)
                    }
                }

                is BlePairingState.Incomplete -> {
                    // currentDestination can be null, and == true sends null to the else branch. A
                    // failure while on the Bluetooth connection screen goes to its own failure
                    // page.
                    if (navController.currentDestination?.hasRoute(Pairing.BleConnection::class) == true) {
                        navController.navigate(Pairing.BleConnectionFailed)
                    } else {
                        // The flags come from the result, for example IncorrectWifiPassword gives
                        // wifiPasswordError true and cameraPairedError false.
                        navController.navigate(
                            Pairing.SetupIncomplete(
                                useBle = true,
                                hasCacheWifi = state.hasCachedWifi,
                                wifiPasswordError = state.bleSetupResult == BleSetupResult.IncorrectWifiPassword,
                                cameraPairedError = state.bleSetupResult == BleSetupResult.DeviceHasBeenPaired,
                            )
                        )
                    }
                }

                BlePairingState.Idle -> {}
            }
        }.launchIn(lifecycleScope)

        // This collector drives the QR path on the same navController as the BLE collector.
        // Connected stops the task and syncs the data, and only Completed finishes the bar and
        // opens the completion page.
        classicPairingViewModel.uiState.flowWithLifecycle(lifecycle).onEach { state ->
            when (state) {
                // The request id is in: the camera reads the Wi-Fi from the QR code.
                ClassicPairingState.Connecting -> navController.navigate(Pairing.WifiQrCode)
                ClassicPairingState.Connected -> {
                    classicPairingViewModel.stopPairingTask()
                    classicPairingViewModel.syncAllCameraData()
                }
                ClassicPairingState.Completed -> {
                    setupBarState.completeAnimation()
                    navController.navigate(Pairing.SetupCompleted)
                }
                ClassicPairingState.Incomplete -> {
                    classicPairingViewModel.stopPairingTask()
                    navController.navigate(Pairing.SetupIncomplete(useBle = false))
                }
                ClassicPairingState.Idle -> {}
            }
        }.launchIn(lifecycleScope)
    }
    // End Region - BLE generation of the flow
}

/**
 * The classic flow: its nav graph from the camera choice to the result, and the activity's popup.
 */
@Composable
internal fun PairingScreen(
    activity: PairingActivity,
    isNewUser: Boolean,
    selectedOptionIndex: MutableIntState,
    screenWidth: Int,
) {
    // isNewUser is handed on as isConnectWifiFlow, and the pixel width as language.
    PairingOnCreateContent(
        activity = activity,
        isConnectWifiFlow = isNewUser,
        selectedOptionIndex = selectedOptionIndex,
        language = screenWidth,
    )
}

/**
 * The BLE generation's body: its nav host, which the screens reach through LocalNavController,
 * and the activity's popup.
 */
@Composable
internal fun PairingActivityOnCreateContentBody(
    activity: PairingActivity,
    newPairing: Boolean,
    fromSignup: Boolean,
    cameraOptionIndex: MutableIntState,
    fromSettings: Boolean,
) {
    // Screens reach activity.navController through LocalNavController, so it must be assigned
    // before this body composes. setBlePairingContent assigns it before building its content.
    CompositionLocalProvider(LocalNavController provides activity.navController) {
        PairingNavHostContent(activity, newPairing, fromSignup, cameraOptionIndex, fromSettings).invoke()
    }
    // Renders the activity's popupState, the same state that the activity's methods set up and
    // open.
    BrandPopup(activity.popupState)
}

/**
 * The classic flow's graph, from the camera choice to the pairing result.
 */
internal fun NavGraphBuilder.pairingOptionsGraph(
    isNewUser: Boolean,
    activity: PairingActivity,
    selectedOptionIndex: MutableIntState,
    screenWidth: Int,
) = PairingNavGraph(isNewUser, activity, selectedOptionIndex, screenWidth).invoke(this)

/**
 * The Saver keeps just the int. For example, an index of 2 is saved as 2 and restored as
 * mutableIntStateOf(2), a new state object.
 */
private val IntStateSaver = Saver<MutableIntState, Int>(save = { it.intValue }, restore = { mutableIntStateOf(it) })
