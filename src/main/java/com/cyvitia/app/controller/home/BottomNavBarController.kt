/*
 * Hosts the Compose bottom navigation bar inside a HomeActivity and switches its four fragments
 * when a tab is chosen. initView must run before setup, which sets the Compose content. The state
 * field exists only once that content composes, so selectNavItem, updateBadgeCount and homeActive
 * throw if called earlier. Each selection shows one fragment and hides the rest in a single
 * transaction, records a screen view and closes the rating dialog.
 */
package com.cyvitia.app.controller.home

import android.content.Context
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.cyvitia.app.R
import com.cyvitia.app.controller.ActivityViewController
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.topic.home.camerapost.components.bottomnavbar.BottomNavBar
import com.cyvitia.topic.home.camerapost.components.bottomnavbar.item.NavItem
import com.cyvitia.topic.home.camerapost.stateholders.BottomNavBarState
import com.cyvitia.topic.home.camerapost.stateholders.rememberBottomNavBarState

class BottomNavBarController(
    override val context: Context
) : ActivityViewController() {

    /**
     * The cast throws ClassCastException unless the context is a HomeActivity.
     */
    private val activity: HomeActivity = context as HomeActivity
    /**
     * One Track instance is reused, and its name is overwritten on every selection before it is
     * sent.
     */
    private val track = Track()

    private lateinit var bottomNavBar: ComposeView
    private lateinit var bottomNavBarState: BottomNavBarState

    val homeActive: Boolean get() = bottomNavBarState.activeNavItem == NavItem.Home

    override fun initView() {
        bottomNavBar = activity.findViewById(R.id.bottom_nav_bar)
    }

    fun selectNavItem(item: NavItem) {
        bottomNavBarState.selectNavItem(item)
    }

    fun updateBadgeCount(count: Int) {
        bottomNavBarState.updateBadgeCount(count)
    }

    override fun setup() {
        // The composition is disposed when the view tree's lifecycle is destroyed.
        bottomNavBar.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        bottomNavBar.setContent {
            // The field is set from inside the composition each time this content lambda runs, not
            // in the constructor.
            bottomNavBarState = rememberBottomNavBarState()
            BottomNavBar(
                bottomNavBarState,
                remember(this) { ::showFragmentAfterSelected },
                remember(this) {
                    { item: NavItem ->
                        // Re-selecting the active Home tab scrolls the posts back to the top
                        if (item == NavItem.Home && homeActive)
                            activity.postsFragment?.scrollContentToTop()
                    }
                }
            )
        }
    }

    fun setSystemNavBarHeight(height: Int) {
        // A height passed before composition is dropped, not stored for later.
        if (::bottomNavBarState.isInitialized) {
            bottomNavBarState.navBarHeightForOldApi = height
        }
    }

    private fun showFragmentAfterSelected(mainNavItem: NavItem) {
        val fragmentManager = activity.supportFragmentManager
        // All show and hide operations go into one transaction, so the switch is applied together.
        val ft = fragmentManager.beginTransaction()

        when (mainNavItem) {
            NavItem.Home -> {
                activity.postsFragment?.let { ft.show(it) }
                activity.reportsFragment?.let { ft.hide(it) }
                activity.notificationsFragment?.let { ft.hide(it) }
                activity.settingsFragment?.let { ft.hide(it) }
                track.name = "Home"
            }
            NavItem.Reports -> {
                activity.postsFragment?.let { ft.hide(it) }
                activity.reportsFragment?.let {
                    ft.show(it)
                    // Only the reports fragment is told it was selected, and this call runs before
                    // the transaction commits.
                    it.onFragmentSelected()
                }
                activity.notificationsFragment?.let { ft.hide(it) }
                activity.settingsFragment?.let { ft.hide(it) }
                // Tracked names differ from tab names: Reports is sent as "Sleep", Notification as
                // "Alerts" and Settings as "CameraSettings".
                track.name = "Sleep"
            }
            NavItem.Notification -> {
                activity.postsFragment?.let { ft.hide(it) }
                activity.reportsFragment?.let { ft.hide(it) }
                activity.notificationsFragment?.let { ft.show(it) }
                activity.settingsFragment?.let { ft.hide(it) }
                track.name = "Alerts"
            }
            NavItem.Settings -> {
                activity.postsFragment?.let { ft.hide(it) }
                activity.reportsFragment?.let { ft.hide(it) }
                activity.notificationsFragment?.let { ft.hide(it) }
                activity.settingsFragment?.let { ft.show(it) }
                track.name = "CameraSettings"
            }
        }

        TrackingManager.trackScreen(track)
        activity.closeRatingDialog()
        // commitAllowingStateLoss lets the switch go ahead even after the activity's state is
        // saved, though the change may then be lost on restore.
        ft.commitAllowingStateLoss()
    }
}
