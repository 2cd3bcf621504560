/*
 * Lists the four bottom-bar destinations, each pairing the drawable shown while inactive with the
 * one shown while active; AnimatedNavIcon starts from the inactive one and switches between them.
 */
package com.cyvitia.topic.home.camerapost.components.bottomnavbar.item

import androidx.annotation.DrawableRes
import com.cyvitia.topic.home.R

enum class NavItem(
    @DrawableRes
    val inactiveDrawableRes: Int,
    @DrawableRes
    val activeDrawableRes: Int
) {
    Home(
        inactiveDrawableRes = R.drawable.ic_nav_item_home_inactive,
        activeDrawableRes = R.drawable.ic_nav_item_home_active
    ),
    Reports(
        inactiveDrawableRes = R.drawable.ic_nav_item_reports_inactive,
        activeDrawableRes = R.drawable.ic_nav_item_reports_active
    ),
    Notification(
        inactiveDrawableRes = R.drawable.ic_nav_item_notification_inactive,
        activeDrawableRes = R.drawable.ic_nav_item_notification_active
    ),
    /**
     * Settings is the only item that AnimatedNavIcon draws a badge count on.
     */
    Settings(
        inactiveDrawableRes = R.drawable.ic_nav_item_settings_inactive,
        activeDrawableRes = R.drawable.ic_nav_item_settings_active
    )
}
