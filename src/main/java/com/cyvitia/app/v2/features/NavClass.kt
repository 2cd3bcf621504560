/*
 * Values the launching intent stores under the "action" extra; MainActivity maps each one to a
 * navigation graph and a toolbar.
 */
package com.cyvitia.app.v2.features

/**
 * Nav tags definition
 */
enum class NavClass {
    PAD_TUTORIAL,
    PAD_SETTINGS,
    IAP_PREMIUM,
    IAP_ULTIMATE_INFO_LIST,
    LULLABY_SCHEDULE,
    SLEEP_SAFETY_ALERT,
    DANGER_ZONE_ALERT,
    CRY_ALERT,
    COUGH_ALERT,
    SSP_ALERT,
    SMART_TEMP_TUTORIAL,
    SMART_TEMP_ALERTS,
    SMART_TEMP_SETTINGS,
    SPLIT_SCREEN
}
