/*
 * Drives camera pairing over Wi-Fi. It gets a setup request id, encodes the network credentials
 * and that id into a QR image, polls the setup status on a countdown, and reloads the device list,
 * publishing progress as PairingState. The expected order is setNetworkInfo, then
 * generateQrCodeForNetworkInfo once the request id has arrived, then startPairingTask, with
 * stopPairingTask ending the polling. getAllCameraData is the only path that sets Completed.
 * requestId, the network name and the password are shared by the QR payload, the status poll and
 * screen tracking. Each step also reports timing or failure to TrackingManager.
 */
package com.cyvitia.app.v2.viewmodel.pairing

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.telephony.TelephonyManager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cloud.vellafen.cubo.camera.util.CuboQRCodeGenerator
import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.repository.SetupRepository
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.pairing.PairingActivity
import com.cyvitia.app.v2.repository.listener.OnResultListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.LocaleUtils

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

// ----- VM -----
class PairingViewModel : ViewModel() {
    /**
     * Null until getUpdateCameraSetupInfo succeeds. While it is null, status polls are skipped.
     */
    private var requestId: Long? = null
    /**
     * Starts as Idle. It is written through update from timer callbacks, repository callbacks and
     * IO coroutines, and read through uiState.
     */
    private val _uiState = MutableStateFlow<PairingState>(PairingState.Idle)

    /**
     * Set by setNetworkInfo. It is used in the QR payload and in the QR screen's "ssid" event
     * field.
     */
    private var networkName: String = ""
    private var networkPassword: String = ""

    /**
     * Its length is fixed when the ViewModel is built (60000 or 90000 ms) and it ticks each 1000
     * ms, so a 60000 ms run polls about 60 times. Ticks keep polling after Connected, and onFinish
     * still sets Incomplete, unless stopPairingTask cancels the timer first.
     */
    private val pairingTaskTimer = object : CountDownTimer(getCountdownMillisByRegion(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            checkPairingStatus()
        }

        override fun onFinish() {
            _uiState.update {
                PairingState.Incomplete
            }
            TrackingManager.trackPairFailedTimeout("")
        }
    }

    init {
        TrackingManager.setPair(true)
    }

    /**
     * Asks the repository once for the current setup status. SUCCESS gives Connected, and ERROR or
     * a failed call gives Incomplete plus a failure event. Any other status, null included, leaves
     * the state as it was, so the next tick asks again.
     */
    private fun checkPairingStatus() {
        if (requestId == null) return
        RepositoryProvider.providerSetupRepository().checkWifiSetupStatus(
            false,
            requestId!!,
            object : SetupRepository.OnSetupStatusListener {
                override fun onSuccess(status: CuboConstants.WiFiSetupStatus?) {
                    if (status == CuboConstants.WiFiSetupStatus.SUCCESS) {
                        _uiState.update {
                            PairingState.Connected
                        }
                    }
                    if (status == CuboConstants.WiFiSetupStatus.ERROR) {
                        _uiState.update {
                            PairingState.Incomplete
                        }
                        TrackingManager.trackPairFailedTime(
                            "",
                            "wifi setup failed, status=$status"
                        )
                    }
                }

                override fun onFailed(errorMsg: String?) {
                    _uiState.update {
                        PairingState.Incomplete
                    }
                    TrackingManager.trackPairFailedTime("", errorMsg)
                }
            }
        )
    }

