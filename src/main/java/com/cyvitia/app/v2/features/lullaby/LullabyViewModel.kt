/*
 * Manages a device's lullaby features. It sends schedule add, delete and list commands to the
 * camera through CameraManager and publishes the results through LiveData. When a hardware-control
 * response reports a higher update count, it downloads that device's JSON lullaby config. It also
 * syncs one lullaby item from the server into Room on a single background thread. The schedule
 * checks read the schedule response held by LullabyManager for the device, which
 * getLullabyScheduleList posts after a successful fetch. Each stored item or config is written to
 * Room first and then passed to LullabyManager.
 */
package com.cyvitia.app.v2.features.lullaby

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.CameraManager.SetCommandResultListener
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.livedata.GetLullabyActionRespLiveData
import com.cyvitia.app.livedata.GetLullabyVolDurationRespLiveData
import com.cyvitia.app.repository.provider.DeviceRepositoryImpl
import com.cyvitia.app.v2.db.LullabyConfigItemDB
import com.cyvitia.app.v2.db.LullabyItemDB
import com.cyvitia.app.v2.db.dao.LullabyConfigItemDao
import com.cyvitia.app.v2.db.dao.LullabyItemDao
import com.cyvitia.app.v2.features.lullaby.data.LullabyConfigItem
import com.cyvitia.app.v2.features.lullaby.data.LullabyItem
import com.cyvitia.app.v2.features.lullaby.utils.TimeUtil
import com.cyvitia.app.v2.repository.listener.OnResultListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyScheduleActionResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabySchedulesResp
import com.tutk.IOTC.messages.data.FileTransferResult
import com.tutk.IOTC.messages.data.SMsgLullabySchedule
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Executors
import java.nio.charset.StandardCharsets

class LullabyViewModel(application: Application, private val deviceRepository: DeviceRepositoryImpl) : ViewModel() {
    /**
     * Serializes the Room read and write done by syncLullabies off the caller's thread. It is shut
     * down in onCleared, so syncLullabies checks isShutdown before submitting work.
     */
    private val executorService = Executors.newSingleThreadExecutor()
    private val lullabyDao: LullabyItemDao = LullabyItemDB.get(application).lullabyItemDao()
    private val lullabyConfigDao: LullabyConfigItemDao = LullabyConfigItemDB.get(application).lullabyConfigItemDao()
    val lullabyActionRespLiveData = GetLullabyActionRespLiveData(application)
    val lullabyVolDurationRespLiveData = GetLullabyVolDurationRespLiveData(application)
    private val diamondLullabiesLiveData = MutableLiveData<LullabyConfigItem>()
    val lullabySchedulesLiveData = MutableLiveData<SMsgAVIoctrlGetLullabySchedulesResp>()
    val lullabyScheduleActionLiveData = MutableLiveData<SMsgAVIoctrlGetLullabyScheduleActionResp>()
    /**
     * Holds the latest parsed config for each device id and is written on each successful
     * download.
     */
    private val diamondLullabiesMap = mutableMapOf<String, LullabyConfigItem>()
    /**
     * Starting at -1 lets the first response, even one reporting 0, trigger a download. Each
     * device keeps its own counter in lullabyUpdateCounts.
     */
    private var lullabyUpdateCount = -1
    /**
     * Maps each device id to the highest lullaby_list_update seen; a missing key counts as -1.
     */
    private val lullabyUpdateCounts = mutableMapOf<String, Int>()

    fun getLullabiesLiveData(): LiveData<LullabyItem> = lullabyDao.getLullabiesLiveData()

    fun getLullabyConfigLiveData(): MutableLiveData<LullabyConfigItem> = diamondLullabiesLiveData


    /**
     * Scans forward from searchIndex and returns the first schedule that has a non-empty name and
     * no local-time flag. A null slot ends the scan with -1. Example: for [A local, B not local,
     * null, C not local], starting at 0 gives 1, and starting at 2 gives -1, so C is never
     * reached.
     */
    private fun getNeedFixLocalTimeScheduleIndex(schedules: Array<SMsgLullabySchedule?>, searchIndex : Int) : Int {
        var index = searchIndex
        while (index < schedules.size) {
            val schedule = schedules[index]?: return -1
            if (!schedule.isUseLocalTime && schedule.name.isNotEmpty()) {
                return index
            }
            index += 1
        }
        return -1
    }

    /**
     * Trims the name on the caller's own schedule object, then sends it with the ADD ordinal as
     * the action code. The listener gets 0 on success or the failure code.
     */
    fun addLullabySchedule(
        deviceId: String?,
        schedule: SMsgLullabySchedule,
        listener: (error: Int) -> Unit
    ) {
        val lullabySchedule = schedule
        lullabySchedule.name = lullabySchedule.name.trim()

        val action = LullabyManager.LullabyScheduleAction.ADD.ordinal

        CameraManager.getInstance().sendSetLullabyScheduleCmd(deviceId, lullabySchedule, action,
            object : SetCommandResultListener {
                override fun success() {
                    listener.invoke(0)
                }

                override fun failed(code: Int) {
                    listener.invoke(code)
                }
            })
    }

