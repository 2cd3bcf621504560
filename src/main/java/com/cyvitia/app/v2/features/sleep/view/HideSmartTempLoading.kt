/*
 * Hides the smart-temp loading view and does nothing when it is null.
 */
package com.cyvitia.app.v2.features.sleep.view

import android.view.View

internal fun ItemReportsFragment.hideSmartTempLoading() =
    ctlSmartTempLoading?.let { view -> view.visibility = View.GONE }
