/*
 * Flags for which device menu entries the sidebar shows.
 */
package com.cyvitia.app.v2.viewmodel.sidebar

data class DeviceMenuContent(
    val showMonitor: Boolean = true,
    val showSmartTemp: Boolean = true,
    val showSleepPad: Boolean = true
)
