/*
 * Computes and manages baby-height results for growth-tracking posts. It runs the object-detection
 * processor over each photo asset of a post, uploads one height result per post, flags a sudden
 * height jump with a banner, and routes calibration taps either to the growth-tracking FAQ article
 * or to the measurement settings page. It also saves an annotated height image and reads or writes
 * the camera's detection zone. UI events go out through the `state` LiveData and are posted from
 * IO coroutines. Detection-zone progress goes out through `detectionZoneState`. The click handlers
 * store `validItem`, `inValidItem` and `bannerItem`, and the formatting getters and tracking
 * helpers read those fields later. A server sync fills `nonCalculatedGrowthPostIds`, and a
 * non-empty list posts `GetNonCalculatedPostItems`.
 */
package com.cyvitia.app.v2.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloud.vellafen.cubo.camera.util.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.ProfileManager
import com.cyvitia.app.model.MemoryAsset
import com.cyvitia.app.model.MemoryAssetGrowthHeight
import com.cyvitia.app.model.MemoryItem
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CBPhotoUtil
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.growth.MeasurementType
import com.cyvitia.app.v2.model.GrowthTrackingHeightItem
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.DateTimeFormatterUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.extension.GrowthTrackingOverlayTransformation
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.app.v2.utils.helper.DeviceDataHelper
import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity
import com.cyvitia.objectdetection.api.ObjectDetectionEntry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneV2Resp
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneV2Req
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

/**
 * Holds one coroutine scope, used for the AI, UI and upload work. It also holds one single-thread
 * executor, used only for the server sync so that sync runs never overlap.
 */
class GrowthTrackingViewModel : ViewModel() {

    /**
     * Used in Glide cache signatures, so bitmaps loaded for AI and for download are cached apart
     * from each other. For a download, the signature string also includes the unit and the item
     * id.
     */
    enum class GrowthSignature(val value: String) {
        POPUP_POST("popup_post"),
        DOWNLOAD("download"),
        AI("ai"),
    }

    /**
     * One-shot UI events. LiveData keeps only the latest value, so posting twice quickly can hide
     * the first event.
     */
    sealed class GrowthTrackingState {
        data object Idle : GrowthTrackingState()
        data object ShowGrowthTrackingAbnormalBanner : GrowthTrackingState()
        data object DismissGrowthTrackingAbnormalBanner : GrowthTrackingState()
        data object GetNonCalculatedPostItems : GrowthTrackingState()
        data object ShowSafetyRoiMeasurementSettingPage : GrowthTrackingState()
        data object ShowGrowthTrackingPostDialog : GrowthTrackingState()
        data object ShowSaveImageSuccess : GrowthTrackingState()
        data object ShowSaveImageFailed : GrowthTrackingState()
    }
    /**
     * Starts as Idle so that a new observer gets a harmless first value.
     */
    private val _state = MutableLiveData<GrowthTrackingState>(GrowthTrackingState.Idle)

    /**
     * Every post to this LiveData uses postValue from a background dispatcher, so observers
     * receive it later on the main thread.
     */
    val state: MutableLiveData<GrowthTrackingState>
        get() = _state

    /**
     * States of a detection-zone read or write. Loading covers the wait for the camera, and
     * GetBabyDetectionZone carries the zone that was read.
     */
    sealed class DataFlowState {
        object Idle : DataFlowState()
        object Loading : DataFlowState()
        data class GetBabyDetectionZone(val detectionZoneEntity: DetectionZoneEntity) : DataFlowState()
        object SetupSuccess : DataFlowState()
        data class SetupFailure(val errorMsg: String) : DataFlowState()
    }

    /**
     * StateFlow drops a value equal to the current one. This is why
     * sendBabyDetectionZoneSetCommand resets to Idle first: it lets a second SetupSuccess be
     * emitted.
     */
    private val _detectionZoneState = MutableStateFlow<DataFlowState>(DataFlowState.Idle)
    val detectionZoneState: StateFlow<DataFlowState> = _detectionZoneState

    /**
     * The constructor's code is not stored as a property, so callers tell outcomes apart by
     * constant. The extra number lives in `value`, which sits on the shared enum constant and
     * keeps its last setting until it is set again.
     */
    enum class GTDebugType(code: Int) {
        VALID(1),
        INVALID(0),
        NOT_TYPE_PHOTO(-1),
        MEASUREMENT_IS_ZERO(-2),
        DETECTION_ZONE_WIDTH_IS_ZERO(-3),
        MEMORY_ITEM_NOT_FOUND(-4),
        DEVICE_ID_NULL(-5),
        IMAGE_NULL(-6),
        EXCEPTION(-99);

