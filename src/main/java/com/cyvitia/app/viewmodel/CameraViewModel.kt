/*
 * Connects camera screens to the CameraManager singleton and keeps the local device tables in step
 * with the server. Stream, talk, record, screenshot and settings-query calls are forwarded for a
 * device id, and the overloads without an id use the active id held in activeDeviceLiveData, which
 * is filled from the stored preference on first read. Reading devices reloads the device table on
 * a single-thread executor, then syncCameraList fetches the server list and writes its device,
 * profile and report-setting arrays back in that order. Daemon Timers run periodic work: a
 * low-frame-rate check posting to trackingFrameRate, a device refresh for some member roles,
 * forced garbage collection and a cloud heartbeat poll. Each start method cancels its earlier
 * timer first, and onCleared stops them all and shuts the executor down.
 */
package com.cyvitia.app.viewmodel

import android.app.Application
import android.content.Context
import android.view.Surface
import android.view.TextureView
import android.widget.TextView

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import cloud.vellafen.cubo.CameraMonitor
import cloud.vellafen.cubo.camera.client.Client
import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.ProfileManager
import com.cyvitia.app.camera.SleepReportManager
import com.cyvitia.app.database.DeviceItemDB
import com.cyvitia.app.database.MediaFileCheckerDB
import com.cyvitia.app.database.MediaFileItemDB
import com.cyvitia.app.database.ProfileItemDB
import com.cyvitia.app.database.ServiceItemDB
import com.cyvitia.app.database.SleepSettingItemDB
import com.cyvitia.app.database.dao.DeviceItemDao
import com.cyvitia.app.database.dao.MediaFileCheckerDao
import com.cyvitia.app.database.dao.MediaFileItemDao
import com.cyvitia.app.database.dao.ProfileItemDao
import com.cyvitia.app.database.dao.ServiceItemDao
import com.cyvitia.app.database.dao.SleepSettingItemDao
import com.cyvitia.app.feature.babygate.BabyGateActivity
import com.cyvitia.app.livedata.ActiveDeviceIdLiveData
import com.cyvitia.app.livedata.CameraDisconnectedLiveData
import com.cyvitia.app.livedata.CameraFrameInfoLiveData
import com.cyvitia.app.livedata.CameraHeartbeatStateLiveData
import com.cyvitia.app.livedata.CameraInfoLiveData
import com.cyvitia.app.livedata.CameraKeyFrameLiveData
import com.cyvitia.app.livedata.CameraSessionInfoLiveData
import com.cyvitia.app.livedata.CameraStateLiveData
import com.cyvitia.app.livedata.CameraTaskResultLiveData
import com.cyvitia.app.livedata.GetAutoCaptureRespLiveData
import com.cyvitia.app.livedata.GetConnectedUserRespLiveData
import com.cyvitia.app.livedata.GetCoughSettingRespLiveData
import com.cyvitia.app.livedata.GetCryDetectRespLiveData
import com.cyvitia.app.livedata.GetDangerZone2RespLiveData
import com.cyvitia.app.livedata.GetDangerZoneRespLiveData
import com.cyvitia.app.livedata.GetDetectionZoneRespLiveData
import com.cyvitia.app.livedata.GetDetectionZoneV2RespLiveData
import com.cyvitia.app.livedata.GetHWControlRespLiveData
import com.cyvitia.app.livedata.GetHWPolicyRespLiveData
import com.cyvitia.app.livedata.GetLightWayConfigRespLiveData
import com.cyvitia.app.livedata.GetLightWayStatusRespLiveData
import com.cyvitia.app.livedata.GetMatConfigRespLiveData
import com.cyvitia.app.livedata.GetMatInfoRespLiveData
import com.cyvitia.app.livedata.GetNightLightRespLiveData
import com.cyvitia.app.livedata.GetPrivacyModeRespLiveData
import com.cyvitia.app.livedata.GetSleepModeOnOffLiveData
import com.cyvitia.app.livedata.GetSleepSafetySettingRespLiveData
import com.cyvitia.app.livedata.GetSleepSafetyStatusRespLiveData
import com.cyvitia.app.livedata.GetStatusLightRespLiveData
import com.cyvitia.app.livedata.GetTempHumidRespLiveData
import com.cyvitia.app.livedata.GetUpdateInfoRespLiveData
import com.cyvitia.app.livedata.GetYunWifiLiveData
import com.cyvitia.app.model.CameraSleepMode
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.model.ProfileItem
import com.cyvitia.app.model.SleepSettingItem
import com.cyvitia.app.repository.mock.MockDeviceRepository
import com.cyvitia.app.repository.provider.DeviceRepositoryImpl
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.CBVideoUtil
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.model.AudioOption
import com.cyvitia.app.v2.model.ConnectionHistoryItem
import com.cyvitia.app.v2.model.MatRegisteredObj
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.repository.listener.OnResultListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.PIPUtils
import com.google.gson.Gson
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayStatusResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyActionResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyVolDurationResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempInfoResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetUpdateInfoResp

import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.Pair
import kotlin.jvm.JvmOverloads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

class CameraViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * DAOs are fetched once in init from each database's get(application). The list reads and the
     * writes below run on executorService, or on Dispatchers.IO for getNickName, rather than on
     * the caller's thread.
     */
    private val deviceDao: DeviceItemDao
    private val profileDao: ProfileItemDao
    private val serviceItemDao: ServiceItemDao
    private val sleepSettingItemDao: SleepSettingItemDao
    private val mediaFileItemDao: MediaFileItemDao
    private val mediaFileCheckerDao: MediaFileCheckerDao
    /**
     * One worker thread, so list reloads, server sync writes, device wipes and heartbeat queries
     * run one at a time in the order they were queued. It is shut down in onCleared, and a
     * shut-down executor rejects new tasks, so the sync and heartbeat paths check isShutdown
     * before execute.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Each timer is null while its task is stopped. The matching start method cancels and replaces
     * it, and the stop method cancels it and sets it back to null. All four are daemon timers
     * (Timer(true)), so they never keep the process alive.
     */
    private var periodUpdateDeviceInfoTaskTimer: Timer? = null
    private var periodFrameInfoTaskTimer: Timer? = null
    private var periodForceGCTaskTimer: Timer? = null
    private var periodCameraHeartbeatTimber: Timer? = null

    /**
     * Response holders built in init from the application, one per camera query. Screens observe
     * them, and hWControlLiveData and lightWayStatusRespLiveData also feed hadMacAddrLiveData.
     */
    val hWControlLiveData: GetHWControlRespLiveData
    val hWPolicyLiveData: GetHWPolicyRespLiveData
    val dangerZoneRespLiveData: GetDangerZoneRespLiveData
    val dangerZone2RespLiveData: GetDangerZone2RespLiveData
    val detectionZoneRespLiveData: GetDetectionZoneRespLiveData
    val detectionZoneV2RespLiveData: GetDetectionZoneV2RespLiveData
    val sleepSafetySettingRespLiveData: GetSleepSafetySettingRespLiveData
    val sleepSafetyStatusRespLiveData: GetSleepSafetyStatusRespLiveData
    val cryDetectRespLiveData: GetCryDetectRespLiveData
    val privacyModeRespLiveData: GetPrivacyModeRespLiveData
    val yunWifiLiveData: GetYunWifiLiveData
    val sleepModeOnOffLiveData: GetSleepModeOnOffLiveData
    val nightLightRespLiveData: GetNightLightRespLiveData
    val statusLightRespLiveData: GetStatusLightRespLiveData
    val tempHumidRespLiveData: GetTempHumidRespLiveData
    val updateInfoRespLiveData: GetUpdateInfoRespLiveData
    val autoCaptureRespLiveData: GetAutoCaptureRespLiveData
    val matConfigRespLiveData: GetMatConfigRespLiveData
    val matInfoRespLiveData: GetMatInfoRespLiveData

    val cameraDisconnectedLiveData: CameraDisconnectedLiveData
    val cameraStateLiveData: CameraStateLiveData
    val keyFrameLiveData: CameraKeyFrameLiveData
    val cameraFrameInfoLiveData: CameraFrameInfoLiveData
    val cameraTaskResultLiveData: CameraTaskResultLiveData
    val cameraInfoLiveData: CameraInfoLiveData
    val cameraSessionInfoLiveData: CameraSessionInfoLiveData
    val cameraHeartbeatStateLiveData: CameraHeartbeatStateLiveData

    /**
     * Holds the active device id. Reads go through getActiveDeviceLiveData so a null value is
     * first filled from the stored preference. Writes use postValue, so a new id shows up on the
     * main thread only after the posted runnable runs.
     */
    private val activeDeviceLiveData: ActiveDeviceIdLiveData
    /**
     * Posted after a server sync and after a local reload that changed the list; its current value
     * is the baseline that devices compares against.
     */
    val deviceItemsLiveData: MutableLiveData<List<DeviceItem>>
    /**
     * Set to true only after a server device sync finishes without an exception; a failed parse
     * leaves it unchanged.
     */
    private val isDeviceListChecked: MutableLiveData<Boolean>
    /**
     * Wall-clock milliseconds of the last successful server device sync. Only syncDeviceList
     * writes it.
     */
    private var updateDeviceSyncedTimestamp = 0L
    /**
     * Receives the stream type that CameraManager reports back after changeGen2StreamType sends a
     * new one.
     */
    val activeResolutionLiveData = MutableLiveData<Int?>()

    /**
     * A var so that useMockRepository can swap the implementation. Only calls made after the swap
     * use the new repository.
     */
    var deviceRepository: DeviceRepositoryImpl

    /**
     * Merges the mat-control flag from two camera responses into one stream of MatRegisteredObj;
     * see syncHadMacAddrLiveData.
     */
    private val hadMacAddrLiveData: MediatorLiveData<MatRegisteredObj>

    /**
     * Pairs of (device id, is low fps), set on the main thread by each frame-info tick, one pair
     * per connected client.
     */
    internal val trackingFrameRate = MutableLiveData<Pair<String, Boolean>>()
    val connectionHistory = MutableLiveData<ArrayList<ConnectionHistoryItem>>()

    val coughSettingRespLiveData: GetCoughSettingRespLiveData
    val lightWayStatusRespLiveData: GetLightWayStatusRespLiveData
    val lightWayConfigRespLiveData: GetLightWayConfigRespLiveData

    val connectedUserRespLiveData: GetConnectedUserRespLiveData

    companion object {
        /**
         * Milliseconds; 60000 is one minute. It is used as both the first delay and the period of
         * the device-info refresh task.
         */
        private const val SYNC_TIME_INTERVAL = 60000

        /**
         * Frames per second below which a stream counts as low.
         */
        const val LOW_FPS_DEF: Float = 3.0f
        /**
         * The frame-info period in seconds; LOW_FPS_TIMER_PERIOD_DEF turns it into milliseconds.
         */
        const val LOW_FPS_DURATION_DEF: Int = 4
        /**
         * Passed to client.getFps and compared against livestreamDuration, so the first seconds of
         * a stream never count as low.
         */
        const val LOW_FPS_IGNORE_BEFORE_DEF: Int = 4
        /**
         * 4 * 1000L = 4000 ms, the first delay and the period of the frame-info timer.
         */
        const val LOW_FPS_TIMER_PERIOD_DEF: Long = LOW_FPS_DURATION_DEF * 1000L
    }

    /**
     * Assignment order matters. syncHadMacAddrLiveData runs last because it adds hWControlLiveData
     * and lightWayStatusRespLiveData as sources, and both vals must already be assigned when it is
     * called.
     */
    init {
        deviceDao = DeviceItemDB.get(application).deviceItemDao()
        profileDao = ProfileItemDB.get(application).profileItemDao()
        serviceItemDao = ServiceItemDB.get(application).serviceItemDao()
        sleepSettingItemDao = SleepSettingItemDB.get(application).sleepSettingItemDao()
        mediaFileItemDao = MediaFileItemDB.get(application).mediaFileItemDao()
        mediaFileCheckerDao = MediaFileCheckerDB.get(application).mediaFileCheckerDao()

        hWControlLiveData = GetHWControlRespLiveData(application)
        hWPolicyLiveData = GetHWPolicyRespLiveData(application)
        dangerZoneRespLiveData = GetDangerZoneRespLiveData(application)
        dangerZone2RespLiveData = GetDangerZone2RespLiveData(application)
        detectionZoneRespLiveData = GetDetectionZoneRespLiveData(application)
        detectionZoneV2RespLiveData = GetDetectionZoneV2RespLiveData(application)
        sleepSafetySettingRespLiveData = GetSleepSafetySettingRespLiveData(application)
        sleepSafetyStatusRespLiveData = GetSleepSafetyStatusRespLiveData(application)
        cryDetectRespLiveData = GetCryDetectRespLiveData(application)
        privacyModeRespLiveData = GetPrivacyModeRespLiveData(application)
        yunWifiLiveData = GetYunWifiLiveData(application)
        sleepModeOnOffLiveData = GetSleepModeOnOffLiveData(application)
        nightLightRespLiveData = GetNightLightRespLiveData(application)
        statusLightRespLiveData = GetStatusLightRespLiveData(application)
        tempHumidRespLiveData = GetTempHumidRespLiveData(application)
        updateInfoRespLiveData = GetUpdateInfoRespLiveData(application)
        autoCaptureRespLiveData = GetAutoCaptureRespLiveData(application)
        matConfigRespLiveData = GetMatConfigRespLiveData(application)
        matInfoRespLiveData = GetMatInfoRespLiveData(application)

        cameraDisconnectedLiveData = CameraDisconnectedLiveData(application)
        cameraStateLiveData = CameraStateLiveData(application)
        keyFrameLiveData = CameraKeyFrameLiveData(application)
        cameraFrameInfoLiveData = CameraFrameInfoLiveData(application)
        cameraTaskResultLiveData = CameraTaskResultLiveData(application)
        cameraInfoLiveData = CameraInfoLiveData(application)
        cameraSessionInfoLiveData = CameraSessionInfoLiveData(application)
        cameraHeartbeatStateLiveData = CameraHeartbeatStateLiveData(application)
        activeDeviceLiveData = ActiveDeviceIdLiveData()
        deviceItemsLiveData = MutableLiveData()
        isDeviceListChecked = MutableLiveData()

        // The repository comes from RepositoryProvider unless useMockRepository later replaces it.
        deviceRepository = RepositoryProvider.providerDeviceRepository()

        hadMacAddrLiveData = MediatorLiveData()

        coughSettingRespLiveData = GetCoughSettingRespLiveData(application)
        lightWayStatusRespLiveData = GetLightWayStatusRespLiveData(application)
        lightWayConfigRespLiveData = GetLightWayConfigRespLiveData(application)

        connectedUserRespLiveData = GetConnectedUserRespLiveData(application)

        syncHadMacAddrLiveData()
    }

    @JvmOverloads
    fun checkClientExists(deviceId: String? = activatedDeviceID): Boolean {
        return deviceId?.isNotEmpty() == true && CameraManager.getInstance().getClient(deviceId) != null
    }

    /**
     * A null or empty id is ignored silently, and the call goes through without first checking
     * that a client exists.
     */
    @JvmOverloads
    fun connectToCamera(
        deviceId: String? = activatedDeviceID
    ) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().connect(deviceId)
        }
    }

    /**
     * Same id rule as connectToCamera. disconnectAllCamera calls this for each non-PIP client.
     */
    @JvmOverloads
    fun disconnectCamera(
        deviceId: String? = activatedDeviceID
    ) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().disconnect(deviceId)
        }
    }

    /**
     * Uses the active id as it is at call time; the id is passed through without the empty check
     * the stream methods apply.
     */
    fun enableAudio() {
        CameraManager.getInstance().enableAudio(activatedDeviceID)
    }

    fun enableAudio(
        deviceId: String?
    ) {
        CameraManager.getInstance().enableAudio(deviceId)
    }

    /**
     * Same as getState(activatedDeviceID).
     */
    fun getState(): Int {
        return getState(activatedDeviceID)
    }

    /**
     * Returns CameraManager.STATE_NO_CAMERA when there is no client for the id, null and empty
     * included; otherwise returns the client's own state. The frame-info task compares this value
     * with 4.
     */
    fun getState(
        deviceId: String?
    ): Int {
        return if (!checkClientExists(deviceId)) {
            CameraManager.STATE_NO_CAMERA
        } else {
            CameraManager.getInstance().getClient(deviceId).state
        }
    }

    /**
     * Passes the active id, which may be null, straight to CameraManager.
     */
    fun isAngelDevice(): Boolean {
        return isAngelDevice(activatedDeviceID)
    }

    fun isAngelDevice(deviceId: String?): Boolean {
        return CameraManager.getInstance().isAngelDevice(deviceId)
    }

    /**
     * Same forwarding pattern as isAngelDevice.
     */
    fun isNotGen1Device(): Boolean {
        return isNotGen1Device(activatedDeviceID)
    }

    fun isNotGen1Device(deviceId: String?): Boolean {
        return CameraManager.getInstance().isNotGen1Device(deviceId)
    }

    /**
     * Same as setEnableAudio(activatedDeviceID).
     */
    fun setEnableAudio() {
        setEnableAudio(activatedDeviceID)
    }

    /**
     * Turns audio on or off according to PermissionUtils.showLivestreamAudioVisibility for that
     * device, so the audio state follows that check rather than a value from the caller.
     */
    fun setEnableAudio(
        deviceId: String?
    ) {
        CameraManager.getInstance().setAudioEnable(deviceId, PermissionUtils.showLivestreamAudioVisibility(deviceId))
    }

    /**
     * Forwards with the active id; the checks are in the two-argument form.
     */
    fun setRenderHandle(renderHandle: Int) {
        setRenderHandle(activatedDeviceID, renderHandle)
    }

    /**
     * Negative handles and empty ids are dropped. For example, setRenderHandle("cam", -1) does
     * nothing.
     */
    fun setRenderHandle(deviceId: String?, renderHandle: Int) {
        if (renderHandle >= 0 && deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().setRenderHandle(deviceId, renderHandle)
        }
    }

    /**
     * While checkFirmwareUpdating reports an update for the device, the start is skipped and only
     * logged. Empty ids are dropped before that check.
     */
    @JvmOverloads
    fun startLiveStream(deviceId: String? = activatedDeviceID) {
        if (deviceId?.isNotEmpty() == true) {
            if (checkFirmwareUpdating(deviceId)) {
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== firmware updating and skip to start livestream")
            } else {
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== start livestream")
                CameraManager.getInstance().startLiveStream(deviceId)
            }
        }
    }

    /**
     * Same as startPlayback(activatedDeviceID, ts).
     */
    fun startPlayback(ts: Long) {
        startPlayback(activatedDeviceID, ts)
    }

    fun startPlayback(deviceId: String?, ts: Long) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().startPlayback(deviceId, ts)
        }
    }

    /**
     * Names the file "record-<ms>.mp4" when CuboApplication.supportHwDecode() is true and
     * "record-<ms>-temp.mp4" otherwise; for example, at 123 ms with no hardware decode the name is
     * "record-123-temp.mp4". Returns the absolute path handed to CameraManager, or null when the
     * id is empty or getVideoPath returns null, and no recording starts in either case.
     * deleteTempFile can later remove such a path.
     */
    @JvmOverloads
    fun startRecord(
        deviceId: String? = activatedDeviceID
    ): String? {
        if (deviceId?.isNotEmpty() == true) {
            val videoFile = CBVideoUtil.getVideoPath(
                if (CuboApplication.supportHwDecode()) {
                    "record-${System.currentTimeMillis()}.mp4"
                } else {
                    "record-${System.currentTimeMillis()}-temp.mp4"
                }
            )
            if (videoFile != null) {
                CameraManager.getInstance().startRecord(deviceId, videoFile.absolutePath)
                return videoFile.absolutePath
            }
        }
        return null
    }

    /**
     * Same as startTalk(activatedDeviceID, callback).
     */
    fun startTalk(callback: Client.CameraStateCallbackV2) {
        startTalk(activatedDeviceID, callback)
    }

    /**
     * An empty id drops the call, and the callback is not invoked.
     */
    fun startTalk(deviceId: String?, callback: Client.CameraStateCallbackV2) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().startTalk(deviceId, callback)
        }
    }

    /**
     * Forwards with the active id and the given callback.
     */
    fun stopLiveStream(callback: Client.CameraStateCallback) {
        stopLiveStream(activatedDeviceID, callback)
    }

    /**
     * This variant always passes a null callback.
     */
    @JvmOverloads
    fun stopLiveStream(deviceId: String? = activatedDeviceID) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().stopLiveStream(deviceId, null)
        }
    }

    /**
     * An empty id drops the call, and the callback is not invoked.
     */
    fun stopLiveStream(deviceId: String?, callback: Client.CameraStateCallback) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().stopLiveStream(deviceId, callback)
        }
    }

    /**
     * Same empty-id rule as the other stream calls.
     */
    @JvmOverloads
    fun stopPlayback(deviceId: String? = activatedDeviceID) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().stopPlayback(deviceId)
        }
    }

    /**
     * Same as stopTalk(activatedDeviceID, callback).
     */
    fun stopTalk(callback: Client.CameraStateCallbackV2) {
        stopTalk(activatedDeviceID, callback)
    }

    /**
     * An empty id drops the call, and the callback is not invoked.
     */
    fun stopTalk(deviceId: String?, callback: Client.CameraStateCallbackV2) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().stopTalk(deviceId, callback)
        }
    }

    /**
     * Same as takeScreenshot(activatedDeviceID, filename).
     */
    fun takeScreenshot(filename: String?): Boolean {
        return takeScreenshot(activatedDeviceID, filename)
    }

    /**
     * True only when the id is non-empty and shotScreen returns 0. Any other return code, or an
     * empty id, gives false.
     */
    fun takeScreenshot(deviceId: String?, filename: String?): Boolean {
        return deviceId?.isNotEmpty() == true && CameraManager.getInstance().shotScreen(deviceId, filename) == 0
    }

    /**
     * Same as the four-argument form with an empty alert name, so nothing is appended.
     */
    fun updateDangerZoneName(context: Context, tv: TextView, name: String) {
        updateDangerZoneName(context, tv, name, "")
    }

    /**
     * Shows the localized default name when name equals BabyGateActivity.DEFAULT_ZONE_NAME,
     * otherwise the name itself. It then appends ", alertName" unless alertName is empty or name
     * equals the localized "off" string. For example, name "Crib" with alertName "Motion" shows
     * "Crib, Motion". The "off" check looks at the raw name, not at the text already shown.
     */
    fun updateDangerZoneName(context: Context, tv: TextView, name: String, alertName: String) {
        if (BabyGateActivity.DEFAULT_ZONE_NAME == name) {
            tv.text = context.getString(R.string.settings_danger_zone_default_name)
        } else {
            tv.text = name
        }

        if (name != context.getString(R.string.general_off) && alertName.isNotEmpty()) {
            tv.text = "${tv.text}, $alertName"
        }
    }

    /**
     * Null on either side, or different sizes, count as different. Otherwise items are compared by
     * position with isChange, so the same devices in a different order also count as different.
     */
    private fun isDeviceItemsDifferent(oriItems: List<DeviceItem>?, targetItems: List<DeviceItem>?): Boolean {
        if (oriItems == null || targetItems == null || oriItems.size != targetItems.size) {
            return true
        } else {
            for (i in oriItems.indices) {
                if (oriItems[i].isChange(targetItems[i])) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Acts only while the stored preference id is empty, and then picks the first item of the
     * list. For example, with an empty preference and a list [A, B], A is stored and posted as
     * active. A null or empty list changes nothing.
     */
    private fun setDefaultDeviceId(dbItems: List<DeviceItem>?) {
        if (CuboApplication.getInstance().preferenceDeviceId.isEmpty()) {
            if (dbItems.isNullOrEmpty()) {
                return
            }
            CuboApplication.getInstance().updatePreferenceDeviceId(dbItems[0].device_id)
            activeDeviceLiveData.postValue(dbItems[0].device_id)
        }
    }

    /**
     * Calls System.gc() every 15000 ms, starting 15000 ms after scheduling, until stopped.
     */
    private fun startPeriodForceGCTask() {
        stopPeriodForceGCTask()
        if (periodForceGCTaskTimer == null) {
            periodForceGCTaskTimer = Timer(true)
            periodForceGCTaskTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    System.gc()
                }
            }, 15000L, 15000L)
        }
    }

    /**
     * Every 4000 ms, checks each client's frame rate and posts a (device id, low) pair. For
     * example, a client at 2.5 fps, streaming for 10 s, with state 4, no sleep mode and no
     * firmware update is posted as (id, true). At 2.5 fps but only 3 s into the stream, it is
     * posted as false.
     */
    private fun startPeriodFrameInfoTask() {
        stopPeriodFrameInfoTask()
        if (periodFrameInfoTaskTimer == null) {
            periodFrameInfoTaskTimer = Timer(true)
            val task = object : TimerTask() {
                // The task's hash code tags every log line, so lines from an old and a new timer
                // task can be told apart after a restart.
                val code = super.hashCode()
                override fun run() {
                    LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "<$code> PeriodFrameInfoTask start [get frame info / ${LOW_FPS_TIMER_PERIOD_DEF / 1000} sec]")
                    // With no clients left the task cancels its own timer and returns, so
                    // startPeriodFrameInfoTask must be called again once clients exist.
                    val deviceIds = CameraManager.getInstance().clientIds
                    if (deviceIds.isEmpty()) {
                        stopPeriodFrameInfoTask()
                        return
                    }
                    for (deviceId in deviceIds) {
                        val client = CameraManager.getInstance().getClient(deviceId)
                        if (client != null) {
                            val fps = client.getFps(LOW_FPS_IGNORE_BEFORE_DEF)
                            // Low FPS only counts once the stream has run long enough and the device
                            // is connected, not in sleep mode and not updating firmware.
                            var lowFps = fps < LOW_FPS_DEF &&
                                    client.livestreamDuration >= LOW_FPS_IGNORE_BEFORE_DEF &&
                                    getState(deviceId) >= 4 &&
                                    !CameraManager.getInstance().isSleepModeEnabled(deviceId) &&
                                    !CameraManager.getInstance().checkFirmwareUpdating(deviceId)
                            if (client.livestreamDuration < LOW_FPS_IGNORE_BEFORE_DEF || getState(deviceId) < 4) {
                                lowFps = false
                            }
                            LogUtil.appDebug(
                                LogUtil.DebugTag.PERIOD,
                                "<${code}>  " + deviceId +
                                        " getFps(${LOW_FPS_IGNORE_BEFORE_DEF}):${fps}" +
                                        " state(${getState(deviceId)})" +
                                        " dur:${client.livestreamDuration}" +
                                        " sleepMode:${CameraManager.getInstance().isSleepModeEnabled(deviceId)}" +
                                        " fwUpdating:${CameraManager.getInstance().checkFirmwareUpdating(deviceId)}" +
                                        " isLowFps:$lowFps" +
                                        " taskSize:${client.activeTaskSize()}" +
                                        " "
                            )
                            // Setting LiveData.value must happen on the main thread, and run() is
                            // on the timer thread, so each post is moved to Dispatchers.Main.
                            // Posts may therefore arrive after the tick has moved on.
                            CoroutineScope(Dispatchers.Main).launch {
                                trackingFrameRate.value = Pair(deviceId, lowFps)
                            }
                        }
                    }
                }
            }
            // The first check runs 4000 ms after scheduling and then every 4000 ms.
            periodFrameInfoTaskTimer!!.schedule(
                task,
                LOW_FPS_TIMER_PERIOD_DEF,
                LOW_FPS_TIMER_PERIOD_DEF
            )
        }
    }

    /**
     * Every minute, if any client's role matches OTHERS or PARTNER, it reloads the devices once
     * and stops the loop. With no clients, the timer cancels itself.
     */
    private fun startPeriodUpdateDeviceInfoTask() {
        stopPeriodUpdateDeviceInfoTask()
        if (periodUpdateDeviceInfoTaskTimer == null) {
            periodUpdateDeviceInfoTaskTimer = Timer(true)
            periodUpdateDeviceInfoTaskTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "startPeriodUpdateDeviceInfoTask start [update device info only family member / 1 min]")
                    val deviceIds = CameraManager.getInstance().clientIds
                    if (deviceIds.isEmpty()) {
                        stopPeriodUpdateDeviceInfoTask()
                        return
                    }
                    for (deviceId in deviceIds) {
                        if (
                            CuboConstants.MemberRole.OTHERS.equalsRole(CameraManager.getInstance().getRole(deviceId)) ||
                            CuboConstants.MemberRole.PARTNER.equalsRole(CameraManager.getInstance().getRole(deviceId))
                        ) {
                            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodUpdateDeviceInfoTask, update device info to refresh user permission")
                            // Reading the devices property runs its getter: a reload from the
                            // database on the executor followed by syncCameraList. That is how
                            // this refresh pulls new permissions from the server.
                            devices
                            break
                        }
                    }
                }
            }, SYNC_TIME_INTERVAL.toLong(), SYNC_TIME_INTERVAL.toLong())
        }
    }

    /**
     * Does nothing when the timer is already null, so calling it twice is harmless.
     */
    private fun stopPeriodForceGCTask() {
        if (periodForceGCTaskTimer != null) {
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodForceGCTask stopped")
            periodForceGCTaskTimer!!.cancel()
            periodForceGCTaskTimer = null
        }
    }

    /**
     * Also called from inside the frame-info task itself when no clients remain.
     */
    private fun stopPeriodFrameInfoTask() {
        if (periodFrameInfoTaskTimer != null) {
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodFrameInfoTask stopped")
            periodFrameInfoTaskTimer!!.cancel()
            periodFrameInfoTaskTimer = null
        }
    }

    /**
     * Logs even when no timer is running; cancel on null is skipped by the ?. call.
     */
    private fun stopPeriodUpdateDeviceInfoTask() {
        LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodUpdateDeviceInfoTask stopped")
        periodUpdateDeviceInfoTaskTimer?.cancel()
        periodUpdateDeviceInfoTaskTimer = null
    }

    /**
     * Only logs the repository result; this class stores no heartbeat state from it.
     */
    private fun syncCameraHeartbeatState(deviceId: String) {
        deviceRepository.getDeviceState(deviceId, object : OnResultListener {
            override fun onSuccess(result: JSONObject?) {
                LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, deviceId, "camera heartbeat state=$result")
            }
        })
    }

    /**
     * The server reply is parsed on the executor in a fixed order: devices, then profiles, then
     * report settings. A missing "data" array throws before any write. A missing "profiles" array
     * throws after the devices are synced, which leaves report settings untouched. A null result,
     * or a shut-down executor, skips everything.
     */
    private fun syncCameraList() {
        deviceRepository.getDeviceList(object : OnResultListener {
            override fun onSuccess(result: JSONObject?) {
                if (result != null && !executorService.isShutdown) {
                    executorService.execute {
                        try {
                            val deviceList = result.getJSONArray("data")
                            syncDeviceList(deviceList)
                            val profileList = result.getJSONArray("profiles")
                            syncProfileList(profileList)
                            val reportSettingList = result.getJSONArray("report_settings")
                            syncReportSettingList(reportSettingList)
                        } catch (e: Exception) {
                            LogUtil.appError(LogUtil.DebugTag.CAMERA, "parse device list failed, message=${e.message}")
                        }
                    }
                }
            }
        })
    }

    /**
     * Parses every server entry with Gson and compares the result with the table by position. When
     * they differ, the rows are replaced and the clients are resynced. In both cases it then posts
     * the list, stamps the sync time, sets the checked flag and reports the server device count.
     * Any exception is logged and leaves the flag and timestamp unchanged.
     */
    private fun syncDeviceList(deviceList: JSONArray) {
        try {
            var dbItems = deviceDao.getDeviceList()
            val serverItems = ArrayList<DeviceItem>()
            val gson = Gson()
            for (i in 0 until deviceList.length()) {
                // Each element must be a JSON object; anything else throws ClassCastException,
                // which the catch below logs.
                val jsonObject = deviceList[i] as JSONObject
                val newDeviceItem = gson.fromJson(jsonObject.toString(), DeviceItem::class.java)
                serverItems.add(newDeviceItem)
            }

            if (isDeviceItemsDifferent(dbItems, serverItems)) {
                // All rows are replaced rather than merged, so a device missing from the server
                // reply disappears from the table.
                deviceDao.deleteAllDeviceItem()

                for (newDeviceItem in serverItems) {
                    deviceDao.insertDeviceItem(newDeviceItem)
                }
                // Re-reading the table lets the posted list and syncClients reflect what was
                // actually stored, not the parsed objects.
                dbItems = deviceDao.getDeviceList()
                CameraManager.getInstance().syncClients(dbItems)
                setDefaultDeviceId(dbItems)
            }

            deviceItemsLiveData.postValue(dbItems)

            updateDeviceSyncedTimestamp = System.currentTimeMillis()

            isDeviceListChecked.postValue(true)

            val properties = Track()
            properties.put("device_count", serverItems.size)
            TrackingManager.trackUserProperty(properties)
        } catch (e: Exception) {
            LogUtil.appError(LogUtil.DebugTag.CAMERA, "sync device list failed, message=${e.message}")
        }
    }

    /**
     * Both sources map a mat-control value of 1 to true and anything else to false, tagged with
     * the response's device id. Responses with a null or blank id, or from devices where
     * isNotGen1Device is false, post nothing. postValue is used, so the merged value arrives on
     * the main thread.
     */
    private fun syncHadMacAddrLiveData() {
        hadMacAddrLiveData.addSource(hWControlLiveData) {
            it.deviceId?.run {
                if (!isBlank()) {
                    if (CameraManager.getInstance().isNotGen1Device(this)) {
                        hadMacAddrLiveData.postValue(MatRegisteredObj(it.mat_ctrl == 1, this))
                    }
                }
            }
        }

        // This source may receive null; the explicit check skips it, and the hWControlLiveData
        // source above makes no such check.
        hadMacAddrLiveData.addSource(lightWayStatusRespLiveData) { resp: SMsgAVIoctrlGetLightWayStatusResp? ->
            if (resp != null) {
                resp.deviceId?.run {
                    if (!isBlank()) {
                        if (CameraManager.getInstance().isNotGen1Device(this)) {
                            hadMacAddrLiveData.postValue(MatRegisteredObj(resp.matCtrl == 1, this))
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty server array clears the whole profile table. Otherwise every server profile is
     * inserted, then each stored profile whose device_id matches no server entry is deleted. For
     * example, stored {A, B} with server {A} keeps A and deletes B. The server array is parsed
     * again for each stored row.
     */
    private fun syncProfileList(profileList: JSONArray) {
        try {
            LogUtil.appDebug(
                LogUtil.DebugTag.CAMERA,"get profile from server, size=${profileList.length()}")
            if (profileList.length() == 0) {
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA,"delete all profile list")
                profileDao.deleteAllProfileItem()
            } else {
                val gson = Gson()
                for (i in 0 until profileList.length()) {
                    val jsonObject = profileList[i] as JSONObject
                    val newProfileItem = gson.fromJson(jsonObject.toString(), ProfileItem::class.java)
                    newProfileItem?.run {
                        profileDao.insertProfileItem(newProfileItem)
                    }
                }

                val dbItems = profileDao.getProfileList()
                for (dbItem in dbItems) {
                    var matched = false
                    for (i in 0 until profileList.length()) {
                        val jsonObject = profileList[i] as JSONObject
                        val newProfileItem = gson.fromJson(jsonObject.toString(), ProfileItem::class.java)
                        if (dbItem.device_id == newProfileItem.device_id) {
                            matched = true
                            break
                        }
                    }

                    if (!matched) {
                        profileDao.deleteProfileItem(dbItem.device_id)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.appError(LogUtil.DebugTag.CAMERA, "sync profile list failed, message=${e.message}")
        }
    }

    /**
     * Same pattern as syncProfileList, with SleepReportManager kept in step with the table. An
     * empty array clears the table only if it has rows, but always clears SleepReportManager. Each
     * inserted item also updates the manager, and each stale row is removed from both. For
     * example, stored {A, B} with server {B} removes A from both.
     */
    private fun syncReportSettingList(reportSettingList: JSONArray) {
        try {
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA,"get report setting list from server, size=${reportSettingList.length()}")
            if (reportSettingList.length() == 0) {
                if (sleepSettingItemDao.getReportSettingList().isNotEmpty()) {
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERA,"delete all report setting list")
                    sleepSettingItemDao.deleteAllReportSettingItem()
                }
                SleepReportManager.getInstance().removeAllReportSetting()
            } else {
                val gson = Gson()
                for (i in 0 until reportSettingList.length()) {
                    val jsonObject = reportSettingList[i] as JSONObject
                    val newSleepSettingItem = gson.fromJson(jsonObject.toString(), SleepSettingItem::class.java)
                    newSleepSettingItem?.run {
                        sleepSettingItemDao.insertReportSettingItem(newSleepSettingItem)
                        SleepReportManager.getInstance().updateReportSetting(newSleepSettingItem)
                    }
                }

                val dbItems = sleepSettingItemDao.getReportSettingList()
                for (dbItem in dbItems) {
                    var matched = false
                    for (i in 0 until reportSettingList.length()) {
                        val jsonObject = reportSettingList[i] as JSONObject
                        val newSleepSettingItem = gson.fromJson(jsonObject.toString(), SleepSettingItem::class.java)
                        if (dbItem.getDeviceId() == newSleepSettingItem.getDeviceId()) {
                            matched = true
                            break
                        }
                    }

                    if (!matched) {
                        sleepSettingItemDao.deleteReportSettingItem(dbItem.getDeviceId())
                        SleepReportManager.getInstance().removeReportSetting(dbItem.getDeviceId())
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.appError(LogUtil.DebugTag.CAMERA, "sync report setting list failed, message=${e.message}")
        }
    }

    /**
     * Forwards the stream type unchanged; only empty ids are dropped.
     */
    fun changeGen1StreamType(deviceId: String?, type: Int) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().changeStreamType(deviceId, type)
        }
    }

    /**
     * Acts only when there is an active id, its stored pref exists and the stored resolution
     * differs from type. It sends the new stream type, saves it as the device resolution, and
     * posts the stream type CameraManager then reports. For a swallow device it also sends a
     * stream-control value: type 2 sends 0 and any other type sends 1.
     */
    fun changeGen2StreamType(type: Int) {
        CuboApplication.getInstance().run {
            activatedDeviceID?.let { deviceId ->
                getPref(deviceId)?.let { pref ->
                    // Prevent changing to the same resolution to send unnecessary commands.
                    if (pref.resolution != type) {
                        CameraManager.getInstance().apply {
                            changeStreamType(deviceId, type)
                            // this@run is the CuboApplication from the outer run, since inside
                            // apply this refers to CameraManager.
                            this@run.updateDeviceResolution(deviceId, type)
                            activeResolutionLiveData.postValue(getStreamType(deviceId))

                            if (isSwallowDevice(deviceId)) {
                                sendStreamControlSetCommand(deviceId, if (type == 2) {
                                    0
                                } else {
                                    1
                                }, null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Goes through getActiveDeviceLiveData, so the first read fills a null value from the stored
     * preference. Because writes are posted, it can still return the previous id just after
     * setActiveDeviceLiveData.
     */
    val activatedDeviceID: String?
        get() = getActiveDeviceLiveData().value

    fun checkAudioEnable(): Boolean {
        return CameraManager.getInstance().checkAudioEnable(activatedDeviceID)
    }

    fun checkBreathingMatSupported(deviceId: String?): Boolean {
        return CameraManager.getInstance().isSupportedBreathingMat(deviceId)
    }

    fun checkCoughSupported(deviceId: String?): Boolean {
        return CameraManager.getInstance().isSupportedCough(deviceId)
    }

    /**
     * Null and empty ids give false without asking CameraManager; startLiveStream relies on this
     * check.
     */
    fun checkFirmwareUpdating(deviceId: String?): Boolean {
        return if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().checkFirmwareUpdating(deviceId)
        } else {
            false
        }
    }

    fun checkFwUpdateSupported(deviceId: String?): Boolean {
        return CameraManager.getInstance().isSupportedFwUpdate(deviceId)
    }

    fun checkLullabySupported(deviceId: String?): Boolean {
        return CameraManager.getInstance().isSupportedLullaby(deviceId)
    }

    /**
     * Both arguments go straight to CameraManager, nulls included.
     */
    fun cleanCurrentLiveViewIfNeeded(deviceId: String?, liveView: TextureView?) {
        CameraManager.getInstance().cleanCurrentLiveViewIfNeeded(deviceId, liveView)
    }

    /**
     * Removes the client and profile from memory right away, then queues deletion of the device's
     * media, profile, service and report-setting rows. It also clears the preferred id and syncs
     * the list from the server. Device rows are left to that sync, which replaces them when the
     * list differs. The try only covers the synchronous part and the queueing; exceptions inside
     * the queued task are not caught here.
     */
    fun clearDeviceData(deviceId: String?) {
        if (deviceId?.isNotEmpty() == true) {
            try {
                CameraManager.getInstance().removeClient(deviceId)
                ProfileManager.getInstance().removeProfile(deviceId)
                executorService.execute {
                    mediaFileCheckerDao.deleteMediaFileChecker(deviceId)
                    mediaFileItemDao.deleteMediaFileItem(deviceId)
                    profileDao.deleteProfileItem(deviceId)
                    serviceItemDao.deleteAllServiceItem(deviceId)
                    sleepSettingItemDao.deleteReportSettingItem(deviceId)
                    // Clearing the preferred id lets setDefaultDeviceId pick the first device when
                    // the following sync writes a changed list.
                    CuboApplication.getInstance().updatePreferenceDeviceId("")
                    syncCameraList()
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERA,deviceId, "wipe device data successful")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.appError(LogUtil.DebugTag.CAMERA,deviceId, "wipe device data failed, message=${e.message}")
            }
        }
    }

    /**
     * A null path or a file that does not exist does nothing. A failed delete is only logged and
     * not reported to the caller.
     */
    fun deleteTempFile(recordingFilePath: String?) {
        if (recordingFilePath != null) {
            val recordTempFile = File(recordingFilePath)
            if (recordTempFile.exists()) {
                if (recordTempFile.delete()) {
                    Timber.d("delete record temp file successful")
                } else {
                    Timber.d("delete record temp file failed")
                }
            }
        }
    }

    /**
     * Devices for which PIPUtils.isPIPDevice is true are skipped, and every other client goes
     * through disconnectCamera.
     */
    fun disconnectAllCamera() {
        for (deviceId in CameraManager.getInstance().clientIds) {
            // PIP devices stay connected.
            if (!PIPUtils.isPIPDevice(deviceId)) {
                disconnectCamera(deviceId)
            }
        }
    }

    /**
     * Fills a null value from the preference with setValue, which LiveData allows only on the main
     * thread. An empty preference is stored as "" rather than left null.
     */
    fun getActiveDeviceLiveData(): ActiveDeviceIdLiveData {
        if (activeDeviceLiveData.value == null) {
            activeDeviceLiveData.value = CuboApplication.getInstance().preferenceDeviceId
        }
        return activeDeviceLiveData
    }

    /**
     * Queued on the shared executor, so heartbeat queries wait behind any pending sync work; after
     * shutdown the call is dropped.
     */
    fun getCameraHeartbeatState(deviceId: String) {
        if (executorService.isShutdown) return
        executorService.execute {
            syncCameraHeartbeatState(deviceId)
        }
    }

    /**
     * A property of type Unit whose getter does the work: reading it queues a table reload, syncs
     * clients, posts the list only if it changed, picks a default id and pushes the stored report
     * settings to SleepReportManager. It then starts syncCameraList from the calling thread. The
     * server result is later queued on the same executor, so it runs after this reload.
     */
    val devices: Unit
        get() {
            executorService.execute {
                val dbItems = deviceDao.getDeviceList()
                CameraManager.getInstance().syncClients(dbItems)

                if (isDeviceItemsDifferent(deviceItemsLiveData.value, dbItems)) {
                    deviceItemsLiveData.postValue(dbItems)
                }

                setDefaultDeviceId(dbItems)
                for (item in sleepSettingItemDao.getReportSettingList()) {
                    SleepReportManager.getInstance().updateReportSetting(item)
                }
            }
            syncCameraList()
        }

    /**
     * Uses the active id, which may be null.
     */
    fun getDeviceTag(): String {
        return CameraManager.getInstance().getDeviceTag(activatedDeviceID)
    }

    /**
     * A nullable response; a null result is passed through to the caller.
     */
    fun getHWControl(deviceId: String): SMsgAVIoctrlGetHWControlResp? {
        return CameraManager.getInstance().getHWControl(deviceId)
    }

    fun getLullabyAction(deviceId: String): SMsgAVIoctrlGetLullabyActionResp? {
        return CameraManager.getInstance().getLullabyAction(deviceId)
    }

    fun getLullabyVolDuration(deviceId: String): SMsgAVIoctrlGetLullabyVolDurationResp? {
        return CameraManager.getInstance().getLullabyVolDuration(deviceId)
    }

    /**
     * Checks the active device; nothing is cached here.
     */
    fun getMediaProfileSupported(): Boolean {
        return CameraManager.getInstance().isSupportMediaProfile(activatedDeviceID)
    }

    fun getNightLight(deviceId: String): SMsgAVIoctrlGetNightLightOnOffResp? {
        return CameraManager.getInstance().getNightLight(deviceId)
    }

    fun getP2pFrameInfoV2Supported(): Boolean {
        return CameraManager.getInstance().isSupportP2pFrameInfoV2(activatedDeviceID)
    }

    /**
     * Computed on every read for the current active id; nothing is cached.
     */
    val p2pStreamingSupported: Boolean
        get() = CameraManager.getInstance().isSupportP2pMultiStreaming(activatedDeviceID)

    /**
     * Each read calls getProfileItems() again and returns a fresh object, so observers should keep
     * the one they read.
     */
    val profileItemsLiveData: LiveData<List<ProfileItem>>
        get() = profileDao.getProfileItems()

    /**
     * The role for the active device, or null as CameraManager returns it.
     */
    fun getRole(): String? {
        return CameraManager.getInstance().getRole(activatedDeviceID)
    }

    fun getServiceDescCmdSupported(): Boolean {
        return CameraManager.getInstance().isSupportServiceDescCmd(activatedDeviceID)
    }

    /**
     * Computed on each read for the current active id.
     */
    val sleepModeEnabled: Boolean
        get() = CameraManager.getInstance().isSleepModeEnabled(activatedDeviceID)

    /**
     * Declared non-null, unlike the other getters, so a null from CameraManager would fail here.
     */
    fun getSleepSafetySettingResp(deviceId: String?): SMsgAVIoctrlGetSleepSafetySettingResp {
        return CameraManager.getInstance().getSleepSafetySetting(deviceId)
    }

    fun getSmartTempConfig(deviceId: String): SMsgAVIoctrlGetSmartTempConfigResp? {
        return CameraManager.getInstance().getSmartTempConfig(deviceId)
    }

    fun getSmartTempInfo(deviceId: String): SMsgAVIoctrlGetSmartTempInfoResp? {
        return CameraManager.getInstance().getSmartTempInfo(deviceId)
    }

    /**
     * Returns the same call as getSmartTempInfo.
     */
    fun getSmartTempInfoResp(deviceId: String): SMsgAVIoctrlGetSmartTempInfoResp? {
        return CameraManager.getInstance().getSmartTempInfo(deviceId)
    }

    fun getUpdateInfoResp(deviceId: String): SMsgAVIoctrlGetUpdateInfoResp? {
        return CameraManager.getInstance().getUpdateInfoResp(deviceId)
    }

    /**
     * Exposes the mediator as MutableLiveData, so callers can also post to it.
     */
    fun hadMacAddr(): MutableLiveData<MatRegisteredObj> {
        return hadMacAddrLiveData
    }

    /**
     * A null id never matches, even when no device is active.
     */
    fun isActivatedDevice(deviceId: String?): Boolean {
        return activatedDeviceID == deviceId && deviceId != null
    }

    /**
     * The flag set by syncDeviceList; it never goes back to false here.
     */
    fun isDeviceListChecked(): MutableLiveData<Boolean> {
        return isDeviceListChecked
    }

    fun manualDisconnect(deviceId: String? = activatedDeviceID) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().manualDisconnect(deviceId)
        }
    }

    /**
     * Empty ids are dropped; setActiveDeviceLiveData calls this for the device being left.
     */
    fun releaseRtspPlayer(deviceId: String?) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().releaseRtspPlayer(deviceId)
        }
    }

    /**
     * Clears the cached update info for every registered client id.
     */
    fun resetAllUpdateInfoResp() {
        for (deviceId in CameraManager.getInstance().clientIds) {
            resetUpdateInfoResp(deviceId)
        }
    }

    fun resetScaleFactor() {
        CameraManager.getInstance().resetScaleParams(activatedDeviceID)
    }

    /**
     * Empty ids are dropped before CameraManager is called.
     */
    fun resetUpdateInfoResp(deviceId: String?) {
        if (deviceId?.isNotEmpty() == true) {
            CameraManager.getInstance().clearUpdateInfo(deviceId)
        }
    }

    /**
     * The send methods below only forward a get command for the id. Replies arrive through
     * CameraManager, not as return values.
     */
    fun sendAutoCaptureSettingCmd(deviceId: String) {
        CameraManager.getInstance().sendAutoCaptureSettingGetCommand(deviceId)
    }

    fun sendBabyGate2Cmd(deviceId: String) {
        CameraManager.getInstance().sendBabyGate2GetCommand(deviceId)
    }

    fun sendBabyGateCmd(deviceId: String) {
        CameraManager.getInstance().sendBabyGateGetCommand(deviceId)
    }

    fun sendCoughSettingCmd(deviceId: String) {
        CameraManager.getInstance().sendCoughSettingGetCommand(deviceId)
    }

    fun sendCryDetectCmd(deviceId: String) {
        CameraManager.getInstance().sendCryDetectGetCommand(deviceId)
    }

    fun sendHwControlCmd(deviceId: String) {
        CameraManager.getInstance().sendHWControlGetCommand(deviceId)
    }

    fun sendHwPolicyCmd(deviceId: String) {
        CameraManager.getInstance().sendHWPolicyGetCommand(deviceId)
    }

    fun sendNightLightCmd(deviceId: String) {
        CameraManager.getInstance().sendNightLightGetCommand(deviceId)
    }

    fun sendSleepSafetySettingCmd(deviceId: String) {
        CameraManager.getInstance().sendSleepSafetySettingGetCommand(deviceId)
    }

    fun sendSleepSafetyStatusCmd(deviceId: String) {
        CameraManager.getInstance().sendSleepSafetyStatusGetCommand(deviceId)
    }

    fun sendStatusLightCmd(deviceId: String) {
        CameraManager.getInstance().sendStatusLightGetCommand(deviceId)
    }

    fun sendUpdateInfoCmd(deviceId: String) {
        CameraManager.getInstance().sendUpdateInfoGetCommand(deviceId)
    }

    fun sendWifiCmd(deviceId: String) {
        CameraManager.getInstance().sendWifiGetCommand(deviceId)
    }

    /**
     * Switching to a different id (compared ignoring case) first releases the RTSP player of the
     * previous device, unless that device is a PIP device. The new id is always stored in
     * preferences and posted, even when it has not changed.
     */
    fun setActiveDeviceLiveData(deviceId: String) {
        if (!activatedDeviceID.equals(deviceId, ignoreCase = true)) {
            activatedDeviceID?.run {
                if (!PIPUtils.isPIPDevice(this)) {
                    releaseRtspPlayer(this)
                }
            }
        }
        CuboApplication.getInstance().updatePreferenceDeviceId(deviceId)
        activeDeviceLiveData.postValue(deviceId)
    }

    /**
     * The device id may be null and is passed through unchecked.
     */
    fun setAudioOption(deviceId: String?, audioOption: AudioOption) {
        CameraManager.getInstance().setAudioOption(deviceId, audioOption)
    }

    /**
     * Skipped when the current value already has sleepModeOn set, whatever device that value
     * belongs to. Otherwise posts a new CameraSleepMode for this device with sleepModeOn true.
     */
    fun setPrivacyModeOn(deviceId: String) {
        if (sleepModeOnOffLiveData.value?.sleepModeOn == true) {
            return
        }
        val sleepModeOn = CameraSleepMode().apply {
            this.deviceId = deviceId
            this.sleepModeOn = true
        }
        sleepModeOnOffLiveData.postValue(sleepModeOn)
    }

    /**
     * Starts only this class's three timers; startPeriodTask also starts the camera and monitor
     * tasks.
     */
    fun startCameraViewModelPeriodTask() {
        startPeriodUpdateDeviceInfoTask()
        startPeriodFrameInfoTask()
        startPeriodForceGCTask()
    }

    /**
     * First run after 1000 ms, then every 30000 ms, queuing one heartbeat query per client. With
     * no clients the timer cancels itself and must be started again.
     */
    fun startPeriodCameraHeartbeatTask() {
        stopPeriodCameraHeartbeatTask()
        if (periodCameraHeartbeatTimber == null) {
            periodCameraHeartbeatTimber = Timer(true)
            periodCameraHeartbeatTimber!!.schedule(object : TimerTask() {
                override fun run() {
                    LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, "PeriodCameraHeartbeatTask started [check camera heartbeat from cloud updating / 30 secs]")
                    val deviceIds = CameraManager.getInstance().clientIds
                    if (deviceIds.isEmpty()) {
                        LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, "device not found")
                        stopPeriodCameraHeartbeatTask()
                        return
                    }
                    for (deviceId in deviceIds) {
                        getCameraHeartbeatState(deviceId)
                    }
                }
            }, 1000L, 30000L)
        }
    }

    /**
     * Starts the three view-model timers plus CameraManager's per-camera tasks and the
     * CameraMonitor.
     */
    fun startPeriodTask() {
        startPeriodUpdateDeviceInfoTask()
        startPeriodFrameInfoTask()
        startPeriodForceGCTask()
        CameraManager.getInstance().startAllCameraPeriodTask()
        CameraMonitor.getInstance().startMonitor()
    }

    /**
     * Stops only the three view-model timers; the heartbeat timer keeps running.
     */
    fun stopCameraViewModelPeriodTask() {
        stopPeriodUpdateDeviceInfoTask()
        stopPeriodFrameInfoTask()
        stopPeriodForceGCTask()
    }

    /**
     * Stops every timer before shutting the executor down. A heartbeat tick already running can
     * still reach getCameraHeartbeatState, which then sees isShutdown and drops the call.
     */
    override fun onCleared() {
        stopCameraViewModelPeriodTask()
        stopPeriodCameraHeartbeatTask()
        executorService.shutdown()
        super.onCleared()
    }

    /**
     * Logs even when nothing is running.
     */
    fun stopPeriodCameraHeartbeatTask() {
        LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, "PeriodCameraHeartbeatTask stopped")
        periodCameraHeartbeatTimber?.cancel()
        periodCameraHeartbeatTimber = null
    }

    /**
     * Mirrors startPeriodTask and leaves the heartbeat timer running.
     */
    fun stopPeriodTask() {
        stopPeriodUpdateDeviceInfoTask()
        stopPeriodFrameInfoTask()
        stopPeriodForceGCTask()
        CameraManager.getInstance().stopAllCameraPeriodTask()
        CameraMonitor.getInstance().stopMonitor()
    }

    /**
     * Any null argument does nothing. If the texture view is the one already bound to the device,
     * only the PIP target surface is switched. Otherwise the view becomes the PIP live view, but
     * only while the surface is valid.
     */
    fun switchPIPSurface(deviceId: String?, textureView: TextureView?, surface: Surface?) {
        if (deviceId != null && textureView != null && surface != null) {
            val manager = CameraManager.getInstance()
            if (manager.isSameTextureView(deviceId, textureView)) {
                manager.switchPIPTargetView(deviceId, surface)
            } else {
                if (surface.isValid) {
                    manager.setPIPCurrentLiveView(deviceId, textureView)
                }
            }
        }
    }

    /**
     * Same rules as switchPIPSurface for the main view: the same view switches the surface, and a
     * new view is set only when the surface is valid.
     */
    fun switchSurface(deviceId: String?, textureView: TextureView?, surface: Surface?) {
        if (deviceId != null && textureView != null && surface != null) {
            val manager = CameraManager.getInstance()
            if (manager.isSameTextureView(deviceId, textureView)) {
                manager.switchTargetView(deviceId, surface)
            } else {
                if (surface.isValid) {
                    manager.setCurrentLiveView(deviceId, textureView)
                }
            }
        }
    }

    /**
     * Does nothing, and never calls back, unless a client exists for the id. ConnectionHistoryResultListener
     * publishes the list and then calls the callback, on success and on failure.
     */
    fun syncCameraConnectionHistory(deviceId: String?, callback: OnFinishListener) {
        if (deviceId?.isNotEmpty() == true && checkClientExists(deviceId)) {
            // A fresh list for each call, handed to the listener to fill.
            val connectionHistory = ArrayList<ConnectionHistoryItem>()
            deviceRepository.getCameraConnectionHistory(
                deviceId,
                ConnectionHistoryResultListener(connectionHistory, this, callback, deviceId)
            )
        }
    }

    /**
     * The same object as the trackingFrameRate field, for callers that use the method form.
     */
    fun trackingFrameRate(): MutableLiveData<Pair<String, Boolean>> {
        return trackingFrameRate
    }

    /**
     * Without a client for the id, nothing is sent and the callback is never called.
     */
    fun unpair(deviceId: String?, callback: OnFinishListener?) {
        if (deviceId?.isNotEmpty() == true && checkClientExists(deviceId)) {
            deviceRepository.unpair(deviceId, callback)
        }
    }

    /**
     * Looks up the nickname off the main thread and only logs it; nothing is stored or posted.
     */
    fun updateNickName(deviceId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val nickName = getNickName(deviceId)
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "nickname updated: $nickName")
        }
    }

    /**
     * Later calls use the mock; listeners already handed to the old repository are unaffected.
     */
    fun useMockRepository() {
        deviceRepository = MockDeviceRepository()
    }

    /**
     * Scans every stored device. The last row with a matching device_id wins, and "" is returned
     * when none matches.
     */
    internal suspend fun getNickName(deviceId: String): String {
        return withContext(Dispatchers.IO) {
            var nickName = ""
            for (device in deviceDao.getDeviceList()) {
                if (device.device_id == deviceId) {
                    nickName = device.nickname
                }
            }
            nickName
        }
    }
}
