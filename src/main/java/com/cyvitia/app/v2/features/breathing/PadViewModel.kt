/*
 * Turns responses from a breathing mat paired to a camera into observable UI state, and sends the
 * mat's commands. In init, three MediatorLiveData objects subscribe to config, info and
 * camera-state responses. Their handlers cache the raw fields in private vars and post status
 * pairs keyed by device id. Command methods go through the CameraManager singleton, and their
 * listeners post a success Boolean and clear commandInProgress. Scanning has two stages: searchMat
 * sends the scan command, then scan starts config-get requests that the config handler stops. The
 * config handler also passes each response to check, which keeps the application-wide pairing maps
 * up to date.
 */
package com.cyvitia.app.v2.features.breathing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.CameraManager.SetCommandResultListener
import com.cyvitia.app.livedata.CameraStateLiveData
import com.cyvitia.app.livedata.GetMatConfigRespLiveData
import com.cyvitia.app.livedata.GetMatInfoRespLiveData
import com.cyvitia.app.livedata.GetMatTestLiveData
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.notify.alert.AlertUtil
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.app.v2.model.Mat.BatteryCapacity
import com.cyvitia.app.v2.model.Mat.ConnectStatus
import com.cyvitia.app.v2.model.Mat.MatDetectState
import com.cyvitia.app.v2.model.Mat.MatSensitivity
import com.cyvitia.app.v2.model.Mat.MatState
import com.cyvitia.app.v2.model.Mat.MatUpdateResult
import com.cyvitia.app.v2.model.Mat.MatUpdateState
import com.cyvitia.app.v2.model.Mat.MatUpdateView
import com.cyvitia.app.v2.model.Mat.ScanStatus
import com.cyvitia.app.v2.model.MatDetail
import com.cyvitia.app.v2.model.MatRegisteredObj
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatInfoResp

/**
 * Every cast of mApplication assumes the ViewModel was built with the app's own Application
 * subclass, so any other Application makes these calls throw ClassCastException.
 */
class PadViewModel(private val mApplication: Application) : AndroidViewModel(mApplication) {
    /**
     * These are lazy, but init reaches all four through the sync functions, so they are created
     * when the ViewModel is constructed.
     */
    private val getMatTestRespLiveData by lazy { GetMatTestLiveData(mApplication) }
    private val getMatConfigRespLiveData by lazy { GetMatConfigRespLiveData(mApplication) }
    private val getMatInfoRespLiveData by lazy { GetMatInfoRespLiveData(mApplication) }
    private val getCameraStateLiveData by lazy { CameraStateLiveData(mApplication) }
    /**
     * Posts true when the scan command is accepted. Posts false when the scan command or the
     * follow-up config-get command fails.
     */
    val searchPadCmdSuccess = MutableLiveData<Boolean>()
    val lowBatteryEvent = MutableLiveData<Unit>()
    val hasMatRegisterObj = MutableLiveData<MatRegisteredObj>()
    val pairMatSuccess = MutableLiveData<Boolean>()
    val unpairMatSuccess = MutableLiveData<Boolean>()
    val updateMatSuccess = MutableLiveData<Boolean>()
    val setAiModeMatSuccess = MutableLiveData<Boolean>()
    val setSensitivityMatSuccess = MutableLiveData<Boolean>()
    val setAlertMatSuccess = MutableLiveData<Boolean>()
    val getPadInfoSuccess = MutableLiveData<Boolean>()
    val disconnectedEvent = MutableLiveData<String>()
    /**
     * Each mediator posts Unit whenever a response with a non-null device id is handled. Under
     * LiveData rules, a mediator's sources only deliver while the mediator has an active observer,
     * so nothing below runs unless the UI observes these three.
     */
    val syncConfig = MediatorLiveData<Unit>()
    val syncInfo = MediatorLiveData<Unit>()
    val syncCameraState = MediatorLiveData<Unit>()
    /**
     * Each status is paired with the device id it came from, so observers can ignore updates about
     * other cameras.
     */
    val connectStatus = MutableLiveData<Pair<String, ConnectStatus>>()
    val scanStatus = MutableLiveData<Pair<String, ScanStatus>>()
    val commandInProgress = MutableLiveData<Boolean>()

