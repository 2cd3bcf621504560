/*
 * Design reference screen size, in dp, that Px scaling divides by.
 */
package com.cyvitia.app.widget.compose.unit

import androidx.compose.runtime.Immutable

@Immutable
object ReferenceScreenSize {
    const val WIDTH_DP = 390f
    const val HEIGHT_DP = 844f
}
