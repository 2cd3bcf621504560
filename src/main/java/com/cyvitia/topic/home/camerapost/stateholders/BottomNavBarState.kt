/*
 * Holds bottom navigation bar state as Compose snapshot values: the selected item, which starts at
 * Home, the system navigation bar height and a badge count. Each value is changed only through its
 * public method.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cyvitia.topic.home.camerapost.components.bottomnavbar.item.NavItem

class BottomNavBarState {

    var activeNavItem by mutableStateOf(NavItem.Home)
        private set
    fun selectNavItem(item: NavItem) { activeNavItem = item }


    // System navigation bar height, set manually on older API levels; -1 until set
    var systemNavBarHeight by mutableIntStateOf(-1)
        private set
    fun setNavBarHeightForOldApi(height: Int) { systemNavBarHeight = height }


    // Notification badge count
    internal var badgeCount by mutableIntStateOf(0)
        private set
    /**
     * Stores the count as given, with no clamping.
     */
    fun updateBadgeCount(count: Int) { badgeCount = count }
}
