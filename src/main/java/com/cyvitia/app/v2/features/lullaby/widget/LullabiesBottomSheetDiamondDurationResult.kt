package com.cyvitia.app.v2.features.lullaby.widget

import android.app.Activity
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.common.ui.component.PopupType

/**
 * Result listener for the duration setter.
 *
 * `failed` resets the duration view's selection on the UI thread, opens the
 * one-button error popup and tracks the failed change.
 *
 * `success` runs on the UI thread and shows the duration toast: the repeat
 * text if `duration == 0`, else the minutes text formatted with
 * `duration / 60`. It then stores the view's current duration, refreshes the
 * view's selection and tracks the change.
 */
class LullabiesBottomSheetDiamondDurationResult(
    private val activity: Activity,
    private val diamond: LullabiesBottomSheetDiamond,
    private val duration: Int,
) : CameraManager.SetCommandResultListener {
    override fun failed(errorCode: Int) {
        activity.runOnUiThread {
            // The loading state is cleared and the view's selection is reset on this path;
            // errorCode is not used.
            diamond.showLoading(false)
            diamond.lullabyDurationView.updateDurationSelected()
        }
        val popupState = diamond.popupState.setType(PopupType.ONE_BUTTON)
            .setText(
                diamond.getString(R.string.lullaby_settings_error_title),
                diamond.getString(R.string.general_internet_error_description),
                diamond.getString(R.string.general_ok),
            )
            .setAction { diamond.popupState.dismiss() }
        popupState.open()
        // Tracks the captured duration with false marking the failure.
        LullabyManager.getInstance().trackLullabyChangeDuration(false, duration)
    }

    override fun success() {
        activity.runOnUiThread {
            diamond.showLoading(false)
            // Zero selects the repeat text instead of a minute count.
            val toast: String = if (duration == 0) {
                ResourcesUtils.getString(activity, R.string.lullaby_play_repeat_popover)
            } else {
                val fmt = ResourcesUtils.getString(activity, R.string.lullaby_play_min_popover)
                // Integer division truncates: 1800 gives "30" and 90 gives "1". The value is
                // passed to the format as a string.
                String.format(fmt, (duration / 60).toString())
            }
            diamond.showToastImmediately(toast)
            val functions = LullabyManager.getInstance()
            // Stores the view's current duration, not the captured `duration` used for the toast
            // and tracking.
            functions.duration = diamond.lullabyDurationView.currentDuration
            diamond.lullabyDurationView.updateDurationSelected()
            LullabyManager.getInstance().trackLullabyChangeDuration(true, duration)
        }
    }
}
