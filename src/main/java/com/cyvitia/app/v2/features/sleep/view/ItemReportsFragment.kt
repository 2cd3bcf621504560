/*
 * Shows one camera device's sleep reports: a week bar pager, four report tabs (nighttime, daytime,
 * daily summary, body temperature), an onboarding screen with a GDPR consent dialog when the
 * device has no report setting, and demo pages in place of reports for some member statuses. Sleep
 * items from sleepViewModel go to setupViewPager. Its adapter callback stores the tapped bar,
 * fills every report view in updateReportUi, and then updateReportLayoutState chooses what is
 * visible for the selected tab. The selected tab index and week page index are kept in
 * sleepViewModel maps keyed by deviceId. Body temperature history is requested by
 * getSmartTempHistory and drawn by the historyLivedata observer. deviceId is read from the
 * arguments in initView, and the observers compare against it; all view access goes through the
 * nullable binding, which exists only between onCreateView and onDestroyView.
 */
package com.cyvitia.app.v2.features.sleep.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.base.WebViewActivity
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.ProfileManager
import com.cyvitia.app.camera.SleepReportManager
import com.cyvitia.app.databinding.FragmentSleepReportsItemBinding
import com.cyvitia.app.databinding.LayoutBodyTempAnalyticsBinding
import com.cyvitia.app.databinding.LayoutNoDataHintBinding
import com.cyvitia.app.databinding.LayoutSleepDailySummaryBinding
import com.cyvitia.app.databinding.LayoutSleepDaytimeReportBinding
import com.cyvitia.app.databinding.LayoutSleepNighttimeReportBinding
import com.cyvitia.app.feature.sleep.WeekReportAdapter
import com.cyvitia.app.feature.sleep.widget.SleepAwakeBar
import com.cyvitia.app.feature.sleep.widget.SleepOverviewLayout
import com.cyvitia.app.feature.sleep.widget.TooltipBottomSheet
import com.cyvitia.app.model.Preference
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.util.CBTimeUtils
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.PermissionUtils
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.sleep.listener.OnFeedbackListener
import com.cyvitia.app.v2.features.sleep.listener.OnSelectedListener
import com.cyvitia.app.v2.features.sleep.model.Summary
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils
import com.cyvitia.app.v2.features.sleep.widget.DailyRoutineChartLayout
import com.cyvitia.app.v2.features.sleep.widget.DailySummaryDetailLayout
import com.cyvitia.app.v2.features.sleep.widget.DaySleepDetailLayout
import com.cyvitia.app.v2.features.sleep.widget.NightSleepDetailLayout
import com.cyvitia.app.v2.features.sleep.widget.ReviewBottomSheet
import com.cyvitia.app.v2.features.sleep.widget.SleepFeedbackLayout
import com.cyvitia.app.v2.features.sleep.widget.SleepHumiTempLayout
import com.cyvitia.app.v2.features.sleep.widget.SleepRegionLayout
import com.cyvitia.app.v2.features.smarttemp.mode.BodyTempHistory
import com.cyvitia.app.v2.features.smarttemp.widget.BodyTempLayout
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.model.SleepItem
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.widget.CustomTabLayout
import com.cyvitia.app.widget.CustomViewPager
import com.google.android.material.tabs.TabLayout
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigResp
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import zendesk.support.request.RequestActivity

class ItemReportsFragment : BaseFragment() {

    /**
     * Backing field for binding. It is assigned in onCreateView and set to null in onDestroyView,
     * so every view getter below yields null outside that window; this is why all view access in
     * the class uses safe calls.
     */
    private var _binding: FragmentSleepReportsItemBinding? = null
    /**
     * Font used for the tab labels. It is loaded in initSleepTabLout and then passed with BOLD or
     * NORMAL style by changeTabFont and the tab listener; until that load it is null and the
     * default typeface is used.
     */
    private var tabTextTf: Typeface? = null
    /**
     * The question text view inside the feedback layout. It is looked up in showSleepReportLayout,
     * and updateReportLayoutState writes the nighttime or daytime title into it; it stays null
     * until a report layout has been shown, so those writes are skipped before then.
     */
    private var tvFeedbackDescription: TextView? = null
    /**
     * Registered with LocalBroadcastManager in onStart and unregistered in onStop, so update
     * broadcasts are handled only while the fragment is started.
     */
    private var sleepReportUpdateReceiver: BroadcastReceiver = SleepReportUpdateReceiver()

    /**
     * Holds at most one pending "report day clicked" tracking task. startTrackingTimer cancels it
     * and replaces it on every bar selection, and onDestroyView cancels it.
     */
    private var trackingTimer: Timer? = null
    /**
     * Holds at most one pending "week selected" tracking task. It is replaced on each week swipe
     * that lands on a week with bars, and it is cancelled in onDestroyView.
     */
    private var selectedWeekTrackingTimer: Timer? = null
    /**
     * Set by the GDPR notice button so showDialogGdpr opens the dialog even though the ask flag is
     * already stored. It is cleared as soon as the dialog is built, so the force applies only
     * once.
     */
    private var isForceShowGdpr = false

    /**
     * Guard that keeps at most one GDPR dialog open. showDialogGdpr claims it with
     * compareAndSet(false, true). It is released on cancel, on decline, and when the ask is
     * skipped.
     */
    private val atomicDialogShow = AtomicBoolean()

    /**
     * Built in setupViewPager from the current sleep items. Its rotatePosition converts between
     * pager positions and the week index stored in sleepViewModel.
     */
    internal var weekReportAdapter: WeekReportAdapter? = null
    /**
     * Empty until initView reads it from the arguments. loadSleepReport, setSleepReportReady,
     * setupViewPager, syncReport and syncSmartTempConfig check for empty before acting, and the
     * observers compare incoming ids with it.
     */
    internal var deviceId = ""
    internal var babyName = ""

    /**
     * Last report state delivered by the week adapter callback. updateReportLayoutState passes it
     * to setSleepReportReady when the selected bar's own data does not choose a more specific
     * state.
     */
    private var nowReportState = SleepOverviewLayout.ReportState.NIGHT_REPORT_NOT_FOUND
    /**
     * Decides demo pages, the trigger button target and the service page entry. onResume replaces
     * it when sleepViewModel reports a different status, and the needUpdateUI observer refreshes
     * it before re-laying out the tab.
     */
    private var memberStatus: MemberStatus = ServiceUtils.getInstance()!!.getMemberStatus(deviceId)

    /**
     * Each getter below reaches into binding on every read, so it reflects the current view and
     * returns null before onCreateView or after onDestroyView; none of them caches a view.
     */
    private val tvLowTempHint: TextView?
        get() = binding?.bodyTempHistoryCtl?.lowTempHintTv

    internal val btnGetStarted: Button?
        get() = binding?.sleepOnboarding?.getStartedBtn

    private val ctlDaySleepReport: LayoutSleepDaytimeReportBinding?
        get() = binding?.daySleepReportCtl

    private val ctlDaySleepDetail: DaySleepDetailLayout?
        get() = binding?.daySleepReportCtl?.daySleepDetailLayout

    private val tvDaySleepReportDate: TextView?
        get() = binding?.daySleepReportCtl?.daySleepReportDateTv

    private val tvDaySleepReportHint: TextView?
        get() = binding?.daySleepReportCtl?.daySleepReportHintTv

    private val tvDaySleepReportTime: TextView?
        get() = binding?.daySleepReportCtl?.daySleepReportTimeTv

    private val tvDayTempRange: TextView?
        get() = binding?.daySleepReportCtl?.tempRangeTv

    private val tvDayHumiRange: TextView?
        get() = binding?.daySleepReportCtl?.humiRangeTv

    private val tvDayTotalSleepTime: TextView?
        get() = binding?.daySleepReportCtl?.dayTotalSleepTimeTv

    private val tvNightHumiRange: TextView?
        get() = binding?.nightSleepReportCtl?.humiRangeTv

    private val btnSleepReportTrigger: TextView?
        get() = binding?.sleepReportTriggerBtn

    private val ctlDailySummary: LayoutSleepDailySummaryBinding?
        get() = binding?.dailySummaryCtl

    private val ctlNightSleepReport: LayoutSleepNighttimeReportBinding?
        get() = binding?.nightSleepReportCtl

    private val ctlNightSleepDetail: NightSleepDetailLayout?
        get() = binding?.nightSleepReportCtl?.nightSleepDetailLayout

    private val tvNightSleepReportDate: TextView?
        get() = binding?.nightSleepReportCtl?.nightSleepReportDateTv

    private val tvNightSleepReportHint: TextView?
        get() = binding?.nightSleepReportCtl?.nightSleepReportHintTv

    private val tvNightSleepReportTime: TextView?
        get() = binding?.nightSleepReportCtl?.nightSleepReportTimeTv

    private val tvNightTempRange: TextView?
        get() = binding?.nightSleepReportCtl?.tempRangeTv

    private val llDaySleepRegion: SleepRegionLayout?
        get() = binding?.daySleepReportCtl?.daySleepRegionLayout

    private val ctlDayNoDataHint: LayoutNoDataHintBinding?
        get() = binding?.daySleepReportCtl?.noDataHintCtl

    private val llDaySleepHumiTemp: SleepHumiTempLayout?
        get() = binding?.daySleepReportCtl?.daySleepHumiTempLayout

    private val llNightSleepRegion: SleepRegionLayout?
        get() = binding?.nightSleepReportCtl?.nightSleepRegionLayout

    private val ctlNightNoDataHint: LayoutNoDataHintBinding?
        get() = binding?.nightSleepReportCtl?.noDataHintCtl

    private val llNightSleepHumiTemp: SleepHumiTempLayout?
        get() = binding?.nightSleepReportCtl?.nightSleepHumiTempLayout

    private val tvNightTotalSleepTime: TextView?
        get() = binding?.nightSleepReportCtl?.nightTotalSleepTimeTv

    private val ivSmartTempTitleBg: View?
        get() = binding?.bodyTempHistoryCtl?.bodyTempHistoryTitleBg

    private val tvSmartTempTitle: TextView?
        get() = binding?.bodyTempHistoryCtl?.bodyTempHistoryTitleTv

    private val tvSmartTempReportDate: TextView?
        get() = binding?.bodyTempHistoryCtl?.bodyTempHistoryDateTv

    private val tvSummaryDate: TextView?
        get() = binding?.dailySummaryCtl?.dailySummaryDateTv

    private val ctlDailySummaryDetail: DailySummaryDetailLayout?
        get() = binding?.dailySummaryCtl?.dailySummaryDetailLayout

    private val tlSleepReport: CustomTabLayout?
        get() = binding?.sleepReportTl

    internal val ctlDailyRoutineChart: DailyRoutineChartLayout?
        get() = binding?.dailySummaryCtl?.dailyRoutineChartLayout

    internal val ctlSmartTempLoading: ConstraintLayout?
        get() = binding?.bodyTempHistoryCtl?.loadingCtl

