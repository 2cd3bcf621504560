/*
 * Hosts four tab fragments in one container. They are added once with tags and afterwards only
 * shown and hidden, so each tab keeps its state across switches and is found again by tag after
 * re-creation. A local broadcast receiver, registered in onCreate and removed in onDestroy, routes
 * rating checks, badge counts and settings reloads to private handlers. Intent extras, read at
 * setup and again on each new intent, switch tabs or launch the alert playback or memory album
 * screens. A Compose rating popup inside a plain view follows one observable flag that the rating
 * handlers and tab switches set or clear.
 */
package com.cyvitia.app.feature.home

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.ActivityHomeBinding
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.feature.alert.NotificationsFragment
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.feature.setting.SettingsFragment
import com.cyvitia.app.service.RemoteConfig
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.BadgeUtils
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.constant.ActivityRequestConstants
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.features.notify.NotifyManager
import com.cyvitia.app.v2.features.sleep.view.ReportsFragment
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.common.ui.component.feedback.RateOrReviewPopup
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import java.util.concurrent.TimeUnit
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * The home screen: four tabs on a bottom navigation bar (camera posts, sleep reports, alerts and
 * settings). It also answers the local broadcasts the other screens send it: the rating check,
 * badge counts and the settings reload. Extras handed on from a notification
 * open the screen they point at.
 */
@RuntimePermissions
class HomeActivity : BaseActivity() {

    /**
     * Bound in initView; getRootLayout and every tab or badge method read it, so none of them may
     * run before initView.
     */
    private lateinit var binding: ActivityHomeBinding

    /**
     * Readable from outside but only assigned in initFragments, and null until it runs.
     */
    var postsFragment: CameraPostsFragment? = null
        private set
    var reportsFragment: ReportsFragment? = null
        private set
    var notificationsFragment: NotificationsFragment? = null
        private set
    var settingsFragment: SettingsFragment? = null
        private set

    /**
     * Last support count received; it is kept because firmware-update broadcasts carry no count,
     * yet the settings badge shows the sum of both.
     */
    private var supportBadgeCount = 0
    /**
     * Compose state: the LaunchedEffect in initRatingPopup is keyed on it, so flipping it opens or
     * dismisses the popup.
     */
    private val showRatingPopup = mutableStateOf(false)

    private val homeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // A missing force_rating extra reads as false, which lets checkAskForRating apply
                // its usage rules.
                CuboConstants.ACTION_CHECK_ASK_FOR_RATING ->
                    checkAskForRating(intent.getBooleanExtra("force_rating", false))

                CuboConstants.ACTION_UPDATE_BADGE_COUNT -> updateBadgeCount(intent)
                // The device_id extra may be absent; reloadSettings then only reloads the camera
                // list.
                ACTION_LOAD_SETTINGS_FRAGMENT -> reloadSettings(intent.getStringExtra("device_id"))
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_home

    override fun getLoadingType(): CuboConstants.LoadingType? = null

    override fun getRootLayout(): ConstraintLayout = binding.rootLayout

