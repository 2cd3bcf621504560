/*
 * Gathers app-wide local state operations: bulk wipes of device and account data, a lazily created
 * shared AppDataStore, and small getters and setters over CBSharedPreference keys. Each of the two
 * wipe methods launches its own IO coroutine and returns immediately, so callers cannot wait for
 * it, and any exception is only recorded to Crashlytics. Device databases and account databases
 * are cleared by different methods. Every preference accessor resolves storage through
 * CuboApplication.getInstance(); only getDataStore and clearUserData take a context.
 */
package com.cyvitia.app.v2.utils.helper

import android.annotation.SuppressLint
import android.content.Context
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.ProfileManager
import com.cyvitia.app.database.AlertItemDB
import com.cyvitia.app.database.AnnounceItemDB
import com.cyvitia.app.database.DeviceItemDB
import com.cyvitia.app.database.MediaFileCheckerDB
import com.cyvitia.app.database.MediaFileItemDB
import com.cyvitia.app.database.MemberItemDB
import com.cyvitia.app.database.MemoryItemDB
import com.cyvitia.app.database.ProfileItemDB
import com.cyvitia.app.database.ServiceItemDB
import com.cyvitia.app.database.SleepItemDB
import com.cyvitia.app.database.SleepSettingItemDB
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.db.LullabyItemDB
import com.cyvitia.app.v2.features.growth.MeasurementType
import com.cyvitia.data.source.local.AppDataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppDataHelper {
    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var appDataStore: AppDataStore? = null

    fun clearDeviceData() {
        // Steps run in order and stop at the first exception, so a failure while removing clients
        // leaves every database below it uncleared.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                run {
                    // Cleared first, so the stored device id is gone even if a later step throws.
                    CuboApplication.getInstance().updatePreferenceDeviceId("")
                    CameraManager.getInstance().removeAllClient()
                    CameraManager.getInstance().stopAllCameraPeriodTask()
                    ProfileManager.getInstance().removeAllProfile()

                    // Each database is obtained from the application context and emptied; only
                    // device-related stores are cleared here, and account stores are handled by
                    // clearUserData.
                    LullabyItemDB.get(CuboApplication.getInstance()).clearAllTables()
                    MediaFileCheckerDB.get(CuboApplication.getInstance()).clearAllTables()
                    MediaFileItemDB.get(CuboApplication.getInstance()).clearAllTables()
                    ProfileItemDB.get(CuboApplication.getInstance()).clearAllTables()
                    DeviceItemDB.get(CuboApplication.getInstance()).clearAllTables()
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERA, "wipe all device tables")
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun clearTokenExpiredTimestamp() {
        // Writing 0 clears the stored refresh-token expiry time, and the dialog-shown flag is
        // reset alongside it.
        updateRefreshTokenExpiredTimestamp(0L)
        CBSharedPreference.writeBooleanValueToPref(
            CuboApplication.getInstance(),
            "aws_refresh_token_expired_dialog_shown",
            false
        )
    }

    fun clearUserData(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // getDataStore creates the store from this context if none exists yet, so this
                // wipe can also be the first creation.
                getDataStore(context).reset()
                CBSharedPreference.wipeUserData(CuboApplication.getInstance())
                LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "wipe user data")

                // Account tables only; device tables are cleared by clearDeviceData, not here.
                AlertItemDB.get(CuboApplication.getInstance()).clearAllTables()
                AnnounceItemDB.get(CuboApplication.getInstance()).clearAllTables()
                MemberItemDB.get(CuboApplication.getInstance()).clearAllTables()
                MemoryItemDB.get(CuboApplication.getInstance()).clearAllTables()
                ServiceItemDB.get(CuboApplication.getInstance()).clearAllTables()
                SleepItemDB.get(CuboApplication.getInstance()).clearAllTables()
                SleepSettingItemDB.get(CuboApplication.getInstance()).clearAllTables()
                LogUtil.appDebug(LogUtil.DebugTag.ACCOUNT, "wipe account data")

                // deleteOnExit only registers the parent of the cache directory for deletion when
                // the JVM exits; nothing is removed at this point.
                CuboApplication.getInstance().cacheDir.parentFile?.deleteOnExit()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    fun getDataStore(context: Context): AppDataStore {
        // Double-checked locking: the unlocked check avoids synchronizing on every call, and the
        // second check inside the lock stops two threads that both saw null from creating two
        // stores. The context from the first call is the one kept, and later contexts are ignored.
        if (appDataStore == null) {
            synchronized(this) {
                if (appDataStore == null) {
                    appDataStore = AppDataStore(context)
                }
            }
        }

        return appDataStore!!
    }

    fun updateAndroidId(androidId: String) {
        // Write-once: e.g. stored "" with androidId "abc" tracks and saves "abc"; a later call
        // with "xyz" finds "abc" and does nothing, so tracking fires only when the stored id is
        // empty.
        val storedAndroidId = CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "android_id")!!
        if (storedAndroidId.isEmpty()) {
            TrackUtil.trackSaveMobileUniqueId(androidId)
            CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "android_id", androidId)
        }
    }

    fun updateBackgroundAudioDescribeHide(isHide: Boolean) {
        CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "background_audio_describe_hide", isHide)
    }

    fun updateDimMode(enable: Boolean) {
        CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "dim_mode", enable)
    }

    fun updateDimModeDescribeHide(isHide: Boolean) {
        CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "dim_mode_describe_hide", isHide)
    }

    fun updateDimModeHint(enable: Boolean) {
        CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "dim_mode_hint", enable)
    }

    fun updateLocalAccessToken(token: String) {
        CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "aws_access_token", token)
    }

    fun updateLocalUserEmail(email: String) {
        CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "user_account", email.lowercase(Locale.ENGLISH))
    }

    fun updateRefreshTokenExpiredTimestamp(ts: Long) {
        CBSharedPreference.writeLongValueToPref(CuboApplication.getInstance(), "aws_refresh_token_expired_ts", ts)
    }

    /**
     * The cloud (CSPP) access token from the last sign-in or refresh; "" when signed out.
     */
    val localCSPPAccessToken: String
        get() = CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "cspp_access_token")

    /**
     * The push token FCM last handed out, stored by the messaging service.
     */
    val localFCMToken: String
        get() = CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), CBSharedPreference.PREF_KEY_PUSH_TOKEN)

    /**
     * Reads the key written by updateLocalRefreshToken, not by updateLocalCSPPAccessToken.
     */
    fun getLocalCSPPLocalRefreshToken(): String =
        CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "cspp_refresh_token")

    fun updateLocalCSPPAccessToken(token: String) {
        CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "cspp_access_token", token)
    }

    fun updateLocalRefreshToken(token: String) {
        CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "cspp_refresh_token", token)
    }

    /**
     * Uses PREF_KEY_USER_ID, whereas AmplifyDataHelper.getUserId falls back to the literal key
     * "user_id".
     */
    fun getUserId(): String =
        CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), CBSharedPreference.PREF_KEY_USER_ID)

    fun updateUserId(userId: String) {
        CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), CBSharedPreference.PREF_KEY_USER_ID, userId)
    }

    /**
     * "C" or "F", as the cloud sends it and CommonUtil reads it.
     */
    fun updateTemperatureUnit(unit: String) {
        CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), CBSharedPreference.PREF_KEY_TEMPERATURE_UNIT, unit)
    }

    /**
     * The unit GrowthTrackingViewModel stores for the mattress length; centimeters until one is set.
     */
    fun getMattressUnit(): MeasurementType = MeasurementType.fromValue(
        CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "mattress_length_unit")
    )

    /**
     * Each asked flag is a get/update pair on one literal key; the getter returns whatever
     * CBSharedPreference yields for a key never written.
     */
    fun getAskedNotificationPermission(): Boolean =
        CBSharedPreference.getBooleanValueFromPref(CuboApplication.getInstance(), "asked_notification_permission")

    fun updateAskedNotificationPermission(asked: Boolean) {
        CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "asked_notification_permission", asked)
    }

    fun getAskedSmartTempTroubleshooting(): Boolean =
        CBSharedPreference.getBooleanValueFromPref(CuboApplication.getInstance(), "asked_smart_temp_troubleshooting")

    fun updateAskedSmartTempTroubleshooting(asked: Boolean) {
        CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "asked_smart_temp_troubleshooting", asked)
    }

    fun getAskedTempHumiTroubleshooting(): Boolean =
        CBSharedPreference.getBooleanValueFromPref(CuboApplication.getInstance(), "asked_temp_humi_troubleshooting")

    fun updateAskedTempHumiTroubleshooting(asked: Boolean) {
        CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "asked_temp_humi_troubleshooting", asked)
    }
}