        var value = 0
            /**
             * Sets the number and returns the same constant for chaining. For example,
             * VALID.value(52) returns VALID with value 52.
             */
            fun value(value: Int) : GTDebugType {
                this@GTDebugType.value = value
                return this@GTDebugType
            }
    }

    /**
     * Guards calculateBabyHeight so that a second call returns at once while a batch is still
     * running.
     */
    private var isAiRunning: Boolean = false
    /**
     * Set by onClickValidPost. It is the item read by the save, overlay and formatting getters
     * further down.
     */
    private var validItem: MemoryItem? = null
    /**
     * Set by onClickInValidPost and read when tracking a calibrate click with the source "Memory".
     */
    private var inValidItem: MemoryItem? = null
    /**
     * Set when the abnormal banner is shown, and read when tracking a calibrate click with the
     * source "HeightBanner".
     */
    internal var bannerItem: MemoryItem? = null
    /**
     * Filled from the server by syncNonCalculatedGrowthPostIds, which replaces the whole list.
     * Entries are removed one by one as calculateBabyHeight processes the matching posts.
     */
    var nonCalculatedGrowthPostIds = ArrayList<String>()
    /**
     * Empty until onClickCalibrateAi stores the device the user chose to calibrate.
     */
    var calibrateAiDeviceId = INVALID

    /**
     * A single thread, so sync requests queue one behind another. onCleared shuts it down.
     */
    private var executorService: ExecutorService? = Executors.newSingleThreadExecutor()
    /**
     * 0 means there has been no successful sync yet. Otherwise it holds the wall-clock millis of
     * the last server result that was handled.
     */
    internal var syncTimestamp: Long = 0L

    companion object {
        /**
         * An empty string means "no result" for an AI output and "no device" for
         * calibrateAiDeviceId.
         */
        const val INVALID = ""
        /**
         * 30 000 ms. It is both the minimum gap between syncs and the longest time a sync waits
         * for its callback.
         */
        const val SYNC_TIME_INTERVAL = 30 * 1000 // 30 seconds in milliseconds
    }

    /**
     * Queues Idle once more. postValue delivers it asynchronously on the main thread.
     */
    init {
        _state.postValue(GrowthTrackingState.Idle)
    }

    /**
     * shutdown accepts no new sync tasks but lets a running one finish, including its wait of up
     * to 30 s for the callback.
     */
    override fun onCleared() {
        executorService?.shutdown()
        super.onCleared()
    }

