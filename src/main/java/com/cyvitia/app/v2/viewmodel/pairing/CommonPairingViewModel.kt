/*
 * Base view model for the pairing screens. It gets a setup request id for the entered Wi‑Fi
 * credentials, syncs the account's camera list into CameraManager, sets a timezone on the target
 * camera and reports screen views. Subclasses register the UI states to show through
 * setStateForRequestId and setStateForSyncingCamera before those flows run; until then each one
 * holds the initial state. setWifiInfo stores the credentials and starts the request-id call. The
 * outcome is published through requestIdResult, and on success the UI moves to the connecting
 * state. syncAllCameraData fetches the devices, and refreshCameraList converts and syncs them,
 * ending on either the completed or the incomplete state.
 */
package com.cyvitia.app.v2.viewmodel.pairing

import android.content.Context
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import androidx.lifecycle.viewModelScope
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.repository.SetupRepository
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.v2.auth.CSPPClient
import com.cyvitia.app.v2.features.pairing.PairingActivity
import com.cyvitia.app.v2.repository.listener.OnResultListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.LocaleUtils
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.util.base.BaseViewModel
import com.cyvitia.topic.pairing.wifi.components.RequestIdResult
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

abstract class CommonPairingViewModel<T>(initialState: T) : BaseViewModel<T>(initialState) {
    /**
     * Stays 0 until a request-id call succeeds. Each later success overwrites it, and it is also
     * sent with QR code screen tracking.
     */
    protected var requestId: Long = 0L
    protected var wifiSsid = ""
    protected var wifiPassword = ""

    internal var completedState = initialState
    internal var incompleteState = initialState
    /**
     * Pushed to the UI only when a request id arrives. It starts as the constructor's initial
     * state.
     */
    private var connectingState = initialState

    /**
     * Starts at IDLE. Each setRequestId call sets it to LOADING, and the callback then moves it to
     * SUCCESS or FAILURE.
     */
    private val _requestIdResult = MutableStateFlow(RequestIdResult.IDLE)
    val requestIdResult: StateFlow<RequestIdResult>
        get() = _requestIdResult.asStateFlow()

    protected abstract val setupTimer: CountDownTimer

    /**
     * Computed again on every read, so a change of timezone-derived locale takes effect without
     * rebuilding the view model.
     */
    protected val timeoutMillisByRegion
        get() =
            // 60s for America, 90s for other regions
            if (LocaleUtils.getLocaleByTimezone().contains("America")) 1000 * 60L
            else 1000 * 90L

    /**
     * Has an effect only if called before the request-id callback fires, since onSuccess reads
     * connectingState at that moment.
     */
    protected fun setStateForRequestId(state: T) {
        connectingState = state
    }

    protected fun setStateForSyncingCamera(completed: T, incomplete: T) {
        completedState = completed
        incompleteState = incomplete
    }

    /**
     * Overrides need to call super or setRequestId, or no request id is fetched for the new
     * credentials.
     */
    open fun setWifiInfo(ssid: String, password: String) {
        wifiSsid = ssid
        wifiPassword = password
        setRequestId()
    }

