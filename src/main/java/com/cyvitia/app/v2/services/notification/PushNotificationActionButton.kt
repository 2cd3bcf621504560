/*
 * Declares callbacks for the detail and feedback buttons of an AlertItem.
 */
package com.cyvitia.app.v2.services.notification

import com.cyvitia.app.model.AlertItem

interface PushNotificationActionButton {
    fun showDetailButton(alertItem: AlertItem)
    fun sendFeedbackButton(alertItem: AlertItem)
}
