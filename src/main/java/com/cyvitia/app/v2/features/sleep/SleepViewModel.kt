/*
 * Keeps each device's sleep reports in a local database in step with the server, and serves them
 * to the UI as LiveData or one-shot lists. syncSleepItems asks the repository for changes since a
 * cursor, writes created, changed and deleted reports in one DAO call, and calls itself again
 * while the server reports more pages. Two pieces of state steer it: the shared `since` cursor,
 * and a per-device last-sync time that throttles repeat calls. Report settings follow a two-step
 * order: updateSleepSettingItem fills an in-memory item, then saveSleepSetting sends it. Feedback
 * posting and membership checks complete the view model.
 */
package com.cyvitia.app.v2.features.sleep

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.SleepReportManager
import com.cyvitia.app.database.SleepItemDB
import com.cyvitia.app.database.SleepSettingItemDB
import com.cyvitia.app.database.dao.SleepItemDao
import com.cyvitia.app.database.dao.SleepSettingItemDao
import com.cyvitia.app.feature.sleep.widget.SleepAwakeBar
import com.cyvitia.app.model.SleepSettingItem
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.SleepItem
import com.cyvitia.app.v2.repository.SleepRepository
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import com.cyvitia.app.v2.utils.DefaultHashMap
import com.cyvitia.app.v2.utils.ServiceUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The Application is used only to open the two local databases; every network call goes through
 * sleepRepository.
 */