    override fun initView() {
        // Binds to the first child of the window's content frame, so the content view must already
        // be set when initView runs; otherwise getChildAt(0) has nothing to bind.
        binding = ActivityHomeBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        initFragments()
        initRatingPopup()
        // From Android 13 (TIRAMISU) the check asks for READ_MEDIA_IMAGES, below it for
        // WRITE_EXTERNAL_STORAGE; both paths run the same sound copy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            saveSoundAdvanceWithPermissionCheck()
        } else {
            saveSoundWithPermissionCheck()
        }
    }

    override fun initEvents() {
        // Setting selectedItemId in code also goes through this listener, which is how
        // handleExtras and backToHomePage switch tabs; returning true lets the bar mark the item
        // as selected.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
    }

    /**
     * The home loads the camera list: the stored cameras first, then the cloud's, which the tabs and tiles show.
     */
    override fun initViewModel() {
        cameraViewModel.devices
    }

    override fun setupObservers() {
        // Handles the extras of the intent that started the activity; onNewIntent covers later
        // ones.
        handleExtras(intent.extras)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the new extras rather than the
        // launch ones.
        setIntent(intent)
        handleExtras(intent.extras)
    }

    /**
     * The receiver and the full-screen announcement listen as long as the home lives, also while it is stopped
     * (the badge worker broadcasts its count while the app is in the background).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter().apply {
            addAction(CuboConstants.ACTION_CHECK_ASK_FOR_RATING)
            addAction(CuboConstants.ACTION_UPDATE_BADGE_COUNT)
            addAction(ACTION_LOAD_SETTINGS_FRAGMENT)
        }
        // Only broadcasts sent through LocalBroadcastManager in this process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(homeReceiver, filter)
        NotifyManager.create(this)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(homeReceiver)
        NotifyManager.destroy()
        super.onDestroy()
    }

    /**
     * Back from the sleep onboarding (which the sleep tab starts from here), the report page loads again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled onboarding leaves the report page as it was.
        if (requestCode == ActivityRequestConstants.REQ_UPDATE_REPORT_SETTING && resultCode == RESULT_OK) {
            reportsFragment?.sleepSetupFinishReloadPage()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated permission dispatcher, so a grant from the prompt runs
        // saveSound or saveSoundAdvance; without this call a grant would run nothing.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Copies the app's alert sounds where the system sound picker lists them.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun saveSound() {
        NotificationUtils.createCuboNotificationsFile(this)
    }

    /**
     * Same copy as saveSound; initView takes this path on Android 13 and later.
     */
    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    fun saveSoundAdvance() {
        NotificationUtils.createCuboNotificationsFile(this)
    }

    /**
     * Shows the camera posts tab again, e.g. after a smart-temp sensor was paired from settings.
     */
    fun backToHomePage() {
        // Goes through the bar's listener, so the tab switch, the screen tracking and the popup
        // close all run.
        binding.bottomNavigation.selectedItemId = R.id.navigation_home
    }

    fun closeRatingDialog() {
        showRatingPopup.value = false
    }

    private fun initFragments() {
        val fm = supportFragmentManager
        // After re-creation the fragment manager restores the tabs, so they are looked up by tag
        // first and only created when posts is missing.
        postsFragment = fm.findFragmentByTag(TAG_POSTS) as CameraPostsFragment?
        reportsFragment = fm.findFragmentByTag(TAG_REPORTS) as ReportsFragment?
        notificationsFragment = fm.findFragmentByTag(TAG_NOTIFICATIONS) as NotificationsFragment?
        settingsFragment = fm.findFragmentByTag(TAG_SETTINGS) as SettingsFragment?
        if (postsFragment == null) {
            val posts = CameraPostsFragment.newInstance()
            // The reports fragment receives the launch extras, so a notification's data reaches it
            // when it is created.
            val reports = ReportsFragment.newInstance(intent.extras)
            val notifications = NotificationsFragment.newInstance()
            val settings = SettingsFragment.newInstance()
            // All four are added in one transaction with only posts visible; commitNow runs it at
            // once, so the fragments are attached before this method returns.
            fm.beginTransaction()
                .add(R.id.main_fragment_container, posts, TAG_POSTS)
                .add(R.id.main_fragment_container, reports, TAG_REPORTS).hide(reports)
                .add(R.id.main_fragment_container, notifications, TAG_NOTIFICATIONS).hide(notifications)
                .add(R.id.main_fragment_container, settings, TAG_SETTINGS).hide(settings)
                .commitNow()
            postsFragment = posts
            reportsFragment = reports
            notificationsFragment = notifications
            settingsFragment = settings
        }
        // Inflating only into an empty menu keeps items from being added twice.
        if (binding.bottomNavigation.menu.size() == 0) {
            binding.bottomNavigation.inflateMenu(R.menu.menu_home_navigation)
        }
    }

    private fun showTab(itemId: Int) {
        // Tabs whose fragment is still null are skipped below instead of failing.
        val tabs = mapOf<Int, Fragment?>(
            R.id.navigation_home to postsFragment,
            R.id.navigation_sleep to reportsFragment,
            R.id.navigation_alerts to notificationsFragment,
            R.id.navigation_settings to settingsFragment
        )
        val ft = supportFragmentManager.beginTransaction()
        // Example: selecting navigation_alerts shows the notifications fragment and hides the
        // other three.
        tabs.forEach { (id, fragment) ->
            fragment?.let { if (id == itemId) ft.show(it) else ft.hide(it) }
        }
        // Allowing state loss keeps a tab switch made after onSaveInstanceState from throwing; in
        // that case the change may not be saved.
        ft.commitAllowingStateLoss()
        if (itemId == R.id.navigation_sleep) {
            // Tells the reports fragment that it was selected, which the other tabs do not get.
            reportsFragment?.onPageSelected()
        }
        val track = Track()
        // navigation_home and any unknown id are both tracked as "Home".
        track.name = when (itemId) {
            R.id.navigation_sleep -> "Sleep"
            R.id.navigation_alerts -> "Alerts"
            R.id.navigation_settings -> "CameraSettings"
            else -> "Home"
        }
        TrackingManager.trackScreen(track)
        // Any tab switch dismisses the rating popup.
        closeRatingDialog()
    }

    /**
     * Alerts open their playback and moments their album; a sleep report opens the sleep tab.
     */
    private fun handleExtras(extras: Bundle?) {
        if (extras == null) return
        // Checks run in order and only the first match acts: an intent with both alert_item and
        // memory_post_id opens only the alert playback.
        when {
            extras.containsKey("alert_item") -> {
                // The alerts tab is selected before the playback screen starts, so it is the tab
                // underneath it.
                binding.bottomNavigation.selectedItemId = R.id.navigation_alerts
                ActivityUtils.launchAlertPlaybackActivity(this, extras)
            }

            extras.containsKey("memory_post_id") -> ActivityUtils.launchMemoryAlbumActivity(this, extras)
            "POST_SLEEP_ANALYSIS_REPORT" == extras.getString(CuboConstants.ARG_NOTIFICATION_TYPE) ->
                binding.bottomNavigation.selectedItemId = R.id.navigation_sleep
        }
    }

    private fun initRatingPopup() {
        // The popup is Compose content placed in a ComposeView inside the ratingPopup container of
        // the view layout.
        val composeView = ComposeView(this)
        binding.ratingPopup.addView(composeView)
        composeView.setContent {
            val popupState = rememberTextPopupState()
            // Keyed on the flag, the effect runs again on every change and opens or dismisses the
            // popup to match; setting true when it is already true changes nothing.
            LaunchedEffect(showRatingPopup.value) {
                if (showRatingPopup.value) popupState.open() else popupState.dismiss()
            }
            // The first callback handles rating, the second handles "later".
            RateOrReviewPopup(popupState, { onRateApp() }, { onRemindRatingLater() })
        }
    }

    /**
     * The popup shows when asked for, or once the app has been open for some days and opened or
     * alerted often enough, and not again within those days after "later", nor after rating.
     */
    private fun checkAskForRating(force: Boolean) {
        // Forcing skips every rule, even a finished rating.
        if (force) {
            showRatingPopup.value = true
            return
        }
        // Once rated, unforced checks always stop here.
        if (CBSharedPreference.getBooleanValueFromPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_FINISH_ACTION)) {
            return
        }
        val now = System.currentTimeMillis()
        // RATING_DAYS_OPEN_VALUE days in milliseconds; for example, 7 days gives 604,800,000 ms.
        val days = TimeUnit.DAYS.toMillis(RemoteConfig.RATING_DAYS_OPEN_VALUE.toLong())
        val firstOpened = CBSharedPreference.getLongValueFromPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_FIRST_APP_OPENED_DATE)
        val lastDisplay = CBSharedPreference.getLongValueFromPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_LAST_DISPLAY_DATE)
        val openTimes = CBSharedPreference.getLongValueFromPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_APP_OPEN_TIMES)
        val alertTimes = CBSharedPreference.getLongValueFromPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_RECEIVE_ALERT_TIMES)
        // Either count alone is enough: with thresholds of 5 opens and 10 alerts, 2 opens and 10
        // alerts pass.
        val usedEnough = openTimes >= RemoteConfig.RATING_OPEN_COUNT_VALUE || alertTimes >= RemoteConfig.RATING_ALERT_COUNT_VALUE
        // Both gaps must reach the day span: with 7 days, first opened 10 days ago and "later"
        // pressed 3 days ago, the popup waits 4 more days.
        if (usedEnough && now - firstOpened >= days && now - lastDisplay >= days) {
            showRatingPopup.value = true
        }
    }

    private fun onRateApp() {
        showRatingPopup.value = false
        // Marks rating as done, so checkAskForRating returns early from now on; the stars value
        // written is always 5.
        CBSharedPreference.writeBooleanValueToPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_FINISH_ACTION, true)
        CBSharedPreference.writeLongValueToPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_RATE_STARS, 5)
        ActivityUtils.launchRatingActivity(this)
    }

    private fun onRemindRatingLater() {
        showRatingPopup.value = false
        val skipTimes = CBSharedPreference.getLongValueFromPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_APP_SKIP_TIMES)
        CBSharedPreference.writeLongValueToPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_APP_SKIP_TIMES, skipTimes + 1)
        // Restarts the wait: the next unforced check needs the full day span counted from this
        // moment.
        CBSharedPreference.writeLongValueToPref(this, CBSharedPreference.PREF_KEY_ASK_FOR_RATING_LAST_DISPLAY_DATE, System.currentTimeMillis())
    }

    /**
     * The settings tab's badge counts support replies and cameras with a firmware update ready.
     */
    private fun updateBadgeCount(intent: Intent) {
        // A missing badge type reads as -1, which matches neither ordinal, so only the total below
        // is refreshed.
        when (intent.getIntExtra(BadgeUtils.INTENT_BADGE_TYPE, -1)) {
            BadgeUtils.BadgeType.SUPPORT.ordinal -> {
                // Each support broadcast replaces the stored count rather than adding to it.
                supportBadgeCount = intent.getIntExtra(BadgeUtils.INTENT_BADGE_COUNT, 0)
                settingsFragment?.updateSupportBadgeCount(supportBadgeCount)
            }

            BadgeUtils.BadgeType.FW_UPDATE.ordinal -> settingsFragment?.updateTabLayout()
        }
        // Total is the stored support count plus CameraManager's firmware-update count; for
        // example, 2 replies and 1 update show 3, and at 0 the badge is hidden.
        val count = supportBadgeCount + CameraManager.getInstance().firmwareUpdateCount
        // Creates the badge on the first call and reuses it afterwards.
        val badge = binding.bottomNavigation.getOrCreateBadge(R.id.navigation_settings)
        badge.number = count
        badge.isVisible = count > 0
    }

    /**
     * A pull on a camera's settings reloads the camera list and reconnects a dropped camera.
     */
    private fun reloadSettings(deviceId: String?) {
        cameraViewModel.devices
        // Short-circuit order: a null id or a camera with no client skips getState; a state below
        // 2 starts the live stream again.
        if (deviceId != null && cameraViewModel.checkClientExists(deviceId) && cameraViewModel.getState(deviceId) < 2) {
            cameraViewModel.startLiveStream(deviceId)
        }
    }

    companion object {
        /**
         * Matched by string value, so senders must use the same literal.
         */
        private const val ACTION_LOAD_SETTINGS_FRAGMENT = "LOAD_SETTINGS_FRAGMENT"
        /**
         * initFragments finds restored fragments by these tags; renaming one would miss the
         * restored fragment and add a second copy of the tab.
         */
        private const val TAG_POSTS = "home_posts"
        private const val TAG_REPORTS = "home_reports"
        private const val TAG_NOTIFICATIONS = "home_notifications"
        private const val TAG_SETTINGS = "home_settings"
    }
}
