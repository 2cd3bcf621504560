/*
 * Declares a single broadcast-sending hook with no arguments.
 */
package com.cyvitia.app.v2.services.notification

interface PushNotificationTask {
    fun sendBroadcast()
}
