package com.cyvitia.common.ui.component

/**
 * Lists the two banner kinds a BannerState can hold: Button and Text.
 */
enum class BannerType {
    Button,
    Text,
}
