/*
 * Adds alert events to the dismiss callback: clicking an item, confirming, and turning an item's
 * mute on or off.
 */
package com.cyvitia.app.v2.features.notify.alert

import com.cyvitia.app.model.AlertItem
import com.cyvitia.app.v2.features.notify.ViewCallback

interface AlertCallback : ViewCallback {
    fun onAlertClick(alertItem: AlertItem)
    fun onConfirmClick()
    fun onEnableMuteClick(alertItem: AlertItem)
    fun onDisableMuteClick(alertItem: AlertItem)
}
