/*
 * Decides where the splash screen goes next and reports it through LiveData. checkNetworkStatus
 * either posts NO_CONNECTIVITY or builds a Branch session builder once, and that builder's
 * callback feeds checkDeeplink. checkDeeplink sends referral links to REFERRER or WELCOME and
 * join-family links to checkJoinFamilyParams, which posts a JoinFamilyItem instead of a navigation
 * target; every other case goes to HOME or WELCOME depending on the stored user_id.
 * checkAppVersion separately asks the user repository for update status and posts one CheckVer
 * value. Signed-in state is read from the shared preference key user_id throughout.
 */
package com.cyvitia.app.v2.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cloud.vellafen.cubo.camera.util.LogUtil

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.model.JoinFamilyItem
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.common.util.helper.NetworkStatusHelper

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONObject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class SplashViewModel : ViewModel() {

    val navigator = MutableLiveData<NavigatorUtils.Navigator>()
    val joinFamilyItem = MutableLiveData<JoinFamilyItem>()
    val checkVerStatus = MutableLiveData<CheckVer>()
    /**
     * Set only by checkNetworkStatus and readable from outside; it stays null while offline, and
     * this class never calls anything on it after building it.
     */
    var branchSessionBuilder: Branch.InitSessionBuilder? = null
        private set

    fun checkNetworkStatus(activity: Activity) {
        if (NetworkStatusHelper.isConnected(activity)) {
            // The null check keeps a second call from replacing the first builder and its
            // callback.
            if (branchSessionBuilder == null) {
                branchSessionBuilder =
                        Branch.sessionBuilder(activity)
                                .withCallback { referringParams, e ->
                                    checkDeeplink(referringParams, e)
                                }


            }
        } else {
            // Offline: no builder is made, so this call leads to no deeplink handling or other
            // navigation.
            navigator.postValue(NavigatorUtils.Navigator.NO_CONNECTIVITY)
        }

    }

    /**
     * Each branch either returns early after posting its own result or falls through to the
     * HOME/WELCOME choice at the end, which depends on sign-in. That fallback is reached in
     * several cases: null params with no error, a failed Branch call, a parse exception, a service
     * link, and any link that matches nothing.
     */
    private fun checkDeeplink(referringParams: JSONObject?, error: BranchError?) {
        if (error == null) {
            if (referringParams != null) {
                try {
                    val track = Track()
                    track.setName("get deeplink")
                    track.put("result", "Ok")
                    track.put("value", referringParams.toString())
                    TrackingManager.trackAction(track)

                    // isClickBranchLink uses getBoolean, so params without +clicked_branch_link
                    // throw here and land in the catch, then fall through to the default
                    // navigation. A $deeplink_path other than referral skips this block and is
                    // tried as a join-family link next.
                    if (isClickBranchLink(referringParams) && isReferrerDeeplink(referringParams)) {
                        if ("referral" == referringParams.getString("\$deeplink_path")) {
                            val userId = CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "user_id")
                            if (userId != null && userId.isNotEmpty()) {
                                navigator.postValue(NavigatorUtils.Navigator.REFERRER)
                            } else {
                                navigator.postValue(NavigatorUtils.Navigator.WELCOME)
                            }
                            return
                        }
                    }
                    if (isClickBranchLink(referringParams) && isJoinFamilyDeeplink(referringParams)) {
                        // Join-family links post to joinFamilyItem and return, so navigator gets
                        // no value on this path. getString or Instant.parse failures inside it are
                        // caught below.
                        checkJoinFamilyParams(referringParams)
                        return
                    }
                    // A service URL only sets a flag and does not return, so navigation still goes
                    // to HOME or WELCOME below.
                    if (referringParams.has("+non_branch_link")) {
                        val url = referringParams.getString("+non_branch_link")
                        if (url == "https://app.babycam.example/service") {
                            checkServiceDeeplink(url)
                        }

                    }
                } catch (e: Exception) {
                    val message = "parse deeplink failed, message=${e.message}"
                    LogUtil.appError(LogUtil.DebugTag.DEEPLINK, message)
                    val track = Track()
                    track.setName("get deeplink")
                    track.put("result", "Fail")
                    track.put("message", message)
                    TrackingManager.trackAction(track)
                }
            }
        } else {
            val message = "get deeplink failed, message=${error.message}"
            LogUtil.appError(LogUtil.DebugTag.DEEPLINK, message)
            val track = Track()
            track.setName("get deeplink")
            track.put("result", "Fail")
            track.put("message", message)
            TrackingManager.trackAction(track)
        }

        // No special deeplink handled: go home when signed in, else to the welcome screen
        val userId = CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "user_id")
        if (userId != null && userId.isNotEmpty()) {
            navigator.postValue(NavigatorUtils.Navigator.HOME)
        } else {
            navigator.postValue(NavigatorUtils.Navigator.WELCOME)
        }


    }

    /**
     * owner_id, expiration and token are required because getString throws when a key is absent;
     * baby_name is optional. expiration must be an ISO-8601 instant that Instant.parse accepts,
     * such as one ending in Z.
     */
    private fun checkJoinFamilyParams(parameters: JSONObject) {
        val ownerId = parameters.getString("owner_id")
        val expiration = parameters.getString("expiration")
        val token = parameters.getString("token")

        val now = Instant.now()
        val parseExp = Instant.parse(expiration)
        val currentDate = LocalDateTime.ofInstant(now, ZoneOffset.UTC)
        val expireDate = LocalDateTime.ofInstant(parseExp, ZoneOffset.UTC)
        val babyName = if (parameters.has("baby_name"))
            parameters.getString("baby_name") else null
        LogUtil.appDebug(LogUtil.DebugTag.DEEPLINK, "get deeplink successful, parameters=$parameters")
        val item = JoinFamilyItem()
        // The owner opening their own invite gets OK as INVITER whatever the expiry, and no token
        // is copied.
        if (AmplifyDataHelper.getUserId() == ownerId) {
            item.result = JoinFamilyItem.Result.OK.ordinal
            item.type = JoinFamilyItem.Relationship.INVITER.ordinal
            item.babyName = babyName
        } else {
            // Both times are in UTC, and isAfter is strict. An expiration one minute ahead gives
            // OK; one equal to now or earlier gives FAILED, with no type, name or token set.
            if (expireDate.isAfter(currentDate)) {
                item.result = JoinFamilyItem.Result.OK.ordinal
                item.type = JoinFamilyItem.Relationship.INVITEE.ordinal
                item.babyName = babyName
                item.token = token

            } else {
                val result = JoinFamilyItem.Result.FAILED.ordinal
                item.result = result
            }
        }

        joinFamilyItem.postValue(item)
    }

    private fun isClickBranchLink(params: JSONObject): Boolean {
        return params.getBoolean("+clicked_branch_link")
    }

    private fun isJoinFamilyDeeplink(params: JSONObject): Boolean {
        return params.has("expiration") && params.has("owner_id")
    }

    private fun isReferrerDeeplink(params: JSONObject): Boolean {
        return params.has("\$deeplink_path")
    }

    fun checkAppVersion() {
        val userId = CBSharedPreference.getStringValueFromPref(
                CuboApplication.getInstance(),
                "user_id"
        )
        val versionCode = CommonUtil.getAppVersionCode()
        // The callback posts exactly one CheckVer. Any failure, or a missing version,
        // is_update_version or info key, yields LATEST_VER.
        RepositoryProvider.providerUserRepository().checkUpdate(userId, versionCode) { _, isSuccess, data ->
            if (isSuccess) {
                if (data.has("version") && data.has("is_update_version") && data.has("info")) {
                    // An update is offered only when the server's version equals this build's
                    // code. Example: with code 42, version 42 and is_update_version true,
                    // force_update false gives UPDATE_ALTER and force_update true gives
                    // UPDATE_FORCE, while version 43 gives LATEST_VER.
                    if (data.getInt("version") == versionCode && data.getBoolean("is_update_version")) {
                        val info = data.getJSONObject("info")
                        if (info.has("force_update") && info.getBoolean("force_update")) {
                            checkVerStatus.postValue(CheckVer.UPDATE_FORCE)
                        } else {
                            checkVerStatus.postValue(CheckVer.UPDATE_ALTER)
                        }
                    } else
                        checkVerStatus.postValue(CheckVer.LATEST_VER)
                    // Returning here skips the fallback post below, so only one value is posted.
                    return@checkUpdate
                }
            }
            checkVerStatus.postValue(CheckVer.LATEST_VER)


        }
    }

    fun checkServiceDeeplink(url: String) {
        // Once the process-wide flag is set, this method returns at once and never clears it.
        if (CuboApplication.isServiceDeepLink) {
            return
        }
        if (url == "https://app.babycam.example/service") {
            val userid = CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "user_id")
            // The flag is set only when a non-empty user_id is stored; signed-out users leave it
            // false.
            if (userid != null && userid.isNotEmpty()) {
                CuboApplication.isServiceDeepLink = true
            }
        }
    }
}
