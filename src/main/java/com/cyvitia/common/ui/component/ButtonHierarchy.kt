/*
 * Button size levels: High has 12 vertical padding and Medium has 8, and both use the default
 * horizontal padding of 24.
 */
package com.cyvitia.common.ui.component

import androidx.compose.runtime.Immutable
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.ui.unit.px

@Immutable
sealed class ButtonHierarchy(
    val verticalPadding: Px,
    val horizontalPadding: Px = 24.px
) {

    data object High : ButtonHierarchy(
        verticalPadding = 12.px
    )

    data object Medium : ButtonHierarchy(
        verticalPadding = 8.px
    )
}
