/*
 * Holds the resource ids and optional format arguments that one trial timeline card displays.
 */
package com.cyvitia.app.v2.features.iap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class TrialStep(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val iconRes: Int,
    val descriptionArgs: List<Any>? = null
)