    /**
     * These cached values are refreshed only by READY info responses and are read by the getters
     * further down. Until one arrives they keep these defaults, so aiMode reads true and alert
     * reads false.
     */
    private var _matDetectState: MatDetectState? = null
    private var _updateView: MatUpdateView? = null
    private var _sensitivity_num = 0
    private var _commandInProgress: Boolean = false
    private var _connectStatus: Pair<String, ConnectStatus>? = null
    private var _scanStatus: Pair<String, ScanStatus>? = null
    private var _bpm = 0
    private var _estimatedCapacity : Int = 0
    private var _aiMode : Int = 1
    private var _alert : Int = 1
    private var _revision : Int = 0
    private val _matInfoResp = SMsgAVIoctrlGetMatInfoResp.Companion
    private var _macAddress = ""
    private var _searchMacAddr = ""

    /**
     * countScanTimes counts SCAN_RUNNING responses during one search. inScanProgress gates scan
     * handling, so scan states that arrive without a prior searchMat are ignored.
     */
    private var countScanTimes = 0
    private var inScanProgress = false

    init {
        syncMatConfig()
        syncMatInfo()
        syncCameraState()
    }

    private fun syncCameraState() {
        syncCameraState.addSource(getCameraStateLiveData) { cameraState ->
            if (cameraState.state == 0) {
                disconnected(cameraState.deviceId)
            }
        }
    }

    private fun syncMatConfig() {
        syncConfig.addSource(getMatConfigRespLiveData) { matConfigResp ->
            val peripheralInfo = matConfigResp
            val deviceId = peripheralInfo.deviceId
            //get config
            if (deviceId == null) return@addSource
            // Runs on every config response, whatever its action, so the shared pairing maps
            // always reflect the latest address and timestamp each camera reports.
            check(
                peripheralInfo.mat_address,
                deviceId,
                peripheralInfo.mat_addr_ts
            )
            syncConfig.postValue(Unit)

            when (Mat.MatAction.getEnum(peripheralInfo.action)) {
                Mat.MatAction.SCAN -> {
                    if (inScanProgress) {
                        when (Mat.ActionState.getEnum(peripheralInfo.action_state)) {
                            Mat.ActionState.SCAN_RUNNING -> {
                                // The count increments while it is at most 10, so responses 1 to
                                // 11 raise it to 11, and the twelfth consecutive running response
                                // ends the search as not found.
                                if (countScanTimes <= 10) {
                                    countScanTimes += 1
                                } else {
                                    CameraManager.getInstance().stopMatConfigGetCommand()
                                    inScanProgress = false
                                    countScanTimes = 0
                                    set_scanStatus(Pair(deviceId, ScanStatus.SCAN_NOT_FOUND_MAC_ADDRESS))
                                }
                            }
                            // The result address is stored even when blank. In that case
                            // searchMacAddress becomes empty and the status is
                            // SCAN_NOT_FOUND_MAC_ADDRESS.
                            Mat.ActionState.SCAN_DONE -> {
                                inScanProgress = false
                                countScanTimes = 0
                                CameraManager.getInstance().stopMatConfigGetCommand()
                                _searchMacAddr = peripheralInfo.action_result_addr
                                set_scanStatus(
                                    Pair(
                                        deviceId,
                                        if (peripheralInfo.action_result_addr.isNotBlank()) ScanStatus.SCAN_FOUND_MAC_ADDRESS
                                        else ScanStatus.SCAN_NOT_FOUND_MAC_ADDRESS
                                    )
                                )
                            }
                            else -> {}
                        }

                    }
                }
                else -> {}
            }
        }
    }

