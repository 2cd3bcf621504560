package com.cyvitia.app.v2.features.lullaby.widget

import android.app.Activity
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.common.ui.component.PopupType

/**
 * Result listener for the volume setter.
 *
 * `failed` hides the loading spinner and refreshes the settings on the UI
 * thread, opens the one-button error popup and tracks the failed change.
 * `success` hides the spinner, refreshes the settings and tracks the
 * change with the captured `volume` on the UI thread.
 */
class LullabiesBottomSheetDiamondVolumeResult(
    private val activity: Activity,
    private val diamond: LullabiesBottomSheetDiamond,
    private val volume: Int,
) : CameraManager.SetCommandResultListener {
    override fun failed(errorCode: Int) {
        // Only the spinner and settings reset are posted to the UI thread; the popup and tracking
        // below run on the calling thread.
        activity.runOnUiThread {
            diamond.showLoading(false)
            diamond.refreshSettings(false)
        }
        val popupState = diamond.popupState.setType(PopupType.ONE_BUTTON)
            .setText(
                diamond.getString(R.string.lullaby_settings_error_title),
                diamond.getString(R.string.general_internet_error_description),
                diamond.getString(R.string.general_ok),
            )
            .setAction { diamond.popupState.dismiss() }
        popupState.open()
        // Tracks the captured volume with false for failure; errorCode is not used.
        LullabyManager.getInstance().trackLullabyChangeVolume(false, volume)
    }

    override fun success() {
        activity.runOnUiThread {
            diamond.showLoading(false)
            diamond.refreshSettings(false)
            // Unlike the failure path, tracking here is posted together with the UI work.
            LullabyManager.getInstance().trackLullabyChangeVolume(true, volume)
        }
    }
}
