/*
 * Shows one sleep-report page per device in a swipeable pager with tabs, or an onboarding view
 * when the device list is empty. Each device-list emission goes to setupViewPager, which rebuilds
 * the pages only when the count or order of device ids changes; updateCameraUI then reattaches the
 * adapter, selects the tab for activeDeviceId and re-adds the tab listener. Selecting a tab
 * publishes that page's device id to cameraViewModel and tells the page to sync its report, title,
 * week selection and GDPR check. Showing the fragment re-reads the stored device id and starts a
 * delayed screen-tracking timer, which hiding and onDestroy cancel.
 */
package com.cyvitia.app.v2.features.sleep.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.camera.CameraAdapter
import com.cyvitia.app.model.DeviceItem
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.TabLayoutUtils
import com.cyvitia.app.util.ZoomOutPageTransformer
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.widget.CustomViewPager
import com.google.android.material.tabs.TabLayout
import java.util.Timer
import java.util.TimerTask

class ReportsFragment : BaseFragment() {

    private var cameraAdapter: CameraAdapter? = null
    private var emptyView: RelativeLayout? = null
    private var tabLayout: TabLayout? = null
    private var viewPager: CustomViewPager? = null
    private var tabContainer: ConstraintLayout? = null
    /**
     * Empty until initView reads the stored preference; changeCameraTabIndex treats an empty id as
     * "pick the first device".
     */
    private var activeDeviceId: String = ""
    /**
     * At most one pending tracking task exists, because startTrackingTimer cancels any earlier one
     * first.
     */
    private var trackingTimer: Timer? = null
    /**
     * Starts at -1 so the first real position always differs; onPageSelected compares against it
     * to skip a repeated setupSleepReport.
     */
    var lastTabPosition: Int = -1