    private fun syncMatInfo() {
        syncInfo.addSource(getMatInfoRespLiveData) { matInfoResp ->
        if (matInfoResp == null) {
            set_commandInProgress(false)
            getPadInfoSuccess.postValue(false)
        }
        val peripheralInfo = matInfoResp
        peripheralInfo?.let {
            val deviceId = peripheralInfo.deviceId
            //get info
            if (deviceId == null) return@addSource
            syncInfo.postValue(Unit)
            // Updated on every info response, whatever the state. unpairMat's default address
            // therefore always uses the most recently reported value.
            _macAddress = peripheralInfo.mat_address

            when (MatState.getEnum(peripheralInfo.state)) {
                // NONE with a stored address is shown as LOOKING, and NONE with a blank address as
                // NULL, meaning nothing is paired.
                MatState.NONE -> {
                    set_connectStatus(
                        Pair(
                            deviceId,
                            if (_macAddress.isNotBlank()) ConnectStatus.LOOKING
                            else ConnectStatus.NULL
                        )
                    )
                }
                MatState.LOOKING -> {
                    set_connectStatus(Pair(deviceId, ConnectStatus.LOOKING))
                }
                // Only READY refreshes the cached fields. LOOKING and NONE keep whatever a
                // previous READY left.
                MatState.READY -> {
                    set_connectStatus(Pair(deviceId, ConnectStatus.READY))
                    _aiMode = peripheralInfo.ai_mode
                    _alert = peripheralInfo.alert_disabled
                    _estimatedCapacity = peripheralInfo.battery
                    _bpm = peripheralInfo.bpm
                    _revision = peripheralInfo.revision
                    _matDetectState = MatDetectState.getEnum(peripheralInfo.detect_state)
                    _updateView = syncFirmwareState(peripheralInfo.update_state, peripheralInfo.update_result)
                    _sensitivity_num = peripheralInfo.sensitivity
                    // The low-battery event fires at most once while the application-level flag
                    // stays set. Nothing here resets it, so repeated READY responses at 10% or
                    // below post a single event.
                    if(isLowBattery(_estimatedCapacity)){
                        if(!CuboApplication.instance.alreadyNoticeLowBattery) {
                            CuboApplication.instance.alreadyNoticeLowBattery = true
                            lowBatteryEvent.postValue(Unit)
                        }
                    }
                }
                else -> {}
            }
        }
        }

    }

    /**
     * These getters convert the raw cached ints each time they are read. They reflect the last
     * READY response, not the moment of the call.
     */
    val aiMode: Boolean get() = isAiModeNow(_aiMode)

    val alert: Boolean get() = isAlertNow(_alert)

    val estimatedCapacity: BatteryCapacity get() = estimatedBattery(_estimatedCapacity)

    val bpm: Int get() = _bpm

    val revision: Int get() = _revision

    val updateView: MatUpdateView? get() = _updateView

    val sensitivity_num: MatSensitivity? get() = MatSensitivity.getEnum(_sensitivity_num)

    val macAddress : String get() = _macAddress

    val searchMacAddress : String get() = _searchMacAddr

    val matConfigRespLiveData: GetMatConfigRespLiveData get() = getMatConfigRespLiveData

    val matInfoRespLiveData: GetMatInfoRespLiveData get() = getMatInfoRespLiveData

    val cameraStateLiveData: CameraStateLiveData get() = getCameraStateLiveData

    val matDetectState : MatDetectState? get() = _matDetectState

    /**
     * Picks the notification channel from the current AI mode. It changes as soon as a READY
     * response changes _aiMode.
     */
    val alertChannelID : String get() = alertChannelID(aiMode)

    /**
     * Returns true only if the id is stored as true. An id not yet in the map is written as false,
     * so the first query also registers the device as unpaired.
     */
    fun getOriginMatState(id: String): Boolean {
        val registerMap = (mApplication as CuboApplication).registerMap
        return if (registerMap[id] != null) {
            registerMap[id] == true
        } else {
            (mApplication as CuboApplication).setRegisterMap(id, false)
            false
        }
    }

    fun searchMat(deviceId: String) {
        // Set before sending, so config responses can be treated as scan progress. scan is only
        // started after the scan command succeeds.
        inScanProgress = true
        CameraManager.getInstance()
            .sendMatScanCommand(deviceId, object :
                SetCommandResultListener {
                override fun success() {
                    scan(deviceId)
                    searchPadCmdSuccess.postValue(true)
                }

                override fun failed(errorCode: Int) {
                    searchPadCmdSuccess.postValue(false)
                }
            })
    }

