/*
 * Base for each brand color group; every subclass exposes one fixed Color.
 */
package com.cyvitia.common.ui.theme

import androidx.compose.ui.graphics.Color

sealed class BrandPalette {
    internal abstract val color: Color
}
