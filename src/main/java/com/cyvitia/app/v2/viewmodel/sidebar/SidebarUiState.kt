/*
 * Bundles the camera header and device menu into one sidebar state.
 */
package com.cyvitia.app.v2.viewmodel.sidebar

data class SidebarUiState(
    val cameraInfo: CameraInfo = CameraInfo(),
    val deviceMenuContent: DeviceMenuContent = DeviceMenuContent()
)
