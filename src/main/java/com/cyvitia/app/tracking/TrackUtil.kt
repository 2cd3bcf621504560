/*
 * Builds analytics records for camera, sleep mat, smart-temperature, sleep-report and subscription
 * interactions and hands them to TrackingManager. Each tracking method creates a Track, sets its
 * name, puts key/value properties and then calls one of trackEvent, trackAction or trackScreen.
 * Helpers read device tags, roles, member status and service data from the CameraManager and
 * ServiceUtils singletons. A few methods keep state between calls. App-open tracking stores the
 * day of month in shared preferences. The mat get-info and get-config logging compares each result
 * with the last one held on CuboApplication. The SA tap counters add up counts in shared
 * preferences and send the previous totals once the stored timestamp falls on an earlier day.
 */
package com.cyvitia.app.tracking

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.SleepReportManager
import com.cyvitia.app.feature.sleep.widget.SleepAwakeBar
import com.cyvitia.app.model.AlertItem
import com.cyvitia.app.tracking.TrackDefinition.CmdResult
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.model.AudioOption
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.TrackClickSaRegionSwitchItem
import com.cyvitia.app.v2.model.TrackClickSaReportBarItem
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.google.gson.Gson
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingResp
import java.util.Calendar
import org.threeten.bp.Instant
import org.threeten.bp.Period
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * Stateless holder of tracking calls; the only state it touches lives in shared preferences and on
 * the CuboApplication instance, so calls from any screen share those counters and last-result
 * markers.
 */
object TrackUtil {

    /**
     * Selects which counter trackSaRegionSwitchEvent and trackSaReportTabEvent increment; the
     * region-switch counter only counts NIGHT_TIME and DAY_TIME, while the report-bar counter
     * counts all four.
     */
    enum class ReportType {
        NIGHT_TIME,
        DAY_TIME,
        SUMMARY,
        BODY_TEMP
    }

    /**
     * The single-letter value is what trackActionSetTempAlert and trackActionSwitchTempAlert put
     * under the "type" key.
     */
    enum class STAlertType(val value: String) {
        HIGH("H"),
        LOW("L")
    }

    /************************************************************
     * Event
     ***********************************************************/

    fun trackEventMatSetAiMode(cmdResult: TrackDefinition.CmdResult, deviceId: String, mac: String, aiMode: Int) {
        // Command-result variant of this event: it records the mat MAC address and the CmdResult
        // value, while the two-argument overload below sends a different event name without a
        // result.
        val track = Track().apply {
            setName("mat_set_ai_mode")
            put("device_id", deviceId)
            put("result", cmdResult.value)
            put("mac_address", mac)
            put("ai_mode", aiMode)
        }
        // Sent through trackEvent, so it goes down the event path rather than the action path used
        // by the click helpers.
        TrackingManager.trackEvent(track)
    }