    /**
     * Success is silent. Only a failed config-get request is reported, as a false on
     * searchPadCmdSuccess, which is the same LiveData the scan command uses.
     */
    fun scan(deviceId: String) {
        CameraManager.getInstance()
            .sendMatConfigGetCommand(deviceId, 5000, object :
                SetCommandResultListener {
                override fun success() {}

                override fun failed(errorCode: Int) {
                    searchPadCmdSuccess.postValue(false)
                }
            })
    }

    private fun getMatInfo(deviceId: String){
        CameraManager.getInstance().sendMatInfoGetCommand(deviceId)
    }

    /**
     * Passes 0L and no listener, so the outcome of this request is never reported.
     */
    fun getMatConfig(deviceId: String){
        CameraManager.getInstance().sendMatConfigGetCommand(deviceId, 0L, null)
    }

    private fun stopMatInfo(deviceId: String){
        CameraManager.getInstance().stopMatInfoGetCommand()
    }

    private fun stopMatConfig(deviceId: String){
        CameraManager.getInstance().stopMatConfigGetCommand()
    }

    /**
     * Starts or stops info requests to match the registration flag, syncs the register map, then
     * posts obj. It always requests config last, so check and the config handler see the new
     * state.
     */
    fun syncMatRegisterConfig(obj: MatRegisteredObj){
        val state = obj.isRegistered
        val deviceId = obj.deviceId
        if (state){
            getMatInfo(deviceId)
        }else{
            stopMatInfo(deviceId)
        }
        val registerMap = (mApplication as CuboApplication).registerMap

        // getOriginMatState has already seeded unknown ids with false. This write therefore only
        // matters when the new state is true or flips an existing entry.
        if (getOriginMatState(deviceId) != state) {
            registerMap[deviceId] = state
        }
        hasMatRegisterObj.postValue(obj)
        getMatConfig(deviceId)
    }

    fun pairMat(deviceId: String, mac: String) {
        // Every command method follows this pattern: commandInProgress is set before sending and
        // cleared in both callbacks. Because postValue coalesces, a quick true-then-false may
        // reach observers only as false.
        set_commandInProgress(true)
        CameraManager.getInstance()
            .sendMatConfigSetMacAddrCommand(deviceId, mac, object :
                SetCommandResultListener {
                override fun success() {
                    pairMatSuccess.postValue(true)
                    set_commandInProgress(false)
                }

                override fun failed(errorCode: Int) {
                    pairMatSuccess.postValue(false)
                    set_commandInProgress(false)
                }
            })
    }

    /**
     * The default is read from macAddress at call time, and macAddress is a non-null String. The
     * failure branch therefore runs only when a caller passes null explicitly.
     */
    fun unpairMat(mDeviceId: String, mAddr: String? = macAddress) {
        mAddr?.let {
            set_commandInProgress(true)
            CameraManager.getInstance().sendMatConfigUnpairCommand(
                mDeviceId,
                it,
                object : SetCommandResultListener {
                    override fun success() {
                        unpairMatSuccess.postValue(true)
                        set_commandInProgress(false)
                    }

                    override fun failed(errorCode: Int) {
                        unpairMatSuccess.postValue(false)
                        set_commandInProgress(false)
                    }
                }
            )
        } ?: unpairMatSuccess.postValue(false)
    }

    fun updateMat(deviceId: String) {
        set_commandInProgress(true)
        CameraManager.getInstance()
            .sendMatUpdateCommand(deviceId, object : SetCommandResultListener {
                override fun success() {
                    updateMatSuccess.postValue(true)
                    set_commandInProgress(false)
                }

                override fun failed(errorCode: Int) {
                    updateMatSuccess.postValue(false)
                    set_commandInProgress(false)
                }
            })
    }

    fun setSensitivity(num : MatSensitivity, deviceId: String){
        set_commandInProgress(true)
        // The enum's code is what gets sent. The current sensitivity is read back as the raw int
        // from the next READY info response.
        CameraManager.getInstance().sendMatConfigSetSensitivityCommand(deviceId, num.code, object : SetCommandResultListener{
            override fun success() {
                setSensitivityMatSuccess.postValue(true)
                set_commandInProgress(false)
            }

            override fun failed(errorCode: Int) {
                setSensitivityMatSuccess.postValue(false)
                set_commandInProgress(false)
            }
        })
    }