class SleepViewModel(
    application: Application,
    private val sleepRepository: SleepRepository
) : ViewModel() {

    companion object {
        /**
         * Thirty seconds in milliseconds; syncSleepItems does nothing for a device whose last
         * successful sync is more recent than this.
         */
        private const val SYNC_TIME_INTERVAL = 30 * 1000
    }

    /**
     * Listeners are invoked inside withContext(Dispatchers.IO), so onFinish runs on a background
     * thread and must switch threads before touching views.
     */
    fun interface OnGetSleepItemsListener {
        fun onFinish(list: List<SleepItem>)
    }

    /**
     * On success, saveSleepSetting hands back the cached setting item that was sent.
     */
    interface OnSettingFinishListener {
        fun onFinish(sleepSettingItem: SleepSettingItem)
        fun onFailed(message: String)
    }

    private val sleepItemDao: SleepItemDao =
        SleepItemDB.get(application).sleepItemDao()
    private val sleepSettingItemDao: SleepSettingItemDao =
        SleepSettingItemDB.get(application).sleepSettingItemDao()

    private var selectedBarData: SleepAwakeBar? = null
    /**
     * Holds each device's last successful sync time in milliseconds; 0 means a sync is due, and
     * refreshSleepItems sets it to force one.
     */
    private var syncTimestamp: DefaultHashMap<String, Long> = DefaultHashMap(0L)
    /**
     * The getters return these live maps, so callers read and write per-device UI positions
     * directly.
     */
    private val selectedTabIndex: DefaultHashMap<String, Int> = DefaultHashMap(0)
    private val selectedWeekPageIndex: DefaultHashMap<String, Int> = DefaultHashMap(0)

    fun getSelectedBarData(): SleepAwakeBar? = selectedBarData
    fun setSelectedBarData(data: SleepAwakeBar?) { selectedBarData = data }
    fun getSelectedTabIndex(): DefaultHashMap<String, Int> = selectedTabIndex
    fun getSelectedWeekPageIndex(): DefaultHashMap<String, Int> = selectedWeekPageIndex
    /**
     * Written with postValue, so updateReportUI can be called from any thread; LiveData replays
     * the last pair to new observers.
     */
    private val _needUpdateUI = MutableLiveData<Pair<String, Boolean>>()
    val needUpdateUI = _needUpdateUI as LiveData<Pair<String, Boolean>>

    // Cache
    private var sleepSettingItem: SleepSettingItem? = SleepSettingItem()
    /**
     * Server cursor in seconds, a single field shared by every device, kept across the recursive
     * page loads of syncSleepItems and reset to 0 when a sync finishes or fails.
     */
    private var since: Long = 0
    /**
     * Ninety days in milliseconds (7,776,000,000); callers subtract it from now and divide by 1000
     * to get a cutoff in seconds.
     */
    private val tsLimitDays: Long = 90 * 24 * 60 * 60 * 1000L

    /**
     * Observers of this DAO LiveData see the rows that sync and refresh write.
     */
    fun getSleepItemsLiveData(deviceId: String): LiveData<List<SleepItem>> {
        return sleepItemDao.getAllSleepItems(deviceId)
    }

    fun getSleepSettingItemsLiveData(): LiveData<List<SleepSettingItem>> {
        return sleepSettingItemDao.getReportSettingsLiveData()
    }

    /**
     * One-shot read; the list is delivered on the IO thread.
     */
    fun getSleepItems(deviceId: String, listener: OnGetSleepItemsListener?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = sleepItemDao.getSleepItems(deviceId)
                listener?.onFinish(list)
            }
        }
    }

    fun getLast7DaysSleepItems(
        deviceId: String,
        fromTimestamp: Long,
        listener: OnGetSleepItemsListener?
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = sleepItemDao.getLast7DaySleepItems(deviceId, fromTimestamp)
                listener?.onFinish(list)
            }
        }
    }

    /**
     * Throttle example: last sync at 100,000 ms and now 125,000 ms gives 25,000, which is not
     * above 30,000, so nothing runs and the listener is never called.
     */
    fun syncSleepItems(deviceId: String, listener: OnFinishListener?) {
        if (syncTimestamp[deviceId] == 0L || System.currentTimeMillis() - syncTimestamp[deviceId]!! > SYNC_TIME_INTERVAL) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Get latest sleep item
                    sleepItemDao.latestItem(deviceId)?.let { item ->
                        val tsLimit = (System.currentTimeMillis() - tsLimitDays) / 1000
                        // The cursor is the newer of the latest stored item and the 90-day cutoff.
                        // Example: now 10,000,000,000 ms gives a cutoff of 2,224,000; an item at
                        // 2,000,000 yields since = 2,224,000. With no stored item, since keeps its
                        // current value.
                        since = if (item.timestamp >= tsLimit) item.timestamp else tsLimit
                    }

                    // checkDbOldItems is called after this call returns, whether the request
                    // failed or succeeded.
                    sleepRepository.getSleepReports(
                        deviceId,
                        since,
                        object : OnRepositoryResultListener {
                            // Clearing the cursor makes the next sync derive it again from the
                            // database.
                            override fun onFailed(message: String) {
                                since = 0L
                                listener?.onFailed(message)
                            }

                            // Parses three optional arrays: "data" for created reports, "deleted"
                            // for report ids and "changed" for updated reports. A missing key
                            // leaves its list empty.
                            override fun onResult(result: JSONObject) {
                                val gson = Gson() // Create GSON instance for conversion
                                // created items
                                val createdItems = ArrayList<SleepItem>()
                                var hasMore = false
                                if (result.has("data")) {
                                    try {
                                        val createdSleepReports = result.getJSONArray("data")
                                        for (i in 0 until createdSleepReports.length()) {
                                            try {
                                                createdItems.add(
                                                    gson.fromJson(
                                                        createdSleepReports.get(i).toString(),
                                                        SleepItem::class.java
                                                    )
                                                )
                                            } catch (e: Exception) {
                                                // A malformed created report is logged and skipped;
                                                // the rest of the array is still parsed.
                                                e.printStackTrace()
                                                LogUtil.appError(
                                                    LogUtil.DebugTag.API,
                                                    "parse created sleep reports failed, message=${e.message}"
                                                )
                                            }
                                        }
                                        // A missing "hasMore" means no further page, and so does a
                                        // missing "data" key.
                                        hasMore = if (result.opt("hasMore") != null) result.getBoolean("hasMore") else false
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        hasMore = false
                                    }
                                }

                                // deleted items
                                val deletedItemIds = ArrayList<String>()
                                if (result.has("deleted")) {
                                    try {
                                        val deletedDays = result.getJSONArray("deleted")
                                        for (i in 0 until deletedDays.length()) {
                                            // Deleted entries are read as plain id strings.
                                            deletedItemIds.add(deletedDays.getString(i))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        LogUtil.appError(
                                            LogUtil.DebugTag.API,
                                            "parse deleted sleep reports failed, message=${e.message}"
                                        )
                                    }
                                }

                                // updated items
                                val updatedItems = ArrayList<SleepItem>()
                                // A single bad entry here ends parsing of the whole "changed"
                                // array; entries parsed before it are kept.
                                if (result.has("changed")) {
                                    try {
                                        val updatedSleepReports =
                                            result.getJSONArray("changed")
                                        for (i in 0 until updatedSleepReports.length()) {
                                            updatedItems.add(
                                                gson.fromJson(
                                                    updatedSleepReports.get(i).toString(),
                                                    SleepItem::class.java
                                                )
                                            )
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        LogUtil.appError(
                                            LogUtil.DebugTag.API,
                                            "parse updated sleep reports failed, message=${e.message}"
                                        )
                                    }
                                }

                                // Save created, deleted, updated items to device DB
                                if (createdItems.size > 0 || updatedItems.size > 0 || deletedItemIds.size > 0) {
                                    // All three lists go to the DAO in one call, and only when at
                                    // least one of them is non-empty.
                                    sleepItemDao.insertUpdateDeleteAndGetCount(
                                        deviceId,
                                        createdItems,
                                        updatedItems,
                                        deletedItemIds
                                    )
                                    // More pages are fetched only when this page had changes; an
                                    // empty page ends the sync even if hasMore is true.
                                    if (hasMore) {
                                        // Load more created sleep report.
                                        LogUtil.appDebug(
                                            LogUtil.DebugTag.API,
                                            "*** load more sleep reports ***"
                                        )
                                        // If the cursor is still 0, it is bounded to the 90-day
                                        // cutoff; the latest-item step of the next call overrides
                                        // it once the database holds an item.
                                        if (since == 0L)
                                            since = (System.currentTimeMillis() - tsLimitDays) / 1000
                                        // The recursive call passes the throttle, because
                                        // syncTimestamp has not changed during paging. It also
                                        // keeps the same listener, so onSuccess fires once, after
                                        // the last page.
                                        return syncSleepItems(deviceId, listener)
                                    }
                                }
                                // Reached when there were no changes or no further pages. Stamping
                                // the time after onSuccess starts the 30-second throttle window.
                                since = 0L
                                listener?.onSuccess()
                                // Update last sync time
                                syncTimestamp[deviceId] = System.currentTimeMillis()
                            }
                        })
                    checkDbOldItems(deviceId)
                }
            }
        }
    }

    /**
     * Deletes stored items older than the 90-day cutoff in seconds, but never the item at the last
     * index of the DAO's list. Example: three items all below the cutoff lose the first two and
     * keep the third. When nothing is old, an empty list is passed.
     */
    private fun checkDbOldItems(deviceId: String) {
        val limit = (System.currentTimeMillis() - tsLimitDays) / 1000
        val sleepItems = sleepItemDao.getSleepItems(deviceId)
        val oldItems = ArrayList<SleepItem>()
        for ((i, item) in sleepItems.withIndex()) {
            if (item.timestamp < limit && i != sleepItems.lastIndex) {
                oldItems.add(item)
            }
        }
        sleepItemDao.deleteTargetSleepItems(oldItems)
    }

    /**
     * No listener is passed, so callers learn of completion only through the items LiveData.
     */
    fun refreshSleepItems(deviceId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Local items are cleared before the resync. The throttle timestamp is cleared
                // too, so the resync always runs.
                sleepItemDao.deleteSleepItems(deviceId)
                syncTimestamp[deviceId] = 0L
                // syncSleepItems launches its own coroutine, so this returns before the server
                // request completes.
                syncSleepItems(deviceId, null)
            }
        }
    }

    /**
     * The fetched setting is handed to SleepReportManager; neither the local cache field nor the
     * settings DAO is written here.
     */
    fun syncSleepSettingItem(deviceId: String, listener: OnFinishListener?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sleepRepository.getReportSetting(deviceId, object : OnRepositoryResultListener {
                    override fun onFailed(message: String) {
                        listener?.onFailed(message)
                    }

                    override fun onResult(result: JSONObject) {
                        if (result.has("data")) {
                            try {
                                val item = Gson().fromJson(
                                    result.getJSONObject("data").toString(),
                                    SleepSettingItem::class.java
                                )
                                // Save sleep setting
                                SleepReportManager.getInstance().updateReportSetting(item)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // onSuccess is called even when "data" is absent or fails to parse,
                        // because the parse exception is swallowed.
                        listener?.onSuccess()
                    }
                })
            }
        }
    }

    fun updateReportUI(deviceId: String){
        _needUpdateUI.postValue(Pair(deviceId, true))
    }

    /**
     * Loads the stored item first, posts the feedback, then mirrors it locally on success. Type 1
     * sets feedback, type 2 sets daytimeFeedback, and any other type updates only feedbackType and
     * feedbackReason. Values are stored as strings.
     */
    fun sendSleepReportFeedback(
        reportId: String,
        value: Int,
        type: Int,
        message: String,
        listener: OnFinishListener?
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                val sleepItem = sleepItemDao.getSleepItem(reportId)
                sleepRepository.postReportFeedback(reportId, value, type, message, object : OnFinishListener {
                        override fun onSuccess() {
                            // The local write runs in its own coroutine, so listener.onSuccess
                            // below does not wait for the database update.
                            viewModelScope.launch {
                                withContext(Dispatchers.IO) {
                                    when (type) {
                                        1 -> {
                                            sleepItem.feedback = value.toString()
                                        }
                                        2 -> {
                                            sleepItem.daytimeFeedback = value.toString()
                                        }
                                    }
                                    sleepItem.feedbackType = type.toString()
                                    sleepItem.feedbackReason = message
                                    sleepItemDao.updateSleepItem(sleepItem)
                                }
                            }

                            listener?.onSuccess()
                        }

                        override fun onFailed(message: String) {
                            listener?.onFailed(message)
                        }
                    }
                )

            }
        }
    }

    /**
     * Edits only the in-memory setting; nothing is stored or sent until saveSleepSetting runs. The
     * values pass through unchecked.
     */
    fun updateSleepSettingItem(bedtime: String, wakeup: String, timezone: String) {
        sleepSettingItem?.let {
            it.sleepTime = bedtime
            it.wakeupTime = wakeup
            it.timezone = timezone
        }
    }

    /**
     * Stamps deviceId on the cached setting and sends it. The local settings DAO is only read
     * here, to choose between update and create.
     */
    fun saveSleepSetting(deviceId: String, listener: OnSettingFinishListener?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                sleepSettingItem?.let {
                    it.deviceId = deviceId
                    // A stored setting for the device means the server copy is updated with
                    // putReportSetting; none means it is created with postReportSetting.
                    if (sleepSettingItemDao.getSettingItem(deviceId) != null) { //update
                        sleepRepository.putReportSetting(
                            it.deviceId,
                            it.sleepTime,
                            it.wakeupTime,
                            it.timezone,
                            object : OnFinishListener {
                                override fun onSuccess() {
                                    listener?.onFinish(sleepSettingItem!!)
                                }

                                override fun onFailed(message: String) {
                                    listener?.onFailed(message)
                                }
                            }
                        )
                    } else { //insert
                        sleepRepository.postReportSetting(
                            it.deviceId,
                            it.sleepTime,
                            it.wakeupTime,
                            it.timezone,
                            object : OnFinishListener {
                                override fun onSuccess() {
                                    listener?.onFinish(sleepSettingItem!!)
                                }

                                override fun onFailed(message: String) {
                                    listener?.onFailed(message)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Scans the device-service map stored in preferences; it returns MemberStatus.NULL when the
     * preference or its map is missing, or no key equals deviceId.
     */
    fun getMemberStatus(context: Context, deviceId: String): MemberStatus {
        var status = MemberStatus.NULL
        CBSharedPreference.getDeviceServiceFromPref(context)?.let {
            it.map?.forEach { (key, value) ->
                if (key == deviceId)
                    status = value
            }
        }
        return status
    }

    /**
     * True only when the status from ServiceUtils is ULTIMATE or ULTIMATE_FOR_TRIAL and the camera
     * permission enables sleep reports. A missing permission, or a null ServiceUtils instance,
     * yields false.
     */
    fun isOtherFamilyShowUltimateReport(deviceId: String): Boolean {
        val sleepReportEnabled =
            CameraManager.getInstance().getPermission(deviceId)?.sleepReports ?: false
        val status = ServiceUtils.getInstance()?.getMemberStatus(deviceId)
        return if ((status == MemberStatus.ULTIMATE_FOR_TRIAL || status == MemberStatus.ULTIMATE) && sleepReportEnabled)
            true
        else false
    }

}
