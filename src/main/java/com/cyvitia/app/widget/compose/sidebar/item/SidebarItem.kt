/*
 * Closed set of sidebar entries: entries without parameters are singleton objects, while grouped
 * entries carry an enum that names the specific option.
 */
package com.cyvitia.app.widget.compose.sidebar.item

sealed class SidebarItem {

    data class GeneralSettings(val name: OptionName) : SidebarItem() {

        enum class OptionName {
            RATING, REFERRAL, ACCOUNT, HELP, ABOUT
        }
    }

    data object CameraSettings : SidebarItem()

    data object ServicePlan : SidebarItem()

    data object PairNew : SidebarItem()

    data class AppFamily(val name: AppName) : SidebarItem() {

        enum class AppName {
            BABY_DAIRY
        }
    }
}