    fun setAlert(alert : Boolean, deviceId: String) {
        set_commandInProgress(true)
        // Sends the inverse of alert. The mat keeps an "alert disabled" flag, and isAlertNow
        // treats a raw 0 as alerts on.
        CameraManager.getInstance().sendMatConfigSetAlertCommand(deviceId, Mat.MatAlert.boolean_(!alert), object : SetCommandResultListener{
            override fun success() {
                setAlertMatSuccess.postValue(true)
                set_commandInProgress(false)
            }

            override fun failed(errorCode: Int) {
                setAlertMatSuccess.postValue(false)
                set_commandInProgress(false)
            }
        })
    }

    fun setAiMode(aiMode: Boolean, deviceId: String) {
        set_commandInProgress(true)
        CameraManager.getInstance()
            .sendMatConfigSetAiModeCommand(
                deviceId,
                AlertUtil.Companion.AiModeEnum.boolean(aiMode),
                object : SetCommandResultListener {
                    override fun success() {
                        setAiModeMatSuccess.postValue(true)
                        set_commandInProgress(false)
                    }

                    override fun failed(errorCode: Int) {
                        setAiModeMatSuccess.postValue(false)
                        set_commandInProgress(false)
                    }
                })
    }

    /**
     * Sets the address directly. It is overwritten by the next SCAN_DONE while a search is in
     * progress.
     */
    fun setSearchMacAddr(mac: String){
        _searchMacAddr = mac
    }

    private fun disconnected(deviceId: String) {
        disconnectedEvent.postValue(deviceId)
    }

    private fun isLowBattery(percent: Int): Boolean {
        // The 10% threshold, inclusive, matches the ESTIMATED_10 bucket in estimatedBattery.
        return percent <=10
    }

    private fun set_connectStatus(connectStatus: Pair<String, ConnectStatus>){
        _connectStatus = connectStatus
        // The LiveData is posted, so observers on the main thread see the change later, and only
        // the last of several quick posts.
        this.connectStatus.postValue(connectStatus)
    }

    private fun set_scanStatus(scanStatus: Pair<String, ScanStatus>){
        _scanStatus = scanStatus
        this.scanStatus.postValue(scanStatus)
    }

    /**
     * mPairList maps a mat address to the device id that claims it, and dParingMap maps a device
     * id to its timestamp and address. If the address is already claimed, the newer timestamp
     * wins: with A owned by cam1 at 100, cam2 reporting A at 150 takes A over, while cam2 at 90 is
     * marked unregistered. Equal timestamps change nothing except marking newId registered.
     */
    fun check(newMacAddr: String?, newId: String, newTime: Int) {
        if (newMacAddr != null && !newMacAddr.isBlank()) {
            ((mApplication as CuboApplication)).setRegisterMap(newId, true)
            //已經有配對中的裝置了
            if (((mApplication as CuboApplication)).mPairList.containsKey(newMacAddr)) {
                // Both lookups must succeed before ownership is compared. If the owner has no
                // timestamp entry, the claim is left as it is.
                val queueDeviceId = ((mApplication as CuboApplication)).mPairList[newMacAddr]
                val oldTime =
                    ((mApplication as CuboApplication)).dParingMap[queueDeviceId]?.timestamp
                if (queueDeviceId != null && oldTime != null) {
                    if (newTime > oldTime) { //已經有人配對過 改成最新時間
                        // This is the address newId held before, not the current owner's entry.
                        // Removing it frees newId's old mat before newMacAddr is mapped to newId.
                        val oldId = ((mApplication as CuboApplication)).dParingMap[newId]?.address
                        ((mApplication as CuboApplication)).mPairList.remove(oldId)
                        ((mApplication as CuboApplication)).mPairList.put(newMacAddr, newId)
                        ((mApplication as CuboApplication)).dParingMap.remove(queueDeviceId)
                        ((mApplication as CuboApplication)).dParingMap.put(
                            newId,
                            MatDetail(newTime, newMacAddr)
                        )

                    } else if (newTime < oldTime) { //已經有人配對過 但不是最新的配對紀錄
                        ((mApplication as CuboApplication)).setRegisterMap(newId, false)
                    }
                }
            } else {
                // If the address is unclaimed, any address newId held before is released first.
                // For example, cam1 moving from A to B ends with only B mapped to cam1.
                if (((mApplication as CuboApplication)).dParingMap.containsKey(newId)) {
                    val oldId =
                        ((mApplication as CuboApplication)).dParingMap[newId]?.address
                    ((mApplication as CuboApplication)).mPairList.remove(oldId)
                }
                //沒有配對中的裝置 or 之前有配對
                ((mApplication as CuboApplication)).mPairList.put(newMacAddr, newId)
                ((mApplication as CuboApplication)).dParingMap.put(
                    newId,
                    MatDetail(newTime, newMacAddr)
                )
            }
        } else {
            ((mApplication as CuboApplication)).setRegisterMap(newId, false)
            // A blank address means this camera has no mat. Its reverse entry is removed only if
            // some address still points to newId.
            if (((mApplication as CuboApplication)).mPairList.containsValue(newId)) {
                val oldId =
                    ((mApplication as CuboApplication)).dParingMap[newId]?.address
                ((mApplication as CuboApplication)).mPairList.remove(oldId)
                ((mApplication as CuboApplication)).dParingMap.remove(newId)
            }
        }
    }

