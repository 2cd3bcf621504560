/*
 * Tracks a temperature accessory attached to each camera device. It turns info and config
 * responses into per-device connection status, UI state, battery level, temperature, voltage and
 * serial number. It also sends scan, pair, unpair and config commands through the CameraManager
 * singleton. Most exposed LiveData carry a deviceId pair, so observers can tell which device an
 * update belongs to. Updates use postValue because command, repository and timer callbacks may run
 * off the main thread. Observers get the latest value on the main thread, and intermediate posts
 * can be merged.
 */
package com.cyvitia.app.v2.features.smarttemp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.livedata.GetSmartTempConfigRespLiveData
import com.cyvitia.app.livedata.GetSmartTempInfoRespLiveData
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.features.smarttemp.mode.BodyTempHistory
import com.cyvitia.app.v2.model.SmartTemp.BatteryCapacity
import com.cyvitia.app.v2.model.SmartTemp.ConnectStatus
import com.cyvitia.app.v2.model.SmartTemp.PairResult
import com.cyvitia.app.v2.model.SmartTemp.UiState
import com.cyvitia.app.v2.repository.SmartTempRepository
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import com.google.gson.Gson
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigResp
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class SmartTempViewModel(
    private val mApplication: Application,
    private val repository: SmartTempRepository,
) : AndroidViewModel(mApplication) {
    private var bodyTempTimer: Timer? = null
    private val gson = Gson()
    /**
     * Stops scanAndPairSmartTemp from starting a second scan. The scan and pair callbacks clear it
     * when they report SCAN_FAIL, SCAN_EMPTY or a pair result.
     */
    private var inScanProgress = false

    private var _commandInProgress = false
    val commandInProgress: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Keeps a plain field next to the LiveData, so the value is stored at once even though
     * postValue delivers it to observers later.
     */
    private fun set_commandInProgress(value: Boolean) {
        _commandInProgress = value
        commandInProgress.postValue(value)
    }

    val getSmartTempConfigRespLiveData: GetSmartTempConfigRespLiveData by lazy {
        GetSmartTempConfigRespLiveData(mApplication)
    }
    val getSmartTempInfoRespLiveData: GetSmartTempInfoRespLiveData by lazy {
        GetSmartTempInfoRespLiveData(mApplication)
    }

    val isGetHistorySuccess = MutableLiveData<Pair<String, Boolean>>()
    val isGetHistoryProcessing = MutableLiveData<Pair<String, Boolean>>()
    /**
     * These mediators never emit values of their own. A MediatorLiveData only observes its sources
     * while it has an active observer. Something must observe syncConfig and syncInfo for config
     * and status updates to reach the other LiveData.
     */
    val syncConfig = MediatorLiveData<Unit>()
    val syncInfo = MediatorLiveData<Unit>()

    private var _config: Pair<String, SMsgAVIoctrlGetSmartTempConfigResp>? = null
    private fun set_config(value: Pair<String, SMsgAVIoctrlGetSmartTempConfigResp>) {
        _config = value
        config.postValue(value)
    }
    val config: MutableLiveData<Pair<String, SMsgAVIoctrlGetSmartTempConfigResp>> = MutableLiveData()

    private var _connectStatus: Pair<String, ConnectStatus>? = null
    private fun set_connectStatus(value: Pair<String, ConnectStatus>) {
        _connectStatus = value
        connectStatus.postValue(value)
    }
    val connectStatus: MutableLiveData<Pair<String, ConnectStatus>> =
        MutableLiveData()

    private var _historyData: BodyTempHistory? = null
    private fun set_historyData(value: BodyTempHistory?) {
        _historyData = value
        historyLivedata.postValue(value)
    }

    private var _uiState: Pair<String, UiState>? = null
    private fun set_uiState(value: Pair<String, UiState>) {
        _uiState = value
        uiState.postValue(value)
    }
    val uiState: MutableLiveData<Pair<String, UiState>> =
        MutableLiveData()
    /**
     * -1 means no CONNECTED response has been handled yet. batteryStatusResId shows -1 with the
     * else icon.
     */
    private var _batteryLevel = -1
    val batteryLevel: Int
        get() = _batteryLevel

    private var _temp: Float = 0f

    private var _vol: Float = 0f

    private var _sn: String = ""
    val sn: String
        get() = _sn

    private var _pairSn: String = ""
    val pairSn: String
        get() = _pairSn

    val historyLivedata = MutableLiveData<BodyTempHistory>()

    /**
     * Attaches the response sources during construction, which also creates both lazy response
     * LiveData at that point.
     */
    init {
        syncSmartTempInfo()
        syncSmartTempConfig()
    }

    private fun syncSmartTempConfig() {
        // A response with a deviceId is stored as that device's config. A null response or a
        // missing deviceId only clears the command-in-progress flag.
        syncConfig.addSource(getSmartTempConfigRespLiveData) { resp ->
            resp?.deviceId?.let { deviceId ->
                set_config(deviceId to resp)
            } ?: kotlin.run {
                set_commandInProgress(false)
            }
        }
    }

    private fun syncSmartTempInfo() {
        syncInfo.addSource(getSmartTempInfoRespLiveData) { resp ->
            resp?.deviceId?.let { deviceId ->
                when (ConnectStatus.Companion.getEnum(resp.status)) {
                    ConnectStatus.DISCONNECTED -> {
                        set_connectStatus(deviceId to ConnectStatus.DISCONNECTED)
                        set_uiState(deviceId to UiState.NOT_CONNECTED)

                        // The serial number is refreshed while disconnected or connecting too.
                        // Battery, temperature and voltage keep their last values outside
                        // CONNECTED.
                        _sn = resp.smartTempInfo.serialNumber
                    }

                    ConnectStatus.CONNECTING -> {
                        set_connectStatus(deviceId to ConnectStatus.CONNECTING)
                        set_uiState(deviceId to UiState.CONNECTING)

                        _sn = resp.smartTempInfo.serialNumber
                    }

                    ConnectStatus.CONNECTED -> {
                        set_connectStatus(deviceId to ConnectStatus.CONNECTED)
                        set_uiState(deviceId to UiState.CONNECTED)

                        _batteryLevel = resp.batteryLevel
                        resp.smartTempInfo.let { info ->
                            _temp = info.temperature
                            _vol = info.voltage
                            _sn = info.serialNumber
                        }
                    }

                    ConnectStatus.UNPAIR -> {
                        set_connectStatus(deviceId to ConnectStatus.UNPAIR)
                        // UNPAIR leaves the cached serial number and readings as they were.
                        set_uiState(deviceId to UiState.UNPAIR)
                    }

                    else -> {}
                }
            } ?: kotlin.run {
                set_commandInProgress(false)
            }
        }
    }

    val batteryStatusResId: Int
        get() = when (batteryLevel) {
            // Example: level 0 gives lv1, 1 gives lv2, 2 gives lv3. Every other value, including 3
            // and the initial -1, gives lv4.
            0 -> R.drawable.ic_battery_lv1
            1 -> R.drawable.ic_battery_lv2
            2 -> R.drawable.ic_battery_lv3
            else -> R.drawable.ic_battery_lv4
        }

    val temp: Float
        get() = _temp

    val vol: Float
        get() = _vol

    fun getSmartTempConfig(deviceId: String) {
        // Sends the request only. The reply comes back through getSmartTempConfigRespLiveData and
        // the syncConfig source.
        CameraManager.getInstance()
            .sendSmartTempConfigGetCommand(deviceId)
    }

    fun getSmartTempInfo(deviceId: String) {
        CameraManager.getInstance()
            .sendSmartTempInfoGetCommand(deviceId)
    }

    /**
     * Runs scan, then reads the scan result, then pairs with the first found device. A nonzero
     * scan result posts SCAN_FAIL, and a zero device count posts SCAN_EMPTY.
     */
    fun scanAndPairSmartTemp(deviceId: String) {
        if (inScanProgress)
            return

        val manager = CameraManager.getInstance()

        inScanProgress = true
        // Set before the command so the UI shows progress while waiting for the scan callback.
        set_commandInProgress(true)

        manager.sendSmartTempScanGetCommand(deviceId) { result ->
            if (result == 0) {
                val resp = manager.getSmartTempScan(deviceId)

                if (resp.numSmartTempDev > 0) {
                    val scanResp = manager.getSmartTempScan(deviceId)

                    scanResp?.let { scan ->
                        scan.scans[0]?.let { device ->
                            (!device.mac.isNullOrEmpty() && !device.serialNumber.isNullOrEmpty())
                                .let { isValid ->
                                    if (isValid) {
                                        // Stored before the pair result arrives, so pairSn holds
                                        // this serial even when pairing fails.
                                        _pairSn = device.serialNumber
                                        manager.sendSmartTempPairCommand(
                                            deviceId,
                                            device.mac,
                                            device.serialNumber
                                        ) { res: Int ->
                                            inScanProgress = false
                                            set_commandInProgress(false)

                                            // Result codes not known to PairResult also become
                                            // PAIR_FAIL. For example, SUCCESS gives PAIR_SUCCESS,
                                            // CONFLICT gives PAIR_CONFLICT, and any other code
                                            // gives PAIR_FAIL.
                                            val ret = PairResult.Companion.getEnum(res)?.let { pairResult ->
                                                when (pairResult) {
                                                    PairResult.SUCCESS -> UiState.PAIR_SUCCESS
                                                    PairResult.CONFLICT -> UiState.PAIR_CONFLICT
                                                    else -> UiState.PAIR_FAIL
                                                }
                                            } ?: kotlin.run {
                                                UiState.PAIR_FAIL
                                            }

                                            set_uiState(deviceId to ret)
                                        }
                                        // Leaves the scan callback so the PAIR_FAIL fallback below
                                        // runs only for an entry without MAC or serial. Here the
                                        // flags are reset by the pair callback instead.
                                        return@sendSmartTempScanGetCommand
                                    }

                                    set_uiState(deviceId to UiState.PAIR_FAIL)
                                    inScanProgress = false
                                    set_commandInProgress(false)
                                }
                        }
                    }
                } else {
                    set_uiState(deviceId to UiState.SCAN_EMPTY)
                    inScanProgress = false
                    set_commandInProgress(false)
                }
            } else {
                set_uiState(deviceId to UiState.SCAN_FAIL)
                inScanProgress = false
                set_commandInProgress(false)
            }
        }
    }

    fun isBatteryLow(): Boolean {
        return batteryLevel < BatteryCapacity.ESTIMATED_12HR.value
    }

    /**
     * Passes the device's result code straight to block. No ViewModel state changes here.
     */
    fun setSmartTempConfig(
        deviceId: String,
        resp: SMsgAVIoctrlGetSmartTempConfigResp,
        block: (Int) -> Unit,
    ) {
        CameraManager.getInstance()
            .sendSmartTempConfigSetCommand(deviceId, resp) { result ->
                block(result)
            }
    }

    /**
     * Lets a caller post PAIR_SUCCESS without sending a pair command.
     */
    fun pairSuccess(deviceId: String) {
        set_uiState(deviceId to UiState.PAIR_SUCCESS)
    }

    fun startBodyTempTimer(deviceId: String, midNightUtcTs: Long) {
        // Cancels any earlier timer, so at most one polling timer runs per ViewModel.
        stopBodyTempTimer()

        if (bodyTempTimer == null) {
            bodyTempTimer = Timer()
            // The first fetch happens after 30 minutes (1,800,000 ms), not at once, and repeats
            // every 30 minutes on the Timer's own thread.
            bodyTempTimer?.schedule(object : TimerTask() {
                override fun run() {
                    getHistoryByDay(deviceId, midNightUtcTs)
                }

            }, 30 * 60 * 1000, 30 * 60 * 1000)
        }
    }

    fun stopBodyTempTimer() {
        bodyTempTimer?.cancel()
        bodyTempTimer = null
    }

    fun getHistoryByDay(deviceId: String, midNightUtcTs: Long) {
        // Clears the history first, so observers see null until this request's result arrives.
        set_historyData(null)
        isGetHistoryProcessing.postValue(deviceId to true)
        repository.getBodyTempHistory(deviceId, midNightUtcTs, object : OnRepositoryResultListener {
            override fun onResult(result: JSONObject) {
                isGetHistoryProcessing.postValue(deviceId to false)
                // The success flag is posted before parsing, so it reports that the request
                // succeeded, not that parsing did.
                isGetHistorySuccess.postValue(deviceId to true)

                val history = gson.fromJson(result.toString(), BodyTempHistory::class.java)
                // Overwrites whatever the JSON held for these fields with the values used in the
                // request.
                history.deviceId = deviceId
                history.midNightUtcTs = midNightUtcTs

                set_historyData(history)
            }

            // On failure the history stays null from the start of this call.
            override fun onFailed(message: String) {
                isGetHistoryProcessing.postValue(deviceId to false)
                isGetHistorySuccess.postValue(deviceId to false)
            }
        })
    }

    fun isReportOutOf90Days(ts: Long): Boolean {
        // ts is in seconds and is scaled to milliseconds. The window is 90 days, which is
        // 7,776,000,000 ms. The 3L keeps the product in Long, since it exceeds Int's maximum.
        // Example: a ts from 91 days ago returns true.
        return ts * 1000 < System.currentTimeMillis() - 3L * 30 * 24 * 60 * 60 * 1000
    }

    fun isSmartTempVisible(deviceId: String?): Boolean {
        return CameraManager.getInstance().isSmartTempVisible(deviceId)
    }

    fun isSupportedSmartTemp(deviceId: String?): Boolean {
        return CameraManager.getInstance().isSupportedSmartTemp(deviceId)
    }

    fun unpairSmartTemp(deviceId: String, block: (Int) -> Unit) {
        // Cleared in the callback whatever the result.
        set_commandInProgress(true)
        CameraManager.getInstance().sendSmartTempUnpairCommand(deviceId) { result ->
            set_commandInProgress(false)
            // Only on success does it re-request info, so the new connection status arrives
            // through the info LiveData.
            if (result == 0) {
                this.getSmartTempInfo(deviceId)
            }

            // Runs for every result, after the info request on success and before tracking.
            block(result)

            TrackUtil.trackActionClickSmartTempDisconnect(deviceId, result)
        }
    }
}