    /**
     * Converts schedules one at a time. Each successful send recurses with the next index, so
     * sends are chained and never overlap. A failed send ends the chain with no report.
     */
    fun checkLullabyScheduleLocalTime(deviceId : String, searchIndex: Int = 0) {
        val schedules = LullabyManager.Functions.getInstance().getLullabySchedules(deviceId)?: return
        val lullabySchedules = schedules.schedules?: return
        // find out schedule which not use local time
        val fixLocalTimeIndex = getNeedFixLocalTimeScheduleIndex(lullabySchedules, searchIndex)
        // Guards a searchIndex that starts past the end, and stops once no schedule is left to
        // convert.
        if (searchIndex >= schedules.schedules.size || fixLocalTimeIndex < 0) return
        val newSchedule = lullabySchedules[fixLocalTimeIndex]?: return
        // set local time flag
        newSchedule.nmDay = newSchedule.nmDay or 0x80
        // update local hour and minute
        newSchedule.nStartHour = TimeUtil.Functions.getLocalHour(newSchedule.nStartHour, newSchedule.nStartMinute)
        newSchedule.nStartMinute = TimeUtil.Functions.getLocalMinute(newSchedule.nStartMinute)

        val action = LullabyManager.LullabyScheduleAction.ADD.ordinal

        CameraManager.getInstance().sendSetLullabyScheduleCmd(deviceId, newSchedule, action,
            object : SetCommandResultListener {
                override fun success() {
                    // Starts the next search just past the schedule that was fixed, so converted
                    // entries are not revisited.
                    checkLullabyScheduleLocalTime(deviceId, fixLocalTimeIndex + 1)
                }

                override fun failed(code: Int) {
                }
            })
    }


    /**
     * Builds a new schedule with only the name set; its other fields keep their
     * SMsgLullabySchedule defaults. The listener gets 0 on success or the failure code.
     */
    fun deleteLullabySchedule(
        deviceId: String?,
        scheduleName: String,
        listener: (error: Int) -> Unit
    ) {
        val action = LullabyManager.LullabyScheduleAction.DELETE.ordinal
        val schedule = SMsgLullabySchedule()
        schedule.name = scheduleName

        CameraManager.getInstance().sendSetLullabyScheduleCmd(deviceId, schedule, action,
            object : SetCommandResultListener {
                override fun success() {
                    listener.invoke(0)
                }

                override fun failed(code: Int) {
                    listener.invoke(code)
                }
            })
    }
    