    protected fun setRequestId() {
        _requestIdResult.update { RequestIdResult.LOADING }
        RepositoryProvider.providerSetupRepository().getUpdateCameraSetupInfo(
            "",
            false,
            object : SetupRepository.OnSetupInfoListener {
                // requestId is assigned before SUCCESS is emitted, so collectors reacting to
                // SUCCESS read the new id. Pair timing starts only here.
                override fun onSuccess(rid: Long) {
                    requestId = rid
                    _requestIdResult.update { RequestIdResult.SUCCESS }
                    updateUiState(connectingState)
                    TrackingManager.startPairTiming()
                }

                // requestId keeps its previous value, which is 0 if nothing succeeded before.
                override fun onFailed(response: String?) {
                    _requestIdResult.update { RequestIdResult.FAILURE }
                    TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.GET_REQUEST_ID_FAIL.value)
                }
            }
        )
    }

    /**
     * Sync all camera to [CameraManager]
     *
     * Fetches the device list and hands it to [refreshCameraList].
     */
    fun syncAllCameraData() {
        viewModelScope.launch(Dispatchers.IO) {
            RepositoryProvider.providerDeviceRepository().getDeviceList(object :
                OnResultListener {
                override fun onSuccess(result: JSONObject?) {
                    try {
                        // A null result becomes an empty array. A result without a "data" array
                        // makes getJSONArray throw, and the catch switches to incompleteState.
                        val devices = result?.getJSONArray("data") ?: JSONArray()
                        refreshCameraList(devices)
                    } catch (e: Exception) {
                        updateUiState(incompleteState)
                        LogUtil.appError(
                            LogUtil.DebugTag.CAMERA,
                            "parse device list failed, message=${e.message}"
                        )
                    }
                }
            })
        }
    }

    /**
     * Sync a latest camera list to [CameraManager.syncClients]
     *
     * Before adding to CameraManager, the response data is formatted to a [DeviceItem] list.
     *
     * Waits an extra 10s before switching to the completed state.
     */
    private fun refreshCameraList(allCameraData: JSONArray) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cameraList = mutableListOf<DeviceItem>()
                val gson = Gson()
                for (i in 0 until allCameraData.length()) {
                    // Each element is turned back into a JSON string and parsed by Gson. One
                    // element that fails to parse aborts the whole sync before syncClients runs.
                    val cameraItem = gson.fromJson(
                        allCameraData[i].toString(),
                        DeviceItem::class.java
                    )
                    cameraList += cameraItem
                }

                // Tracking runs after this sync, so the client lookups in trackForPairingTime see
                // the list as synced.
                CameraManager.getInstance().syncClients(cameraList)
                // deferred for the device which is target pairing
                trackForPairingTime(cameraList)

                // Wait an extra 10s before completing
                delay(10_000L)
                // Reached only after the sync, the tracking and the delay all complete; any
                // exception thrown earlier leads to incompleteState instead.
                updateUiState(completedState)
            } catch (e: Exception) {
                updateUiState(incompleteState)
                LogUtil.appError(
                    LogUtil.DebugTag.CAMERA,
                    "sync device list failed, message=${e.message}"
                )
            }
        }
    }

    /**
     * Chooses the first device for which CameraManager reports that its stored client should
     * update. If there is none, it falls back to the last device in the list. An empty list makes
     * last() throw, and refreshCameraList catches that as incomplete.
     */
    private fun trackForPairingTime(cameraList: List<DeviceItem>) {
        val cameraItem = cameraList.find { item ->
            CameraManager.getInstance().shouldClientUpdate(
                item,
                CameraManager.getInstance().getClient(item.device_id)
            )
        }
        TrackingManager.trackPairSuccessDeferred(
            cameraItem?.device_id ?: cameraList.last().device_id
        )
    }

    /**
     * Runs only when a target pair device id is set and the context's timezone mapping is not
     * "NA". The device's current timezone is read first, and the mapped one is written only if it
     * is empty, so an existing setting is kept.
     */
    fun setupTimezone(context: Context) {
        val deviceId = CameraManager.getInstance().targetPairDeviceId
        if (deviceId.isNotEmpty()
            && LocaleUtils.getTimezoneMapping(context) != "NA"
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val timezone = CSPPClient.getTimezone(
                        deviceId
                    )
                    if (timezone.isEmpty()) {
                        CSPPClient.setTimezone(
                            deviceId,
                            LocaleUtils.getTimezoneMapping(context)
                        )
                    }
                } catch (e: Exception) {
                    LogUtil.appError(
                        LogUtil.DebugTag.CAMERA,
                        "setup timezone failed, message=${e.message}"
                    )
                }
            }
        }
    }

    /**
     * Matches the route by checking whether it contains each destination's simple class name.
     * Checks run in the listed order and the first match wins; an unmatched route is logged and
     * nothing is tracked.
     */
    fun trackByScreen(activity: PairingActivity, route: String) {
        val track = Track()
        when {
            Pairing.CameraDisconnected::class.simpleName?.let { route.contains(it) } == true -> {
                track.setName("CameraDisconnected")
            }

            Pairing.NetworkOffline::class.simpleName?.let { route.contains(it) } == true -> {
                track.setName("NetworkOffline")
            }

            Pairing.Beginning::class.simpleName?.let { route.contains(it) } == true -> {
                track.setName("CameraSelection")
            }

            Pairing.Instruction::class.simpleName?.let { route.contains(it) } == true -> {
                track.setName("Intro")
            }

            Pairing.WifiInput::class.simpleName?.let { route.contains(it) } == true -> {
                track.setName("WiFiSetup")
            }

            Pairing.WifiQrCode::class.simpleName?.let { route.contains(it) } == true -> {
                // If the TelephonyManager service is unavailable, the non-null assertion throws
                // and nothing is tracked.
                val telephonyManager = activity.getSystemService(TelephonyManager::class.java)!!
                track.put("country_code_by_work", telephonyManager.networkCountryIso)
                track.put("country_code", Locale.getDefault().country)
                track.put("lang", Locale.getDefault().language)
                track.setName("QRCodeScan")
                track.put("ssid", wifiSsid)
                // Still 0 if no request id has been obtained yet.
                track.put("req_id", requestId)
                track.put("type", "wifi setup")
            }

            Pairing.Setup::class.simpleName?.let { route.contains(it) } == true -> {
                track.setName("CuboConnecting")
            }

            else -> {
                LogUtil.appError(
                    LogUtil.DebugTag.TRACKING,
                    "trackByScreen: unmatched route=$route, skip"
                )
                return
            }
        }
        // Only routes that matched a branch reach this call, because the else branch returns
        // before it.
        TrackingManager.trackScreen(track)
    }
}