    private val vpWeekViewPager: CustomViewPager?
        get() = binding?.weekViewPager

    internal val ctlSleepOnboardingGdpr: ConstraintLayout?
        get() = binding?.sleepOnboarding?.sleepOnboardingGdprCtl

    /**
     * Tab index 1 (daytime) maps to 2. Every other case maps to 1, including tabs 0, 2 and 3 and a
     * null index when there is no tab layout. For example, with the daytime tab selected this
     * returns 2.
     */
    internal val feedbackType: Int
        get() {
            val index = tlSleepReport?.selectedTabPosition
            return if (index == 1) 2 else 1
        }

    private val totalSleepTimeDemo: TextView?
        get() = binding?.sleepReportDemoContent?.nightTotalSleepTimeTv

    private val nightDetailDemo: NightSleepDetailLayout?
        get() = binding?.sleepReportDemoContent?.nightSleepDetailLayout

    private val dayDetailDemo: DaySleepDetailLayout?
        get() = binding?.sleepReportDemoContent?.daySleepDetailLayout

    private val summaryDemo: LinearLayout?
        get() = binding?.sleepReportDemoContent?.summaryDemo

    private val llSleepFeedbackDemo: SleepFeedbackLayout?
        get() = binding?.sleepReportDemoContent?.sleepFeedbackDemoLayout

    private val sleepReportDemo: LinearLayout?
        get() = binding?.sleepReportDemoContent?.sleepReportDemo

    private val dailySummaryDetailDemo: DailySummaryDetailLayout?
        get() = binding?.sleepReportDemoContent?.dailySummaryDetailLayout

    internal val llSleepFeedback: SleepFeedbackLayout?
        get() = binding?.sleepFeedbackLayout

    internal val ctlBodyTempHistory: LayoutBodyTempAnalyticsBinding?
        get() = binding?.bodyTempHistoryCtl

    private val ctlBodyTempHistoryChart: BodyTempLayout?
        get() = binding?.bodyTempHistoryCtl?.bodyTempLayout

    internal val ctlReportErrorLayout: ConstraintLayout?
        get() = binding?.sleepReportErrorCtl

    private val tvSleepReportEmptyTitle: TextView?
        get() = binding?.emptyTitleTv

    private val tvSleepReportEmptyDesc: TextView?
        get() = binding?.emptyDescTv

    private val llSleepOnboardingWrongCameraAngle: LinearLayout?
        get() = binding?.sleepOnboarding?.sleepOnboardingWrongCameraAngleLl

    private val sleepReportDemoLayout: ConstraintLayout?
        get() = binding?.sleepReportDemoCtl

    private val tvSleepOnboardingHint: TextView?
        get() = binding?.sleepOnboarding?.sleepOnboardingHint

    private val tvSleepOnboardingHeader: TextView?
        get() = binding?.sleepOnboarding?.sleepOnboardingHeader

    private val sleepOnboardingLayout: RelativeLayout?
        get() = binding?.sleepOnboarding?.sleepReportOnboarding

    private val sleepReportEmptyLayout: ConstraintLayout?
        get() = binding?.sleepReportEmptyCtl

    private val svSleepReport: ScrollView?
        get() = binding?.sleepReportLayout

    internal val binding: FragmentSleepReportsItemBinding?
        get() = _binding

    internal val tvErrorTitle: TextView?
        get() = binding?.errorTitleTv

    /**
     * The text of the selected tab is bold and that of the other tabs is normal, matching the
     * selected/unselected styles set in the tab listener.
     */
    private fun changeTabFont() {
        val root = tlSleepReport
        val count = root?.tabCount ?: 0
        for (i in 0 until count) {
            val tab = root?.getTabAt(i)

            tab?.let {
                val tabCount = it.view.childCount

                for (j in 0 until tabCount) {
                    val tabViewChild = it.view.getChildAt(j)

                    // Only direct TextView children of each tab view are restyled. The tab index
                    // is compared with selectedTabPosition, so exactly the selected tab's label
                    // turns bold.
                    if (tabViewChild is TextView) {
                        if (i == root?.selectedTabPosition) {
                            tabViewChild.setTypeface(tabTextTf, Typeface.BOLD)
                        } else {
                            tabViewChild.setTypeface(tabTextTf, Typeface.NORMAL)
                        }
                    }
                }
            }
        }
    }

    /**
     * Launches on the main dispatcher. The tab bar is shown only when CameraManager reports at
     * least one client and the camera is not Gen1; otherwise the whole bar is hidden.
     */
    private fun checkTabLayoutUiState() {
        CoroutineScope(Dispatchers.Main).launch {
            if (CameraManager.getInstance().getClientSize() > 0 && cameraViewModel.isNotGen1Device()) {
                binding?.sleepReportTl?.visibility = View.VISIBLE
                val isSupportedSmartTemp = smartTempViewModel.isSupportedSmartTemp(deviceId)
                // The first child of a material TabLayout is the strip that holds one view per
                // tab. Hiding child 3 hides the body temperature tab's view only; the tab remains
                // in the layout, so code can still select index 3. The count check keeps
                // getChildAt(3) in range.
                if ((binding?.sleepReportTl?.tabCount ?: 0) >= 4) {
                    val viewGroup: ViewGroup =
                        binding?.sleepReportTl?.getChildAt(0) as ViewGroup
                    if (isSupportedSmartTemp) {
                        // 顯示溫度TAB
                        viewGroup.getChildAt(3).visibility = View.VISIBLE
                    } else {
                        // 不顯示溫度TAB
                        viewGroup.getChildAt(3).visibility = View.GONE
                    }
                }
            } else {
                binding?.sleepReportTl?.visibility = View.GONE
            }
        }
    }

    /**
     * Called by updateReportUi before the daily summary is filled, so a bar without a daily
     * summary shows the empty text instead of the previous bar's data.
     */
    private fun clearDailySummary() {
        val noData = resources.getString(R.string.sleep_detail_empty)
        tvSummaryDate?.text = noData
        ctlDailySummaryDetail?.clearViewData()
    }

    /**
     * Builds the body temperature title for a single day: the date title comes from
     * getSleepReportDate with the same timestamp as begin and end. When a birthday is stored and
     * lies strictly before that day, a bracketed age is appended. For example, a birthday two
     * months and five days earlier gives a period of 0 years, 2 months, 5 days, so the suffix is
     * added; on the birthday itself the period is all zero and there is no suffix.
     */
    private fun getReportDateAndBabyBirthDay(ts: Long): String {
        val title = SleepReportUtils.getInstance().getSleepReportDate(ts, ts)

        val babyBirthday = ProfileManager.getInstance().getProfileBabyBirthday(deviceId)
        val dateTime: String

        if (babyBirthday != null) {
            val diff =
                babyBirthday.until(
                    CBTimeUtils.getLocalDate(ts)
                )
            // && binds tighter than ||, so this reads as "all parts zero" or "any part negative".
            // A birthday after the report day yields negative parts and falls into the no-age
            // branch.
            if (diff.years == 0 && diff.months == 0 && diff.days == 0 || diff.years < 0 || diff.months < 0 || diff.days < 0
            ) {
                dateTime = String.format(
                    getString(R.string.sleep_summary_report_info),
                    title
                )
            } else {
                val currentBabyBirthday =
                    CBTimeUtils.getLocalDate(ts)
                val babyAge = " (" + CBTimeUtils.setBabyAge(
                    context,
                    currentBabyBirthday,
                    babyBirthday
                ) + ")"

                dateTime = String.format(
                    getString(R.string.sleep_summary_report_info),
                    title
                ) + babyAge
            }
        } else {
            dateTime =
                String.format(
                    getString(R.string.sleep_summary_report_info),
                    title
                )
        }

        return dateTime
    }

