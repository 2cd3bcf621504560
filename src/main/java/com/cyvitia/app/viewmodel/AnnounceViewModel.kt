/*
 * Keeps a local store of announcements in step with the server and serves them to the UI.
 * Announcements come in two ways. A push payload is inserted directly. syncAnnounceItems fetches
 * the server list, keeps only items whose targeting criteria pass checkCriteria, reconciles them
 * with stored rows and inserts the survivors. The UI reads paged banner items and a popup item
 * from the DAO, filtered by the current app language, and marks items as shown through
 * setAnnounceShowed. Version gives numeric dotted comparison for the app version criterion.
 */
package com.cyvitia.app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.ProfileManager
import com.cyvitia.app.database.AnnounceItemDB
import com.cyvitia.app.model.AnnounceItem
import com.cyvitia.app.model.BabyProfile
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.utils.LangUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class AnnounceViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use, so the database is not opened until a method needs the DAO.
     */
    private val announceDao by lazy { AnnounceItemDB.get(application).announceItemDao() }

    /**
     * onFinish receives the fetched items that were handed to the DAO for insertion. It is not
     * called when the request fails or parsing throws.
     */
    interface SyncItemsResult{
        fun onFinish(list : List<AnnounceItem>?)
    }

     fun addAnnounceItemFromNotification(data : Map<String, String>){
        // The "params" entry holds one AnnounceItem as JSON. If it is absent or empty, nothing
        // happens. Items added this way never pass through checkCriteria.
        data["params"]?.let {
            if(it.isNotEmpty()) {
                val announcement = Gson().fromJson(it, AnnounceItem::class.java)
                if (announcement != null) {
                    // The scope is not tied to the ViewModel, so the insert still completes after
                    // the ViewModel is cleared.
                    CoroutineScope(Dispatchers.IO).launch {
                        announceDao.insertAnnounceItem(announcement)
                    }
                }
            }
        }
    }

    fun getAnnounceList(): LiveData<PagedList<AnnounceItem>> {
        // Pages hold 10 items. The language is read once, when the list is built, so a language
        // change needs a new call.
        return LivePagedListBuilder(announceDao.getAnnounceBannerItems(LangUtils.getAppLanguage()), 10).build()
    }

    fun getAnnouncePopupItem(): LiveData<AnnounceItem?> {
        return announceDao.getAnnouncePopupItem(LangUtils.getAppLanguage())
    }

    fun setAnnounceShowed(item: AnnounceItem) {
        CoroutineScope(Dispatchers.IO).launch {
            // The flag is set on the IO thread, just before the same object is written back.
            item.showed = 1
            announceDao.updateAnnounceItem(item)
        }

    }

    /**
     * Returns true only if no criterion rejects the item. Criterion entries that are null or lack
     * a "type" are ignored, and unknown types change nothing. Any exception, such as an unparsable
     * bound, hides the item.
     */
    private fun checkCriteria(item: AnnounceItem): Boolean {
        return try {
            var needShow = true
            for (critical in item.getCriterialInfo()) {
                if (critical == null || critical["type"] == null) {
                    continue
                }

                val type = critical["type"]
                val lower = critical["lower"]
                val upper = critical["upper"]

                // A failing criterion returns false at once. DEVICE_TAG and BABY_AGE return their
                // own result, so criteria listed after them are never checked.
                when (type) {
                    "USER_EMAIL" -> {
                        upper?.let {
                            val userEmail = AmplifyDataHelper.getUserEmail()
                            // The address sits in "upper" and is compared case-insensitively with
                            // the signed-in user's email.
                            if (!it.lowercase(Locale.getDefault()).equals(userEmail.lowercase(Locale.getDefault())))
                                return false
                        }
                    }

                    "APP_PLATFORM" -> {
                        val platform = "android"

                        upper?.let {
                            if (!it.lowercase(Locale.getDefault()).equals(platform))
                                return false
                        }
                    }

                    "APP_VERSION" -> {
                        // Only the "-release" suffix is stripped. Any other non-numeric name makes
                        // Version throw, which the outer catch turns into false.
                        val currentVersion =
                            CommonUtil.getAppVersionName().replace("-release", "")
                        val version = Version(currentVersion)

                        // With both bounds, the item shows only when lower <= version < upper. For
                        // example, with lower "2.0", upper "3.0" and app "2.5.1", the item shows.
                        // With app "3.0" it is hidden. A single bound applies alone.
                        if (!(upper != null && lower != null && upper.isNotEmpty() && lower.isNotEmpty())){

                            if (upper != null && upper.isNotEmpty()) {
                                val high = Version(upper)
                                if (version >= high)
                                    return false
                            } else if (lower != null && lower.isNotEmpty()) {
                                val low = Version(lower)
                                if (version < low)
                                    return false
                            }
                        } else {
                            val high = Version(upper)
                            val low = Version(lower)
                            if (version >= high) {
                                return false
                            } else if (version < low) {
                                return false
                            }
                        }
                    }

                    "FIRMWARE_VERSION" -> {
                        val fwVersion = CBSharedPreference.getStringValueFromPref(CuboApplication.instance, "fw_version")
                        // The item is rejected unless the criteria list's text mentions
                        // DEVICE_TAG. If it does, the item is hidden only when the stored
                        // "fw_version" equals "upper".
                        if (item.getCriterialInfo() != null &&
                            !item.getCriterialInfo().toString().contains("DEVICE_TAG")
                        ) {
                            return false
                        } else {
                            upper?.let {
                                if(it==fwVersion)
                                    return false
                            }
                        }
                    }

                    "DEVICE_TAG" -> {
                        var has =false
                        // Passes if any known client's device tag equals "upper", ignoring case.
                        // With no clients, it fails.
                        for (id in CameraManager.getInstance().getClientIds()) {
                            val tag =CameraManager.getInstance().getDeviceTag(id)
                            if (upper != null && tag != null) {
                                if (upper.lowercase(Locale.getDefault())
                                        .equals(tag.lowercase(Locale.getDefault()))
                                ) {
                                    has =true
                                    break
                                }
                            }
                        }

                        // this criterion decides the result on its own
                        return has
                    }

                    "BABY_AGE" -> {
                        var has =false
                        for (profileItem in ProfileManager.getInstance().getAllProfile()){
                            val baby = BabyProfile(profileItem.profile)
                            if(baby.birthdayDate!=null &&upper!=null&&lower!=null){
                                // Age is counted in whole days, and both bounds are inclusive.
                                // With lower "0" and upper "30", a baby born 30 days ago matches
                                // and one born 31 days ago does not. Profiles without a birthday
                                // are skipped.
                                val d = ChronoUnit.DAYS.between(baby.birthdayDate,LocalDate.now())
                                if(d <= upper.toInt() && d >= lower.toInt()){
                                    has =true
                                    break
                                }
                            }
                        }

                        // this criterion decides the result on its own
                        return has
                    }

                    "DATE_RANGE" -> {
                        if (lower == null || upper == null) {
                            return false
                        }
                        // The window runs from the first instant of the lower day to the last
                        // instant of the upper day. The comparisons are strict.
                        val from = LocalDate.parse(
                            lower,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        ).atTime(LocalTime.MIN)
                        val to = LocalDate.parse(
                            upper,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        ).atTime(LocalTime.MAX)

                        if (!(LocalDateTime.now().isBefore(to) && LocalDateTime.now().isAfter(from))) {
                            return false
                        }
                    }

                    else -> needShow = true
                }
            }

            // needShow is never set to false, so reaching here means every checked criterion
            // passed.
            needShow
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun syncAnnounceItems(result: SyncItemsResult?) {
        CoroutineScope(Dispatchers.IO).launch {
            // The request object is built here with its callback, and only sent at the end of this
            // coroutine.
            val apiJSON = APIUtils.getTimelineAnnouncements { bHandled, bSuccess, jsonObject ->
                if (bSuccess && jsonObject != null) {
                    val announceData: MutableList<AnnounceItem> =
                        ArrayList<AnnounceItem>()
                    try {
                        // If parsing fails partway through, nothing is reconciled or stored and
                        // the stored items are kept as they are.
                        val array = jsonObject.getJSONArray("data")
                        for (i in 0 until array.length()) {
                            val announce = AnnounceItem(array.getJSONObject(i))

                            // Items that fail their criteria are neither stored nor reported.
                            if(checkCriteria(announce))
                                announceData.add(announce)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.appError(
                            LogUtil.DebugTag.NOTIFICATION,
                            "fail to get announcement, message=" + e.message
                        )
                        return@getTimelineAnnouncements
                    }

                    // reconcile stored announcements with the fetched ones
                    for (item in announceDao.getAllAnnounceFromDB()) {
                        // For each stored row, the flags record whether the fetched list holds the
                        // same id with a changed lastModified (update) or with the same
                        // lastModified (keep the stored row as is).
                        var haveItemToUpdate = false
                        var haveItemToDelete = false
                        for (k in announceData) {
                            if (item.getId().equals(k.getId()) && item.getLastModified() != k.getLastModified()) {
                                haveItemToUpdate = true
                                break
                            }

                            if (item.getId().equals(k.getId()) && item.getLastModified() == k.getLastModified()) {
                                haveItemToDelete = true

                                // When the shown flag differs, the fetched copy is dropped so the
                                // stored shown state is not replaced by the insert below. Removing
                                // inside the loop is followed at once by break, so iteration does
                                // not continue over the changed list.
                                if (item.getShowed() != k.showed) {
                                    //remove duplicate
                                    announceData.remove(k)
                                }
                                break
                            }
                        }

                        if (haveItemToDelete) {
                            continue
                        }

                        // The stored row is passed to update. The fetched copy stays in
                        // announceData and is still inserted below.
                        if (haveItemToUpdate) {
                            // need to update, do not remove
                            announceDao.updateAnnounceItem(item)
                        } else if (item.getId().equals("0000")) {
                            if (item.getShowed() == 1) {
                                announceDao.deleteAnnounceItem(item.getId())
                            }
                        } else {
                            // Any other stored item missing from the fetched, criteria-passing
                            // list is deleted.
                            announceDao.deleteAnnounceItem(item.getId())
                        }
                    }
                    // Fetched items left after reconciliation are inserted in one call.
                    announceDao.insertAnnounceItems(announceData)
                    result?.onFinish(announceData)
                }
            }
            CuboAPI.getInstance().sendRequest(apiJSON)
        }
    }

    inner class Version(private val version: String) :
        Comparable<Version> {

        init {
            // Only digits separated by single dots are accepted. For example, "1.2.3" passes,
            // while "1.2-beta" and "" throw.
            if (!version.matches("\\d+(\\.\\d+)*".toRegex())) throw IllegalArgumentException("Invalid version format")
        }

        fun get(): String {
            return version
        }

        /**
         * Parts are compared numerically from the left, and missing parts count as 0. So "1.10" >
         * "1.9", and "1.2" equals "1.2.0".
         */
        override operator fun compareTo(that: Version): Int {
            val thisParts =
                this.get().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val thatParts =
                that.get().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val length = Math.max(thisParts.size, thatParts.size)
            for (i in 0 until length) {
                // A part too large for Int throws NumberFormatException.
                val thisPart = if (i < thisParts.size) thisParts[i].toInt() else 0
                val thatPart = if (i < thatParts.size) thatParts[i].toInt() else 0
                if (thisPart < thatPart) return -1
                if (thisPart > thatPart) return 1
            }
            return 0
        }

        override fun equals(that: Any?): Boolean {
            if (this === that) return true
            if (that == null) return false
            // Equality follows compareTo, so "1" and "1.0" are equal.
            return if (this.javaClass != that.javaClass) false else this.compareTo(that as Version) == 0
        }
    }
}
