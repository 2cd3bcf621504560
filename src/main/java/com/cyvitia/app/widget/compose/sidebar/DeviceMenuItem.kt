/*
 * Lists the device menu choices, including a cancel entry, each paired with the string resource
 * used as its label.
 */
package com.cyvitia.app.widget.compose.sidebar

import androidx.annotation.StringRes
import com.cyvitia.app.R

enum class DeviceMenuItem(@StringRes val displayNameRes: Int) {
    BABY_MONITOR(R.string.general_baby_monitor),
    SLEEP_SENSOR_PAD(R.string.general_breathing_pad),
    SMART_TEMP(R.string.smart_temp),
    CANCEL(R.string.general_cancel);
}
