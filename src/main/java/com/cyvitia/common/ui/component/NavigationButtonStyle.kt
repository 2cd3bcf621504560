package com.cyvitia.common.ui.component

/**
 * Lists the two navigation button styles: Back and Close.
 */
enum class NavigationButtonStyle {
    Back,
    Close,
}
