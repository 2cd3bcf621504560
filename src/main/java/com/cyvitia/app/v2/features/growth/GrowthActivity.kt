/*
 * Hosts the Compose navigation flow for setting up growth tracking on one camera: preview,
 * introduction, baby aiming, crib range, mattress length and completion. onCreate reads the intent
 * extras and resolves the target device id. It saves that device's audio option and mutes it, then
 * picks a start screen and builds the nav graph whose callbacks drive CameraManager and the view
 * models. Camera events reach MattressViewModel through LiveData observers in observerData, and
 * detection-zone results reach it through the flow wired in initViewModel. Its UI state then
 * decides what the mattress-length destination shows. Several exit paths put back the saved audio
 * option before leaving or finishing.
 */
package com.cyvitia.app.v2.features.growth

import android.os.Bundle
import android.text.format.DateFormat
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.v2.model.AudioOption
import com.cyvitia.app.v2.utils.helper.DeviceDataHelper
import com.cyvitia.app.v2.viewmodel.GrowthTrackingViewModel
import com.cyvitia.app.viewmodel.CameraViewModel
import com.cyvitia.common.navigation.AppNavHost
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Growth
import com.cyvitia.common.navigation.destination.Home
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.growth.detectzone.stateholders.MattressViewModel
import com.cyvitia.topic.growth.introduction.screens.GrowthInstructionScreen
import com.cyvitia.topic.growth.streaming.screens.BabyAimingScreen
import com.cyvitia.topic.growth.streaming.screens.StreamingScreen
import androidx.compose.runtime.LaunchedEffect
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.common.ui.component.Loading
import com.cyvitia.topic.growth.detectzone.stateholders.UiState
import com.cyvitia.topic.growth.detectzone.stateholders.rememberMattressLengthState
import com.cyvitia.topic.growth.error.screens.MobileStandHintScreen
import com.cyvitia.topic.growth.setup.screens.SetupCompleteScreen
import org.threeten.bp.format.FormatStyle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GrowthActivity : ComponentActivity() {
    /**
     * Intent extra keys read in onCreate; callers starting this activity must use these same keys.
     */
    companion object {
        const val ARG_NEW_PAIRING = "newPairing"
        const val ARG_FROM_SIGNUP = "fromSignup"
        const val ARG_CAMERA_ID = "cameraId"
        const val ARG_PAIRING_OPTION_INDEX = "pairingOptionIndex"
        const val ARG_STAND_TYPE = "standType"
        const val ARG_GROWTH_TRACKING_SUPPORTED = "growthTrackingSupported"
    }

    // navigation
    private lateinit var navController: NavHostController

    /**
     * Assigned in CompositionInitialization; reading any of these lateinit fields before it runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cameraViewModel: CameraViewModel
    private lateinit var growthTrackingViewModel: GrowthTrackingViewModel
    private lateinit var mattressViewModel: MattressViewModel

    /**
     * Audio option the device had before this flow muted it; exit paths pass it back to
     * setAudioOption. It is only set when targetDeviceId is non-empty.
     */
    private lateinit var oriAudioOption: AudioOption
    /**
     * Either the intent's camera id or, for a new pairing, the device being paired; every camera
     * call in the flow targets it.
     */
    private lateinit var targetDeviceId: String

    private var renderHandle = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The whole body recomposes as a unit, so the intent reads and CameraManager calls below
        // run again on each recomposition of this scope.
        setContent {
            val composeOwner = LocalLifecycleOwner.current

            // Reset the camera state when the lifecycle owner pauses
            DisposableEffect(composeOwner) {
                // The observer only touches mattressViewModel when an event fires, which happens
                // after CompositionInitialization has assigned it.
                val observer = LifecycleEventObserver { owner, event ->
                    when (event) {
                        // Pausing, for example when the app goes to the background, puts the
                        // mattress view model back to camera state 0 so screens stop assuming a
                        // live stream.
                        Lifecycle.Event.ON_PAUSE -> {
                            // set camera state to Idle
                            mattressViewModel.updateCameraState(0)
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
                // Keyed on composeOwner, so a new owner removes the old observer in onDispose and
                // registers a fresh one, and no observer outlives the composition.
                composeOwner.lifecycle.addObserver(observer)
                onDispose {
                    composeOwner.lifecycle.removeObserver(observer)
                }
            }
            // Must come before the reads of mattressViewModel and navController further down this
            // block, or those lateinit reads throw.
            CompositionInitialization()

            // Keyed on Unit, so the flow and LiveData wiring runs once after the first composition
            // and not on recomposition.
            LaunchedEffect(Unit) {
                initViewModel()
                observerData()
            }

            // Bundle.getBoolean gives false for a missing key, so the elvis fallback only matters
            // when there are no extras at all.
            val newPairing = intent.extras?.getBoolean(ARG_NEW_PAIRING) ?: false // from pairing flow
            val fromSignup = intent.extras?.getBoolean(ARG_FROM_SIGNUP) ?: false // signup flow
            var cameraId = intent.extras?.getString(ARG_CAMERA_ID) ?: ""
            val growthTrackingSupported = intent.extras?.getBoolean(ARG_GROWTH_TRACKING_SUPPORTED) ?: false
            // When extras exist but lack the key, getInt yields 0, so -1 only appears when the
            // intent has no extras.
            val pairingOptionIndex =
                intent.extras?.getInt(ARG_PAIRING_OPTION_INDEX) ?: -1
            val standType =
                intent.extras?.getInt(ARG_STAND_TYPE) ?: -1

            // In the pairing flow the intent's camera id is replaced by CameraManager's target
            // pair device id.
            if (newPairing) {
                cameraId = CameraManager.getInstance().getTargetPairDeviceId()
            }

            targetDeviceId = cameraId

            // mute audio
            if (targetDeviceId.isNotEmpty()) {
                // The current option is captured before muting so that the restore calls in the
                // callbacks can bring it back.
                oriAudioOption = DeviceDataHelper.Audio.get(targetDeviceId)
                CameraManager.getInstance()
                    .setAudioOption(targetDeviceId, AudioOption.AUDIO_OPTION_MUTE)
            }

            // Seeds the mattress view model with the camera's present state; later changes arrive
            // through cameraStateLiveData in observerData.
            val initGrowthCameraState = CameraManager.getInstance().getState(targetDeviceId)
            mattressViewModel.updateCameraState(initGrowthCameraState)

            // Collected as Compose state, so a new UiState recomposes the mattress-length
            // destination below.
            val mattressUiState = mattressViewModel.uiState.collectAsState()

            // Exposes the activity's controller to descendant screens through LocalNavController.
            CompositionLocalProvider(
                LocalNavController provides navController,
            ) {
                BrandTheme {

                    // For example newPairing=false, growthTrackingSupported=true and standType=2
                    // gives MobileStandHint, while newPairing=true gives StreamPreview whatever
                    // the other two values are.
                    val startDestination = initDestinationByGrowthStatus(
                        newPairing = newPairing,
                        growthTrackingSupported = growthTrackingSupported,
                        standType = standType,
                    )

                    AppNavHost(
                        navController = navController,
                        startDestination = startDestination,
                    ) {
                        // Lets the graph reach HomeActivity as a Home.Activity destination.
                        activity<Home.Activity> {
                            activityClass = HomeActivity::class
                        }

                        // preview
                        composable<Growth.StreamPreview> {
                            // onTimeout retries by camera state: state 0 connects, and state 2
                            // also sends the light-way status get command before starting the
                            // stream; onClickNext then reads that status through
                            // getLightWayStatus. A null status leaves standType null and leads to
                            // BabyAiming.
                            StreamingScreen(
                                mattressViewModel = mattressViewModel,
                                onTimeout = {
                                    val mgr = CameraManager.getInstance()
                                    when (mgr.getState(targetDeviceId)) {
                                        0 -> cameraViewModel.connectToCamera(
                                            targetDeviceId
                                        )

                                        2 -> {
                                            mgr.sendLightWayStatusGetCommand(targetDeviceId)
                                            cameraViewModel.startLiveStream(targetDeviceId)
                                        }

                                        else -> { /* no-op */
                                        }
                                    }
                                },
                                onSurfaceTextureAvailable = { textureView, _ ->
                                    CameraManager.getInstance()
                                        .setCurrentLiveView(targetDeviceId, textureView)
                                },
                                onClickNext = {
                                    val mgr = CameraManager.getInstance()
                                    val lightWayStatus = mgr.getLightWayStatus(targetDeviceId)
                                    val standType = lightWayStatus?.stand_type
                                    //If it is a Mobile Stand
                                    if (standType == 2) {
                                        // restore audio
                                        CameraManager.getInstance()
                                            .setAudioOption(targetDeviceId, oriAudioOption)

                                        // The stream is stopped and audio restored before moving
                                        // to the hint screen.
                                        cameraViewModel.stopLiveStream(targetDeviceId)

                                        // go to mobile stand hint
                                        navController.navigate(Growth.MobileStandHint)
                                    } else {
                                        navController.navigate(Growth.BabyAiming)
                                    }

                                }
                            )
                        }

                        // Reached from the preview for stand type 2, or as the start screen when
                        // growth tracking is supported on that stand.
                        composable<Growth.MobileStandHint> {
                            MobileStandHintScreen()
                        }


                        // growth instruction
                        composable<Growth.GrowthIntroduction> {
                            // onProgress reconnects or restarts the stream like the preview's
                            // timeout, without the light-way status request. onClose only restores
                            // audio and stops the stream, with no navigation here.
                            GrowthInstructionScreen(
                                mattressViewModel = mattressViewModel,
                                onClose = {
                                    // restore audio
                                    CameraManager.getInstance()
                                        .setAudioOption(targetDeviceId, oriAudioOption)

                                    cameraViewModel.stopLiveStream(targetDeviceId)
                                },
                                onProgress = {
                                    val mgr = CameraManager.getInstance()
                                    when (mgr.getState(targetDeviceId)) {
                                        0 -> cameraViewModel.connectToCamera(
                                            targetDeviceId
                                        )

                                        2 -> cameraViewModel.startLiveStream(
                                            targetDeviceId
                                        )

                                        else -> { /* no-op */
                                        }
                                    }
                                },
                                onSurfaceTextureAvailable = { textureView, _ ->
                                    CameraManager.getInstance()
                                        .setCurrentLiveView(targetDeviceId, textureView)
                                },
                                onHowToMeasure = {
                                    // growth faq url
                                    growthTrackingViewModel.onClickGrowthTrackingFaq(
                                        this@GrowthActivity,
                                        targetDeviceId
                                    )
                                }
                            )
                        }

                        // baby aiming
                        composable<Growth.BabyAiming> {
                            // Skip is offered only in the pairing flow.
                            BabyAimingScreen(
                                mattressViewModel = mattressViewModel,
                                showSkip = newPairing,
                                onTimeout = {
                                    val mgr = CameraManager.getInstance()
                                    when (mgr.getState(targetDeviceId)) {
                                        0 -> cameraViewModel.connectToCamera(
                                            targetDeviceId
                                        )

                                        2 -> cameraViewModel.startLiveStream(
                                            targetDeviceId
                                        )

                                        else -> { /* no-op */
                                        }
                                    }
                                },
                                onSkip = {
                                    // restore audio
                                    CameraManager.getInstance()
                                        .setAudioOption(targetDeviceId, oriAudioOption)

                                    cameraViewModel.stopLiveStream(targetDeviceId)
                                },
                                onSurfaceTextureAvailable = { textureView, _ ->
                                    CameraManager.getInstance()
                                        .setCurrentLiveView(targetDeviceId, textureView)
                                }
                            )
                        }

                        // setup mattress
                        composable<Growth.SetupCribRange> {
                            // growthTrackingSupported from the intent is passed on as the crib
                            // type result.
                            SetupCribRangeScreen(
                                isCribTypeSetSuccess = growthTrackingSupported,
                                onClickNext = {
                                    // go setup mattress length
                                    navController.navigate(Growth.SetupMattressLength()) {
                                        // Going forward replaces the crib-range entry with the
                                        // mattress-length one, so back from there does not return
                                        // to it.
                                        launchSingleTop = true
                                        popUpTo<Growth.SetupCribRange> { inclusive = true }
                                    }
                                },
                                onClickSkip = {
                                    // restore audio
                                    CameraManager.getInstance()
                                        .setAudioOption(targetDeviceId, oriAudioOption)

                                    // skip, go home screen
                                    launchHomeActivity()
                                    finish()
                                },
                                onClickBackBtn = {
                                    // go stream
                                    navController.navigate(Growth.StreamPreview) {
                                        // Back goes to the stream preview and drops crib range
                                        // from the stack, with launchSingleTop reusing an existing
                                        // preview entry at the top.
                                        launchSingleTop = true
                                        popUpTo<Growth.SetupCribRange> { inclusive = true }
                                    }
                                },
                                newPairing = newPairing
                            )
                        }

                        // setup mattress
                        composable<Growth.SetupMattressLength> {

                            // The submit result reaches here through initViewModel and the
                            // mattress view model's UI state. Loading and a failed submit replace
                            // the length screen, a done submit moves on, and every other state
                            // shows it with the zone detected last.
                            val mattressLengthState = rememberMattressLengthState()
                            // Reads the camera's zone, which Done submits with the length.
                            LaunchedEffect(Unit) {
                                // The device's command support picks the v2 or the older zone
                                // request; each answer arrives on its own LiveData in
                                // observerData.
                                if (CameraManager.getInstance().isSupportDetectZoneV2Cmd(targetDeviceId)) {
                                    growthTrackingViewModel.getDetectionZoneV2(targetDeviceId)
                                } else {
                                    growthTrackingViewModel.getDetectionZone(targetDeviceId)
                                }
                            }
                            // Reading .value here subscribes this destination to the mattress
                            // UiState, so each state change swaps what is shown.
                            when (val state = mattressUiState.value) {
                                is UiState.Loading -> {
                                    // Shown while a zone submit is in flight, after updateLoading.
                                    Loading { true }
                                }

                                is UiState.SubmitFailure -> {
                                    // Failure screen with the view model's error message; the
                                    // light-way settings callback does nothing.
                                    SetupFailureScreen(
                                        errorMsg = state.errorMessage,
                                        onBackToSetupLightWaySettings = {
                                            // do nothing
                                        },
                                        onBackToDeviceSettings = {
                                            if (newPairing) {
                                                // In the pairing flow this goes through the back
                                                // dispatcher, which may pop the nav stack; otherwise
                                                // the activity simply closes.
                                                onBackPressedDispatcher.onBackPressed()
                                            } else {
                                                finish()
                                            }
                                        },
                                        onTryAgain = {
                                            navController.navigate(Growth.SetupCribRange) {
                                                // Retrying restarts at crib range and removes the
                                                // length screen from the stack.
                                                launchSingleTop = true
                                                popUpTo<Growth.SetupMattressLength> { inclusive = true }
                                            }
                                        }
                                    )
                                }

                                is UiState.SubmitSuccess -> {
                                    // Keyed on the success state so the audio restore and
                                    // navigation run once for it, not on every recomposition.
                                    LaunchedEffect(state) {
                                        // restore audio
                                        CameraManager.getInstance()
                                            .setAudioOption(targetDeviceId, oriAudioOption)

                                        // Removing the length screen inclusively keeps back from
                                        // returning to the submitted form.
                                        navController.navigate(Growth.Completed) {
                                            popUpTo<Growth.SetupMattressLength> { inclusive = true }
                                        }
                                    }
                                }

                                else -> {
                                    // Null unless the last state is GetDetectionZoneSuccess, for
                                    // example while Idle or after a camera state update. Done then
                                    // returns early and nothing is submitted.
                                    val detectionZone = (state as? UiState.GetDetectionZoneSuccess)?.detectionZone
                                    SetupMattressLengthScreen(
                                        newPairing = newPairing,
                                        mattressLengthState = mattressLengthState,
                                        onClickDone = done@{
                                            // submit the camera's zone, once read, with the length entered
                                            val zone = detectionZone ?: return@done
                                            // Switches the UI state to Loading, replacing the form
                                            // with the spinner until initViewModel routes a
                                            // success or failure back.
                                            mattressViewModel.updateLoading()
                                            // The zone read from the camera is sent back with only
                                            // its mattressLength replaced by the entered length in
                                            // millimeters.
                                            growthTrackingViewModel.sendBabyDetectionZoneSetCommand(
                                                targetDeviceId,
                                                zone.copy(
                                                    mattressLength = mattressLengthState.getMattressLengthInMillimeter()
                                                )
                                            )
                                        },
                                        onClickBackBtn = {
                                            // navigate back to setup CribRange
                                            navController.navigate(Growth.SetupCribRange) {
                                                // Back to crib range also pops the length screen, so
                                                // the stack does not grow with each round trip.
                                                launchSingleTop = true
                                                popUpTo<Growth.SetupMattressLength> { inclusive = true }
                                            }
                                        }
                                    )
                                }

                            }

                        }

                        // growth completed
                        composable<Growth.Completed> {
                            // End of the flow.
                            SetupCompleteScreen()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the home screen through NavigatorUtils; the crib-range skip callback calls finish
     * right after it.
     */
    private fun launchHomeActivity() {
        NavigatorUtils.showHomeActivity(this)
    }

    /**
     * viewModel() uses the activity as store owner, so the same instances come back on every
     * recomposition and across configuration changes. rememberNavController keeps one controller
     * for the composition.
     */
    @Composable
    private fun CompositionInitialization() {
        cameraViewModel = viewModel()
        growthTrackingViewModel =
            viewModel()
        mattressViewModel = viewModel()

        navController = rememberNavController()
    }

    // Init destination by conditions
    private fun initDestinationByGrowthStatus(
        newPairing: Boolean,
        growthTrackingSupported: Boolean,
        standType: Int,
    ): Growth {
        // A new pairing always starts at the preview. Otherwise support for growth tracking picks
        // between the stand hint and the introduction by stand type, and no support starts at crib
        // range.
        return if (newPairing) {
            Growth.StreamPreview
        } else if (growthTrackingSupported) {
            if (standType == 2) { // if it is a mobile stand
                Growth.MobileStandHint
            } else {
                Growth.GrowthIntroduction
            }
        } else {
            Growth.SetupCribRange
        }
    }

    /**
     * flowWithLifecycle collects only while the activity is at least STARTED and resumes on
     * restart, and launchIn ties the job to lifecycleScope, which is cancelled on destroy.
     */
    private fun initViewModel() {
        growthTrackingViewModel.detectionZoneState
            .flowWithLifecycle(this.lifecycle)
            .onEach {
                // Translates growth view model events into mattress UI states; other flow states
                // are ignored.
                when (it) {
                    is GrowthTrackingViewModel.DataFlowState.GetBabyDetectionZone -> {
                        mattressViewModel.getDetectionZoneSuccess(it.detectionZoneEntity)
                    }

                    is GrowthTrackingViewModel.DataFlowState.SetupFailure -> {
                        mattressViewModel.submitDetectionZoneFailure(it.errorMsg)
                    }

                    // SetupSuccess carries no data, so it is matched as a single value rather than
                    // with an is check.
                    GrowthTrackingViewModel.DataFlowState.SetupSuccess -> {
                        mattressViewModel.submitDetectionZoneSuccess()
                    }

                    else -> {
                        // do nothing
                    }

                }

            }
            .launchIn(lifecycleScope)
    }

    /**
     * Each observer uses the activity as lifecycle owner, so it gets values only while started and
     * is removed on destroy.
     */
    private fun observerData() {

        // camera state
        cameraViewModel.cameraStateLiveData.observe(this) {
            // Forwards the integer camera state that the StreamPreview, GrowthIntroduction and
            // BabyAiming callbacks branch on.
            mattressViewModel.updateCameraState(it.state)
        }

        // camera is disconnected
        cameraViewModel.cameraDisconnectedLiveData.observe(this) {
            // If a client exists for the device, it is moved to its disconnected state; with no
            // client only the UI state is reset.
            CameraManager.getInstance().getClient(targetDeviceId)
                ?.let { client -> client.setCurrentState(client.getDisconnectedState()) }
            // reset camera state to Idle
            mattressViewModel.updateCameraState(0)
        }

        // real-time streaming info
        cameraViewModel.cameraFrameInfoLiveData.observe(this) {
            // A missing frame info or timestamp becomes 0L, which is still formatted and shown.
            val timestamp = (it.frameInfo?.timestamp ?: 0).toLong()
            // The system 12 or 24 hour setting is read per frame, so a change applies from the
            // next frame.
            val is24HourFormat = DateFormat.is24HourFormat(this)
            val timeStyle = CBTimeUtils.getLocalTimeStyle(timestamp, FormatStyle.MEDIUM, is24HourFormat)
            mattressViewModel.updateStreamingTime(timeStyle)
        }

        // Either zone response, v2 or the older one, leads to the same call with the device id.
        // What the growth view model emits on detectionZoneState is then routed by initViewModel.
        cameraViewModel.detectionZoneV2RespLiveData.observe(this) {
            growthTrackingViewModel.getDetectionZoneSuccess(targetDeviceId)
        }
        cameraViewModel.detectionZoneRespLiveData.observe(this) {
            growthTrackingViewModel.getDetectionZoneSuccess(targetDeviceId)
        }
    }

}
