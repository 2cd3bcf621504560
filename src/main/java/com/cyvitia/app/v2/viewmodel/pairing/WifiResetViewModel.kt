/*
 * Runs a camera Wi-Fi reset and reports its progress as WifiResetState. setWifiInfo stores the
 * credentials and fetches a request id. resetWifi then sends the SSID, password and id to the
 * camera and, once the camera accepts, moves to Connecting and disconnects it. startPairingTask
 * polls the setup status with that id every second until success, error or the regional timeout.
 * getAllCameraData then syncs the server camera list and ends in Completed. requestId is shared by
 * the fetch, the command, the polling and the tracking, so setWifiInfo must have fetched it before
 * the timer ticks, or the first poll reports Incomplete.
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
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.repository.listener.OnResultListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.LocaleUtils
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.util.base.BaseViewModel
import com.cyvitia.topic.pairing.wifi.components.RequestIdResult
import com.google.gson.Gson

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class WifiResetViewModel: BaseViewModel<WifiResetState>(WifiResetState.Idle) {

    /**
     * Zero means no id has been fetched yet, and checkPairingStatus treats it as an immediate
     * failure.
     */
    private var requestId = 0L

    /**
     * Moves IDLE to LOADING to SUCCESS or FAILURE. SUCCESS is set only when the camera accepts the
     * command, not when the id arrives.
     */
    private val _requestIdResult = MutableStateFlow(RequestIdResult.IDLE)

    private val track = Track()

    private var wifiSsid = ""
    private var wifiPassword = ""

    init {
        TrackingManager.setPair(false)
    }

    /**
     * Any string containing "America" gives 60 000 ms and every other string gives 90 000 ms.
     */
    private fun getTimeoutMillisByRegion(): Long {
        val region = LocaleUtils.getLocaleByTimezone()
        return if (region.contains("America")) {
            60 * 1000L
        } else {
            90 * 1000L
        }
    }

    /**
     * The duration is read once, when the view model is built. Polling goes on after Connected
     * until stopPairingTask cancels it; otherwise onFinish still reports Incomplete at the
     * timeout.
     */
    private val pairingTaskTimer = object : CountDownTimer(getTimeoutMillisByRegion(), 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            checkPairingStatus()
        }

        // pairing timeout
        override fun onFinish() {
            updateUiState(WifiResetState.Incomplete)
            TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.PAIR_TIME_OUT.value)
        }
    }

    /**
     * Called on each tick, so with a 90 s timeout the status is requested about once a second, up
     * to roughly 90 times.
     */
    private fun checkPairingStatus() {
        if (requestId == 0L) {
            updateUiState(WifiResetState.Incomplete)
        } else {
            val setupRepository = RepositoryProvider.providerSetupRepository()
            setupRepository.checkWifiSetupStatus(true, requestId, object: SetupRepository.OnSetupStatusListener {
                override fun onFailed(message: String?) {
                    updateUiState(WifiResetState.Incomplete)
                    TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.CHECK_WIFI_SETUP_STATUS_FAIL.value)
                }

                // Statuses other than SUCCESS and ERROR leave the state unchanged, so the next
                // tick asks again.
                override fun onSuccess(status: CuboConstants.WiFiSetupStatus) {
                    if (status == CuboConstants.WiFiSetupStatus.SUCCESS) {
                        updateUiState(WifiResetState.Connected)
                    }
                    if (status == CuboConstants.WiFiSetupStatus.ERROR) {
                        updateUiState(WifiResetState.Incomplete)
                        TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.CHECK_WIFI_SETUP_STATUS_FAIL.value)
                    }
                }
            })
        }
    }

    /**
     * Each array element is parsed into a DeviceItem by its JSON text. A null parse makes !!
     * throw, and the catch turns that into Incomplete.
     */
    internal fun refreshCameraList(allCameraData: JSONArray) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val serverCameras: ArrayList<DeviceItem> = arrayListOf()
                allCameraData.let {
                    for (j in 0 until allCameraData.length()) {
                        val onlineCam = Gson().fromJson(allCameraData.get(j).toString(), DeviceItem::class.java)!!
                        serverCameras.add(onlineCam)
                    }
                }
                // Clients are synced before trackForPairingTime runs, so the update check there
                // sees the synced clients.
                CameraManager.getInstance().syncClients(serverCameras)
                trackForPairingTime(serverCameras)
                // Completed is published only after this fixed 10 s wait, even if the clients
                // connect sooner.
                delay(10000L)//waiting client connect to device
                updateUiState(WifiResetState.Completed)

            } catch (e: Exception) {
                updateUiState(WifiResetState.Incomplete)
                LogUtil.appError(LogUtil.DebugTag.CAMERA, "sync device list failed, message=" + e.message)
            }
        }
    }

    /**
     * The request id travels to the camera as its decimal string. A response result of 0 counts as
     * accepted, and any other value ends the flow as Incomplete.
     */
    private fun resetWifi(did: String) {

        val startTime = System.currentTimeMillis()

        CameraManager.getInstance().sendWifiSetCommand(
            did,
            wifiSsid,
            wifiPassword,
            requestId.toString()
        ) { resp ->
            if (resp.result == 0) {
                _requestIdResult.update { RequestIdResult.SUCCESS }
                val endTime = System.currentTimeMillis()
                val duration = endTime - startTime
                LogUtil.appDebug(LogUtil.DebugTag.SETUP, "spent reset wifi duration=$duration ms")

                // The state changes to Connecting before the camera is disconnected.
                updateUiState(WifiResetState.Connecting)
                CameraManager.getInstance().disconnect(did)
            } else {
                updateUiState(WifiResetState.Incomplete)
            }
        }
    }

    /**
     * With an empty did, the result stays LOADING and no request or command is sent.
     */
    private fun setRequestId(did: String) {
        _requestIdResult.update { RequestIdResult.LOADING }

        if (did.isNotEmpty()) {
            val setupRepository = RepositoryProvider.providerSetupRepository()
            setupRepository.getUpdateCameraSetupInfo(did, true, object: SetupRepository.OnSetupInfoListener {
                override fun onFailed(message: String?) {
                    _requestIdResult.update { RequestIdResult.FAILURE }
                    TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.GET_REQUEST_ID_FAIL.value)
                }

                override fun onSuccess(rid: Long) {
                    // The id is stored before the command goes out, so the polling and the QR
                    // tracking can read it.
                    requestId = rid
                    TrackingManager.startPairTiming()
                    val cameraManager = CameraManager.getInstance()
                    // When getState reports above 2, the live stream is stopped first and
                    // resetWifi runs in its callback. Otherwise the command is sent at once.
                    if (cameraManager.getState(did) > 2) {
                        cameraManager.stopLiveStream(did) {
                            resetWifi(did)
                        }
                    } else {
                        resetWifi(did)
                    }
                }
            })
        }
    }

    /**
     * The first camera whose client shouldClientUpdate flags is chosen, and otherwise the last
     * camera. An empty list makes last() throw, which refreshCameraList's catch turns into
     * Incomplete.
     */
    internal fun trackForPairingTime(cameraList: List<DeviceItem>) {
        var deviceItem: DeviceItem? = null

        for (device in cameraList) {
            val client = CameraManager.getInstance().getClient(device.device_id)
            val shouldUpdate = CameraManager.getInstance().shouldClientUpdate(device, client)
            if (shouldUpdate) {
                deviceItem = device
                break
            }
        }

        val did = if (deviceItem != null && deviceItem.device_id != null) {
            deviceItem.device_id
        } else {
            cameraList.last().device_id
        }
    }

    /**
     * A null result becomes an empty array. A result with no "data" key throws JSONException,
     * which is caught here as Incomplete.
     */
    fun getAllCameraData() {
        viewModelScope.launch(Dispatchers.IO) {
            RepositoryProvider.providerDeviceRepository().getDeviceList(object: OnResultListener {
                override fun onSuccess(result: JSONObject?) {
                    try {
                        val jsonArray = result?.getJSONArray("data") ?: JSONArray()
                        refreshCameraList(jsonArray)
                    } catch (e: Exception) {
                        updateUiState(WifiResetState.Incomplete)
                        LogUtil.appError(LogUtil.DebugTag.CAMERA, "parse device list failed, message=" + e.message)
                    }
                }
            })
        }
    }

    /**
     * Both possible values, 60 000 and 90 000, fit in an Int.
     */
    val connectingDuration: Int
        get() = getTimeoutMillisByRegion().toInt()

    val requestIdResult: StateFlow<RequestIdResult>
        get() = _requestIdResult.asStateFlow()

    /**
     * The credentials are stored before the request id is fetched, because resetWifi reads them
     * later from the repository callback.
     */
    fun setWifiInfo(cameraId: String, ssid: String, password: String) {
        wifiSsid = ssid
        wifiPassword = password
        setRequestId(cameraId)
    }

    /**
     * Call this only after setWifiInfo has obtained an id, since a tick with requestId 0 sets
     * Incomplete.
     */
    fun startPairingTask() {
        pairingTaskTimer.start()
    }

    fun stopPairingTask() {
        pairingTaskTimer.cancel()
    }

    /**
     * The route is compared with each destination's canonical class name, and a route that matches
     * none leaves track unchanged.
     */
    fun trackByScreen(context: Context, route: String) {
        when (route) {
            Pairing.WifiInput::class.java.canonicalName -> {
                track.setName("WiFiSetup")
            }

            Pairing.WifiQrCode::class.java.canonicalName -> {
                // The country code is taken from the telephony network, while country_code and
                // lang come from the default Locale, so both sources are recorded.
                val telephonyManager =
                    context.getSystemService(TelephonyManager::class.java) as TelephonyManager
                val networkCountryIso = telephonyManager.networkCountryIso
                track.put("country_code_by_work", networkCountryIso)
                track.put("country_code", Locale.getDefault().country)
                track.put("lang", Locale.getDefault().language)
                track.setName("QRCodeScan")
                track.put("ssid", wifiSsid)
                // This records 0 if the request id has not been fetched yet.
                track.put("req_id", requestId)
                track.put("type", "wifi setup")
            }

            Pairing.Setup::class.java.canonicalName -> {
                track.setName("CuboConnecting")
            }
        }
    }
}
