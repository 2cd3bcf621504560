/*
 * Declares the contract for fetching height posts not yet calculated and for saving a calculated
 * height item, each answering through a result listener.
 */
package com.cyvitia.app.v2.repository.interfaces

import com.cyvitia.app.v2.model.GrowthTrackingHeightItem
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener

interface GrowthTrackingRepositoryImpl {
    fun getNonCalculatedHeightPost(listener: OnRepositoryResultListener)
    fun updateCalculatedHeightPost(growthTrackingHeightItem: GrowthTrackingHeightItem, listener: OnRepositoryResultListener)
}