    /**
     * setupViewPager removes this listener before a rebuild and updateCameraUI adds it back, so it
     * is absent while the adapter is reattached and the tab is selected in code.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Selections made while the fragment is hidden do not change the active device or sync
            // any page.
            if (!isVisible) {
                return
            }

            lastTabPosition = tab.position
            activeDeviceId = cameraAdapter?.getDeviceId(tab.position) ?: ""
            cameraViewModel.setActiveDeviceLiveData(activeDeviceId)
            TabLayoutUtils.debounceTabLayout(300, tabLayout)
            updateReport(tab.position)
            updateBabyProfile(tab.position)
            updateSleepReportSelection(tab.position)
            showGdprDialog(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    /**
     * With zero or one page the index stays 0. With several pages, a non-empty id uses the
     * adapter's index for it. An empty id stores the first page's device id as the preference and
     * keeps tab 0.
     */
    private fun changeCameraTabIndex(deviceId: String) {
        var index = 0
        cameraAdapter?.let { adapter ->
            if (adapter.count > 1) {
                if (deviceId.isNotEmpty()) {
                    index = adapter.getDeviceIndex(deviceId)
                } else {
                    val newDeviceId = adapter.getDeviceId(0)
                    CuboApplication.instance.updatePreferenceDeviceId(newDeviceId)
                }
            }
        }
        tabLayout?.let {
            val tab = it.getTabAt(index)
            // A hidden tab layout gets no selection, and getTabAt returns null when the index is
            // past the last tab.
            if (it.visibility == View.VISIBLE && tab != null) {
                tab.select()
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_sleep_reports

    override fun getLoadingType(): CuboConstants.LoadingType? = null

    override fun initView(view: View) {
        activeDeviceId = CuboApplication.instance.getPreferenceDeviceId()

        cameraAdapter = CameraAdapter(baseActivity, childFragmentManager)

        tabLayout = view.findViewById(R.id.reports_tab_layout)
        tabContainer = view.findViewById(R.id.tab_container)

        // The pager has no adapter yet; updateCameraUI assigns it once device items arrive.
        viewPager = view.findViewById<CustomViewPager>(R.id.reports_view_pager)?.apply {
            this.setPagingEnabled(true)
            // Keeps up to three pages on each side of the current one alive, so nearby report
            // pages are not recreated while swiping.
            this.offscreenPageLimit = 3
            this.setPageTransformer(false, ZoomOutPageTransformer())
            this.allowedSwipeDirection = CustomViewPager.SwipeDirection.all
        }

        tabLayout?.apply {
            // Tabs come from the pager adapter's page titles. They refresh when updateCameraUI
            // sets the adapter later, because setupWithViewPager listens for adapter changes.
            setupWithViewPager(viewPager)
            this.tabGravity = TabLayout.GRAVITY_CENTER
        }

        emptyView = view.findViewById(R.id.sleep_report_onboarding)
        emptyView?.let {
            val sleepOnboardingHeader = it.findViewById<TextView>(R.id.sleep_onboarding_header)
            (getString(R.string.sleep_baby_sleep_analytics)).also { text ->
                sleepOnboardingHeader!!.text = String.format(text, getString(R.string.general_baby))
            }
            it.findViewById<TextView>(R.id.sleep_onboarding_hint).apply {
                this.text =
                    baseActivity.resources.getString(R.string.sleep_onboarding_not_paired_cubo_description)
                this.setTextColor(
                    ResourcesUtils.getColor(
                        baseActivity,
                        R.color.colorHintText
                    )
                )
            }
            it.findViewById<Button>(R.id.get_started_btn).apply {
                // The onboarding button is shown disabled, so the empty view only informs.
                this.isEnabled = false
            }
        }
    }

    private fun setupViewPager(deviceItems: List<DeviceItem>) {
        // Nothing happens if the fragment has no activity; otherwise the work runs on the UI
        // thread whatever thread the caller used.
        baseActivity?.runOnUiThread {
            if (deviceItems.isNotEmpty()) {
                var shouldUpdate = true
                cameraAdapter?.let { adapter ->
                    shouldUpdate = adapter.count != deviceItems.size

                    if (!shouldUpdate) {
                        // Check if the order has changed
                        for (i in 0 until adapter.count) {
                            // Same size but a different order also rebuilds. For example, pages
                            // [a, b] and items [b, a] mismatch at index 0.
                            if (adapter.getDeviceId(i) != deviceItems[i].device_id) {
                                shouldUpdate = true
                                break
                            }
                        }
                    }
                }

                if (shouldUpdate) {
                    emptyView?.visibility = View.GONE
                    // Old pages are cleared before new ones are added, so pages never pile up
                    // across rebuilds.
                    cameraAdapter?.removeAllFragments()
                    tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
                    deviceItems.forEach {
                        cameraAdapter?.addCameraFragment(
                            it.device_id,
                            profileViewModel.getProfileBabyName(it.device_id),
                            ItemReportsFragment.newInstance(
                                it.device_id,
                                profileViewModel.getProfileBabyName(it.device_id)
                            )
                        )
                    }

                    // Reached only after a rebuild; an identical list leaves pages and selection
                    // untouched.
                    updateCameraUI()
                }
            } else {
                // An empty list clears all pages and shows onboarding in place of the pager
                // content.
                cameraAdapter?.removeAllFragments()
                tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
                emptyView?.visibility = View.VISIBLE

                updateCameraUI()
            }
        }
    }

    private fun showGdprDialog(position: Int) {
        baseActivity?.let {
            cameraAdapter?.let { adapter ->
                val fragment = adapter.getItem(position)
                // Only pages that are ItemReportsFragment and attached to an activity run the GDPR
                // check.
                if (fragment is ItemReportsFragment && fragment.baseActivity != null) {
                    fragment.checkGdpr()
                }
            }
        }
    }

    private fun startTrackingTimer() {
        // Stopping first means a repeated show restarts the three-second countdown, so the null
        // check that follows always passes.
        stopTrackingTimer()
        if (trackingTimer == null) {
            trackingTimer = Timer()
            // Fires once, 3000 ms later, on the Timer's own thread. It reads the shared source
            // value at that moment, not when the task was scheduled.
            trackingTimer?.schedule(object : TimerTask() {
                override fun run() {
                    Track().apply {
                        setName("SleepAnalytics")
                        put("source", source)
                    }.also {
                        TrackingManager.trackScreen(it)
                    }
                }
            }, 3000)
        }
    }

    private fun stopTrackingTimer() {
        // Cancelling drops the pending task if it has not run. A null timer makes this a no-op.
        trackingTimer?.cancel()
        trackingTimer = null
    }

    private fun setupSleepReport(position: Int) {
        baseActivity?.let {
            cameraAdapter?.let { adapter ->
                if (adapter.count > position && position >= 0) {
                    val fragment = adapter.getItem(position)
                    if (fragment is ItemReportsFragment && fragment.baseActivity != null) {
                        fragment.setupSleepReport()
                    }
                }
            }
        }
    }

    private fun updateReport(position: Int) {
        baseActivity?.let {
            cameraAdapter?.let { adapter ->
                val fragment = adapter.getItem(position)
                if (fragment is ItemReportsFragment && fragment.baseActivity != null) {
                    // The page's report is synced first, then its smart temperature config.
                    fragment.syncReport()
                    fragment.syncSmartTempConfig()
                }
            }
        }
    }

    private fun updateBabyProfile(position: Int) {
        cameraAdapter?.let { adapter ->
            val fragment = adapter.getItem(position)
            if (fragment is ItemReportsFragment) {
                // The adapter's page title is the tab title set from the profile baby name; a null
                // title becomes "".
                val profile = adapter.getPageTitle(position)?.toString() ?: ""
                fragment.updateBabyProfileTitle(profile)
            }
        }
    }

    private fun updateSleepReportSelection(position: Int) {
        baseActivity?.let {
            cameraAdapter?.let { adapter ->
                val fragment = adapter.getItem(position)
                if (fragment is ItemReportsFragment) {
                    fragment.setCurrentWeekSelection()
                }
            }
        }
    }

    private fun updateCameraUI() {
        // Setting the adapter again makes the pager, and through it the tabs, reread the rebuilt
        // pages.
        viewPager?.adapter = cameraAdapter
        cameraAdapter?.notifyDataSetChanged()
        // The tab for the active device can be chosen only after the tabs exist, so this runs
        // after notifyDataSetChanged.
        changeCameraTabIndex(activeDeviceId)
        tabLayout?.addOnTabSelectedListener(tabSelectedListener)
        // The tab container is shown only when the adapter's showCameraTabLayout says so.
        checkCameraTabLayoutVisibility()
    }

    private fun checkCameraTabLayoutVisibility() {
        cameraAdapter?.let { adapter ->
            tabContainer?.visibility =
                if (adapter.showCameraTabLayout()) View.VISIBLE else View.GONE
        }
    }

    override fun initViewModel() {
        // Observers are bound to the view lifecycle, so they stop once the view is destroyed.
        cameraViewModel.deviceItemsLiveData.observe(viewLifecycleOwner) {
            setupViewPager(it)
        }
        cameraViewModel.profileItemsLiveData.observe(viewLifecycleOwner) { profileItems ->
            cameraAdapter?.updateCameraTabTitle(profileItems)
        }

        accountViewModel.tokenRefresh.observe(viewLifecycleOwner) {
            // An empty token emission is ignored. Any other value refetches subscribed services
            // for the active device.
            if (it.isNotEmpty()) {
                serviceViewModel.getAllSubscribedService(activeDeviceId, null)
            }
        }
    }

    override fun initListeners(view: View) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The stored device id is re-read on every show, so the selected tab follows the
            // preference even if it changed while the fragment was hidden.
            activeDeviceId = CuboApplication.instance.getPreferenceDeviceId()
            changeCameraTabIndex(activeDeviceId)
            startTrackingTimer()
        } else {
            stopTrackingTimer()
        }
    }

    /**
     * The GDPR check runs on every call, but setupSleepReport runs only when the selected position
     * differs from lastTabPosition. A -1 position means no tab is selected.
     */
    fun onPageSelected() {
        tabLayout?.let {
            val position = it.selectedTabPosition
            if (position >= 0) {
                showGdprDialog(position)
                if (lastTabPosition != position) {
                    lastTabPosition = position
                    setupSleepReport(lastTabPosition)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On resume the tab is re-synced to the stored device id, as onHiddenChanged does on show.
        activeDeviceId = CuboApplication.instance.getPreferenceDeviceId()
        changeCameraTabIndex(activeDeviceId)
    }

    override fun onDestroy() {
        // The pending tracking task is cancelled before the fragment is destroyed, so the screen
        // event is not sent afterwards.
        stopTrackingTimer()
        super.onDestroy()
    }

    /**
     * Unlike onPageSelected, this reruns setupSleepReport even when the selected position is
     * unchanged.
     */
    fun sleepSetupFinishReloadPage() {
        tabLayout?.let {
            val position = it.selectedTabPosition
            if (position >= 0) {
                lastTabPosition = position
                setupSleepReport(lastTabPosition)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance. Only newInstance writes it, marking whether the launch came
         * from a notification.
         */
        private var source: String = "App"

        /**
         * Because source lives in the companion, the latest newInstance call sets it for every
         * instance. A null bundle or a missing "from_notification" key yields "App".
         */
        fun newInstance(bundle: Bundle?): ReportsFragment {
            val fromNotification = bundle?.getBoolean("from_notification", false) ?: false
            source = if (fromNotification) "PushNotification" else "App"
            return ReportsFragment()
        }
    }
}
