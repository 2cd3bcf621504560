/*
 * Adds a click handler that draws no ripple or other press indication, while still honouring the
 * enable flag.
 */
package com.cyvitia.common.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableWithoutRipple(
    enable: Boolean = true,
    onClick: () -> Unit
) = composed {
    // composed gives each element its own interaction source that persists across recomposition.
    val interaction = remember { MutableInteractionSource() }

    this.clickable(
        indication = null,
        interactionSource = interaction,
        enabled = enable,
        onClick = onClick
    )
}
