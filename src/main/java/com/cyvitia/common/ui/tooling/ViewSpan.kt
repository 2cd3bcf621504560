/*
 * Pairs a span colour as an ARGB int and an underline flag with a click handler that receives a
 * link string; unset colour and underline default to Primary.green900 and false.
 */
package com.cyvitia.common.ui.tooling

import androidx.compose.ui.graphics.toArgb
import com.cyvitia.common.ui.theme.Primary

data class ViewSpan(
    val color: Int = Primary.green900.color.toArgb(),
    val withUnderline: Boolean = false,
    val event: ClickEvent
) {
    /**
     * Secondary constructors apply the same defaults as the primary: Primary.green900 colour and
     * no underline.
     */
    constructor(color: Int, event: ClickEvent) : this(color, false, event)

    constructor(withUnderline: Boolean, event: ClickEvent) : this(
        Primary.green900.color.toArgb(),
        withUnderline,
        event
    )

    constructor(event: ClickEvent) : this(Primary.green900.color.toArgb(), false, event)

    /**
     * Callers implement this to react when a link is clicked.
     */
    interface ClickEvent {
        fun onClick(link: String)
    }
}