    /**
     * Records the alert setting as the raw Int given by the caller; the overload below takes a
     * Boolean and uses another event name.
     */
    fun trackEventMatSetAlert(cmdResult: TrackDefinition.CmdResult, deviceId: String, mac: String, alert: Int) {
        val track = Track().apply {
            setName("mat_set_alert")
            put("device_id", deviceId)
            put("result", cmdResult.value)
            put("mac_address", mac)
            put("alert", alert)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Overload with no command result or MAC, emitted under its own event name so it can be told
     * apart from the mat_set_ai_mode command record.
     */
    fun trackEventMatSetAiMode(deviceId: String, aiMode: Int) {
        val track = Track().apply {
            setName("ssp_event_set_ai_mode")
            put("device_id", deviceId)
            put("ai_mode", aiMode)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * The deviceId is nullable here and is put as is, unlike most helpers in this object, which
     * skip sending when the id is null.
     */
    fun trackEventMatSetAlert(deviceId: String?, isAlertEnable: Boolean) {
        val track = Track().apply {
            setName("ssp_event_set_alert")
            put("device_id", deviceId)
            put("alert", isAlertEnable)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Shared builder for On/Off switch actions: it returns an unsent Track so callers can add
     * extra keys (as the night-light switch adds "source") before passing it to trackAction.
     */
    private fun defaultTrackActionSwitch(deviceId: String, eventName: String, isEnable: Boolean, errorCode: Int): Track {
        return Track().apply {
            // The tag is looked up once per call, so the record carries whatever tag CameraManager
            // holds for the device at that moment.
            val deviceTag: String? = CameraManager.getInstance().getDeviceTag(deviceId)
            val value = if (isEnable) {"On"} else {"Off"}
            // Only errorCode 0 counts as success; any other value, negative ones included, gives
            // "Fail" while the raw code is still sent under "code".
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            setName(eventName)
            put("device_id", deviceId)
            put("device_tag", deviceTag)
            put("value", value)
            put("result", result)
            put("code", errorCode)
        }
    }

    /**
     * Day boundaries come from integer division of epoch milliseconds by DAY_IN_MILLIS
     * (86,400,000), so days are counted in UTC, not in the phone's local zone.
     */
    private fun isNotSameDate(lastTime: Long): Boolean {
        // Example: a time of 2 × 86,400,000 + 5 ms gives day 2, and the current time 3 ×
        // 86,400,000 + 10 gives day 3, so the two differ.
        val currentDay = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS
        val lastTimeDay = lastTime / DateUtils.DAY_IN_MILLIS
        // Both conditions are needed: a stored time on a later day than now (clock moved back)
        // fails the second test, so counters are never flushed for a timestamp in the future.
        return (lastTimeDay != currentDay) && (lastTime < System.currentTimeMillis())
    }

    /**
     * Minimal action with only a name and an optional device id; the device_id key is left out
     * entirely when deviceId is null rather than sent empty.
     */
    private fun trackActionClick(deviceId: String?, actionName: String) {
        val track = Track().apply {
            setName(actionName)
            if (deviceId != null) {
                put("device_id", deviceId)
            }
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The result, source and optional message are always taken from the arguments, while the
     * alert's id, type, feedback and reason are only added when an AlertItem is passed.
     */
    fun trackActionClickAlertFeedBack(alertItem: AlertItem?, result: String, source: String, message: String? = null) {
        val track = Track().apply {
            setName("click alert feedback")
            put("result", result)
            if (message != null) {
                put("message", message)
            }
            put("source", source)
            if (alertItem != null) {
                put("alert_id", alertItem.alert_id)
                put("alert_type", alertItem.tp)
                put("feedback", alertItem.feedback)
                put("reason", alertItem.feedback_reason)
            }
        }
        TrackingManager.trackAction(track)
    }

    /**
     * A null deviceId sends nothing at all; the sensitivity value is recorded as the Int given,
     * with Ok/Fail derived from errorCode 0 versus non-zero.
     */
    fun trackActionClickCryDetectSensitivity(deviceId: String?, value: Int, errorCode: Int = 0) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            val track = Track().apply {
                setName("click cry sensitivity")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("value", value)
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Reuses defaultTrackActionSwitch for the common keys, then adds "source" before sending.
     */
    fun trackActionClickNightLightSwitch(deviceId: String, isSwitchOn: Boolean, errorCode: Int = 0, source: String) {
        val track = defaultTrackActionSwitch(deviceId, "switch night light", isSwitchOn, errorCode).apply {
            put("source", source)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Sends the counts stored for an earlier day; lastTs is the stored update time of those
     * counts, not the current time, so the record dates the totals it reports.
     */
    private fun trackActionClickSaRegionSwitchCount(deviceId: String, daytimeCount: Int, nighttimeCount: Int, lastTs: Long) {
        val track = Track().apply {
            setName("SA_click switch sleep event")
            put("nighttime_count", nighttimeCount)
            put("daytime_count", daytimeCount)
            put("ts", lastTs)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Report-bar counterpart of the region-switch flush, carrying all four per-tab counts and the
     * stored update time.
     */
    private fun trackActionClickSaReportBar(deviceId: String, daytimeCount: Int, nighttimeCount: Int, summaryCount:Int, bodyTempCount: Int, lastTs: Long) {
        val track = Track().apply {
            setName("SA_tap_report_bar")
            put("nighttime_count", nighttimeCount)
            put("daytime_count", daytimeCount)
            put("summary_count", summaryCount)
            put("body_temp_count", bodyTempCount)
            put("ts", lastTs)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Same shape as the night-light switch, without a source key.
     */
    fun trackActionClickSleepModeSwitch(deviceId: String, isSleepMode: Boolean, errorCode: Int = 0) {
        val track = defaultTrackActionSwitch(deviceId, "sleep_mode_switch", isSleepMode, errorCode)
        TrackingManager.trackAction(track)
    }

    /**
     * Builds its keys directly instead of through defaultTrackActionSwitch, so no device tag or
     * On/Off value is included.
     */
    fun trackActionClickWakeUp(deviceId: String, errorCode: Int = 0, source: String) {
        val track = Track().apply {
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            setName("home_wakeup_tap")
            put("device_id", deviceId)
            put("result", result)
            put("code", errorCode)
            put("source", source)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Records a save with its Ok/Fail result and code; a null deviceId sends nothing.
     */
    fun trackActionSaveDangerZone(deviceId: String?, errorCode: Int = 0) {
        if (deviceId != null) {
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val track = Track().apply {
                setName("click babygate save")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Uses the same event name as trackActionSaveDangerZone but always records "Fail" and carries
     * an optional message instead of a code.
     */
    fun trackActionSaveDangerZoneFail(deviceId: String?, message: String? = null) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val track = Track().apply {
                setName("click babygate save")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("result", "Fail")
                if (message != null) {
                    put("message", message)
                }
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Returns the service kind for the device, or an empty string when ServiceUtils has no
     * instance or no service data for the device.
     */
    fun getKindString(deviceId: String): String {
        var kind = ""
        ServiceUtils.getInstance()?.let {
            val tempKind = it.getServiceData(deviceId)?.kind
            if (tempKind != null) {
                kind = tempKind
            }
        }
        return kind
    }

    /**
     * Maps the device's member status to a label, returning an empty string only when ServiceUtils
     * has no instance.
     */
    fun getMemberStatusString(deviceId: String): String {
        ServiceUtils.getInstance()?.let {
            val status = it.getMemberStatus(deviceId)
            // Both ULTIMATE and ULTIMATE_FOR_TRIAL map to "Ultimate", and any status not listed,
            // including a null one, gives the literal "Null".
            val statusString = when (status) {
                MemberStatus.STANDARD -> "L1"
                MemberStatus.CARE_FOR_FREE -> "L2"
                MemberStatus.PREMIUM -> "Premium"
                MemberStatus.PREMIUM_FOR_FREE -> "Premium_for_free"
                MemberStatus.ULTIMATE, MemberStatus.ULTIMATE_FOR_TRIAL -> "Ultimate"
                else -> "Null"
            }
            // The return inside let is a non-local return from getMemberStatusString, so the
            // trailing empty-string return is reached only when getInstance() yields null.
            return statusString
        }
        return ""
    }

    /**
     * Maps the stored role string to a label by comparing it with the MemberRole constants'
     * toString values.
     */
    fun getRoleString(deviceId: String): String {
        val role = CameraManager.getInstance().getRole(deviceId)
        if (role != null) {
            // Any non-null role other than OTHERS or PARTNER, including an unknown string, is
            // reported as "Owner".
            return if (role == CuboConstants.MemberRole.OTHERS.toString()) {
                "Other"
            } else if (role == CuboConstants.MemberRole.PARTNER.toString()) {
                "Partner"
            }else {
                "Owner"
            }
        }
        // A null role from CameraManager gives an empty string.
        return ""
    }

    /**
     * Same lookup pattern as getKindString, reading serviceId and falling back to an empty string.
     */
    fun getServiceIdString(deviceId: String): String {
        var serviceId = ""
        ServiceUtils.getInstance()?.let {
            val tempServiceId = it.getServiceData(deviceId)?.serviceId
            if (tempServiceId != null) {
                serviceId = tempServiceId
            }
        }
        return serviceId
    }

    /**
     * The "entry" key is filled with the entry's id when one is given; the NONE fallback is
     * written when entry is null or when the put of the id returns null.
     */
    fun tackActionPurchaseUltimateService(deviceId: String, entry: TrackDefinition.UltimateEntry?) {
        val track = Track().apply {
            setName("service_tap_purchase")
            put("device_id", deviceId)
            // The put is evaluated only when entry is non-null, because || short-circuits.
            if (entry == null || put("entry", entry.id) == null) {
                put("entry", TrackDefinition.UltimateEntry.NONE)
            }
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Same entry fallback as tackActionPurchaseUltimateService, under a different event name.
     */
    fun tackActionToUltimatePurchasePage(deviceId: String, entry: TrackDefinition.UltimateEntry?) {
        val track = Track().apply {
            setName("ultimate_servicepage_tap_select_plan")
            put("device_id", deviceId)
            if (entry == null || put("entry", entry.id) == null) {
                put("entry", TrackDefinition.UltimateEntry.NONE)
            }
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Result comes from whether the status command succeeded.
     */
    fun trackActionClickAiStatusButton(deviceId: String, isCommandSuccess: Boolean, isAiSufficient: Boolean) {
        val track = Track().apply {
            setName("ai_status_check_tap")
            put("device_id", deviceId)
            put("result", if (isCommandSuccess) {"Ok"} else {"Fail"})
            // The "ai" Y/N flag is only meaningful when the command returned data, so it is left
            // out on failure.
            if (isCommandSuccess) {
                put("ai", if (isAiSufficient) {"Y"} else {"N"} )
            }
        }
        TrackingManager.trackAction(track)
    }

    /************************************************************
     * Action
     ***********************************************************/

    fun trackActionClickAlertPause(deviceId: String, playTS: Long, alertItem: AlertItem?) {
        // Uses CameraManager.getTag rather than getDeviceTag, and the source is fixed to "Alert".
        val deviceTag = CameraManager.getInstance().getTag(deviceId)
        val track = Track().apply {
            setName("click playback pause")
            put("ts", playTS)
            put("device_id", deviceId)
            put("device_tag", deviceTag)
            put("source", "Alert")
            if (alertItem != null) {
                put("alert_type", alertItem.tp)
            }
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Mirror of the pause action with a play event name; ts is the playback position or time
     * passed by the caller.
     */
    fun trackActionClickAlertPlay(deviceId: String, playTS: Long, alertItem: AlertItem?) {
        val deviceTag = CameraManager.getInstance().getTag(deviceId)
        val track = Track().apply {
            setName("click playback play")
            put("ts", playTS)
            put("device_id", deviceId)
            put("device_tag", deviceTag)
            put("source", "Alert")
            if (alertItem != null) {
                put("alert_type", alertItem.tp)
            }
        }
        TrackingManager.trackAction(track)
    }

    fun trackActionClickCameraControlMenu(deviceId: String) {
        trackActionClick(deviceId, "home_menu_tap")
    }

    /**
     * Event with only a name and no device or result keys.
     */
    fun trackActionClickDailyHighlightPlay() {
        val track = Track().apply {
            setName("mw_daily_highlight_play_tap")
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Result is free text from the caller; message and video URL are each added only when
     * non-null.
     */
    fun trackActionClickDailyHighlightSave(result: String, msg: String?, url: String?) {
        val track = Track().apply {
            setName("mw_daily_highlight_save_tap")
            put("result", result)
            if (msg != null) {
                put("message", msg)
            }
            if (url != null) {
                put("video", url)
            }
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Delegates to trackActionClick, so device_id is included for this non-null id.
     */
    fun trackActionClickDaytimeCsLink(deviceId: String) {
        trackActionClick(deviceId, "SA_daytime_tap_CSlink")
    }

    /**
     * Unlike defaultTrackActionSwitch this records no result or code, only the On/Off value and
     * the source.
     */
    fun trackActionClickDimModeSwitch(deviceId: String, isSwitchOn: Boolean, source: String) {
        val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
        val value = if (isSwitchOn) {"On"} else {"Off"}
        val track = Track().apply {
            setName("switch dim mode")
            put("device_id", deviceId)
            put("device_tag", deviceTag)
            put("value", value)
            put("source", source)
        }
        TrackingManager.trackAction(track)
    }

    fun trackActionClickLullabyPlayListIcon(deviceId: String) {
        val track = Track().apply {
            setName("Lullaby_panel_tap_playlist")
            put("device_id", deviceId)
        }
        TrackingManager.trackAction(track)
    }

    fun trackActionClickLullabyScheduleIcon(deviceId: String) {
        val track = Track().apply {
            setName("Lullaby_panel_tap_schedule")
            put("device_id", deviceId)
        }
        TrackingManager.trackAction(track)
    }

    fun trackActionClickMonthlyJourneyPlay() {
        val track = Track().apply {
            setName("mw_monthly_journey_play_tap")
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Same optional message and video handling as the daily-highlight save.
     */
    fun trackActionClickMonthlyJourneySave(result: String, msg: String?, url: String?) {
        val track = Track().apply {
            setName("mw_monthly_journey_save_tap")
            put("result", result)
            if (msg != null) {
                put("message", msg)
            }
            if (url != null) {
                put("video", url)
            }
        }
        TrackingManager.trackAction(track)
    }

    fun trackActionClickNighttimeCsLink(deviceId: String) {
        trackActionClick(deviceId, "SA_nighttime_tap_CSlink")
    }

    /**
     * errorCode 0 maps to CmdResult.SUCCESS and anything else to FAIL; the record stores the
     * enum's value string, not the code.
     */
    fun trackActionClickOnlineUser(deviceId: String?, errorCode: Int) {
        if (deviceId != null) {
            val result = if (errorCode == 0) {CmdResult.SUCCESS} else {CmdResult.FAIL}
            val track = Track().apply {
                setName("online_list_tap")
                put("device_id", deviceId)
                put("result", result.value)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Same result mapping as the online-list tap, for the refresh button.
     */
    fun trackActionClickOnlineUserRefresh(deviceId: String?, errorCode: Int) {
        if (deviceId != null) {
            val result = if (errorCode == 0) {CmdResult.SUCCESS} else {CmdResult.FAIL}
            val track = Track().apply {
                setName("online_list_refresh_tap")
                put("device_id", deviceId)
                put("result", result.value)
            }
            TrackingManager.trackAction(track)
        }
    }

    fun trackActionClickPipScreenIcon() {
        val track = Track().apply {
            setName("click_pip_screen")
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The deviceId may be null here; it is passed to getTag and put without a null check.
     */
    fun trackActionClickReferral(deviceId: String?, source: String) {
        val deviceTag = CameraManager.getInstance().getTag(deviceId)
        val track = Track().apply {
            setName("click referral")
            put("device_id", deviceId)
            put("device_tag", deviceTag)
            put("source", source)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Builds a report-date tap record: the day offset of the tapped bar relative to today in the
     * report's timezone, the report id if any, and the tab name.
     */
    fun trackActionClickSaReportDay(deviceId: String, sleepAwakeBar: SleepAwakeBar, selectedTabIndex: Int) {
        val track = Track().apply {
            setName("SA_click specific report date")
            put("device_id", deviceId)
            // Both instants are converted to local dates in the report setting's timezone before
            // counting days, so a bar from the previous calendar day there gives -1 even if fewer
            // than 24 hours have passed. ZoneId.of throws if the timezone id is not valid.
            val reportSetting = SleepReportManager.getInstance().getReportSetting(deviceId)
            //0 is today, -1 is yesterday, 1 is tomorrow
            val offset = ChronoUnit.DAYS.between(
                Instant.now().atZone(ZoneId.of(reportSetting.timezone)).toLocalDate(),
                Instant.ofEpochMilli(sleepAwakeBar.timestamp).atZone(ZoneId.of(reportSetting.timezone)).toLocalDate()
            ).toInt()
            // Example: today is a given day in the report zone and the bar's timestamp falls two
            // days earlier there, so DAYS.between gives -2.
            put("offset", offset)
            // "NULL" is written first as a placeholder and is replaced below when the bar has a
            // sleep item.
            put("report_id", "NULL")
            val report = sleepAwakeBar.content?.sleepItem
            if (report != null) {
                put("report_id", report.reportId)
            }

            // Tab indexes 0 to 3 map to the four report types; any other index, negative ones
            // included, is reported as "body_temp".
            val reportType = when (selectedTabIndex) {
                0 -> "nighttime"
                1 -> "daytime"
                2 -> "summary"
                3 -> "body_temp"
                else -> "body_temp"
            }
            put("report_type", reportType)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The event name is supplied by the caller, so one helper covers several service-page actions.
     */
    fun trackActionClickService(name: String, deviceId: String) {
        val track = Track().apply {
            setName(name)
            put("device_id", deviceId)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Takes the source as a raw string and skips null device ids; trackServiceTriggerClick below
     * sends the same event name from a ServicePageSource.
     */
    fun trackActionClickServiceTriggerPoint(deviceId: String?, source: String) {
        if (deviceId != null) {
            val track = Track().apply {
                setName("servicePage_trigger_point_tap")
                put("device_id", deviceId)
                put("source", source)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Recorded through trackEvent, with the result derived from errorCode 0 versus non-zero.
     */
    fun trackActionClickSmartTempDisconnect(deviceId: String, errorCode: Int) {
        val result = if (errorCode == 0) {CmdResult.SUCCESS} else {CmdResult.FAIL}
        val track = Track().apply {
            setName("st_disconnect")
            put("device_id", deviceId)
            put("result", result.value)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * The destination is fixed to "spf"; a null deviceId sends nothing.
     */
    fun trackActionClickSmartTempLearnMore(deviceId: String?, source: String) {
        if (deviceId != null) {
            val track = Track().apply {
                setName("st_link_tap")
                put("device_id", deviceId)
                put("source", source)
                put("destination", "spf")
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Records which sound control was tapped.
     */
    fun trackActionClickSoundButton(deviceId: String, audioOption: AudioOption, source: String) {
        // The when has no else branch, so it must cover every AudioOption; adding an option
        // requires a label here or the code will not compile.
        val action = when (audioOption) {
            AudioOption.AUDIO_OPTION_BACKGROUND_AUDIO -> "bgaudio"
            AudioOption.AUDIO_OPTION_MUTE -> "mute"
            AudioOption.AUDIO_OPTION_UNMUTE -> "unmute"
        }
        val track = Track().apply {
            setName("tap_sound_button")
            put("device_id", deviceId)
            put("action_type", action)
            put("source", source)
        }
        TrackingManager.trackAction(track)
    }

    fun trackActionClickSplitScreenIcon() {
        val track = Track().apply {
            setName("click_split_screen")
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The free-text reason is stored under "value"; a null deviceId sends nothing.
     */
    fun trackActionClickStopSleepSafetyDetectSurvey(deviceId: String?, reason: String) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val track = Track().apply {
                setName("click sleep detection survey")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("value", reason)
            }
            TrackingManager.trackAction(track)
        }
    }

    fun trackActionClickSummaryCsLink(deviceId: String) {
        val track = Track().apply {
            setName("SA_summary_tap_CSlink")
            put("device_id", deviceId)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Same entry fallback as the other Ultimate actions.
     */
    fun trackActionClickUltimateInfo(deviceId: String, entry: TrackDefinition.UltimateEntry?) {
        val track = Track().apply {
            setName("service_click_ultimate_intro")
            put("device_id", deviceId)
            if (entry == null || put("entry", entry.id) == null) {
                put("entry", TrackDefinition.UltimateEntry.NONE)
            }
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Name and click type come from the caller; the tag is read through getTag.
     */
    fun trackActionPremiumForFree(name: String, deviceId: String, triggerClickType: TrackDefinition.TriggerClickType) {
        val deviceTag = CameraManager.getInstance().getTag(deviceId)
        val track = Track().apply {
            setName(name)
            put("device_id", deviceId)
            put("device_tag", deviceTag)
            put("click_type", triggerClickType.value)
        }
        TrackingManager.trackAction(track)
    }

    fun trackActionScheduleAddButton(deviceId: String) {
        val track = Track().apply {
            setName("ultimate_triggerpoint_schedule_tap_add")
            put("device_id", deviceId)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The week index is passed through unchanged.
     */
    fun trackActionSelectWeek(deviceId: String, selectedWeekIndex: Int) {
        val track = Track().apply {
            setName("SA_select specific week")
            put("device_id", deviceId)
            put("select_week", selectedWeekIndex)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Failure record for service API calls; each optional argument adds its key only when
     * non-null, and errorCode is a String here, not the Int used elsewhere.
     */
    fun trackActionServiceApiFail(apiEvent: TrackDefinition.ApiEvent, apiType: TrackDefinition.ApiType, deviceId: String, productId: String? = null, errorMsg: String? = null, errorCode: String? = null, purchaseToken: String? = null) {
        val deviceTag = CameraManager.getInstance().getTag(deviceId)
        val track = Track().apply {
            setName("service_api")
            put("result", "Fail")
            // device_tag is skipped when getTag yields null.
            if (deviceTag != null) {
                put("device_tag", deviceTag)
            }
            put("api_event", apiEvent.value)
            put("api_type", apiType.value)
            put("device_id", deviceId)
            if (productId != null) {
                put("product_id", productId)
            }
            if (errorCode != null) {
                put("code", errorCode)
            }
            if (errorMsg != null) {
                put("message", errorMsg)
            }
            if (purchaseToken != null) {
                put("purchase_token", purchaseToken)
            }
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Success record for the same "service_api" event; result "Ok" tells it apart from the failure
     * variant.
     */
    fun trackActionServiceApiSuccess(apiEvent: TrackDefinition.ApiEvent, apiType: TrackDefinition.ApiType, deviceId: String, productId: String? = null) {
        val track = Track().apply {
            setName("service_api")
            put("api_event", apiEvent.value)
            put("api_type", apiType.value)
            put("device_id", deviceId)
            // productId is put without a null check, unlike in the failure variant.
            put("product_id", productId)
            put("result", "Ok")
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The pause period is a caller-supplied string; Ok/Fail and code follow the usual errorCode 0
     * rule.
     */
    fun trackActionSetPauseAlert(deviceId: String?, period: String, source: String, errorCode: Int = 0) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            val track = Track().apply {
                setName("click mute")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("source", source)
                put("period", period)
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Counterpart of the pause action for resuming alerts, with no period key.
     */
    fun trackActionSetResumeAlert(deviceId: String?, source: String, errorCode: Int = 0) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            val track = Track().apply {
                setName("click unmute")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("source", source)
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Records the configured threshold temperature as the Float given and whether it is the high
     * or low alert.
     */
    fun trackActionSetTempAlert(deviceId: String, temp: Float, errorCode: Int, type: STAlertType) {
        val result = if (errorCode == 0) {CmdResult.SUCCESS} else {CmdResult.FAIL}
        val track = Track().apply {
            setName("st_body_temp_alerts_set")
            put("device_id", deviceId)
            put("result", result.value)
            put("temperature_settings", temp)
            put("type", type.value)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The unit is not a parameter; it is read from CommonUtil at the moment this runs, so the
     * record shows whatever unit is current then.
     */
    fun trackActionSetTempUnit(errorCode: Int, deviceId: String) {
        val result = if (errorCode == 0) {CmdResult.SUCCESS} else {CmdResult.FAIL}
        val track = Track().apply {
            setName("temp_unit_set")
            put("device_id", deviceId)
            put("result", result.value)
            put("temperature_unit", CommonUtil.getCurrentTemperatureUnit())
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Unlike the cry and danger-zone switches, this record carries no device tag.
     */
    fun trackActionSwitchCoughAlert(deviceId: String?, isEnable: Boolean, errorCode: Int = 0) {
        if (deviceId != null) {
            val value = if (isEnable) {"On"} else {"Off"}
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            val track = Track().apply {
                setName("switch coughing detection")
                put("device_id", deviceId)
                put("value", value)
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Same On/Off, Ok/Fail and code scheme as defaultTrackActionSwitch, built inline and skipped
     * for a null id.
     */
    fun trackActionSwitchCryAlert(deviceId: String?, isEnable: Boolean, errorCode: Int = 0) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val value = if (isEnable) {"On"} else {"Off"}
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            val track = Track().apply {
                setName("switch cry detection")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("value", value)
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Same scheme again for the baby-gate switch.
     */
    fun trackActionSwitchDangerZone(deviceId: String?, isEnable: Boolean, errorCode: Int = 0) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val value = if (isEnable) {"On"} else {"Off"}
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            val track = Track().apply {
                setName("switch babygate status")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("value", value)
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * The On/Off value comes from isEnable, while the detection type is read from the device's
     * settings response.
     */
    fun trackActionSwitchSleepSafety(deviceId: String?, isEnable: Boolean, errorCode: Int = 0, resp:SMsgAVIoctrlGetSleepSafetySettingResp) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val value = if (isEnable) {"On"} else {"Off"}
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            val track = Track().apply {
                setName("switch safety detection")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("value", value)
                // cover_alert is checked first: with cover_alert 1 and safety_alert 1 the type is
                // "cover"; "alert" needs cover_alert not 1 and safety_alert 1; otherwise "none".
                if (resp.cover_alert == 1) {
                    put("type", "cover")
                }
                else if (resp.safety_alert == 1) {
                    put("type", "alert")
                }
                else {
                    put("type", "none")
                }
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Records which detection type was chosen, read from the settings response.
     */
    fun trackActionSwitchSleepSafetyType(deviceId: String?, errorCode: Int = 0, resp:SMsgAVIoctrlGetSleepSafetySettingResp) {
        if (deviceId != null) {
            val deviceTag = CameraManager.getInstance().getDeviceTag(deviceId)
            val result = if (errorCode == 0) {"Ok"} else {"Fail"}
            // Only cover_alert is checked, so any response with cover_alert other than 1 is
            // reported as "alert", even when safety_alert is 0.
            val type = if(resp.cover_alert==1) "cover" else "alert"
            val track = Track().apply {
                setName("click safety detection type")
                put("device_id", deviceId)
                put("device_tag", deviceTag)
                put("value", type)
                put("result", result)
                put("code", errorCode)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Switch record for the high or low temperature alert, storing CmdResult's value and On/Off
     * under "switch".
     */
    fun trackActionSwitchTempAlert(deviceId: String, isEnable: Boolean, errorCode: Int, type: STAlertType) {
        val value = if (isEnable) {"On"} else {"Off"}
        val result = if (errorCode == 0) {CmdResult.SUCCESS} else {CmdResult.FAIL}
        val track = Track().apply {
            setName("st_body_temp_alerts_switch")
            put("device_id", deviceId)
            put("result", result.value)
            put("switch", value)
            put("type", type.value)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The stream type is sent as the raw Int.
     */
    fun trackActionSwitchVideoQuality(deviceId: String, type: Int) {
        val track = Track().apply {
            setName("switch_video_quality")
            put("device_id", deviceId)
            put("stream_type", type)
        }
        TrackingManager.trackAction(track)
    }

    /************************************************************
     * Event
     ***********************************************************/

    fun trackEventActionClickConnectionHistoryTap(cmdResult: CmdResult, deviceId: String) {
        // Result comes from the caller's CmdResult.
        val track = Track().apply {
            setName("connection_history_view")
            put("device_id", deviceId)
            put("result", cmdResult.value)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Sends at most one app-open record per day of month, and only once a signed-in user id is
     * available.
     */
    fun trackEventAppOpened(context: Context, deviceId: String) {
        // Only the day of month is kept, so the check ignores month and year: a value stored on
        // the 5th matches the 5th of any later month.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        val openDay = CBSharedPreference.getIntValueFromPref(context, "open_day")
        val track = Track().apply {
            setName("app_open_day")
            put("device_id", deviceId)
        }
        // Requires a non-empty user id from AmplifyDataHelper and a non-default user id in
        // TrackingManager; if either fails, nothing is stored, so a later call on the same day can
        // still send.
        if (openDay != currentDay && AmplifyDataHelper.getUserId().isNotEmpty() && !TrackingManager.isDefaultUserId()) {
            TrackingManager.trackEvent(track)
            // The day is saved only after sending, which keeps a record from being skipped when
            // the user was not yet signed in.
            CBSharedPreference.writeIntValueToPref(context, "open_day", currentDay)
        }
    }

    /**
     * Records the cough-settings read with both the raw code and Ok/Fail.
     */
    fun trackEventCoughGetSetting(deviceId: String, errorCode: Int) {
        val result = if (errorCode == 0) {"Ok"} else {"Fail"}
        val track = Track().apply {
            setName("cough_get_setting")
            put("device_id", deviceId)
            put("code", errorCode)
            put("result", result)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Builds a codec-result record from intent extras.
     */
    fun trackEventHwCodecResult(intent: Intent) {
        val track = Track().apply {
            setName("hw codec result")
            // These four extras are put as returned by getStringExtra, without a null check.
            put("device_id", intent.getStringExtra("arg_camera_device_id"))
            put("type", intent.getStringExtra("arg_camera_hw_codec_type"))
            put("media_type", intent.getStringExtra("arg_camera_hw_media_type"))
            put("result", intent.getStringExtra("arg_camera_hw_codec_result"))
            // The remaining extras are optional: each key is added only when its extra is present.
            val errorMsg = intent.getStringExtra("arg_camera_hw_error_message")
            if (errorMsg != null) {
                put("message", errorMsg)
            }
            val codecName = intent.getStringExtra("arg_camera_hw_decode_codec_name")
            if (codecName != null) {
                put("codec_name", codecName)
            }
            val codecFormat = intent.getStringExtra("arg_camera_hw_codec_format")
            if (codecFormat != null) {
                put("codec_format", codecFormat)
            }
            val csd0 = intent.getStringExtra("arg_camera_hw_codec_format_csd0")
            if (csd0 != null) {
                put("csd0", csd0)
            }
            val csd1 = intent.getStringExtra("arg_camera_hw_codec_format_csd1")
            if (csd1 != null) {
                put("csd1", csd1)
            }
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Sent through trackAction even though its name reads as an event.
     */
    fun trackEventLullabyScheduleCount(deviceId: String, count: Int) {
        val track = Track().apply {
            setName("LullabySchedule_count")
            put("device_id", deviceId)
            put("schedule_count", count)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Event with only the device id for a failed mat search or connect.
     */
    fun trackEventMatConnectFail(deviceId: String) {
        val track = Track().apply {
            setName("ssp_event_search_connect_fail")
            put("device_id", deviceId)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Holds the last logged outcome of a mat command; needWriteLog compares against the values
     * stored on CuboApplication, so the memory is shared by all devices.
     */
    enum class LogMode {
        OK,
        FAIL,
        NULL;

        companion object {
            // Logs only when the result differs from the last recorded one for this command
            fun needWriteLog(result: CmdResult, cmdName: String): Boolean {
                // The when has no else, so CmdResult has only SUCCESS and FAIL here; NULL is never
                // produced by this mapping.
                val mode = when(result) {
                    CmdResult.SUCCESS -> OK
                    CmdResult.FAIL -> FAIL
                }
                // Only "mat_get_info" and "mat_get_config" have stored state; any other command
                // name falls through and returns false, so it is never logged.
                when (cmdName) {
                    "mat_get_info" -> {
                        // return true inside apply leaves needWriteLog itself, because apply is
                        // inline; the stored mode is updated before returning.
                        CuboApplication.getInstance().apply {
                            if(mode != logMatGetInfo) {
                                logMatGetInfo = mode
                                return true
                            }
                        }
                    }
                    "mat_get_config" -> {

                        CuboApplication.getInstance().apply {
                            if(mode != logMatGetConfig) {
                                logMatGetConfig = mode
                                return true
                            }
                        }
                    }
                }
                // Reached for unknown names or when the mode matches the stored one. Example:
                // SUCCESS, SUCCESS, FAIL gives false on the second call and true on the third.
                return false
            }
        }
    }

    /**
     * Logs only when the outcome changes, so repeated successful polls produce a single record
     * until a failure occurs.
     */
    fun trackEventMatGetConfig(cmdResult: CmdResult, deviceId: String, mac: String) {
        if (LogMode.needWriteLog(cmdResult, "mat_get_config")) {
            val track = Track().apply {
                setName("mat_get_config")
                put("device_id", deviceId)
                put("result", cmdResult.value)
                put("mac_address", mac)
            }
            TrackingManager.trackEvent(track)
        }
    }

    /**
     * Same change-only gate as trackEventMatGetConfig, keyed on "mat_get_info".
     */
    fun trackEventMatGetInfo(cmdResult: CmdResult, deviceId: String, mac: String) {
        if (LogMode.needWriteLog(cmdResult, "mat_get_info")) {
            val track = Track().apply {
                setName("mat_get_info")
                put("device_id", deviceId)
                put("result", cmdResult.value)
                put("mac_address", mac)
            }
            TrackingManager.trackEvent(track)
        }
    }

    /**
     * Unlike the get-info and get-config events, pairing is logged on every call.
     */
    fun trackEventMatPair(cmdResult: CmdResult, deviceId: String, mac: String) {
        TrackingManager.trackEvent(Track().apply {
            setName("mat_pair")
            put("device_id", deviceId)
            put("result", cmdResult.value)
            put("mac_address", mac)
        })
    }

    fun trackEventMatScan(cmdResult: CmdResult, deviceId: String) {
        TrackingManager.trackEvent(Track().apply {
            setName("mat_scan")
            put("device_id", deviceId)
            put("result", cmdResult.value)
        })
    }

    /**
     * deviceId is nullable and put as is; the record has no result or MAC.
     */
    fun trackEventMatSensitivity(deviceId: String?, sensitivity: Int) {
        val track = Track().apply {
            setName("ssp_event_set_sensitivity")
            put("device_id", deviceId)
            put("sensitivity", sensitivity)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Command-result version of the sensitivity setting, with MAC address and the sensitivity
     * value sent.
     */
    fun trackEventMatSetSensitivity(cmdResult: CmdResult, deviceId: String, mac: String, sensitivity: Int) {
        val track = Track().apply {
            setName("mat_set_sensitivity")
            put("device_id", deviceId)
            put("result", cmdResult.value)
            put("mac_address", mac)
            put("sensitivity", sensitivity)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Logged on every call with the command result and MAC.
     */
    fun trackEventMatUnpair(cmdResult: CmdResult, deviceId: String, mac: String) {
        val track = Track().apply {
            setName("mat_unpair")
            put("device_id", deviceId)
            put("result", cmdResult.value)
            put("mac_address", mac)
        }
        TrackingManager.trackEvent(track)
    }

    fun trackEventMatUpdate(cmdResult: CmdResult, deviceId: String, mac: String) {
        val track = Track().apply {
            setName("mat_update")
            put("device_id", deviceId)
            put("result", cmdResult.value)
            put("mac_address", mac)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Sends the three identifiers under fixed keys as given by the caller.
     */
    fun trackEventMobileUniqueId(widevineId: String, oldMobileId: String, newMobileId: String) {
        val track = Track().apply {
            setName("mobile_unique_id")
            put("mobile_widevine_id", widevineId)
            put("mobile_uuid_md5", oldMobileId)
            put("mobile_uuid_sha256", newMobileId)
        }
        TrackingManager.trackAction(track)
    }

    fun trackEventOpenServiceDeeplink(deviceId: String) {
        val track = Track().apply {
            setName("deeplink_to_servicePage")
            put("device_id", deviceId)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Records which sound was chosen for an alert type; a null deviceId sends nothing.
     */
    fun trackEventSetCustomizeAlert(deviceId: String?, alert_type: String, songName: String) {
        if (deviceId != null) {
            val track = Track().apply {
                setName("set_customize_alert")
                put("device_id", deviceId)
                put("alert_type", alert_type)
                put("alert_song", songName)
            }
            TrackingManager.trackAction(track)
        }
    }

    /**
     * Result follows the errorCode 0 rule, and the code itself is not recorded.
     */
    fun trackEventSmartTempGetConfig(errorCode: Int, deviceId: String) {
        val result = if (errorCode == 0) { CmdResult.SUCCESS } else { CmdResult.FAIL }
        val track = Track().apply {
            setName("smart_temp_get_config")
            put("device_id", deviceId)
            put("result", result.value)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * -99 is the default marker for "no battery level".
     */
    fun trackEventSmartTempGetInfo(errorCode: Int, deviceId: String, batteryLv: Int = -99) {
        val result = if (errorCode == 0) { CmdResult.SUCCESS } else { CmdResult.FAIL }
        val track = Track().apply {
            setName("st_getinfo")
            put("device_id", deviceId)
            put("result", result.value)
            // Because -99 is the marker, a reading of exactly -99 passed by a caller is left out.
            if (batteryLv != -99) {
                put("battery_level",batteryLv)
            }
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * time is passed through as the caller's Int.
     */
    fun trackEventSmartTempPair(errorCode: Int, deviceId: String, time: Int) {
        val result = if (errorCode == 0) { CmdResult.SUCCESS } else { CmdResult.FAIL }
        val track = Track().apply {
            setName("st_pair")
            put("device_id", deviceId)
            put("result", result.value)
            put("time", time)
            // The code is added only on failure, so successful pairings carry just result and
            // time.
            if (errorCode != 0) {
                put("code", errorCode)
            }
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Scan record with result only.
     */
    fun trackEventSmartTempScan(errorCode: Int, deviceId: String) {
        val result = if (errorCode == 0) { CmdResult.SUCCESS } else { CmdResult.FAIL }
        val track = Track().apply {
            setName("smart_temp_scan")
            put("device_id", deviceId)
            put("result", result.value)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Records the new id on a retry.
     */
    fun trackRetryGetMobileUniqueId(newMobileId: String) {
        val track = Track().apply {
            setName("new_mobile_unique_id_empty_retry")
            put("mobile_uuid_sha256", newMobileId)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Counts day- and night-time switch taps in shared preferences and sends the previous totals
     * once, on the first tap of a later day.
     */
    fun trackSaRegionSwitchEvent(context: Context, deviceId: String, type: ReportType) {
        var nighttimeClickedCount = 0
        var daytimeClickedCount = 0

        // Absent JSON leaves both counts at zero, so the first tap starts at 1.
        val item = CBSharedPreference.getObjectToSharedPreference(context, "SA_click switch sleep event")
        if (item != null) {
            val report = Gson().fromJson(item, TrackClickSaRegionSwitchItem::class.java)
            daytimeClickedCount = report.daytimeCount
            nighttimeClickedCount = report.nighttimeCount
            // Example: stored night 3, day 1 from an earlier day. The totals 3 and 1 are sent with
            // the stored time, then reset, so a NIGHT_TIME tap stores night 1, day 0.
            if (isNotSameDate(report.updateTime)) {
                trackActionClickSaRegionSwitchCount(deviceId, report.daytimeCount, report.nighttimeCount, report.updateTime)
                daytimeClickedCount = 0
                nighttimeClickedCount = 0
            }
        }

        // SUMMARY and BODY_TEMP add nothing here, but the write below still runs and refreshes the
        // stored time.
        when (type) {
            ReportType.NIGHT_TIME -> nighttimeClickedCount++
            ReportType.DAY_TIME -> daytimeClickedCount++
            else -> {}
        }

        // The stored time is always now, so the next call compares against the latest tap. Totals
        // for a day are only sent when a tap happens on a later day.
        CBSharedPreference.writeObjectToSharedPreference(
            context,
            "SA_click switch sleep event",
            TrackClickSaRegionSwitchItem(System.currentTimeMillis(), "SA_click switch sleep event", daytimeClickedCount, nighttimeClickedCount)
        )
    }

    /**
     * Same accumulate-and-flush scheme as trackSaRegionSwitchEvent, with four counters stored
     * under the report-bar key.
     */
    fun trackSaReportTabEvent(context: Context, deviceId: String, type: ReportType) {
        var nighttimeClickedCount = 0
        var daytimeClickedCount = 0
        var summaryClickedCount = 0
        var bodyTempClickedCount = 0

        val item = CBSharedPreference.getObjectToSharedPreference(context, "SA_tap_report_bar")
        if (item != null) {
            val report = Gson().fromJson(item, TrackClickSaReportBarItem::class.java)
            daytimeClickedCount = report.daytimeCount
            nighttimeClickedCount = report.nighttimeCount
            summaryClickedCount = report.summaryCount
            bodyTempClickedCount = report.bodyTempCount
            // Old totals are sent before reset, with the stored update time as ts.
            if (isNotSameDate(report.updateTime)) {
                trackActionClickSaReportBar(deviceId, report.daytimeCount, report.nighttimeCount, report.summaryCount, report.bodyTempCount, report.updateTime)
                daytimeClickedCount = 0
                nighttimeClickedCount = 0
                summaryClickedCount = 0
                bodyTempClickedCount = 0
            }
        }

        // Every ReportType has a counter here, so each call increments exactly one.
        when (type) {
            ReportType.NIGHT_TIME -> nighttimeClickedCount++
            ReportType.DAY_TIME -> daytimeClickedCount++
            ReportType.SUMMARY -> summaryClickedCount++
            ReportType.BODY_TEMP -> bodyTempClickedCount++
        }

        // Writing the current time marks today as the counters' day for the next isNotSameDate
        // check.
        CBSharedPreference.writeObjectToSharedPreference(
            context,
            "SA_tap_report_bar",
            TrackClickSaReportBarItem(System.currentTimeMillis(), daytimeClickedCount, nighttimeClickedCount, summaryClickedCount, bodyTempClickedCount)
        )
    }

    /**
     * Records the saved id under the same key used by the retry and unique-id records.
     */
    fun trackSaveMobileUniqueId(newMobileId: String) {
        val track = Track().apply {
            setName("save_mobile_unique_id")
            put("mobile_uuid_sha256", newMobileId)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Uses the alert's own timestamp and type.
     */
    fun trackScreenAlert(item: AlertItem) {
        val track = Track().apply {
            setName("Alert")
            put("ts", item.ts)
            put("alert_type", item.tp)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The only method here that calls trackScreen; the screen name is the enum's value.
     */
    fun trackScreenMatSearch(view: TrackDefinition.ScreenSSP) {
        val track = Track().apply {
            setName(view.value)
        }
        TrackingManager.trackScreen(track)
    }

    /**
     * Sent through trackEvent with the tag from getTag.
     */
    fun trackUltimatePurchaseMultiplePlatform(deviceId: String) {
        val deviceTag = CameraManager.getInstance().getTag(deviceId)
        val track = Track().apply {
            setName("purchase_ultimate_multiple_platform")
            put("device_id", deviceId)
            put("device_tag", deviceTag)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Same event name as trackActionClickServiceTriggerPoint, but the source comes from the enum's
     * event and deviceId is non-null.
     */
    fun trackServiceTriggerClick(deviceId: String, source: TrackDefinition.ServicePageSource) {
        val track = Track().apply {
            setName("servicePage_trigger_point_tap")
            put("device_id", deviceId)
            put("source", source.event)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Records entry to the service page and where it came from.
     */
    fun trackServicePageEnter(deviceId: String, source: TrackDefinition.ServicePageSource) {
        val track = Track().apply {
            setName("servicePage_enter")
            put("device_id", deviceId)
            put("source", source.event)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Shares its event name with tackActionPurchaseUltimateService but records plan type and
     * source instead of an entry id; null arguments are put as is.
     */
    fun trackServiceClickPurchase(deviceId: String, planType: String?, source: TrackDefinition.ServicePageSource?) {
        val track = Track().apply {
            setName("service_tap_purchase")
            put("device_id", deviceId)
            put("type", planType)
            put("source", source?.event)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * planType may be null and is put unchecked.
     */
    fun trackServiceClickLearnMore(deviceId: String, planType: String?) {
        val track = Track().apply {
            setName("service_click_learn_more")
            put("device_id", deviceId)
            put("type", planType)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The source may be null; source?.event then yields null and is put as is.
     */
    fun trackServiceClickCheckout(deviceId: String, type: TrackDefinition.InAppPurchaseType, source: TrackDefinition.ServicePageSource?) {
        val track = Track().apply {
            setName("service_click_checkout")
            put("device_id", deviceId)
            put("type", type.value)
            put("source", source?.event)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * The success and failure records share one event name and differ by result and the reason
     * key.
     */
    fun trackInAppPurchaseSuccess(type: TrackDefinition.InAppPurchaseType, source: TrackDefinition.ServicePageSource?) {
        val track = Track().apply {
            setName("in_app_purchase")
            put("result", CmdResult.SUCCESS.value)
            put("type", type.value)
            put("source", source?.event)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * type and source may be null, and reason is required.
     */
    fun trackInAppPurchaseFailed(type: TrackDefinition.InAppPurchaseType?, source: TrackDefinition.ServicePageSource?, reason: TrackDefinition.InAppPurchaseReason) {
        val track = Track().apply {
            setName("in_app_purchase")
            put("result", CmdResult.FAIL.value)
            put("type", type?.value)
            put("source", source?.event)
            put("reason", reason.value)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Delegates to trackActionClick, which omits device_id when null.
     */
    fun trackActionAgreeEu(deviceId: String?) {
        trackActionClick(deviceId, "SA_click agree eu")
    }

    fun trackActionNotAgreeEu(deviceId: String?) {
        trackActionClick(deviceId, "SA_click not agree eu")
    }

    /**
     * Records a token refresh failure with code, message and reason as given.
     */
    fun trackEventRefreshTokenFailed(code: Int, message: String, reason: String) {
        val track = Track().apply {
            setName("refresh_token_failed")
            put("code", code)
            put("message", message)
            put("reason", reason)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * Like the refresh-token record, with an added source.
     */
    fun trackEventFetchAuthSessionFailed(source: String, code: Int, message: String, reason: String) {
        val track = Track().apply {
            setName("fetch_auth_session_failed")
            put("source", source)
            put("code", code)
            put("message", message)
            put("reason", reason)
        }
        TrackingManager.trackEvent(track)
    }

    /**
     * itemId and deviceId may be null and are put unchecked.
     */
    fun trackActionClickCalibrateAi(postId: String, itemId: String?, imageUrl: String, status: String, deviceId: String?, source: String) {
        val track = Track().apply {
            setName("growth_click_calibrate_ai")
            put("post_id", postId)
            put("item_id", itemId)
            put("url", imageUrl)
            put("status", status)
            put("device_id", deviceId)
            put("source", source)
        }
        TrackingManager.trackAction(track)
    }

    /**
     * Records a growth-measurement AI result. measurement is Any? and is passed to put as is.
     */
    fun trackEventGrowthTrackingAiResult(
        result: String,
        postId: String,
        imageUrl: String,
        targetDeviceId: String,
        measurement: Any?,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        debugData: String,
    ) {
        val track = Track().apply {
            setName("growth_ai_result")
            put("result", result)
            put("post_id", postId)
            put("url", imageUrl)
            put("device_id", targetDeviceId)
            put("measurement", measurement)
            // The points are formatted with Float.toString, so startX 1.5 and startY 2.0 give
            // "(1.5,2.0)".
            put("start", "($startX,$startY)")
            put("end", "($endX,$endY)")
            put("debug", debugData)
        }
        TrackingManager.trackEvent(track)
    }
}