    private fun set_commandInProgress(bool: Boolean){
        // The private copy is updated at once, while observers get the posted value later on the
        // main thread.
        _commandInProgress = bool
        commandInProgress.postValue(bool)
    }

    private fun isAiModeNow(int: Int): Boolean{
        // A raw 1 means AI mode on. Any other value, including unknown ones, reads as off.
        return int == 1
    }

    private fun isAlertNow(int: Int): Boolean{
        // The raw value is a "disabled" flag, so 0 means alerts are on.
        return int == 0
    }

    private fun alertChannelID(aiMode: Boolean): String{
        return if (aiMode) {
            PushNotificationConstants.CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID
        } else {
            PushNotificationConstants.SSP_NOTIFICATION_CHANNEL_ID
        }

    }

    private fun estimatedBattery(estimatedCapacity : Int): BatteryCapacity{
        // For example, 65 maps to ESTIMATED_75. Values below 0 or above 100 fall to ESTIMATED_10,
        // the same bucket as an actual low battery.
        return when(estimatedCapacity){
            in 80..100 -> BatteryCapacity.ESTIMATED_100
            in 60..79 -> BatteryCapacity.ESTIMATED_75
            in 30..59 -> BatteryCapacity.ESTIMATED_50
            in 11..29 -> BatteryCapacity.ESTIMATED_25
            in 0..10 -> BatteryCapacity.ESTIMATED_10
            else -> {BatteryCapacity.ESTIMATED_10}
        }
    }

    private fun syncFirmwareState(updateState : Int, updateResult : Int): MatUpdateView?{
        // Combines update state and update result into one view value. For example, WAITING with
        // TIMEOUT gives TIMEOUT, while WAITING with any other result, or an unrecognised state,
        // gives null.
        return when(MatUpdateState.getEnum(updateState)){
                MatUpdateState.READY -> {
                    MatUpdateView.TO_UPDATE
                }
                MatUpdateState.UPDATING -> {
                    MatUpdateView.UPDATING
                }
                MatUpdateState.UP_TO_DATE -> {
                    MatUpdateView.UP_TO_DATE
                }
                MatUpdateState.WAITING -> {
                    when(MatUpdateResult.getEnum(updateResult)){
                        MatUpdateResult.PREPARING -> MatUpdateView.TO_UPDATE
                        MatUpdateResult.TIMEOUT -> MatUpdateView.TIMEOUT
                        MatUpdateResult.LOW_BATTERY -> MatUpdateView.LOW_BATTERY
                        else -> {null}
                    }
                }
            null -> {null}
        }
    }

}