    /**
     * Works through the posts in order. For each post whose device needs AI processing, it loads
     * every photo asset synchronously, runs detection, and tracks each outcome. The first valid
     * asset is uploaded, and the loop then moves to the next post. If no asset is valid, an empty
     * result is uploaded, which gives height 0. Either way, each processed post gets one upload.
     * The processor is released once, after the whole batch.
     */
    fun calculateBabyHeight(nonCalculatedGrowthMemoryItems: List<MemoryItem>) {
        if (isAiRunning) return
        isAiRunning = true

        viewModelScope.launch(Dispatchers.IO) {

            // A missing processor is only recorded, not treated as fatal. processAiDetection then
            // falls back to an invalid pair, so every post in the batch is uploaded with height 0.
            if (ObjectDetectionEntry.processor == null) {
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException("[GrowthTracking] ObjectDetection processor is null at calculateBabyHeight start")
                )
            }

            try {
                // The label lets a valid asset end work on the whole post, not just on the current
                // asset.
                postItems@ for (postItem in nonCalculatedGrowthMemoryItems) {
                    val assets = postItem.assetsList ?: emptyList()
                    val cameraManager = CameraManager.getInstance()
                    // Posts from devices that do not need AI are skipped entirely, and their ids
                    // stay in nonCalculatedGrowthPostIds.
                    if (cameraManager.isNeedToProcessAi(postItem.deviceId)) {
                        // The id is removed before any asset is tried, so a failed post is not
                        // listed again locally until the next server sync.
                        nonCalculatedGrowthPostIds.remove(postItem.id)
                        for (assetItem in assets) {
                            try {
                                if (assetItem.type == "photo") {
                                    // submit().get() blocks until the bitmap is decoded, which is
                                    // why the batch runs on Dispatchers.IO.
                                    val image =
                                        Glide.with(CuboApplication.getInstance())
                                            .asBitmap()
                                            .load(assetItem.path)
                                            .signature(
                                                ObjectKey(
                                                    GrowthSignature.AI
                                                )
                                            )
                                            .submit()
                                            .get()

                                    val isGen3Device =
                                        cameraManager.isGen3Device(postItem.deviceId)
                                    val measurement: Int =
                                        cameraManager.getMeasurement(postItem.deviceId)
                                    val detectionPointList =
                                        cameraManager.getDetectionZonePosition(postItem.deviceId)

                                    // calculate the growth tracking height - result is "" if invalid
                                    val returnStrings =
                                        processAiDetection(
                                            isGen3Device = isGen3Device,
                                            measurement = measurement,
                                            detectionZonePoints = detectionPointList,
                                            bitmap = image
                                        )
                                    // Index 0 is the height JSON, or an empty string when invalid.
                                    // Index 1 is diagnostic text sent only to tracking.
                                    val result = returnStrings[0]
                                    val debugData = returnStrings[1]
                                    val isValid = result != INVALID
                                    // Every photo asset is tracked, valid or not, together with
                                    // the detection zone and measurement in use at that moment.
                                    trackGrowthTrackingAiResult(
                                        result = if (isValid) "valid" else "inValid",
                                        memoryItem = postItem,
                                        asset = assetItem,
                                        debugData = debugData
                                    )
                                    if (isValid) {
                                        convertAiResultAndUpload(result, postItem.id, assetItem.path)
                                        // Skips the empty upload that follows the asset loop, so a
                                        // valid post is not then overwritten with height 0.
                                        continue@postItems
                                    }
                                }
                            } catch (e: Exception) {
                                // A failure on one asset, such as an image-load error, is
                                // recorded, and the loop goes on to the post's next asset.
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                        // Even if aiResult is invalid, send data to server.
                        convertAiResultAndUpload("", postItem.id, "")
                    }
                }
                // Frees the processor once per batch. A processor call inside the loop would make
                // every following asset pay for setup again.
                releaseAiLib()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Cleared outside the try, so a batch that fails still allows later calls to run.
            isAiRunning = false
        }
    }

    /**
     * Wraps the detection processor. When the processor is null or throws, the method returns two
     * INVALID strings, so the [0] and [1] lookups in its callers have entries to read on that
     * path.
     */
    private fun processAiDetection(
        isGen3Device: Boolean = false,
        measurement: Int,
        detectionZonePoints: List<PointF>,
        bitmap: Bitmap
    ): ArrayList<String> {
        val returnStrings = ArrayList<String>()

        try {
            returnStrings.addAll(
                ObjectDetectionEntry.processor?.process(
                    isGen3Device = isGen3Device,
                    measurement = measurement,
                    detectionZonePoints = detectionZonePoints,
                    bitmap = bitmap
                ) ?: listOf(INVALID, INVALID)
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            returnStrings.addAll(listOf(INVALID, INVALID))
        }

        return returnStrings
    }

    /**
     * Parses the result JSON into GrowthTrackingHeightItem with Gson. An empty result becomes
     * "{}", so every field keeps its default, and height is then forced to 0. On a valid result,
     * the image URL is set to the asset path that produced it. Parse failures are recorded
     * together with the post id, and nothing is uploaded for that post.
     */
    private fun convertAiResultAndUpload(result: String, autoPostId: String, autoPostUrl: String) {
        try {
            val isValid = result.isNotEmpty()
            val resultData: String = if (isValid) result else "{}"

            val growthTrackingHeightData: GrowthTrackingHeightItem = Gson().fromJson(
                resultData,
                GrowthTrackingHeightItem::class.java
            )

            growthTrackingHeightData.run {
                postId = autoPostId
                if (isValid) {
                    imageUrl = autoPostUrl
                } else {
                    height = 0
                }
            }

            updateCalculatedHeightPost(growthTrackingHeightData)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("[GrowthTracking] convertAiResultAndUpload failed: postId=$autoPostId", e))
        }
    }

    /**
     * The safe call makes this a no-op when no processor is loaded.
     */
    private fun releaseAiLib() {
        ObjectDetectionEntry.processor?.release()
    }

    /**
     * Stores the item first so that the dialog and the getters below can read it. A post whose
     * growth status is not valid is handled as an invalid post, which ends up opening the FAQ.
     */
    fun onClickValidPost(context: Context, item: MemoryItem) {
        viewModelScope.launch(Dispatchers.IO) {
            validItem = item
            // The field is copied to a local val so that the null check smart-casts; a var field
            // cannot be smart-cast.
            val memoryItem = validItem
            if (memoryItem != null) {
                if (MemoryAssetGrowthHeight.Status.isValid(memoryItem.growthStatus.toString())) {
                    _state.postValue(GrowthTrackingState.ShowGrowthTrackingPostDialog)
                } else {
                    onClickInValidPost(context, item)
                }
            }
        }
    }

    /**
     * Routes through onClickCalibrateAi with the source "Memory". That source opens the FAQ, and
     * it also makes tracking read inValidItem.
     */
    fun onClickInValidPost(context: Context, item: MemoryItem) {
        viewModelScope.launch(Dispatchers.IO) {
            inValidItem = item
            val memoryItem = inValidItem
            if (memoryItem != null) {
                onClickCalibrateAi(context, memoryItem.deviceId, "Memory")
            }
        }
    }

    /**
     * "Memory" and "HeightPost" open the FAQ article. Any other source, such as "HeightBanner",
     * opens the measurement settings page.
     */
    private fun isOpenFAQ(source: String): Boolean {
        return (source == "Memory" || source == "HeightPost")
    }

    fun onClickCalibrateAi(context: Context, deviceId: String, source: String) {
        // Assigned before the coroutine launches, so code that runs after this call already sees
        // the new device id.
        calibrateAiDeviceId = deviceId
        viewModelScope.launch(Dispatchers.IO) {
            trackClickCalibrateAi(source)
            if (isOpenFAQ(source)) {
                onClickGrowthTrackingFaq(context, calibrateAiDeviceId)
            } else {
                _state.postValue(GrowthTrackingState.ShowSafetyRoiMeasurementSettingPage)
            }
        }
    }

    /**
     * Chooses which stored item to report from the source string, then reads the first asset's
     * growth data. Any exception, such as an empty asset list, is swallowed, so a tracking failure
     * never stops the navigation that follows.
     */
    private fun trackClickCalibrateAi(source: String) {
        try {
            val memoryItem = when (source) {
                "Memory" -> {
                    inValidItem
                }
                "HeightPost" -> {
                    validItem
                }
                "HeightBanner" -> {
                    bannerItem
                }
                else -> {
                    null
                }
            }
            memoryItem?.let {
                val postId = it.assetsList[0].assetGrowth.autoPostId ?: ""
                val itemId = it.id
                val imageUrl = it.assetsList[0].assetGrowth.path ?: ""
                val status = it.assetsList[0].assetGrowth.status ?: ""
                val targetDeviceId = it.deviceId
                TrackUtil.trackActionClickCalibrateAi(postId, itemId, imageUrl, status, targetDeviceId, source)
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Passes a request configuration with the default tags into the article screen, so a request
     * opened from the article carries those tags. The article code is chosen per target device.
     */
    fun onClickGrowthTrackingFaq(context: Context, targetDeviceId: String) {
        val tags = ZendeskConstants.getDefaultTags()

        val requestActivityConfiguration = RequestActivity.builder()
            .withTags(tags)
            .config()

        val articleCode = ZendeskConstants.articleHelper(targetDeviceId).FAQ_GROWTH_TRACKING
        ViewArticleActivity.builder(articleCode).show(
            context,
            requestActivityConfiguration
        )
    }

    /**
     * Treats index 0 as the latest valid item. It compares that item's height with the integer
     * mean of up to the first three items, the latest included. The banner is shown only when the
     * feature is visible and enabled, the latest item is from yesterday, the gap is at least 30,
     * and the banner was not closed today. Every other path dismisses the banner, except an
     * exception, which posts nothing.
     */
    fun checkGrowthTrackingHeightDelta(validGrowthItemsIn3Days: List<MemoryItem>?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (validGrowthItemsIn3Days != null && validGrowthItemsIn3Days.size > 1) {
                    // check DetectionZone && GrowthTracking
                    val latestValidItem = validGrowthItemsIn3Days[0]
                    val deviceId = latestValidItem.deviceId
                    // A null ServiceUtils instance counts as "not visible".
                    val serviceValue = ServiceUtils.getInstance()?.safetyRoiMeasurementVisible(deviceId) ?: false
                    val isGrowthTrackingEnabled = CameraManager.getInstance().isGrowthTrackingEnabled(deviceId)
                    // created is converted to local seconds and multiplied by 1000 to match the
                    // millis from currentTimeMillis.
                    val isLatestValidItemInYesterday = CBTimeUtils.isYesterday(System.currentTimeMillis(), CBTimeUtils.getLocalTimestampFromUTC(latestValidItem.created) * 1000)

                    if (serviceValue && isGrowthTrackingEnabled && isLatestValidItemInYesterday) {
                        // get latest 3 items' average height value
                        val localValidItemHeightValue = validGrowthItemsIn3Days[0].assetsList[0].assetGrowth.value
                        // Integer division truncates. For heights 110, 60 and 60, the average is
                        // 230 / 3 = 76, the gap is |110 - 76| = 34, and the banner is shown.
                        var average = 0
                        var index = 0

                        for (item in validGrowthItemsIn3Days) {
                            average += item.assetsList[0].assetGrowth.value
                            index += 1
                            // Stops after three items, so older entries in the list do not affect
                            // the average.
                            if (index > 2) break
                        }

                        average /= index
                        // show abnormal banner when delta >= 30
                        if (abs(localValidItemHeightValue - average) >= 30 && !CBTimeUtils.isSameDay(System.currentTimeMillis(), DeviceDataHelper.CalibrateAi.getCloseTs(deviceId))) {
                            bannerItem = validGrowthItemsIn3Days[0]
                            _state.postValue(GrowthTrackingState.ShowGrowthTrackingAbnormalBanner)
                            return@launch
                        }
                    }
                }
                _state.postValue(GrowthTrackingState.DismissGrowthTrackingAbnormalBanner)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Posts the event only while ids are pending. An empty list posts nothing.
     */
    fun checkLocalNonCalculatedGrowthPosts() {
        viewModelScope.launch(Dispatchers.IO) {
            if (nonCalculatedGrowthPostIds.isNotEmpty()) {
                _state.postValue(GrowthTrackingState.GetNonCalculatedPostItems)
            }
        }
    }

    /**
     * Reports one AI result to tracking. When the device has fewer than two detection points, two
     * zero points are used so that indexes 0 and 1 exist. Any exception is swallowed.
     */
    private fun trackGrowthTrackingAiResult(
        result: String,
        memoryItem: MemoryItem?,
        asset: MemoryAsset?,
        debugData: String?
    ) {
        try {
            val cameraManager = CameraManager.getInstance()
            var detectionPointList = cameraManager.getDetectionZonePosition(memoryItem?.deviceId)
            if (detectionPointList.size < 2) detectionPointList =
                arrayOf(PointF(0f, 0f), PointF(0f, 0f)).toMutableList()
            val postId = memoryItem?.id ?: ""
            val imageUrl = asset?.path ?: ""
            val targetDeviceId = memoryItem?.deviceId ?: ""
            TrackUtil.trackEventGrowthTrackingAiResult(
                result = result,
                postId = postId,
                imageUrl = imageUrl,
                targetDeviceId = targetDeviceId,
                measurement = cameraManager.getMeasurement(memoryItem?.deviceId),
                startX = detectionPointList[0].x,
                startY = detectionPointList[0].y,
                endX = detectionPointList[1].x,
                endY = detectionPointList[1].y,
                debugData = debugData ?: ""
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Runs on the caller's thread and uses a screenshot of the live view as the input image.
     */
    fun debugCalculateBabyHeightFromLive(deviceId: String?): GTDebugType {
        val bitmap = CameraManager.getInstance().debugShotScreen(deviceId)
        return debugCalculateBabyHeight(bitmap, deviceId)
    }

    /**
     * pageIndex must be a valid index into assetsList. The blocking submit().get() means this must
     * not be called on the main thread.
     */
    fun debugCalculateBabyHeightFromMemory(debugMemoryItem: MemoryItem?, pageIndex: Int): GTDebugType {
        debugMemoryItem ?: return GTDebugType.MEMORY_ITEM_NOT_FOUND
        val assetItem = debugMemoryItem.assetsList[pageIndex]
        if (assetItem.type != "photo") {
            return GTDebugType.NOT_TYPE_PHOTO
        }

        val bitmap = Glide.with(CuboApplication.getInstance())
            .asBitmap()
            .load(assetItem.path)
            .signature(ObjectKey(GrowthSignature.AI))
            .submit()
            .get()

        return debugCalculateBabyHeight(bitmap, debugMemoryItem.deviceId)
    }

    /**
     * Checks the inputs in order (bitmap, device id, measurement zero, zone width zero) and
     * returns the first failing case. Unlike the batch path, it releases the processor after each
     * run. A valid result is parsed, and its height is carried on VALID.
     */
    private fun debugCalculateBabyHeight(bitmap: Bitmap?, deviceId: String?): GTDebugType {
        bitmap ?: return GTDebugType.IMAGE_NULL
        deviceId ?: return GTDebugType.DEVICE_ID_NULL

        val cameraManager = CameraManager.getInstance()

        return try {
            if (cameraManager.getMeasurement(deviceId) == 0) {
                return GTDebugType.MEASUREMENT_IS_ZERO
            }

            if (cameraManager.getDetectionZoneWidth(deviceId) == 0f) {
                return GTDebugType.DETECTION_ZONE_WIDTH_IS_ZERO
            }

            val isGen3Device = cameraManager.isGen3Device(deviceId)
            val measurement = cameraManager.getMeasurement(deviceId)

            val detectionPointList = cameraManager.getDetectionZonePosition(deviceId)

            // calculate the growth tracking height - result is "" if invalid
            val returnStrings = processAiDetection(
                isGen3Device = isGen3Device,
                measurement = measurement,
                detectionZonePoints = detectionPointList,
                bitmap = bitmap
            )
            val result = returnStrings[0]
            val debugData = returnStrings[1]
            var isValid = result.isNotEmpty()

            LogUtil.appDebug("[debugCalculateBabyHeight] result: $result")
            LogUtil.appDebug("[debugCalculateBabyHeight] debugData: $debugData")

            // Released before the validity check, so both the INVALID and the VALID returns free
            // the processor.
            releaseAiLib()

            if (!isValid) {
                return GTDebugType.INVALID
            }

            val growthTrackingHeightData: GrowthTrackingHeightItem = Gson().fromJson(
                result,
                GrowthTrackingHeightItem::class.java
            )

            GTDebugType.VALID.value(growthTrackingHeightData.height)
        } catch (_: Exception) {
            GTDebugType.EXCEPTION
        }
    }

    /**
     * Draws the key points and the "value,unit" height label onto validItem's growth image. The
     * cache signature includes the unit and the item id, so changing either renders a new bitmap.
     * Any failure posts ShowSaveImageFailed.
     */
    fun onClickSave(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val memoryImage = Glide.with(context)
                    .asBitmap()
                    .load(path())
                    .transform(
                        GrowthTrackingOverlayTransformation(
                            keyPoints(),
                            growthHeightString(context)
                        )
                    )
                    .signature(ObjectKey(GrowthSignature.DOWNLOAD.value + AppDataHelper.getMattressUnit().value + validItem?.id))
                    .submit()
                    .get()
                saveImage(context, memoryImage)
            } catch (e: Exception) {
                _state.postValue(GrowthTrackingState.ShowSaveImageFailed)
            }
        }
    }

    /**
     * Builds the file name from the last path segment and puts a millisecond timestamp before the
     * extension, so "abc.jpg" becomes "abc_<millis>.jpg". A name with no dot, or one starting with
     * a dot, is kept unchanged. A null target file returns without posting any state. The saved
     * JPEG's time metadata is then set to the post's created time.
     */
    private fun saveImage(context: Context, memoryImage: Bitmap) {
        val path = path()
        val tokens =
            path.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        var fileName = tokens[tokens.size - 1]
        val index = fileName.lastIndexOf(".")
        var ext = ""
        if (index > 0) {
            ext = fileName.substring(index)
            fileName = fileName.substring(0, index)
            fileName += "_" + System.currentTimeMillis() + ext
        }
        try {
            val file: File = CBPhotoUtil.getPhotoPath(context, fileName) ?: return
            FileOutputStream(file).use { out ->
                memoryImage.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            CBPhotoUtil.updateMediaExifTime(context, file, created())
            _state.postValue(GrowthTrackingState.ShowSaveImageSuccess)
        } catch (e: java.lang.Exception) {
            _state.postValue(GrowthTrackingState.ShowSaveImageFailed)
        }
    }

    /**
     * Every getter below reads validItem and its first asset, and returns an empty string or 0
     * when no item is stored.
     */
    fun babyName(context: Context): String {
        return validItem?.let {
            ProfileManager.getInstance().getProfileBabyName(context, it.deviceId, it.profile)
        } ?: ""
    }

    /**
     * Joins the converted value and the unit string with a comma. This is the label that the
     * overlay transformation receives in onClickSave.
     */
    fun growthHeightString(context: Context): String {
        return validItem?.let {
            val resultValue = CommonUtil.convertMattressValue(it.assetsList[0].assetGrowth.value)
            val unitString = CommonUtil.getMattressUnitString(context)
            "$resultValue,$unitString"
        } ?: ""
    }

    /**
     * The leading space is part of the returned string.
     */
    fun result(context: Context): String {
        return validItem?.let {
            " ${CommonUtil.convertMattressValueWithUnitString(context, it.assetsList[0].assetGrowth.value.toString())}"
        } ?: ""
    }

    fun date(context: Context): String {
        return validItem?.let {
            DateTimeFormatterUtils.getMemorySectionTitleByLocale(
                context,
                CBTimeUtils.getLocalDate(CBTimeUtils.getLocalTimestampFromUTC(it.created))
            )
        } ?: ""
    }

    fun path(): String = validItem?.assetsList?.get(0)?.assetGrowth?.path ?: ""
    fun keyPoints(): List<MemoryAssetGrowthHeight.KeyPoint> = validItem?.let { it.assetsList[0].assetGrowth.keyPoints ?: emptyList() } ?: emptyList()
    fun created(): Long = validItem?.let { CBTimeUtils.getLocalTimestampFromUTC(it.created) } ?: 0L
    fun deviceId(): String = validItem?.deviceId ?: ""

    /**
     * Marks Loading, then uses the cached response if the camera manager reports it as valid. A
     * default response maps to an empty entity. With no valid cache, it sends a get command and
     * leaves the state at Loading; getDetectionZoneSuccess later publishes from the cached
     * response.
     */
    fun getDetectionZone(deviceId: String) {
        _detectionZoneState.value = DataFlowState.Loading
        val cameraManager = CameraManager.getInstance()
        val result: SMsgAVIoctrlGetDetectionZoneResp? =
            cameraManager.getDetectionZone(deviceId)
        if (result != null) {
            if (cameraManager.isDetectionZoneResultValid(deviceId)) {
                val detectionZone = if (result.isDefault) {
                    DetectionZoneEntity()
                } else {
                    result.toDetectionZoneEntity()
                }
                _detectionZoneState.value =
                    DataFlowState.GetBabyDetectionZone(detectionZone)
            } else {
                cameraManager.sendBabyZoneGetCommand(deviceId)
            }
        } else {
            cameraManager.sendBabyZoneGetCommand(deviceId)
        }
    }

    /**
     * Reads the cached V2 or V1 response, depending on which command the device supports. V2
     * coordinates are clamped to at least 0.02 and at most 0.98 on x, and at least 0.035 and at
     * most 0.965 on y, so x_max 0.99 becomes 0.98. The V2 measurement becomes mattressLength. A
     * null response emits nothing.
     */
    fun getDetectionZoneSuccess(deviceId: String) {
        val cameraManager = CameraManager.getInstance()
        val detectionZoneEntity = if (cameraManager.isSupportDetectZoneV2Cmd(deviceId)) {
            cameraManager.getDetectionZoneV2(deviceId)
        } else {
            cameraManager.getDetectionZone(deviceId)
        }

        detectionZoneEntity?.let {
            val detectionZone =
                if (cameraManager.isSupportDetectZoneV2Cmd(deviceId)) (it as SMsgAVIoctrlGetDetectionZoneV2Resp).let { result ->
                    if (result.isDefault) {
                        DetectionZoneEntity()
                    } else {
                        // keep min:0.02, 0.035  max:0.98, 0.965
                        val xMax = result.x_max_normalized.coerceAtMost(0.98f)
                        val yMax = result.y_max_normalized.coerceAtMost(0.965f)
                        val xMin = result.x_min_normalized.coerceAtLeast(0.02f)
                        val yMin = result.y_min_normalized.coerceAtLeast(0.035f)
                        val mattressSizeIndex = result.measurement

                        DetectionZoneEntity(
                            xMaxNormalized = xMax,
                            yMaxNormalized = yMax,
                            xMinNormalized = xMin,
                            yMinNormalized = yMin,
                            mattressLength = mattressSizeIndex,
                        )
                    }
                } else (it as SMsgAVIoctrlGetDetectionZoneResp).let { result ->
                    if (result.isDefault) {
                        DetectionZoneEntity()
                    } else {
                        result.toDetectionZoneEntity()
                    }
                }
            _detectionZoneState.value = DataFlowState.GetBabyDetectionZone(detectionZone)
        }
    }

    /**
     * Only V2-capable devices get past the check. For any other device, the state is left at
     * Loading and no command is sent.
     */
    fun getDetectionZoneV2(deviceId: String) {
        _detectionZoneState.value = DataFlowState.Loading
        val cameraManager = CameraManager.getInstance()

        if (cameraManager.isSupportDetectZoneV2Cmd(deviceId)) {
            val detectionZoneEntity: SMsgAVIoctrlGetDetectionZoneV2Resp? = cameraManager.getDetectionZoneV2(deviceId)
            if (detectionZoneEntity != null) {
                if (cameraManager.isDetectionZoneResultValid(deviceId)) {
                    val detectionZone = if (detectionZoneEntity.isDefault) {
                        DetectionZoneEntity()
                    } else {
                        // keep min:0.02, 0.035  max:0.98, 0.965
                        val xMax = detectionZoneEntity.x_max_normalized.coerceAtMost(0.98f)
                        val yMax = detectionZoneEntity.y_max_normalized.coerceAtMost(0.965f)
                        val xMin = detectionZoneEntity.x_min_normalized.coerceAtLeast(0.02f)
                        val yMin = detectionZoneEntity.y_min_normalized.coerceAtLeast(0.035f)
                        val mattressSizeIndex = detectionZoneEntity.measurement

                        DetectionZoneEntity(
                            xMaxNormalized = xMax,
                            yMaxNormalized = yMax,
                            xMinNormalized = xMin,
                            yMinNormalized = yMin,
                            mattressLength = mattressSizeIndex,
                        )
                    }
                    _detectionZoneState.value = DataFlowState.GetBabyDetectionZone(detectionZone)
                } else {
                    cameraManager.sendBabyZoneGetV2Command(deviceId)
                }
            } else {
                cameraManager.sendBabyZoneGetV2Command(deviceId)
            }
        }
    }

    /**
     * Resets to Idle so that a repeated SetupSuccess is emitted again. An empty device id does
     * nothing more. The V2 request clamps y max to 0.96, which is tighter than the 0.965 applied
     * when reading. A callback code of 0 means success. On the V1 path, success re-enters this
     * method with olderZoneSet set to true, so a V2 set always follows.
     */
    fun sendBabyDetectionZoneSetCommand(deviceId: String, detectionZoneEntity: DetectionZoneEntity, olderZoneSet: Boolean = false) {
        _detectionZoneState.value = DataFlowState.Idle
        if (deviceId.isNotEmpty()) {
            val cameraManager = CameraManager.getInstance()
            if (olderZoneSet || cameraManager.isSupportDetectZoneV2Cmd(deviceId)) {
                // keep min:0.02, 0.035  max:0.98, 0.96
                val detectZoneEntity = SMsgAVIoctrlSetDetectionZoneV2Req(
                    detectionZoneEntity.xMaxNormalized.coerceAtMost(0.98f),
                    detectionZoneEntity.yMaxNormalized.coerceAtMost(0.96f),
                    detectionZoneEntity.xMinNormalized.coerceAtLeast(0.02f),
                    detectionZoneEntity.yMinNormalized.coerceAtLeast(0.035f),
                    detectionZoneEntity.mattressLength
                )
                cameraManager.sendBabyZoneSetV2CommandWithResult(deviceId, detectZoneEntity) {
                    if (it == 0) {
                        _detectionZoneState.value = DataFlowState.SetupSuccess
                    } else {
                        _detectionZoneState.value = DataFlowState.SetupFailure("set detection zone v2 failed")
                    }
                }
            } else {
                cameraManager.sendBabyZoneSetCommand(deviceId, detectionZoneEntity) {
                    if (it == 0) {
                        // The older zone command has no field for the length, which the app reads
                        // from the V2 zone (CameraManager.getMeasurement): it follows in the V2 set.
                        sendBabyDetectionZoneSetCommand(deviceId, detectionZoneEntity, true)
                    } else {
                        _detectionZoneState.value =
                            DataFlowState.SetupFailure("set detection zone failed")
                    }
                }
            }
        }
    }

    /**
     * Skips the request when the last successful result is under 30 s old. The timestamp is
     * updated only in onResult, so a failure lets the next call retry at once. The latch holds the
     * single executor thread until the callback arrives, or for at most 30 s, which keeps sync
     * runs one after another.
     */
    fun syncNonCalculatedGrowthPostIds() {
        executorService?.execute {
            if (syncTimestamp == 0L || System.currentTimeMillis() - syncTimestamp > SYNC_TIME_INTERVAL) {
                val countDownLatch = CountDownLatch(1)
                RepositoryProvider.providerGrowthTrackingRepository().getNonCalculatedHeightPost(object : OnRepositoryResultListener {
                    override fun onFailed(message: String) {
                        countDownLatch.countDown()
                    }

                    override fun onResult(result: JSONObject) {
                        try {
                            // Expects "data" to be an array of objects, each with a "post_id". An
                            // empty array keeps the previous ids but still counts as a sync.
                            if (result.has("data")) {
                                if (result.getJSONArray("data").length() > 0) {
                                    val data: JSONArray = result.getJSONArray("data")
                                    val postIds = ArrayList<String>()
                                    for (i in 0 until data.length()) {
                                        val post = data.getJSONObject(i)
                                        postIds.add(post.getString("post_id"))
                                    }
                                    nonCalculatedGrowthPostIds = postIds
                                    checkLocalNonCalculatedGrowthPosts()
                                }
                            }
                            syncTimestamp = System.currentTimeMillis()
                        } catch (_: Exception) {
                        }
                        countDownLatch.countDown()
                    }
                })
                countDownLatch.await(SYNC_TIME_INTERVAL.toLong(), TimeUnit.MILLISECONDS)
            }
        }
    }

    /**
     * Fire-and-forget upload. Success is ignored, and a failure is recorded together with the post
     * id.
     */
    private fun updateCalculatedHeightPost(growthTrackingHeightItem: GrowthTrackingHeightItem) {
        viewModelScope.launch(Dispatchers.IO) {
            RepositoryProvider.providerGrowthTrackingRepository().updateCalculatedHeightPost(growthTrackingHeightItem, object : OnRepositoryResultListener {
                override fun onFailed(errorResult: String) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("[GrowthTracking] height post upload failed: postId=${growthTrackingHeightItem.postId}, error=$errorResult"))
                }
                override fun onResult(result: JSONObject) {}
            })
        }
    }

    fun getMattressLengthUnit(): MeasurementType {
        return AppDataHelper.getMattressUnit()
    }

    /**
     * Index 0 selects centimeters, and any other index selects inches. The unit's value is stored
     * under "mattress_length_unit".
     */
    fun updateMattressLengthUnit(context: Context, unitIndex: Int) {
        val measurementType = if (unitIndex == 0) MeasurementType.CENTIMETER else MeasurementType.INCHES
        CBSharedPreference.writeStringValueToPref(
            context,
            "mattress_length_unit",
            measurementType.value
        )
    }

}
