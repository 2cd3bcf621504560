/*
 * Callback through which a caller passes one chosen integer score to its implementer.
 */
package com.cyvitia.app.v2.features.sleep.listener

interface OnSelectedListener {
    fun onSelected(score: Int)
}