    /**
     * Maps each array entry to a DeviceItem with Gson, syncs CameraManager, tracks pairing time
     * and, after a 10 second pause, sets Completed. Any exception on the way sets Incomplete
     * instead. For example, an empty array makes last() in trackForPairingTime throw, so the
     * result is Incomplete.
     */
    private fun refreshCameraList(allCameraData: JSONArray) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val newCameraList = mutableListOf<DeviceItem>()
                val gson = Gson()
                for (i in 0 until allCameraData.length()) {
                    val deviceItem = gson.fromJson(allCameraData.get(i).toString(), DeviceItem::class.java)
                    newCameraList.add(deviceItem)
                }
                CameraManager.getInstance().syncClients(newCameraList)
                // Runs after syncClients, so getClient inside trackForPairingTime sees the list
                // that was just synced.
                trackForPairingTime(newCameraList)
                // Wait 10 seconds before reporting the pairing as completed
                delay(10000)
                _uiState.update {
                    PairingState.Completed
                }
            } catch (e: Exception) {
                _uiState.update {
                    PairingState.Incomplete
                }
                LogUtil.appError(LogUtil.DebugTag.CAMERA, "sync device list failed, message=${e.message}")
            }
        }
    }

    /**
     * Only the success callback sets requestId and starts pair timing. On failure requestId keeps
     * its value, a tracking event is sent, and the state does not change.
     */
    private fun setRequestId() {
        RepositoryProvider.providerSetupRepository().getUpdateCameraSetupInfo(
            "",
            false,
            object : SetupRepository.OnSetupInfoListener {
                override fun onSuccess(reqId: Long) {
                    requestId = reqId
                    TrackingManager.startPairTiming()
                }

                override fun onFailed(errorMsg: String?) {
                    TrackingManager.trackPairInfoFailed("", errorMsg)
                }
            }
        )
    }

    /**
     * A timezone string containing "America" gives 60000 ms, and any other string gives 90000 ms.
     */
    private fun getCountdownMillisByRegion(): Long {
        val currentTimezone = LocaleUtils.getLocaleByTimezone()
        return if (currentTimezone.contains("America")) {
            60000
        } else {
            90000
        }
    }

    /**
     * The payload holds the environment flag, SSID, password, requestId as text and "0". spec goes
     * to the image encoder unchanged. Call this only after the request id arrives, because before
     * that requestId.toString() yields "null".
     */
    fun generateQrCodeForNetworkInfo(spec: Int): Bitmap {
        val qrCodeGenerator = CuboQRCodeGenerator()
        val qrCodeString = qrCodeGenerator.ReqWiFiSetupItem(
            CuboAPI.getEnvironmentCheckFlag(),
            networkName,
            networkPassword,
            requestId.toString(),
            "0"
        ).genQRCodeString()

        return CuboQRCodeGenerator.TextToImageEncode(qrCodeString, spec)
    }

    /**
     * Recomputed on each read, while the timer's length was taken once at construction. Both use
     * the same region rule.
     */
    val connectingDuration: Int
        get() = getCountdownMillisByRegion().toInt()

    /**
     * Fetches the device list and passes its "data" array to refreshCameraList. A null result
     * becomes an empty array, which ends as Incomplete there. A result without "data" throws here
     * and also ends as Incomplete.
     */
    fun getAllCameraData() {
        viewModelScope.launch(Dispatchers.IO) {
            val repository = RepositoryProvider.providerDeviceRepository()
            repository.getDeviceList(object : OnResultListener {

                override fun onSuccess(result: JSONObject?) {
                    try {
                        val allCameraData = result?.getJSONArray("data") ?: JSONArray()
                        refreshCameraList(allCameraData)
                    } catch (e: Exception) {
                        _uiState.update {
                            PairingState.Incomplete
                        }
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
     * A read-only view, so only this class changes the state.
     */
    val uiState: StateFlow<PairingState>
        get() = _uiState.asStateFlow()

    /**
     * Reports the id of the first device that shouldClientUpdate flags against the client
     * CameraManager now holds, or else the id of the last device. With devices A and B where only
     * B is flagged, B is reported. With none flagged, B is also reported because it is last. An
     * empty list makes last() throw.
     */
    internal fun trackForPairingTime(newCameraList: List<DeviceItem>) {
        var shouldUpdateDevice: DeviceItem? = null
        for (newCamera in newCameraList) {
            val oldCamera = CameraManager.getInstance().getClient(newCamera.device_id)
            val needUpdate = CameraManager.getInstance().shouldClientUpdate(newCamera, oldCamera)
            if (needUpdate) {
                shouldUpdateDevice = newCamera
                break
            }
        }

        val deviceId = shouldUpdateDevice?.device_id ?: newCameraList.last().device_id
        TrackingManager.trackPairFinishTime(deviceId)
    }

    /**
     * Stores the credentials, then requests a new request id, which is set only when the success
     * callback runs.
     */
    fun setNetworkInfo(name: String, password: String) {
        networkName = name
        networkPassword = password
        setRequestId()
    }

    /**
     * Sets Connecting before starting the timer. The first tick polls only if requestId is already
     * set.
     */
    fun startPairingTask() {
        _uiState.update {
            PairingState.Connecting
        }
        pairingTaskTimer.start()
    }

    /**
     * Cancels the countdown only and leaves the state unchanged.
     */
    fun stopPairingTask() {
        pairingTaskTimer.cancel()
    }

    /**
     * Maps a screen route to an event name and sends it as a screen event. An unknown route
     * returns before anything is sent.
     */
    fun trackByScreen(activity: PairingActivity, screenRoute: String) {
        val track = Track()
        when (screenRoute) {
            "cameraConnectionScreen" -> {
                track.setName("CuboConnecting")
            }

            "pairingOptionsScreen" -> {
                track.setName("CameraSelection")
            }

            "networkConnectionScreen" -> {
                track.setName("WiFiSetup")
            }

            "qrCodeScanScreen" -> {
                // This adds the network and locale country codes, the SSID and the request id to
                // this screen's Track before the screen event is sent.
                val networkCountryIso =
                    activity.getSystemService(TelephonyManager::class.java)!!.networkCountryIso
                track.put("country_code_by_work", networkCountryIso)
                track.put("country_code", Locale.getDefault().country)
                track.put("lang", Locale.getDefault().language)
                track.setName("QRCodeScan")
                track.put("ssid", networkName)
                // Read when the event is built, so it holds whatever requestId is when the screen
                // is tracked.
                track.put("req_id", requestId)
                track.put("type", "wifi setup")
            }

            "pairingInstructionScreen" -> {
                track.setName("Intro")
            }

            else -> {
                return
            }
        }

        TrackingManager.trackScreen(track)
    }
}
