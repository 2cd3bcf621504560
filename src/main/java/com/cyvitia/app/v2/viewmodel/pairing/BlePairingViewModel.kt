/*
 * Pairs a camera over Bluetooth LE. The screen passes in scanned devices and picks one. The model
 * then connects, reads the camera's RSA public key and its cached Wi-Fi list when the device
 * advertises them, sends Wi-Fi credentials and reacts to the camera's setup notifications. Every
 * GATT event arrives on one flow collected in startPairingTask, which turns it into a
 * BlePairingState update. Two CountDownTimers bound the waits, and fields such as readCachedWifi,
 * bleSetupResult and setupCompleted carry state from one event to the next.
 */
package com.cyvitia.app.v2.viewmodel.pairing

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.domain.entity.pairing.BleDeviceEntity
import com.cyvitia.domain.repository.pairing.GattStatus
import com.cyvitia.domain.usecase.pairing.BleSetupResult
import com.cyvitia.domain.usecase.pairing.CheckBluetoothEnabledUseCase
import com.cyvitia.domain.usecase.pairing.CheckCameraConnectedUseCase
import com.cyvitia.domain.usecase.pairing.ConnectCameraUseCase
import com.cyvitia.domain.usecase.pairing.DisconnectCameraUseCase
import com.cyvitia.domain.usecase.pairing.GetBleSetupResultUseCase
import com.cyvitia.domain.usecase.pairing.GetCachedWifiUseCase
import com.cyvitia.domain.usecase.pairing.ReadCachedWifiUseCase
import com.cyvitia.domain.usecase.pairing.ReadRSAPublicKeyUseCase
import com.cyvitia.domain.usecase.pairing.SetWifiToCameraUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class BlePairingViewModel @Inject constructor(
    private val checkBluetoothEnabledUseCase: CheckBluetoothEnabledUseCase,
    private val connectCameraUseCase: ConnectCameraUseCase,
    private val disconnectCameraUseCase: DisconnectCameraUseCase,
    private val setWifiToCameraUseCase: SetWifiToCameraUseCase,
    private val readRSAPublicKeyUseCase: ReadRSAPublicKeyUseCase,
    private val readCachedWifiUseCase: ReadCachedWifiUseCase,
    private val getCachedWifiUseCase: GetCachedWifiUseCase,
    private val getBleSetupResultUseCase: GetBleSetupResultUseCase,
    private val checkCameraConnectedUseCase: CheckCameraConnectedUseCase
) : CommonPairingViewModel<BlePairingState>(BlePairingState.Idle) {

    // Gives up on the BLE connection after 20 s, or earlier if Bluetooth gets switched off.
    private val bleConnectionTimer = object : CountDownTimer(20000, 1000) {
        // Runs only if the full 20 s pass without a cancel. isBleTimeout lets a timeout be told
        // apart from Bluetooth being switched off.
        override fun onFinish() {
            updateUiState(BlePairingState.Incomplete(isBleTimeout = true))
        }

        // Checks Bluetooth once per 1000 ms tick. The first tick that finds it off ends the wait
        // with a plain Incomplete, and cancel() keeps onFinish from also firing.
        override fun onTick(millisUntilFinished: Long) {
            if (!checkBluetoothEnabledUseCase()) {
                updateUiState(BlePairingState.Incomplete())
                cancel()
            }
        }
    }

    /**
     * Set when the camera reports Completed. From then on Disconnected and Failure events are
     * ignored, so losing the link after success no longer yields Incomplete.
     */
    private var setupCompleted = false
    /**
     * True while a cached Wi-Fi read is pending, so a Failure in that window is tracked as a
     * cached Wi-Fi read error. It is cleared by refreshCachedWifi or by that Failure.
     */
    private var readCachedWifi = false
    private var foundCameras = listOf<BleDeviceEntity>()
    /**
     * Index into foundCameras, read again by isCameraConnected, so it must stay in range whenever
     * foundCameras is replaced.
     */
    private var selectedCameraIndex = 0
    private var cameraId = ""
    /**
     * First setup error of the current attempt. While it is non-null, later error notifications
     * are neither tracked nor trigger another read, until refreshCachedWifi reports it and clears
     * it.
     */
    private var bleSetupResult: BleSetupResult? = null
    /**
     * Stays empty unless a key is read, and setWifiToCamera passes it on as is.
     */
    var rsaPublickey: ByteArray = byteArrayOf()
        private set

    /**
     * Only SSIDs whose cached entry is marked discoverable.
     */
    private var cachedSsidList = listOf<String>()

    fun getCachedSsidList(): List<String> = cachedSsidList

    // Marks the Wi-Fi setup as incomplete when it has not finished within the regional timeout.
    override val setupTimer = object : CountDownTimer(timeoutMillisByRegion, 1000) {
        // Intentionally empty; only the final timeout matters.
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Only a pending Wi-Fi setup (Connecting with forBle false) becomes Incomplete. The
            // BLE connecting phase and any other state are left as they are.
            when (val state = currentState) {
                is BlePairingState.Connecting -> {
                    if (!state.forBle) {
                        updateUiState(
                            BlePairingState.Incomplete(
                                hasCachedWifi = cachedSsidList.isNotEmpty()
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    init {
        // Passes Connected and Incomplete as the completed and incomplete states for camera
        // syncing.
        setStateForSyncingCamera(
            completed = BlePairingState.Connected(),
            incomplete = BlePairingState.Incomplete()
        )
        TrackingManager.setPair(true)
    }

    private fun startPairingTask(device: BleDeviceEntity) {
        // collectLatest cancels handling of an older status when a newer one arrives. The key and
        // cached Wi-Fi reads therefore run in their own launched coroutines, outside that
        // cancellation.
        viewModelScope.launch(Dispatchers.IO) {
            connectCameraUseCase(device).collectLatest { status ->
                LogUtil.appDebug(LogUtil.DebugTag.BLE_GATT, "[startPairingTask] GATT status: $status")
                when {
                    status == GattStatus.Connecting -> {
                        updateUiState(BlePairingState.Connecting(forBle = true))
                    }

                    status == GattStatus.Connected -> {
                        // Reads happen in a chain: the key first if advertised, then the cached
                        // Wi-Fi, else Connected at once. Example: hasRSAPublicKey false and
                        // hasCachedWifi true starts the Wi-Fi read and leaves the state Connecting
                        // until ReadCachedWifi arrives.
                        if (device.hasRSAPublicKey) {
                            viewModelScope.launch(Dispatchers.IO) {
                                readRSAPublicKeyUseCase()
                            }
                        } else {
                            if (device.hasCachedWifi) {
                                viewModelScope.launch(Dispatchers.IO) {
                                    readCachedWifi = true
                                    readCachedWifiUseCase()
                                }
                            } else {
                                updateUiState(BlePairingState.Connected(forBle = true))
                            }
                        }
                        // The link is up on every branch, so the 20 s BLE timer stops here.
                        bleConnectionTimer.cancel()
                    }

                    status is GattStatus.ReadRSAPublicKey -> {
                        // After storing the key, the same cached Wi-Fi step runs as for a device
                        // without a key.
                        rsaPublickey = status.data
                        if (device.hasCachedWifi) {
                            viewModelScope.launch(Dispatchers.IO) {
                                readCachedWifi = true
                                readCachedWifiUseCase()
                            }
                        } else {
                            updateUiState(BlePairingState.Connected(forBle = true))
                        }
                    }

                    status is GattStatus.ReadCachedWifi -> {
                        refreshCachedWifi(data = status.data)
                    }

                    status == GattStatus.Disconnected -> {
                        if (!setupCompleted) {
                            checkStateOnGattDisconnected()
                        }
                    }

                    status is GattStatus.Notifying -> {
                        // The notification bytes carry the camera's setup result, decoded here and
                        // handled in checkStateOnGattNotifying.
                        val setupResult = getBleSetupResultUseCase(status.data)
                        checkStateOnGattNotifying(
                            setupResult = setupResult
                        )
                    }

                    status is GattStatus.Failure -> {
                        if (!setupCompleted) {
                            // The error label depends on whether a cached Wi-Fi read was pending,
                            // and the flag is reset so the next failure is labelled afresh.
                            val errorMsg = if (readCachedWifi) {
                                readCachedWifi = false
                                "BLE read cached Wi-Fi error"
                            } else {
                                "BLE connection error"
                            }
                            TrackingManager.trackBleGattError(cameraId, errorMsg, status.gattCode)
                            checkStateOnGattFailure()
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    fun updateFoundCameras(cameraList: List<BleDeviceEntity>) {
        foundCameras = cameraList
    }

    val cameraDisplayNames: List<String>
        get() = foundCameras.map { it.displayName }

    fun connectToSelectedCamera(selectedIndex: Int, cameraId: String) {
        // The id and index are stored before connecting because failure tracking and
        // isCameraConnected read them. An index outside foundCameras throws before any connection
        // starts.
        this.cameraId = cameraId
        selectedCameraIndex = selectedIndex
        startPairingTask(foundCameras[selectedIndex])
        bleConnectionTimer.start()
    }

    fun isCameraConnected(): Boolean {
        val device = foundCameras[selectedCameraIndex]
        return checkCameraConnectedUseCase(device)
    }

    fun setCachedWifiToCamera(ssid: String) {
        // Cached networks are sent with an empty password and a Connecting state marked
        // forCachedWifi.
        setStateForRequestId(BlePairingState.Connecting(forCachedWifi = true))
        super.setWifiInfo(ssid, "")
    }

    override fun setWifiInfo(ssid: String, password: String) {
        setStateForRequestId(BlePairingState.Connecting())
        super.setWifiInfo(ssid, password)
    }

    fun setWifiToCamera(forCachedWifi: Boolean) {
        // With requestId 0, a manual setup ends as Incomplete at once, while a cached-Wi-Fi setup
        // is still sent. setupType is 1 for cached and 0 for manual, and the setup timer starts
        // before the credentials go out.
        if (requestId == 0L && !forCachedWifi) {
            updateUiState(BlePairingState.Incomplete())
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            setupTimer.start()
            setWifiToCameraUseCase(
                ssid = wifiSsid,
                password = wifiPassword,
                requestId = requestId,
                setupType = if (forCachedWifi) 1 else 0,
                rsaPublicKey = rsaPublickey
            )
        }
    }

    fun disconnectCamera() {
        // The UI state is reset before the link is dropped, so the Disconnected event that may
        // follow finds neither Connecting nor Connected and changes nothing.
        resetUiState()
        disconnectCameraUseCase()
    }

    private fun checkStateOnGattDisconnected() {
        // A disconnect is handled exactly like a GATT failure.
        checkStateOnGattFailure()
    }

    private fun checkStateOnGattFailure() {
        // Only Connecting or Connected become Incomplete, so a later failure cannot overwrite
        // Incomplete or any other state.
        when (currentState) {
            is BlePairingState.Connecting, is BlePairingState.Connected -> {
                updateUiState(BlePairingState.Incomplete())
            }
            else -> {}
        }
    }

    private fun checkStateOnGattNotifying(setupResult: BleSetupResult) {
        LogUtil.appDebug(LogUtil.DebugTag.BLE_SETUP_RESULT, "[checkStateOnGattNotifying] Setup Result: $setupResult")
        // Completed starts syncing all camera data. For the listed errors, the first one is
        // tracked and stored, and the cached Wi-Fi list is read again. refreshCachedWifi then sets
        // the final Incomplete state with that error. Other results are ignored.
        when (setupResult) {
            BleSetupResult.Completed -> {
                setupCompleted = true
                TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.SUCCESS.value)
                syncAllCameraData()
            }

            BleSetupResult.DeviceHasBeenPaired,
            BleSetupResult.IncorrectWifiPassword,
            BleSetupResult.IpAllocatedFailed,
            BleSetupResult.ConnectToWifiFailed,
            BleSetupResult.RegisterFailed -> {
                if (bleSetupResult == null) {
                    TrackingManager.trackBlePairError(cameraId, setupResult)
                    bleSetupResult = setupResult
                    viewModelScope.launch(Dispatchers.IO) {
                        readCachedWifi = true
                        readCachedWifiUseCase()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Example: entries A (discoverable) and B (not) give cachedSsidList [A]. During BLE connecting
     * this yields Connected with hasDiscoverableWifi true. During Wi-Fi setup it yields Incomplete
     * with hasCachedWifi and the stored error. In any other state only the list changes.
     */
    private fun refreshCachedWifi(data: ByteArray) {
        readCachedWifi = false
        val cachedWifiList = getCachedWifiUseCase(data)
        cachedSsidList = cachedWifiList.filter { it.discoverable }.map {
            LogUtil.appDebug(LogUtil.DebugTag.BLE_GATT, "[refreshCachedWifi] Cached Wi-Fi: ${it.ssid}")
            it.ssid
        }
        val state = currentState
        if (state is BlePairingState.Connecting) {
            if (state.forBle) {
                updateUiState(
                    BlePairingState.Connected(
                        forBle = true,
                        hasDiscoverableWifi = cachedSsidList.isNotEmpty()
                    )
                )
            } else {
                updateUiState(
                    BlePairingState.Incomplete(
                        hasCachedWifi = cachedSsidList.isNotEmpty(),
                        bleSetupResult = bleSetupResult
                    )
                )
                // Cleared so that the first error of the next attempt is tracked and triggers a
                // re-read again.
                bleSetupResult = null
            }
        }
    }
}
