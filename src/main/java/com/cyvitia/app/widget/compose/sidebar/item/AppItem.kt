/*
 * Holds one sidebar app entry: icon and name resources, package name, and an installed flag that
 * starts false.
 */
package com.cyvitia.app.widget.compose.sidebar.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AppItem(
    @DrawableRes val iconRes: Int,
    @StringRes val appNameRes: Int,
    val packageName: String,
    var installed: Boolean = false
)
