/*
 * Declares a single check that reports whether the data is valid.
 */
package com.cyvitia.app.v2.services.notification

interface PushNotificationValidation {
    fun validData(): Boolean
}
