/*
 * Callback with one method for reporting that a notification view was dismissed.
 */
package com.cyvitia.app.v2.features.notify

interface ViewCallback {
    fun onDismiss()
}
