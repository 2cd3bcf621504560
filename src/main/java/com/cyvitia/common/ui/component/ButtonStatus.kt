/*
 * Contract for a button state: text, container and optional border colors, plus an enabled flag.
 */
package com.cyvitia.common.ui.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
sealed class ButtonStatus {
    abstract val textColor: Color
    abstract val containerColor: Color
    abstract val borderColor: Color?
    abstract val isEnable: Boolean
}
