/*
 * Callback interface through which a screen asks its host to run openFAQ.
 */
package com.cyvitia.app.v2.features.sleep.listener

interface OnFeedbackListener {
    fun openFAQ()
}