    /**
     * Returns silently if the device has no client. The outer catch only covers exceptions thrown
     * by the call that starts the download, not failures reported later through the callback.
     */
    fun downloadLullabyConfig(activeDeviceId : String) {
        val client = CameraManager.getInstance().getClient(activeDeviceId)?: return
        try {
            LogUtil.appDebug(LogUtil.DebugTag.LULLABY_CONFIG, client.deviceId, "start lullaby config downloading")
            client.downloadLullabyConfig(client.deviceId) {
                    deviceId: String,
                    type: Int,
                    errno: Int,
                    percent: Int,
                    extra: Bundle,
                ->
                if (client.deviceId == deviceId && errno == 0) {
                    // Only a callback for this client's device with errno 0 gets here; progress
                    // and error callbacks are ignored.
                    val result =
                        extra.getSerializable("arg_camera_download_result") as FileTransferResult?

                    if (result != null && result.result == LullabyManager.LullabyResult.SUCCESS.value && result.data.isNotEmpty()) {
                        LogUtil.appDebug(LogUtil.DebugTag.LULLABY_CONFIG, client.deviceId, "lullaby config downloaded")
                        try {
                            val lullabyConfigJsonStr = String(result.data, StandardCharsets.UTF_8)
                            // Decodes the whole payload as UTF-8 JSON. Gson can still return null,
                            // for example for a literal null, which the check below skips.
                            val lullabyConfig = Gson().fromJson(lullabyConfigJsonStr, LullabyConfigItem::class.java)
                            if (lullabyConfig != null) {
                                // Runs on whatever thread delivers the callback, not on
                                // executorService, so the Room insert happens there.
                                insertAndUpdateLullabyConfigItem(lullabyConfig)
                                // update lullaby config for use
                                LullabyManager.Functions.getInstance().addLullabyConfig(activeDeviceId, lullabyConfig)
                                diamondLullabiesMap[activeDeviceId] = lullabyConfig
                                // postValue is used because this callback need not run on the main
                                // thread.
                                diamondLullabiesLiveData.postValue(lullabyConfig)
                            }
                        } catch (e: JsonSyntaxException) {
                            LogUtil.appError(LogUtil.DebugTag.LULLABY_CONFIG, client.deviceId,
                                "parse lullaby config failed, message=" + e.message)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            LogUtil.appError(LogUtil.DebugTag.LULLABY_CONFIG, client.deviceId,
                "download lullaby config failed, message=" + exception.message)
        }
    }

    /**
     * On success, posts the response LullabyManager holds for the device if it is non-null. The
     * listener still gets 0 when there is nothing to post.
     */
    fun getLullabyScheduleList(
        deviceId: String,
        listener: (error: Int) -> Unit
    ) {
        CameraManager.getInstance().sendGetLullabySchedulesCmd(deviceId,
            object : SetCommandResultListener {
                override fun success() {
                    val schedules = LullabyManager.Functions.getInstance().getLullabySchedules(deviceId)
                    schedules?.let { lullabySchedulesLiveData.postValue(it) }
                    listener.invoke(0)
                }

                override fun failed(code: Int) {
                    listener.invoke(code)
                }
            })
    }

    /**
     * Runs on the caller's thread; the Room write comes before the LullabyManager update.
     */
    fun insertAndUpdateLullabyConfigItem(lullabyConfigItem: LullabyConfigItem) {
        lullabyConfigDao.insertLullabyConfigItem(lullabyConfigItem)
        LullabyManager.Functions.getInstance().updateLullabyConfigItem(lullabyConfigItem)
    }

    fun insertAndUpdateLullabyItem(lullabyItem: LullabyItem) {
        lullabyDao.insertLullabyItem(lullabyItem)
        LullabyManager.Functions.getInstance().updateLullabyItem(lullabyItem)
    }

    /**
     * The index counts only non-null entries, so excludeIndex is a position among non-null
     * schedules. For [null, A, B], excludeIndex 0 skips A. With -1 or lower, every schedule is
     * compared. Names must match exactly, including case.
     */
    fun isScheduleExist(deviceId: String, scheduleName: String, excludeIndex : Int): Boolean {
        val resp = LullabyManager.Functions.getInstance().getLullabySchedules(deviceId)
        if (resp != null && resp.schedules != null) {
            var index = -1
            for (schedule in resp.schedules) {
                if (schedule != null) {
                    index ++
                    if (excludeIndex > -1) {
                        if (excludeIndex != index && schedule.name == scheduleName) {
                            return true
                        }
                    } else {
                        if (schedule.name == scheduleName)
                            return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Downloads only when the new count is strictly greater than the stored one. For example, with
     * 3 stored, a response of 3 is ignored, while 4 is stored and triggers a download.
     * lullabyUpdateCount keeps the last accepted count from any device.
     */
    fun setLullabyUpdateCount(resp: SMsgAVIoctrlGetHWControlResp) {
        val newUpdateCount = resp.lullaby_list_update
        if (newUpdateCount > (lullabyUpdateCounts[resp.deviceId] ?: -1)) {
            lullabyUpdateCounts[resp.deviceId] = newUpdateCount
            lullabyUpdateCount = newUpdateCount
            downloadLullabyConfig(resp.deviceId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // shutdown lets an already queued sync task finish but rejects new ones.
        executorService.shutdown()
    }

    /**
     * Fetches one lullaby item from the server. Parsing, the stored-item read and the write run on
     * the executor, so the synchronous DAO read stays off the caller's thread.
     */
    fun syncLullabies() {
        deviceRepository.getLullabies(object : OnResultListener {
            override fun onSuccess(result: JSONObject?) {
                if (result != null && !executorService.isShutdown) {
                    executorService.execute {
                        try {
                            LogUtil.appDebug(LogUtil.DebugTag.CAMERA,
                                "get lullabies from server, result=$result")
                            val lullabyItem = Gson().fromJson(result.toString(), LullabyItem::class.java)
                            val itemDB = lullabyDao.lullabies
                            if (itemDB != null) {
                                // Replaces the stored item whenever modifiedTs differs in either
                                // direction, not only when the server copy is newer.
                                if (itemDB.modifiedTs != lullabyItem.modifiedTs)
                                    insertAndUpdateLullabyItem(lullabyItem)
                            } else
                                insertAndUpdateLullabyItem(lullabyItem)
                        } catch (exception: Exception) {
                            // Catches parse and database errors alike, so a bad server reply
                            // leaves the stored item unchanged.
                            LogUtil.appError(LogUtil.DebugTag.CAMERA,
                                "sync lullabies failed, message=" + exception.message)
                        }
                    }
                }
            }
        })
    }
}