    /**
     * Fetches body temperature data for the selected bar's day. It returns early when a history
     * request for this device is already in progress. The chart reset runs on the main dispatcher
     * and the fetch runs on IO, as separate coroutines, and each checks smart temp support itself.
     */
    private fun getSmartTempHistory() {

        // The LiveData value is read as a pair of device id and in-progress flag; a null value or
        // another device's id does not block the request.
        val isProcessing = smartTempViewModel.isGetHistoryProcessing.value as Pair<String, Boolean>?
        if (isProcessing?.first == deviceId && isProcessing?.second == true){
            return
        }


        CoroutineScope(Dispatchers.Main).launch {
            if (smartTempViewModel.isSupportedSmartTemp(deviceId)) {
                resetSmartTempChartUi()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            if (smartTempViewModel.isSupportedSmartTemp(deviceId)) {
                // The config is requested before the history, and updateSmartTempHistoryUi needs
                // that config to colour the title and compute thresholds.
                smartTempViewModel.getSmartTempConfig(deviceId)

                val selectData = sleepViewModel.getSelectedBarData()
                // With no selected bar there is no day to query, so only the config request is
                // made.
                if (selectData == null) {
                    return@launch
                }
                val midNightTs = SleepReportUtils.getInstance().getMidnightTimestamp(
                    deviceId, selectData.timestamp
                )

                // Days for which isReportOutOf90Days is true get no history and no timer;
                // updateSmartTempReportLayout shows the out-of-bounds error for them instead.
                if (!smartTempViewModel.isReportOutOf90Days(midNightTs)) {
                    smartTempViewModel.getHistoryByDay(deviceId, midNightTs)
                    smartTempViewModel.startBodyTempTimer(deviceId, midNightTs)
                }
            }
        }
    }

    /**
     * Starts the sleep onboarding from the get-started button (the activated camera's onboarding,
     * or the premium page); the button stays disabled while that is under way.
     */
    private fun animateLoadingBtn(button: Button?) {
        button ?: return
        button.isEnabled = false
        SleepOnboardingAction(this).invoke(button)
        button.isEnabled = true
    }

    /**
     * Searches the stored device preference map for a key equal to deviceId ignoring case. The
     * first matching non-null entry decides the result. It returns false when there are no stored
     * preferences, no matching key, or only null entries.
     */
    private fun isAgreeGdpr(): Boolean {
        var isAgree = false

        val devicePreference = CBSharedPreference.getDeviceFromPref(baseActivity)
        devicePreference?.let { prefObj ->
            for ((key, value) in prefObj.list) {
                if (key.equals(deviceId, ignoreCase = true) && value != null) {
                    isAgree = value.isAgreeGdpr
                    break
                }
            }
        }

        return isAgree
    }

    /**
     * A single stored flag, not keyed by device, so being asked once for any device counts as
     * asked for all of them.
     */
    private fun isAskedGdpr(): Boolean {
        return CBSharedPreference.getBooleanValueFromPref(
            baseActivity,
            "ask_for_gdpr_terms"
        )
    }

    /**
     * Syncs only when this fragment's device is the application's preferred device. onSuccess does
     * nothing here. A failure message is shown only if the device is still preferred when the
     * callback arrives, and runOnUiThread is used because the callback thread is not fixed.
     */
    private fun loadSleepReport() {
        if (deviceId.isNotEmpty() && CuboApplication.getInstance().getPreferenceDeviceId() == deviceId) {
            sleepViewModel.syncSleepItems(deviceId, object : OnFinishListener {
                override fun onSuccess() {

                }

                override fun onFailed(message: String) {
                    if (CuboApplication.getInstance().getPreferenceDeviceId() == deviceId) {
                        baseActivity?.runOnUiThread {
                            showMessage(message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Opens the privacy page in WebViewActivity; the page address is taken from a string resource
     * and passed under the "url" extra. It is reached from the link span in the GDPR dialog text.
     */
    private fun onClickPrivacy() {
        val intent = Intent(
            baseActivity,
            WebViewActivity::class.java
        )
        intent.putExtra("url", getString(R.string.privacy_url))
        baseActivity.startActivity(intent)
    }

    /**
     * Reselecting the body temperature tab (3) does nothing. Reselecting any other tab reruns
     * updateReportLayoutState, which refreshes its visibility and logs its page view again.
     */
    private fun reselectedTab(index: Int) {
        when (index) {
            3 -> {
                return
            }

            else -> {
                updateReportLayoutState(index)
            }
        }
    }

    /**
     * Returns the body temperature section to its neutral look before a new day loads: the default
     * title background, a cleared chart and a hidden low temperature hint.
     */
    private fun resetSmartTempChartUi() {
        ivSmartTempTitleBg?.setBackgroundColor(
            ResourcesUtils.getColor(
                requireContext(),
                R.color.colorReportItemBg
            )
        )
        ctlBodyTempHistoryChart?.resetUi()
        tvLowTempHint?.visibility = View.GONE
    }

    /**
     * The hardware control request is sent only when the camera state is 2 or above. The reply
     * arrives through hWControlLiveData, whose observer in initViewModel decides whether Get
     * Started is enabled.
     */
    private fun sendCommand() {
        if (cameraViewModel != null && cameraViewModel.getState(deviceId) >= 2) {
            CameraManager.getInstance().sendHWControlGetCommand(deviceId)
        }
    }

    /**
     * Sets the consent flag on every stored entry whose key matches deviceId ignoring case. A null
     * entry is replaced by a new Preference stored under deviceId as spelled here. A device with
     * no entry at all gets none. The whole map is written back whenever stored preferences exist.
     */
    internal fun setAgreeGdpr(isAgree: Boolean) {

        val devicePreference = CBSharedPreference.getDeviceFromPref(baseActivity)
        devicePreference?.let { prefObj ->
            for ((key, value) in prefObj.list) {
                if (key.equals(deviceId, ignoreCase = true)) {
                    if (value != null) {
                        value.isAgreeGdpr = isAgree
                    } else {
                        val newObj = Preference()
                        newObj.isAgreeGdpr = isAgree
                        prefObj.list[deviceId] = newObj
                    }
                }
            }

            CBSharedPreference.writeDeviceToPref(baseActivity, devicePreference)
        }
    }

    /**
     * Writes the same global ask flag that isAskedGdpr reads and that the dialog's cancel listener
     * also writes.
     */
    private fun setAskedGdpr() {
        CBSharedPreference.writeBooleanValueToPref(
            baseActivity,
            "ask_for_gdpr_terms",
            true
        )
    }

    /**
     * Re-runs the tab bar check, report setup and state hints only for the preferred device. The
     * GDPR dialog check runs for any device, and showDialogGdpr applies its own conditions.
     */
    private fun setCurrentState() {
        if (CuboApplication.getInstance().getPreferenceDeviceId() == deviceId) {
            checkTabLayoutUiState()
            setupSleepReport()
            updateState(cameraViewModel.getState(deviceId))
        }

        showDialogGdpr()
    }

    /**
     * Same title rules as getReportDateAndBabyBirthDay, but the date spans the report's begin and
     * end, and the baby's age is measured to the report end. The text view may be null, and then
     * nothing is written.
     */
    private fun setReportDate(summary: Summary, textView: TextView?) {
        val sleepBeginTs = summary.reportBeginTs
        val sleepEndTs = summary.reportEndTs

        val title = SleepReportUtils.getInstance().getSleepReportDate(sleepBeginTs, sleepEndTs)
        ProfileManager.getInstance().getProfileBabyName(
            context,
            deviceId
        )
        val babyBirthday = ProfileManager.getInstance().getProfileBabyBirthday(deviceId)
        if (babyBirthday != null) {
            val diff =
                babyBirthday.until(
                    CBTimeUtils.getLocalDate(sleepEndTs)
                )

            if (diff.years == 0 && diff.months == 0 && diff.days == 0 || diff.years < 0 || diff.months < 0 || diff.days < 0) {
                textView?.text = String.format(
                    getString(R.string.sleep_summary_report_info),
                    title
                )
            } else {
                val currentBabyBirthday =
                    CBTimeUtils.getLocalDate(sleepEndTs)
                val babyAge = " (" + CBTimeUtils.setBabyAge(
                    context,
                    currentBabyBirthday,
                    babyBirthday
                ) + ")"
                textView?.text =
                    String.format(getString(R.string.sleep_summary_report_info), title) + babyAge
            }
        } else {
            textView?.text = String.format(getString(R.string.sleep_summary_report_info), title)
        }
    }

    /**
     * Chooses between the night report container and the empty-state panel, and sets the feedback
     * layout's visibility. It has three branches: ready with permission hides the empty panel;
     * permission without a ready report shows a message for the given state; no permission shows
     * the no-permission message. It does nothing at all while deviceId is empty.
     */
    private fun setSleepReportReady(report: Boolean, state: SleepOverviewLayout.ReportState) {
        if (deviceId.isNotEmpty()) {
            // This sets the night container even when a daytime or summary tab is being laid out.
            // updateReportLayoutState hides that container again after this call for tabs 1 and 2,
            // so that order must be kept.
            ctlNightSleepReport?.root?.visibility =
                if (report && PermissionUtils.showSleepReportVisibility(deviceId)
                ) View.VISIBLE else View.GONE
            llSleepFeedback?.visibility =
                if (report && PermissionUtils.showSleepReportFeedbackVisibility(
                        deviceId
                    )
                ) View.VISIBLE else View.GONE

            if (report && PermissionUtils.showSleepReportVisibility(deviceId)) {
                sleepReportEmptyLayout?.visibility = View.GONE
                tvSleepReportEmptyTitle?.visibility = View.GONE
                tvSleepReportEmptyDesc?.visibility = View.GONE
            } else if (PermissionUtils.showSleepReportVisibility(deviceId)) {
                when (state) {
                    SleepOverviewLayout.ReportState.OVER_1_DAYS -> {
                        sleepReportEmptyLayout?.visibility = View.VISIBLE
                        tvSleepReportEmptyTitle?.text =
                            getString(R.string.sleep_report_not_ready_title)
                        tvSleepReportEmptyDesc?.text =
                            getString(R.string.daily_summary_empty_msg)
                        tvSleepReportEmptyTitle?.visibility = View.VISIBLE
                        tvSleepReportEmptyDesc?.visibility = View.VISIBLE

                        // Only in the OVER_1_DAYS state, and only when saPremiumPopViewVisible
                        // allows it and the member status is NULL, the premium-for-free dialog
                        // opens on top of the empty message.
                        ServiceUtils.getInstance()?.run {
                            if (saPremiumPopViewVisible(deviceId)) {
                                if (getMemberStatus(deviceId) == MemberStatus.NULL) {
                                    DialogUtils.showPremiumForFreeDialog(
                                        baseActivity,
                                        deviceId,
                                        TrackDefinition.TriggerClickType.SLEEP_ANALYZE
                                    )
                                }
                            }
                        }
                    }

                    SleepOverviewLayout.ReportState.NIGHT_REPORT_NOT_READY -> {
                        sleepReportEmptyLayout?.visibility = View.VISIBLE
                        tvSleepReportEmptyTitle?.text =
                            getString(R.string.sleep_report_not_ready_title)
                        tvSleepReportEmptyDesc?.text =
                            getString(R.string.sleep_report_not_ready_description)
                        tvSleepReportEmptyTitle?.visibility = View.VISIBLE
                        tvSleepReportEmptyDesc?.visibility = View.VISIBLE
                    }

                    SleepOverviewLayout.ReportState.DAY_REPORT_NOT_READY -> {
                        sleepReportEmptyLayout?.visibility = View.VISIBLE
                        tvSleepReportEmptyTitle?.text =
                            getString(R.string.sleep_report_not_ready_title)
                        tvSleepReportEmptyDesc?.text =
                            getString(R.string.daytime_report_empty_msg)
                        tvSleepReportEmptyTitle?.visibility = View.VISIBLE
                        tvSleepReportEmptyDesc?.visibility = View.VISIBLE
                    }

                    else -> {
                        sleepReportEmptyLayout?.visibility = View.VISIBLE
                        tvSleepReportEmptyTitle?.text =
                            getString(R.string.sleep_report_not_ready_title)
                        tvSleepReportEmptyDesc?.text =
                            getString(R.string.daily_summary_empty_msg)
                        tvSleepReportEmptyTitle?.visibility = View.VISIBLE
                        tvSleepReportEmptyDesc?.visibility = View.VISIBLE
                    }
                }
            } else {
                sleepReportEmptyLayout?.visibility = View.VISIBLE
                tvSleepReportEmptyTitle?.text =
                    getString(R.string.sleep_no_permission_title)
                tvSleepReportEmptyDesc?.text =
                    getString(R.string.sleep_no_permission_description)
                tvSleepReportEmptyTitle?.visibility = View.VISIBLE
                tvSleepReportEmptyDesc?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the static demo panel. Type 0 shows the night demo with night feedback, type 1 the day
     * demo with day feedback, and any other value the daily summary demo. The demo total of 9.5
     * hours is passed as 9.5 × 60 × 60 = 34200 seconds.
     */
    private fun setupDemoPage(type: Int) {

        sleepReportDemoLayout?.visibility = View.VISIBLE
        when (type) {
            0 -> {
                sleepReportDemo?.visibility = View.VISIBLE
                totalSleepTimeDemo?.text = SleepReportUtils.getInstance().formatHourMinute(
                    context, (9.5 * 60 * 60).toLong()
                )
                nightDetailDemo?.apply {
                    visibility = View.VISIBLE
                    setupDemoData()
                }
                dayDetailDemo?.apply {
                    visibility = View.GONE
                }

                llSleepFeedbackDemo?.apply {
                    setShowNightTimeFeedback(true)
                    setShowDayTimeFeedback(false)
                    setShowFeedbackLayout(SleepFeedbackLayout.FeedbackType.NIGHTTIME)
                }
                summaryDemo?.visibility = View.GONE
            }

            1 -> {
                sleepReportDemo?.visibility = View.VISIBLE
                totalSleepTimeDemo?.text = SleepReportUtils.getInstance().formatHourMinute(
                    context, (9.5 * 60 * 60).toLong()
                )
                nightDetailDemo?.apply {
                    visibility = View.GONE
                }
                dayDetailDemo?.apply {
                    visibility = View.VISIBLE
                    setupDemoData()
                }

                llSleepFeedbackDemo?.apply {
                    setShowNightTimeFeedback(false)
                    setShowDayTimeFeedback(true)
                    setShowFeedbackLayout(SleepFeedbackLayout.FeedbackType.DAYTIME)
                }
                summaryDemo?.visibility = View.GONE
            }

            else -> {
                // Daily summary
                sleepReportDemo?.visibility = View.GONE
                summaryDemo?.visibility = View.VISIBLE
                dailySummaryDetailDemo?.setupDemoData()
            }
        }
    }

    /**
     * Runs only while the fragment is attached and has a deviceId. It requires an entry for
     * deviceId in the selected week page map, because the adapter is built with that index
     * unwrapped by !!. The adapter callback receives the tapped bar and its report state, where
     * the state must be non-null.
     */
    private fun setupViewPager(sleepItems: List<SleepItem>) {
        if (baseActivity != null && isAdded && deviceId.isNotEmpty()) {
            updateLayoutByLanguage(tlSleepReport)

            weekReportAdapter = WeekReportAdapter(
                childFragmentManager,
                context,
                deviceId,
                sleepItems,
                sleepViewModel.getSelectedWeekPageIndex()[deviceId]!!
            ) { selectBarData: SleepAwakeBar?, state: SleepOverviewLayout.ReportState? ->
                nowReportState = state!!

                // The comparison uses the bar stored before this tap, so it has to run before
                // setSelectedBarData. Body temperature data is refreshed only when the bar changed
                // while tab 3 is selected.
                if (sleepViewModel.getSelectedBarData() != selectBarData
                    && sleepViewModel.getSelectedTabIndex()[deviceId] == 3
                ) {
                    updateSmartTempReportLayout()
                    getSmartTempHistory()
                }

                // Indicator positions belong to the previous bar's charts, so they are reset
                // before the new bar's content is drawn.
                llNightSleepRegion?.resetIndicatorIndex()
                llDaySleepRegion?.resetIndicatorIndex()
                llNightSleepHumiTemp?.resetIndicatorIndex()
                llDaySleepHumiTemp?.resetIndicatorIndex()
                sleepViewModel.setSelectedBarData(selectBarData)
                updateReportUi(selectBarData)

                // Re-selecting the stored tab keeps the tab bar in sync with sleepViewModel. If
                // that tab is already selected, TabLayout calls onTabReselected rather than
                // onTabSelected.
                baseActivity?.runOnUiThread {
                    tlSleepReport?.selectTab(
                        tlSleepReport?.getTabAt(
                            sleepViewModel.getSelectedTabIndex()[deviceId]!!
                        )
                    )
                }
                startTrackingTimer()
            }

            baseActivity?.runOnUiThread {
                // Existing listeners are cleared first so rebuilding the adapter does not stack
                // page listeners that would each store the index and restart the week timer.
                vpWeekViewPager?.adapter = weekReportAdapter
                vpWeekViewPager?.clearOnPageChangeListeners()
                vpWeekViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int, positionOffset: Float,
                        positionOffsetPixels: Int,
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        // Only weeks that contain bars update the stored page index, so swiping
                        // onto an empty week keeps the last real week selected. The index is
                        // stored counted from the current week (0), as the adapter and
                        // setCurrentWeekSelection read it.
                        if (weekReportAdapter?.getBarList(position)!!.isNotEmpty()) {
                            sleepViewModel.getSelectedWeekPageIndex()[deviceId] =
                                weekReportAdapter!!.rotatePosition(position)
                            startSelectedWeekTrackingTimer()

                            if (position == 404) {
                                vpWeekViewPager?.adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })

                // Called after the adapter is attached, so setCurrentItem can resolve the stored
                // week.
                setCurrentWeekSelection()
            }
        }
    }

    /**
     * Opens the consent dialog only when all of these hold: consent has not been given, no report
     * setting exists for the device, and this call wins the atomicDialogShow guard. Inside, it
     * still needs either no stored ask flag or a forced show.
     */
    private fun showDialogGdpr() {
        val checkReportSetting = SleepReportManager.getInstance()
            .checkReportSettingExists(deviceId)

        if (!isAgreeGdpr() && !checkReportSetting && atomicDialogShow.compareAndSet(
                false,
                true
            )
        ) {
            // Show dialog if “ask_for_gdpr_terms" not found, or force show gdpr term dialog
            if (!isAskedGdpr() || isForceShowGdpr) {
                if (!isAskedGdpr()) {
                    setAskedGdpr()
                }
                // The force flag is consumed here, so a later call without the GDPR button goes
                // back to the ask-flag rule.
                isForceShowGdpr = false

                val dialog = DialogUtils.createFullDialog(
                    requireContext(),
                    R.layout.dialog_msg_two_option,
                    false,
                    0
                )
                // Dismissing by back or outside touch counts as asked and frees the guard, so the
                // next call can open the dialog again only if forced.
                dialog.setOnCancelListener {
                    atomicDialogShow.compareAndSet(true, false)
                    CBSharedPreference.writeBooleanValueToPref(
                        baseActivity,
                        "ask_for_gdpr_terms",
                        true
                    )
                }


                dialog.findViewById<TextView>(R.id.title_tv).apply {
                    setText(R.string.gdpr_sa_agreement_title)
                }

                dialog.findViewById<TextView>(R.id.msg_tv).apply {
                    text = SpannableUtils.spannableWithTag(
                        getString(R.string.gdpr_sa_agreement_term_android),
                        R.color.linkGreen,
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                onClickPrivacy()
                            }
                        })
                    movementMethod = LinkMovementMethod.getInstance()
                }

                dialog.findViewById<TextView>(R.id.positive_tv).apply {
                    setText(R.string.gdpr_sa_term_accept_button)
                    // Accepting stores consent, closes the dialog and hides the GDPR notice, then
                    // acts on the camera state. Below 2, Get Started is disabled, and states 0 and
                    // -1 also get their hint; state 1 changes no hint. At 2 or above the
                    // onboarding starts at once through animateLoadingBtn.
                    setOnClick(compositeDisposable) {
                        // User agree gdpr
                        setAgreeGdpr(true)
                        dialog.dismiss()

                        ctlSleepOnboardingGdpr?.visibility = View.GONE
                        // Check get start button disable state while show hint by camera state
                        cameraViewModel.getState(deviceId).let { state ->
                            var hintText: String

                            if (state < 2) {
                                btnGetStarted?.isEnabled = false

                                if (state == 0) {
                                    hintText =
                                        getString(
                                            R.string.sleep_onboarding_disconnected_description
                                        )
                                    tvSleepOnboardingHint?.text =
                                        hintText
                                    tvSleepOnboardingHint?.setTextColor(
                                        ResourcesUtils.getColor(
                                            baseActivity,
                                            R.color.colorMainDarkText
                                        )
                                    )
                                }

                                if (state == -1) {
                                    hintText =
                                        getString(
                                            R.string.sleep_onboarding_not_paired_cubo_description
                                        )
                                    tvSleepOnboardingHint?.text =
                                        hintText
                                    tvSleepOnboardingHint?.setTextColor(
                                        ResourcesUtils.getColor(
                                            baseActivity,
                                            R.color.colorMainDarkText
                                        )
                                    )
                                }
                            } else {
                                animateLoadingBtn(btnGetStarted)
                            }
                        }
                        TrackUtil.trackActionAgreeEu(deviceId)
                    }
                }

                // Declining stores a false consent, frees the guard, and keeps the GDPR notice
                // visible with Get Started hidden, matching what initView shows for an
                // asked-but-declined device.
                dialog.findViewById<TextView>(R.id.negative_tv).apply {
                    setText(R.string.gdpr_sa_term_not_accept_button)
                    setOnClick(compositeDisposable) {
                        setAgreeGdpr(false)
                        dialog.dismiss()

                        atomicDialogShow.compareAndSet(true, false)
                        ctlSleepOnboardingGdpr?.visibility = View.VISIBLE
                        btnGetStarted?.visibility = View.INVISIBLE
                        TrackUtil.trackActionNotAgreeEu(deviceId)
                    }
                }

                dialog.show()
            } else {
                atomicDialogShow.compareAndSet(true, false)
            }
        }
    }

    /**
     * Replaces the report with the onboarding screen on the UI thread. The button label depends on
     * whether the service is activated. The button starts disabled; the hWControlLiveData observer
     * enables it once the stand type and camera angle are acceptable. A click starts onboarding
     * with consent, or asks for consent first.
     */
    private fun showSleepOnboarding() {
        baseActivity?.runOnUiThread {
            svSleepReport?.visibility = View.GONE
            tvSleepOnboardingHeader?.visibility = View.VISIBLE
            sleepOnboardingLayout?.visibility = View.VISIBLE

            if (deviceId.isNotEmpty()) {
                btnGetStarted?.let { button ->
                    // Set button text format by service state
                    val serviceUtils = ServiceUtils.getInstance()
                    button.text = if (serviceUtils != null && serviceUtils.serviceActivated(deviceId))
                        getString(R.string.general_get_started)
                    else
                        getString(R.string.general_activate_1_year_free)

                    button.isEnabled = false

                    button.setOnClick(compositeDisposable) {
                        // Check gdpr agreement or not
                        if (isAgreeGdpr()) {
                            // 已經同意過歐規telemetry協定，直接開始
                            animateLoadingBtn(btnGetStarted)
                        } else {
                            // 顯示歐規telemetry協定
                            showDialogGdpr()
                        }
                    }
                }
            }
        }
    }

    /**
     * The view changes run on the UI thread, while setupViewPager is called directly and posts its
     * own pager work to the UI thread.
     */
    private fun showSleepReportLayout(sleepItems: List<SleepItem>) {
        baseActivity?.run {
            runOnUiThread {
                svSleepReport?.visibility = View.VISIBLE
                tvSleepOnboardingHeader?.visibility = View.GONE

                sleepOnboardingLayout?.visibility = View.GONE
                btnGetStarted?.visibility = View.GONE

                // Looked up here instead of through binding, so the feedback title text view is
                // available to updateReportLayoutState once a report is shown.
                tvFeedbackDescription =
                    binding?.sleepFeedbackLayout?.findViewById(R.id.sleep_feedback_question_view)
            }
        }

        setupViewPager(sleepItems)
    }

    /**
     * Debounces week tracking by 3000 ms. Each call cancels the pending task and creates a new
     * Timer, because a cancelled Timer cannot schedule again, so only a week that stays selected
     * for 3 seconds is logged. The task runs on the Timer's own thread.
     */
    internal fun startSelectedWeekTrackingTimer() {
        stopSelectedWeekTrackingTimer()
        selectedWeekTrackingTimer = Timer()
        selectedWeekTrackingTimer?.schedule(object : TimerTask() {
            override fun run() {
                TrackUtil.trackActionSelectWeek(
                    deviceId,
                    sleepViewModel.getSelectedWeekPageIndex()[deviceId]!!
                )
            }
        }, 3000L)
    }

    /**
     * Same 3000 ms debounce for the selected day; it logs the bar and tab that are current when
     * the task fires, not those at scheduling time.
     */
    private fun startTrackingTimer() {
        stopTrackingTimer()
        trackingTimer = Timer()
        trackingTimer?.schedule(object : TimerTask() {
            override fun run() {
                sleepViewModel.apply {
                    getSelectedBarData()?.let { selectedBarData ->
                        TrackUtil.trackActionClickSaReportDay(
                            deviceId,
                            selectedBarData,
                            getSelectedTabIndex()[deviceId]!!
                        )
                    }
                }
            }
        }, 3000L)
    }

    private fun stopSelectedWeekTrackingTimer() {
        selectedWeekTrackingTimer?.cancel()
    }

    private fun stopTrackingTimer() {
        trackingTimer?.cancel()
    }

    /**
     * Casts the context to Activity and passes the current memberStatus and the SA entry point.
     * Nothing happens once the fragment is detached and the context is null.
     */
    private fun toIapServicePage() {
        if (context != null) {
            NavigatorUtils.showIapServicePage(
                memberStatus,
                deviceId,
                TrackDefinition.UltimateEntry.SA_ENTRY,
                context as Activity
            )
        }
    }

    /**
     * Opens the troubleshooting screen with the default support tags and a fixed numeric id, then
     * logs the summary support link click. The daytime hint below uses the same id.
     */
    internal fun trackDailySummaryHint() {
        val tags = ZendeskConstants.getDefaultTags()

        val requestConfig = RequestActivity.builder()
            .withTags(tags)
            .config()

        ActivityUtils.launchTroubleshootingActivity(
            baseActivity,
            6676569780249L,
            requestConfig
        )
        TrackUtil.trackActionClickSummaryCsLink(deviceId)
    }

    private fun trackDaytimeReportHint() {
        val tags = ZendeskConstants.getDefaultTags()

        val requestConfig = RequestActivity.builder()
            .withTags(tags)
            .config()

        ActivityUtils.launchTroubleshootingActivity(
            baseActivity,
            6676569780249L,
            requestConfig
        )
        TrackUtil.trackActionClickDaytimeCsLink(deviceId)
    }

    /**
     * The nighttime hint picks one of two fixed ids according to whether CameraManager reports the
     * device as Gen1.
     */
    private fun trackNighttimeReportHint() {
        val tags = ZendeskConstants.getDefaultTags()
        val requestConfig = RequestActivity.builder()
            .withTags(tags)
            .config()

        ActivityUtils.launchTroubleshootingActivity(
            baseActivity,
            if (CameraManager.getInstance().isGen1Device(deviceId)) 36975494152985L else 36562243235865L,
            requestConfig
        )
        TrackUtil.trackActionClickNighttimeCsLink(deviceId)
    }

    /**
     * Shared by the feedback FAQ link and the onboarding wrong-angle link. The id again depends on
     * Gen1, and the caller's source string is logged with the tracking event.
     */
    internal fun trackSleepReportImprovement(source: String) {
        val tags = ZendeskConstants.getDefaultTags()
        val requestConfig = RequestActivity.builder()
            .withTags(tags)
            .config()
        ActivityUtils.launchTroubleshootingActivity(
            baseActivity,
            if (CameraManager.getInstance().isGen1Device(deviceId)) 37061908845849L else 36403791256345L,
            requestConfig
        )

        val track = Track()
        track.name = "SA_click how to improve accuracy"
        track.put("source", source)
        TrackingManager.trackAction(track)
    }

    /**
     * Resizes the tab layout on the UI thread; it is called when the pager is built and whenever a
     * tab is reselected.
     */
    private fun updateLayoutByLanguage(tabLayout: CustomTabLayout?) {
        baseActivity?.runOnUiThread {
            tabLayout?.run {
                resize()
            }
        }
    }

    /**
     * Applies visibility for one tab in three steps. It clears the demo and error panels, shows
     * that tab's report or empty state, and hides the other tabs' containers. Member status may
     * then replace the result with a demo page. The first steps use the index passed in, while the
     * member check reads the stored tab index from sleepViewModel.
     */
    private fun updateReportLayoutState(selectedTabIndex: Int) {
        llSleepFeedback?.clearRatingScoreFocus()

        sleepReportDemoLayout?.visibility = View.GONE
        ctlReportErrorLayout?.visibility = View.GONE
        // isToday compares the day-of-month from sleepIndicatorToday, as a string, with the
        // selected bar's day field. It is false when no bar is selected.
        var isToday = if (sleepViewModel.getSelectedBarData() != null)
            SleepReportUtils.getInstance().sleepIndicatorToday[Calendar.DAY_OF_MONTH].toString() ==
                    sleepViewModel.getSelectedBarData()?.day else false

        // Leaving the body temperature tab stops the periodic history timer that
        // getSmartTempHistory started.
        if (selectedTabIndex != 3) {
            smartTempViewModel.stopBodyTempTimer()
        }
        when (selectedTabIndex) {
            0 -> {
                // A bar with a night report whose state is OVER_1_DAYS still gets the empty panel;
                // any other state shows the night report.
                if (sleepViewModel.getSelectedBarData()?.hasNightTimeReport() == true) {
                    when (nowReportState) {
                        SleepOverviewLayout.ReportState.OVER_1_DAYS -> {
                            setSleepReportReady(false, nowReportState)
                        }

                        else -> {
                            setSleepReportReady(true, nowReportState)
                            ctlNightSleepReport?.root?.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // When there is no night report, today's bar reads as "not ready yet" and
                    // other days use the last adapter state.
                    if (isToday) {
                        setSleepReportReady(false, SleepOverviewLayout.ReportState.NIGHT_REPORT_NOT_READY)
                    } else {
                        setSleepReportReady(false, nowReportState)
                    }
                }
                ctlDaySleepReport?.root?.visibility = View.GONE
                ctlDailySummary?.root?.visibility = View.GONE
                ctlBodyTempHistory?.root?.visibility = View.GONE

                llSleepFeedback?.setShowFeedbackLayout(SleepFeedbackLayout.FeedbackType.NIGHTTIME)
                tvFeedbackDescription?.text =
                    resources.getString(R.string.sleep_feedback_nighttime_title)

                // SA page view 事件，依照畫面種類分成 NIGHT_TIME、DAY_TIME、SUMMARY、BODY_TEMP
                TrackUtil.trackSaReportTabEvent(
                    requireContext(),
                    deviceId,
                    TrackUtil.ReportType.NIGHT_TIME
                )
            }
            1 -> {
                // Tabs 1 and 2 unwrap the selected bar with !!, so they must only run after a bar
                // has been stored by the adapter callback.
                if (sleepViewModel.getSelectedBarData()!!.hasDayTimeReport()) {
                    setSleepReportReady(true, nowReportState)
                    ctlDaySleepReport?.root?.visibility = View.VISIBLE
                } else {
                    ctlDaySleepReport?.root?.visibility = View.GONE
                    if (isToday) {
                        setSleepReportReady(
                            false,
                            SleepOverviewLayout.ReportState.DAY_REPORT_NOT_READY
                        )
                    } else {
                        // Without a daytime report, today reads as not ready and any other day as
                        // not found. DAY_REPORT_NOT_FOUND has no case of its own in
                        // setSleepReportReady, so it shows the daily summary empty message.
                        setSleepReportReady(
                            false,
                            SleepOverviewLayout.ReportState.DAY_REPORT_NOT_FOUND
                        )
                    }
                }
                ctlNightSleepReport?.root?.visibility = View.GONE
                ctlDailySummary?.root?.visibility = View.GONE
                ctlBodyTempHistory?.root?.visibility = View.GONE

                llSleepFeedback?.setShowFeedbackLayout(SleepFeedbackLayout.FeedbackType.DAYTIME)
                tvFeedbackDescription?.text =
                    resources.getString(R.string.sleep_feedback_daytime_title)

                // SA page view 事件，依照畫面種類分成 NIGHT_TIME、DAY_TIME、SUMMARY、BODY_TEMP
                TrackUtil.trackSaReportTabEvent(
                    requireContext(),
                    deviceId,
                    TrackUtil.ReportType.DAY_TIME
                )
            }
            2 -> {
                if (sleepViewModel.getSelectedBarData()!!.hasDailySummaryReport()) {
                    setSleepReportReady(true, nowReportState)
                    ctlDailySummary?.root?.visibility = View.VISIBLE
                } else {
                    ctlDailySummary?.root?.visibility = View.GONE
                    // DAILY_SUMMARY_NOT_READY also falls to the else case of setSleepReportReady,
                    // which shows the daily summary empty message.
                    setSleepReportReady(
                        false,
                        SleepOverviewLayout.ReportState.DAILY_SUMMARY_NOT_READY
                    )
                }
                ctlNightSleepReport?.root?.visibility = View.GONE
                ctlDaySleepReport?.root?.visibility = View.GONE
                ctlBodyTempHistory?.root?.visibility = View.GONE
                llSleepFeedback?.visibility = View.GONE

                // SA page view 事件，依照畫面種類分成 NIGHT_TIME、DAY_TIME、SUMMARY、BODY_TEMP
                TrackUtil.trackSaReportTabEvent(
                    requireContext(),
                    deviceId,
                    TrackUtil.ReportType.SUMMARY
                )
            }
            // The body temperature tab hides all other reports and the empty panel, then requests
            // the day's history; the history observer makes its container visible.
            3 -> {
                ctlNightSleepReport?.root?.visibility = View.GONE
                ctlDaySleepReport?.root?.visibility = View.GONE
                ctlDailySummary?.root?.visibility = View.GONE
                llSleepFeedback?.visibility = View.GONE
                sleepReportEmptyLayout?.visibility = View.GONE
                tvSleepReportEmptyTitle?.visibility = View.GONE
                tvSleepReportEmptyDesc?.visibility = View.GONE
                getSmartTempHistory()

                // SA page view 事件，依照畫面種類分成 NIGHT_TIME、DAY_TIME、SUMMARY、BODY_TEMP
                TrackUtil.trackSaReportTabEvent(
                    requireContext(),
                    deviceId,
                    TrackUtil.ReportType.BODY_TEMP
                )
            }
        }

        // Member status check
        if (memberStatus != MemberStatus.ULTIMATE_FOR_TRIAL && memberStatus != MemberStatus.ULTIMATE && ServiceUtils.getInstance()
                ?.isOtherFamily(deviceId) == false
        ) {
            // Gating is skipped for ULTIMATE_FOR_TRIAL and ULTIMATE members and when isOtherFamily
            // is not exactly false, which includes a null ServiceUtils. Otherwise the night tab
            // shows a demo only for STANDARD members, while the day and summary tabs show demos
            // for every remaining status. Tab 3 is never replaced.
            when (sleepViewModel.getSelectedTabIndex()[deviceId]!!) {
                0 -> {
                    // Night time report
                    if (memberStatus == MemberStatus.STANDARD) {
                        ctlNightSleepReport?.root?.visibility = View.GONE
                        llSleepFeedback?.visibility = View.GONE
                        sleepReportEmptyLayout?.visibility = View.GONE
                        setupDemoPage(0)
                    }
                }
                1 -> {
                    // Daytime report
                    ctlDaySleepReport?.root?.visibility = View.GONE
                    llSleepFeedback?.visibility = View.GONE
                    sleepReportEmptyLayout?.visibility = View.GONE
                    setupDemoPage(1)
                }
                2 -> {
                    // Daily summary
                    ctlDailySummary?.root?.visibility = View.GONE
                    sleepReportEmptyLayout?.visibility = View.GONE
                    setupDemoPage(2)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Fills the night, day and summary views from the bar's content, then asks for the last seven
     * days of items for the routine chart. Each section calls updateReportLayoutState again when
     * its tab is the selected one, so visibility matches the new data.
     */
    private fun updateReportUi(selectBarData: SleepAwakeBar?) {
        if (selectBarData == null) {
            return
        }

        SleepReportUtils.getInstance().sleepIndicatorToday[Calendar.DAY_OF_MONTH]

        // Night content with no sleepItem shows the NIGHT_REPORT_NOT_FOUND empty state. A bar with
        // no content at all leaves the night views untouched.
        selectBarData.content?.let { content ->
            val sleepItem = content.sleepItem
            if (sleepItem != null) {
                SleepReportUtils.getInstance().apply {
                    // The report's own time zone setting is applied before any time is formatted,
                    // so the begin and end times are shown in the zone the report was recorded in.
                    setReportTimeZone(content.setting)

                    content.summary?.let { summary ->
                        tvNightTotalSleepTime?.text = SleepReportUtils.getInstance()
                            .formatHourMinute(context, summary.totalSleepDuration)

                        setReportDate(summary, tvNightSleepReportDate)

                        tvNightSleepReportTime?.text =
                            resources.getString(R.string.sleep_report_time) + " " +
                                    getRegionDateTime(summary.reportBeginTs) + " - " +
                                    getRegionDateTime(summary.reportEndTs)
                    }

                    tvNightSleepReportHint?.setOnClickListener {
                        trackNighttimeReportHint()
                    }

                    llNightSleepRegion?.apply {
                        setContent(content)
                        drawRegions()
                        setReportType(TrackUtil.ReportType.NIGHT_TIME)
                        // The no-data hint follows the region layout's own isShowNoDataTip, which
                        // is read after drawRegions has run.
                        if (isShowNoDataTip) {
                            ctlNightNoDataHint?.root?.visibility = View.VISIBLE
                        } else {
                            ctlNightNoDataHint?.root?.visibility = View.GONE
                        }
                    }

                    llNightSleepHumiTemp?.apply {
                        setContent(content)

                        updateRangeText { tempRange: String, humiRange: String ->
                            tvNightTempRange?.text = tempRange
                            tvNightHumiRange?.text = humiRange
                        }
                        drawRegions()
                        setReportType(TrackUtil.ReportType.NIGHT_TIME)
                    }

                    // Bind visibility change event
                    llNightSleepHumiTemp?.setRegionLayout(llNightSleepRegion)
                    llNightSleepRegion?.setTempLayout(llNightSleepHumiTemp)

                    ctlNightSleepDetail?.apply {
                        setSummary(content.summary)
                        // The tip is shown only while attached to an activity; the description
                        // string is parsed as HTML into a Spanned for the bottom sheet, and the
                        // tap is tracked.
                        setListener(object : NightSleepDetailLayout.OnTipListener {
                            override fun showTip() {
                                if (baseActivity != null) {
                                    val text: Spanned = Html.fromHtml(getString(R.string.sleep_time_fall_asleep_description_android))

                                    val tooltipBottomSheet =
                                        TooltipBottomSheet(baseActivity, text)
                                    tooltipBottomSheet.show(
                                        parentFragmentManager,
                                        tooltipBottomSheet.tag
                                    )

                                    TrackingManager.trackAction(Track().apply {
                                        name = "SA_click time to fall asleep indicator"
                                    })
                                }
                            }
                        })
                        updateDetail()


                    }

                    // A feedback field equal to JSONObject.NULL means no rating has been stored,
                    // so the rating prompt is shown for that half of the day; any stored value
                    // hides it.
                    llSleepFeedback?.apply {
                        // 判斷日夜間是否顯示feedback
                        if (JSONObject.NULL == sleepItem.feedback) {
                            setShowNightTimeFeedback(true)
                        } else {
                            setShowNightTimeFeedback(false)
                        }
                        if (JSONObject.NULL == sleepItem.daytimeFeedback) {
                            setShowDayTimeFeedback(true)
                        } else {
                            setShowDayTimeFeedback(false)
                        }

                        setShowFeedbackLayout(SleepFeedbackLayout.FeedbackType.NIGHTTIME)
                        setShowHint(true)

                        // Set onSelectedListener
                        setSelectedListener(
                            object : OnSelectedListener {
                                // A chosen score opens ReviewBottomSheet for this sleep item.
                                // Submitting is handled by ReviewSubmitListener and the FAQ link
                                // by FeedbackFaqListener, both given this fragment.
                                override fun onSelected(selectedScore: Int) {
                                    val reviewBottomSheet = ReviewBottomSheet(
                                        baseActivity,
                                        selectedScore,
                                        sleepItem
                                    )
                                    reviewBottomSheet.setListener(
                                        ReviewSubmitListener(this@ItemReportsFragment, sleepItem, reviewBottomSheet),
                                        FeedbackFaqListener(this@ItemReportsFragment)
                                    )
                                    reviewBottomSheet.show(
                                        parentFragmentManager,
                                        reviewBottomSheet.tag
                                    )
                                }
                            },
                            object : OnFeedbackListener {
                                override fun openFAQ() {
                                    trackSleepReportImprovement("dashboard")
                                }
                            })
                    }

                    // Refresh report layout when report data changed
                    if (sleepViewModel.getSelectedTabIndex()[deviceId] == 0) {
                        updateReportLayoutState(sleepViewModel.getSelectedTabIndex()[deviceId]!!)
                    }
                }
            } else {
                setSleepReportReady(false, SleepOverviewLayout.ReportState.NIGHT_REPORT_NOT_FOUND)
            }
        }

        selectBarData.daytimeContent?.let { dayTimeReport ->
            dayTimeReport.summary?.let { daySummary ->
                SleepReportUtils.getInstance().apply {
                    // The daytime report carries its own setting, so the time zone is set again
                    // before formatting its times; the night section's zone is not reused.
                    setReportTimeZone(dayTimeReport.setting)

                    tvDayTotalSleepTime?.text = SleepReportUtils.getInstance()
                        .formatHourMinute(
                            context,
                            daySummary.totalSleepDuration
                        )
                    setReportDate(daySummary, tvDaySleepReportDate)

                    tvDaySleepReportTime?.text =
                        resources.getString(R.string.sleep_report_time) + " " +
                                getRegionDateTime(daySummary.reportBeginTs) + " - " +
                                getRegionDateTime(daySummary.reportEndTs)
                }
            }

            tvDaySleepReportHint?.setOnClickListener {
                trackDaytimeReportHint()
            }

            llDaySleepRegion?.apply {
                setContent(dayTimeReport)
                drawRegions()
                setReportType(TrackUtil.ReportType.DAY_TIME)
                if (isShowNoDataTip) {
                    ctlDayNoDataHint?.root?.visibility = View.VISIBLE
                } else {
                    ctlDayNoDataHint?.root?.visibility = View.GONE
                }
            }

            llDaySleepHumiTemp?.apply {
                setContent(dayTimeReport)

                updateRangeText { tempRange: String, humiRange: String ->
                    tvDayTempRange?.text = tempRange
                    tvDayHumiRange?.text = humiRange
                }
                drawRegions()
                setReportType(TrackUtil.ReportType.DAY_TIME)
            }

            // Bind visibility change event
            llDaySleepHumiTemp?.setRegionLayout(llDaySleepRegion)
            llDaySleepRegion?.setTempLayout(llDaySleepHumiTemp)

            ctlDaySleepDetail?.apply {
                setSummary(dayTimeReport.summary)
                updateDetail()
            }

            // Refresh report layout when report data changed
            if (sleepViewModel.getSelectedTabIndex()[deviceId] == 1) {
                updateReportLayoutState(sleepViewModel.getSelectedTabIndex()[deviceId]!!)
            }
        }

        // The summary is cleared before the optional fill below, so a bar without daily summary
        // content shows the empty text.
        clearDailySummary()

        selectBarData.dailySummaryContent?.let { dailySummaryReport ->
            dailySummaryReport.summary?.let { dailySummary ->
                SleepReportUtils.getInstance().apply {
                    setReportDate(dailySummary, tvSummaryDate)

                    resources.getString(R.string.sleep_report_time)
                    getRegionDateTime(dailySummary.reportBeginTs)
                    getRegionDateTime(dailySummary.reportEndTs)

                    ctlDailySummaryDetail?.apply {
                        setSummary(dailySummary)
                        updateDetail()
                    }

                    // Refresh report layout when report data changed
                    if (sleepViewModel.getSelectedTabIndex()[deviceId] == 2) {
                        updateReportLayoutState(sleepViewModel.getSelectedTabIndex()[deviceId]!!)
                    }
                }
            }
        }

        // The bar's timestamp is converted to the device's midnight. SleepItemsLoadedListener
        // receives the items together with the bar, so it can tell which bar they were loaded for.
        val midNightTs = SleepReportUtils.getInstance().getMidnightTimestamp(
            deviceId, selectBarData.timestamp
        )

        // The routine chart takes the seven days ending at the selected bar's midnight.
        sleepViewModel.getLast7DaysSleepItems(
            deviceId,
            midNightTs,
            SleepItemsLoadedListener(selectBarData, this)
        )
    }

    /**
     * Used when a history request fails: it hides the loading view, shows the section with the
     * selected day's title and the stored config for this device, and draws the chart with no
     * content.
     */
    private fun updateSmartTempDefaultUi() {
        CoroutineScope(Dispatchers.Main).launch {
            ctlSmartTempLoading?.visibility = View.GONE
            ctlBodyTempHistory?.root?.visibility = View.VISIBLE

            sleepViewModel.getSelectedBarData()?.let { selectData ->
                val midNightTs =
                    SleepReportUtils.getInstance().getMidnightTimestamp(
                        deviceId,
                        selectData.timestamp
                    )
                tvSmartTempReportDate?.text = getReportDateAndBabyBirthDay(midNightTs)
            }

            (smartTempViewModel.config.value as Pair<String?, SMsgAVIoctrlGetSmartTempConfigResp>?)?.let { config ->
                if (config.first == deviceId) {
                    ctlBodyTempHistoryChart?.updateConfig(config.second)
                }
            }

            ctlBodyTempHistoryChart?.apply {
                setContent(null)
                drawHistory()
            }
        }
    }

    /**
     * Applies a history only when its midnight equals the selected bar's midnight, so a late
     * response for a previously selected day is dropped. The title and colours depend on the
     * stored config for this device, while the chart is drawn with the history in every matching
     * case.
     */
    private fun updateSmartTempHistoryUi(history: BodyTempHistory) {
        sleepViewModel.getSelectedBarData()?.let { selectData ->
            val currentBarMidNightTs = SleepReportUtils.getInstance().getMidnightTimestamp(
                deviceId, selectData.timestamp
            )
            if (currentBarMidNightTs == history.midNightUtcTs) {
                CoroutineScope(Dispatchers.Main).launch {
                    tvSmartTempReportDate?.text =
                        getReportDateAndBabyBirthDay(history.midNightUtcTs)

                    (smartTempViewModel.config.value as Pair<String?, SMsgAVIoctrlGetSmartTempConfigResp>?)?.let { config ->
                        if (config.first == deviceId) {
                            ctlBodyTempHistoryChart?.updateConfig(config.second)
                            // Worked example: temperatures 36.5, 38.2 and 35.9 with a high
                            // threshold of 38.0 and a low threshold of 36.0 give highest 38.2,
                            // which hits the high threshold, and lowest 35.9, which hits the low
                            // one.
                            var highestTemp = 0f
                            var isHitHighThreshold = false
                            var lowestTemp = 0f
                            var isHitLowThreshold = false
                            history.bodyTempList?.let { bodyTempList ->
                                if (bodyTempList.isNotEmpty()) {
                                    // The lowest value is seeded from the first entry, while the
                                    // highest starts at 0f; the title background is reset first,
                                    // so only a high-threshold hit recolours it.
                                    lowestTemp = bodyTempList[0].temp
                                    ivSmartTempTitleBg?.setBackgroundColor(
                                        ResourcesUtils.getColor(
                                            requireContext(),
                                            R.color.colorReportItemBg
                                        )
                                    )

                                    bodyTempList.forEach { bodyTemp ->
                                        if (bodyTemp.temp > highestTemp) {
                                            highestTemp = bodyTemp.temp
                                        }
                                        if (bodyTemp.temp < lowestTemp) {
                                            lowestTemp = bodyTemp.temp
                                        }
                                    }

                                    isHitHighThreshold = highestTemp >= config.second.highThreshold
                                    isHitLowThreshold = lowestTemp <= config.second.lowThreshold

                                    // The highest value is converted with
                                    // convertCelsiusFloatToFahrenheitFloat and the unit from
                                    // getTemperatureUnit before it is written into the title.
                                    if (isHitHighThreshold) {
                                        ivSmartTempTitleBg?.setBackgroundColor(
                                            ResourcesUtils.getColor(
                                                requireContext(),
                                                R.color.smart_temp_history_high_limit
                                            )
                                        )
                                        tvSmartTempTitle?.apply {
                                            text = getString(R.string.smart_temp_highest_temp) + " " +
                                                    String.format(
                                                        "%s%s",
                                                        CommonUtil.convertCelsiusFloatToFahrenheitFloat(
                                                            highestTemp
                                                        ),
                                                        CommonUtil.getTemperatureUnit()
                                                    )
                                        }
                                    }
                                    // The low temperature hint is shown only while the camera
                                    // state is 2 or above. The comparison is inclusive, so a
                                    // lowest value equal to the threshold counts as a hit.
                                    cameraViewModel
                                        ?.let { viewModel ->
                                            if (viewModel.getState(deviceId) >= 2) {
                                                tvLowTempHint?.visibility =
                                                    if (isHitLowThreshold) View.VISIBLE else View.GONE
                                            } else {
                                                tvLowTempHint?.visibility = View.GONE
                                            }
                                        }
                                } else {
                                    // An empty list gets the line colour background and the
                                    // no-data title. A null list changes neither.
                                    ivSmartTempTitleBg?.setBackgroundColor(
                                        ResourcesUtils.getColor(
                                            requireContext(),
                                            R.color.smart_temp_history_line
                                        )
                                    )
                                    tvSmartTempTitle?.apply {
                                        text = getString(R.string.general_no_data)
                                    }
                                }

                            }
                        }
                    }

                    ctlBodyTempHistoryChart?.apply {
                        setContent(history)
                        drawHistory()
                    }
                }
            }
        }
    }

    /**
     * Acts only on the body temperature tab. A selected day for which isReportOutOf90Days is true
     * hides the chart and shows the out-of-bounds error. For a day in range, the error is cleared
     * only once a history for this device exists in historyLivedata.
     */
    private fun updateSmartTempReportLayout() {
        if (sleepViewModel.getSelectedTabIndex()[deviceId] != 3) {
            return
        }

        var isOverBound = false

        sleepViewModel.getSelectedBarData()?.let { selectData ->
            val midNightTs = SleepReportUtils.getInstance().getMidnightTimestamp(
                deviceId, selectData.timestamp
            )
            isOverBound = smartTempViewModel.isReportOutOf90Days(midNightTs)
            if (isOverBound) {
                ctlBodyTempHistory?.root?.visibility = View.GONE
                ctlReportErrorLayout?.visibility = View.VISIBLE
                tvErrorTitle?.text = getString(R.string.smart_temp_out_of_bounds)
            }
            smartTempViewModel.historyLivedata.value?.let { history ->
                CoroutineScope(Dispatchers.Main).launch {
                    // Show the body temp history of this device while the report is in range
                    if (!isOverBound && history.deviceId == deviceId) {
                        ctlReportErrorLayout?.visibility = View.GONE
                        ctlBodyTempHistory?.root?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The onboarding hints change only while the onboarding is visible. State 2 or above asks for
     * the hardware control reply, state 0 shows the disconnected hint, and -1 shows the not-paired
     * hint with the wrong-angle panel. Other values leave the hints as they are. The chart redraw
     * at the end runs for every state.
     */
    private fun updateState(state: Int) {
        if (sleepOnboardingLayout != null && sleepOnboardingLayout?.visibility == View.VISIBLE) {
            if (state >= 2) {
                sendCommand() // Send get HW control command
            } else if (state == 0) {
                btnGetStarted?.isEnabled = false

                llSleepOnboardingWrongCameraAngle?.visibility = View.GONE

                var hintText =
                    baseActivity.resources.getString(R.string.sleep_onboarding_disconnected_description)

                tvSleepOnboardingHint?.text = hintText
                tvSleepOnboardingHint?.setTextColor(
                    ResourcesUtils.getColor(
                        baseActivity,
                        R.color.colorMainDarkText
                    )
                )
            } else if (state == -1) {
                btnGetStarted?.isEnabled = false

                llSleepOnboardingWrongCameraAngle?.visibility = View.VISIBLE

                var hintText =
                    baseActivity.resources.getString(R.string.sleep_onboarding_not_paired_cubo_description)

                tvSleepOnboardingHint?.text = hintText
                tvSleepOnboardingHint?.setTextColor(
                    ResourcesUtils.getColor(
                        baseActivity,
                        R.color.colorMainDarkText
                    )
                )
            }
        }

        ctlBodyTempHistoryChart?.drawHistory(state >= 2)
    }

    /**
     * The GDPR notice is hidden once consent is stored and kept visible when the device was asked
     * but declined. The dialog path is taken only when nobody was asked yet.
     */
    fun checkGdpr() {
        // View cut test: while user choose “Yes”, hide the gdpr form/ while back to app next time
        if (isAgreeGdpr()) {
            ctlSleepOnboardingGdpr?.visibility = View.INVISIBLE
        }

        if (isAskedGdpr() && !isAgreeGdpr()) {
            // 顯示歐規定型文，因為已詢問過，但未同意，保持顯示此歐規定型文。
            ctlSleepOnboardingGdpr?.visibility = View.VISIBLE
        } else if (!isAskedGdpr() && !isAgreeGdpr()) {
            showDialogGdpr()
        }
    }

    /**
     * Reads deviceId and babyName from the arguments; the observers and checks below need
     * deviceId. The GDPR notice button forces the dialog. Get Started starts disabled. The tab
     * listener is installed here, and the trigger button is wired.
     */
    override fun initView(view: View) {
        arguments?.run {
            deviceId = getString("device_id", "")
            babyName = getString("baby_name", "")
        }

        ctlSleepOnboardingGdpr?.findViewById<View>(R.id.gdpr_btn_tv)?.let { button ->
            button.setOnClick(compositeDisposable) {
                isForceShowGdpr = true
                showDialogGdpr()
            }
        }

        // Asked but not agreed restores the declined look: the Get Started button is hidden and
        // the GDPR notice is shown.
        if (isAskedGdpr() && !isAgreeGdpr()) {
            btnGetStarted?.visibility = View.INVISIBLE
            ctlSleepOnboardingGdpr?.visibility = View.VISIBLE
        }

        view.findViewById<TextView>(R.id.sleep_onboarding_wrong_camera_angle_desc).apply {
            text = SpannableUtils.spannableWithTag(
                getString(R.string.sleep_onboarding_wrong_angle_description_android),
                R.color.colorCode1,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        trackSleepReportImprovement("onboarding")
                    }
                })
            movementMethod = LinkMovementMethod.getInstance()
        }

        btnGetStarted?.isEnabled = false
        updateBabyProfileTitle(babyName)
        initSleepTabLout()

        // The click is logged for the selected tab, where any tab other than 0 or 1 is logged as
        // daily summary. A NULL member goes to the premium-for-free screen with source "Settings";
        // every other status goes to the service page.
        btnSleepReportTrigger?.setOnClick(compositeDisposable) {
            val eventName = when (sleepViewModel.getSelectedTabIndex()[deviceId]!!) {
                0 -> TrackDefinition.Source.SA_NIGHT_TIME.event
                1 -> TrackDefinition.Source.SA_DAY_TIME.event
                else -> TrackDefinition.Source.SA_DAILY_SUMMARY.event
            }
            TrackUtil.trackActionClickServiceTriggerPoint(
                deviceId,
                eventName
            )
            if (memberStatus == MemberStatus.NULL) {
                // 跳轉前往免費升級頁面
                val bundle = Bundle()
                bundle.putString("source", "Settings")
                ActivityUtils.launchPremiumForFreeActivity(baseActivity, bundle, deviceId)
            } else {
                // 跳轉至Service View
                toIapServicePage()
            }
        }
    }

    /**
     * Registers observers bound to the view lifecycle for sleep items, UI refresh requests, camera
     * state, hardware control replies and body temperature data. Each observer drops events for
     * other devices.
     */
    override fun initViewModel() {
        sleepViewModel.let { model ->
            // Update reports function
            model.getSleepItemsLiveData(deviceId).observe(viewLifecycleOwner) { sleepItems ->
                if (sleepItems.isNotEmpty() && CuboApplication.getInstance().getPreferenceDeviceId() == deviceId) {
                    // The report is rebuilt only when the list is non-empty, the device is the
                    // preferred one, and SleepReportManager says the newest item is newer than
                    // what it holds.
                    if(SleepReportManager.getInstance()
                            .checksSleepItemNewerAndUpdate(deviceId, sleepItems.first())){
                        setupSleepReport()
                    }
                }
            }

            model.needUpdateUI.observe(viewLifecycleOwner) { pair ->
                pair?.run {
                    // A refresh request for this device reloads the member status first, so the
                    // re-layout below gates on the new status.
                    if (pair.first == deviceId && pair.second) {
                        memberStatus = model.getMemberStatus(requireContext(), deviceId)
                        updateReportLayoutState(model.getSelectedTabIndex()[deviceId]!!)
                    }
                }
            }
        }

        cameraViewModel.run {
            // Observe state change event
            cameraStateLiveData.observe(viewLifecycleOwner) { state ->
                if (baseActivity != null && isAdded && state != null && deviceId.isNotEmpty() && deviceId.equals(
                        state.deviceId,
                        ignoreCase = true
                    )
                ) {
                    updateState(state.state)
                }
            }

            // Observe get hw control command event
            hWControlLiveData.observe(viewLifecycleOwner) { resp ->
                if (baseActivity != null && isAdded && resp != null && deviceId.isNotEmpty() && deviceId.equals(
                        resp.deviceId,
                        ignoreCase = true
                    )
                ) {
                    baseActivity?.runOnUiThread {
                        // Hide get started button by visibility
                        if (sleepOnboardingLayout != null && sleepOnboardingLayout?.visibility == View.VISIBLE) {
                            // Without report setting permission the onboarding cannot start, so
                            // Get Started is hidden and disabled and the not-activated hint
                            // replaces the camera hints.
                            if (!PermissionUtils.showSleepReportSettingVisibility(deviceId)) {
                                btnGetStarted?.run {
                                    isEnabled = false
                                    visibility = View.INVISIBLE
                                }

                                llSleepOnboardingWrongCameraAngle?.visibility = View.GONE

                                tvSleepOnboardingHint?.also { textView: TextView ->
                                    textView.text =
                                        baseActivity.resources.getString(R.string.sleep_onboarding_error_not_activated_description)
                                    textView.setTextColor(
                                        ResourcesUtils.getColor(
                                            baseActivity,
                                            R.color.colorMainDarkText
                                        )
                                    )
                                }
                            } else {
                                // Only allow to start with a supported stand type and camera angle
                                if (resp.stand_type != 2 && resp.camera_angle == 1) {
                                    // Accepted only when stand_type is not 2 and camera_angle is
                                    // 1; any other combination hides Get Started and shows the
                                    // wrong-angle panel.
                                    btnGetStarted?.also { button: Button ->
                                        button.visibility = View.VISIBLE
                                        button.isEnabled = true
                                    }
                                    llSleepOnboardingWrongCameraAngle?.visibility = View.GONE
                                    tvSleepOnboardingHint?.also { textView: TextView ->
                                        textView.text =
                                            baseActivity.resources.getString(R.string.sleep_onboarding_connected_description)
                                        textView.setTextColor(
                                            ResourcesUtils.getColor(
                                                baseActivity,
                                                R.color.colorMainColorfulText
                                            )
                                        )
                                    }
                                    tvSleepOnboardingHint?.visibility = View.VISIBLE
                                } else {
                                    btnGetStarted?.run {
                                        isEnabled = false
                                        visibility = View.INVISIBLE
                                    }
                                    llSleepOnboardingWrongCameraAngle?.visibility = View.VISIBLE
                                    tvSleepOnboardingHint?.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }

        smartTempViewModel.apply {
            // Observe body temp history
            historyLivedata.observe(viewLifecycleOwner) { history ->
                if (history != null && history.deviceId == deviceId) {
                    // The layout update runs before drawing, so the error panel and the chart
                    // container match the day before the chart content changes.
                    updateSmartTempReportLayout()
                    updateSmartTempHistoryUi(history)

                    CoroutineScope(Dispatchers.Main).launch {
                        ctlSmartTempLoading?.visibility = View.GONE
                    }
                }
            }

            config.observe(viewLifecycleOwner) {
                it?.run {
                    if (first == deviceId) {
                        updateSmartTempReportLayout()
                    }
                }
            }
            // A false success flag for this device switches the section to the empty default
            // chart.
            isGetHistorySuccess.observe(viewLifecycleOwner) {
                it?.let { pair ->
                    if (pair.first == deviceId && !pair.second) {
                        updateSmartTempDefaultUi()
                    }
                }
            }
            isGetHistoryProcessing.observe(viewLifecycleOwner) {
                it?.let { pair ->
                    if (pair.first == deviceId) {
                        pair.second
                    }
                }

            }
        }
    }

    /**
     * Loads the tab font, styles the labels once for the initial selection, then keeps the
     * selected index in sleepViewModel and re-lays out the report on every tab change.
     */
    private fun initSleepTabLout() {
        tabTextTf =
            ResourcesUtils.getFont(
                requireContext(),
                R.font.helvetica_neue_regular
            )

        changeTabFont()

        tlSleepReport?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The index is stored before updateReportLayoutState runs, because its member
                    // gating reads the stored index and not the parameter.
                    sleepViewModel.getSelectedTabIndex()[deviceId] = tab.position
                    for (i in 0 until tab.view.childCount) {
                        val childView = tab.view.getChildAt(i)
                        if (childView is TextView) {
                            childView.setTypeface(tabTextTf, Typeface.BOLD)
                        }
                    }

                    updateReportLayoutState(tab.position)
                } ?: run {
                    updateReportLayoutState(0)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.let {
                    val nofSize = it.view.childCount
                    val layout: TabLayout.TabView = it.view
                    for (i in 0 until nofSize) {
                        val childView = layout.getChildAt(i)
                        if (childView is TextView) {
                            childView.setTypeface(tabTextTf, Typeface.NORMAL)
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.let {
                    reselectedTab(it.position)
                    updateLayoutByLanguage(tlSleepReport)
                }
            }
        })
    }

    override fun initListeners(view: View) {

    }

    /**
     * Inflates the view binding and returns its root; this is the only place _binding is assigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSleepReportsItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Pending tracking tasks are cancelled, and the binding is released, so every view getter
     * returns null after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopTrackingTimer()
        stopSelectedWeekTrackingTimer()
        _binding = null
    }

    /**
     * The member status is compared on every resume. The full state refresh runs only when it
     * changed, for example after returning from a purchase screen.
     */
    override fun onResume() {
        super.onResume()
        val status = sleepViewModel.getMemberStatus(requireContext(), deviceId)
        if (memberStatus != status) {
            memberStatus = status
            setCurrentState()
        }
    }

    /**
     * Each start triggers a sync for the preferred device and begins listening for report update
     * broadcasts.
     */
    override fun onStart() {
        super.onStart()
        loadSleepReport()
        baseActivity?.let {
            val intentFilter = IntentFilter("com.cyvitia.app.SLEEP_REPORT_UPDATED_NOTIFY")
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(sleepReportUpdateReceiver, intentFilter)
        }
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(sleepReportUpdateReceiver)
        }
    }

    /**
     * rotatePosition is applied to the stored week index here, the same conversion onPageSelected
     * uses when it stores a page, so the pager returns to the stored week. The tab bar check runs
     * even without an adapter.
     */
    fun setCurrentWeekSelection() {
        val vpWeekViewPager = binding?.weekViewPager
        if (weekReportAdapter != null && vpWeekViewPager != null) {
            vpWeekViewPager.setCurrentItem(
                weekReportAdapter!!.rotatePosition(
                    sleepViewModel.getSelectedWeekPageIndex()[deviceId]!!
                )
            )
        }

        checkTabLayoutUiState()
    }

    /**
     * With a report setting stored for the device, the items are loaded and the report shown;
     * otherwise the onboarding is shown. The callback checks the binding because the view may have
     * been destroyed before it returns.
     */
    fun setupSleepReport() {
        if (SleepReportManager.getInstance().checkReportSettingExists(deviceId)) {
            sleepViewModel.getSleepItems(
                deviceId
            ) { sleepItems ->
                if (_binding != null && binding != null) {
                    showSleepReportLayout(sleepItems)
                }
            }
        } else {
            showSleepOnboarding()
        }
    }

    /**
     * Triggers a sleep item sync with no callback. Any failure is not reported here, unlike
     * loadSleepReport.
     */
    fun syncReport() {
        if (deviceId.isNotEmpty()) {
            sleepViewModel.syncSleepItems(deviceId, null)
        }
    }

    /**
     * Requests the smart temp config only for a known device that supports it; the config observer
     * then updates the body temperature layout.
     */
    fun syncSmartTempConfig() {
        if (deviceId.isNotEmpty() && smartTempViewModel.isSupportedSmartTemp(deviceId)) {
            smartTempViewModel.getSmartTempConfig(deviceId)
        }
    }

    /**
     * The header text changes only while the onboarding header is visible, so a title passed while
     * the report is showing is not kept.
     */
    fun updateBabyProfileTitle(title: String?) {
        baseActivity?.let { activity ->
            if (title != null && tvSleepOnboardingHeader?.visibility == View.VISIBLE) {
                tvSleepOnboardingHeader?.text = String.format(
                    activity.resources.getString(R.string.sleep_baby_sleep_analytics),
                    title
                )
            }
        }
    }

    /**
     * Syncs the device named in the broadcast's device_id extra, which need not be this fragment's
     * device. Empty or missing ids are ignored.
     */
    private inner class SleepReportUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != null) {
                if ("com.cyvitia.app.SLEEP_REPORT_UPDATED_NOTIFY" == intent.action) {
                    intent.getStringExtra("device_id")?.let { record ->
                        if (record.isNotEmpty()) {
                            sleepViewModel.syncSleepItems(record, null)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutResId() = R.layout.fragment_sleep_reports_item

    override fun getLoadingType(): CuboConstants.LoadingType? = null

    companion object {
        @JvmStatic
        fun newInstance(deviceId: String?, babyName: String?): ItemReportsFragment {
            val fragment = ItemReportsFragment()
            val args = Bundle()
            args.putString("device_id", deviceId)
            args.putString("baby_name", babyName)
            fragment.arguments = args

            return fragment
        }
    }

}
